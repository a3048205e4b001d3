/*
 * Lays out a surface finish symbol from decoded parameters as positioned text, line and ellipse
 * elements. A font size is chosen first by stepping down until text A2 fits, and a temporary
 * Graphics2D measures every string. The left column holds A1, A2 and E. A base point placed to the
 * right of that column anchors the two symbol strokes, the optional base mark, D and F2. A
 * right-top x position then places B and CF1 above and below a horizontal line, shifted past a
 * circle when ISSAMEREQ is 1.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.draw.impl;

import com.dravovia.edm.application.server.mecSymbols.decoder.BaseDecoder;
import com.dravovia.edm.application.server.mecSymbols.decoder.SurfaceFinishDecoder;
import com.dravovia.edm.application.server.mecSymbols.symbol.draw.DrawSymbolUtil;
import com.dravovia.edm.application.server.mecSymbols.symbol.draw.IDrawSymbolHelper;
import com.dravovia.edm.application.server.mecSymbols.symbol.draw.IGetStatisticInformation;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CEllipse;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CLine;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CRect;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CSurfaceFinishSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CText;
import com.dravovia.edm.application.server.mecSymbols.symbol.util.SymbolUtils;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.Map;

public class DrawSurfaceFinishHelper implements IDrawSymbolHelper<CSurfaceFinishSymbol>, IGetStatisticInformation {
    /**
     * The decoder field serves both fillSymbol and getStatisticInformation.
     */
    BaseDecoder bd = new SurfaceFinishDecoder();

    @Override
    public CSurfaceFinishSymbol fillSymbol(CSurfaceFinishSymbol symbol, String code) {
        Map<String, String> params = bd.decode(code);

        // The numeric parameters fall back to 0 through DrawSymbolUtil.parseInt's default
        // argument.
        int v_basesymbol = DrawSymbolUtil.parseInt(SymbolUtils.getParameter(params, "BASESYMBOL"), 0);
        int v_issamereq = DrawSymbolUtil.parseInt(SymbolUtils.getParameter(params, "ISSAMEREQ"), 0);
        String A1 = SymbolUtils.getParameter(params, "A1");
        String A2 = SymbolUtils.getParameter(params, "A2");
        String B = SymbolUtils.getParameter(params, "B");
        String CF1 = SymbolUtils.getParameter(params, "CF1");
        String E = SymbolUtils.getParameter(params, "E");
        String D = SymbolUtils.getParameter(params, "D");
        String F2 = SymbolUtils.getParameter(params, "F2");

        // This Graphics2D is only used for font metrics and string bounds; no element is drawn on
        // it.
        Graphics2D g = DrawSymbolUtil.getTempImageGraphics();
        float fFontHeightTemp;
        Font fontTemp;
        // The loop steps down from 8 in 0.1 steps, but Font takes the truncated int, so sizes 7.9
        // to 7.0 all test size 7. At the first size where A2's height is at most 8, the value is
        // scaled by 1.5; e.g. a fit at 8 gives 12. If nothing fits, the loop ends at a value of
        // zero or below without scaling.
        for (fFontHeightTemp = 8f; fFontHeightTemp > 0; fFontHeightTemp -= 0.1f) {
            fontTemp = new Font("宋体", Font.PLAIN, (int) fFontHeightTemp);
            FontMetrics fm_FontTemp = g.getFontMetrics(fontTemp);
            Rectangle2D sizeTemp = fm_FontTemp.getStringBounds(A2, g);
            float fHeightTemp = (float) sizeTemp.getHeight();
            if (fHeightTemp <= 8f) {
                fFontHeightTemp *= 1.5f;
                break;
            }
        }

        // fHeightDelta is 20% of the chosen size; e.g. 12 gives 2.4, which shifts the vertical
        // positions below.
        float fHeightDelta = fFontHeightTemp * 0.2f;
        Font font = new Font("宋体", Font.PLAIN, (int) fFontHeightTemp);
        FontMetrics fm_font = g.getFontMetrics(font);
        Rectangle2D sizeA1 = fm_font.getStringBounds(A1, g);
        Rectangle2D sizeA2 = fm_font.getStringBounds(A2, g);
        Rectangle2D sizeE = fm_font.getStringBounds(E, g);
        // The left column is as wide as the widest of A1, A2 and E.
        float fLeftCharWidth = (float) sizeA1.getWidth();
        if (fLeftCharWidth < sizeA2.getWidth()) {
            fLeftCharWidth = (float) sizeA2.getWidth();
        }
        if (fLeftCharWidth < sizeE.getWidth()) {
            fLeftCharWidth = (float) sizeE.getWidth();
        }
        float fA1Height = (float) sizeA1.getHeight();
        float fA2Height = (float) sizeA2.getHeight();
        float fEHeight = (float) sizeE.getHeight();

        CText textA1 = new CText();
        textA1.setName("A1");
        textA1.setFont(font);
        textA1.setContent(A1);
        textA1.setRect(new CRect(0, 0, fLeftCharWidth, fA1Height));
        symbol.addElement(textA1);

        CText textA2 = new CText();
        textA2.setName("A2");
        textA2.setContent(A2);
        textA2.setFont(font);
        // A2's vertical placement is derived from A1's height and fHeightDelta, not from A2's own
        // height.
        textA2.setRect(new CRect(0, fA1Height * 2 - 6 * fHeightDelta - 3, fLeftCharWidth, fA1Height * 2 - 5
                * fHeightDelta - 5));
        symbol.addElement(textA2);

        CText textE = new CText();
        textE.setName("E");
        textE.setContent(E);
        textE.setFont(font);
        // E is placed in a fixed band whose bottom is at 37, and its top moves up by E's height.
        textE.setRect(new CRect(0, 32 - fEHeight + 1, fLeftCharWidth, 37));
        symbol.addElement(textE);

        // fontText is 0.8 of the chosen size; it measures B and CF1 and sets the circle size when
        // ISSAMEREQ is 1.
        Font fontText = new Font("宋体", Font.PLAIN, (int) (0.8 * fFontHeightTemp));
        FontMetrics fm_fontText = g.getFontMetrics(fontText);
        Rectangle2D sizeB = fm_fontText.getStringBounds(B, g);
        Rectangle2D sizeCF1 = fm_fontText.getStringBounds(CF1, g);
        Point2D.Float pointFBase = new Point2D.Float();
        // fLine defaults to 16/√3 ≈ 9.24, whose √3/2 height is exactly 8. When A2 is taller than
        // the font size, fLine is set so that its height equals A2's height.
        float fLine = 16 / (float) Math.sqrt(3);
        if (font.getSize2D() < fA2Height) {
            fLine = 2 * fA2Height / (float) Math.sqrt(3);
        }
        // The base x is the larger of fLine and the left column width, plus 20. E.g. with a width
        // of 5 and fLine 9.24 it becomes 29.24, and with delta 2.4 the base y becomes 25.8.
        if (fLeftCharWidth < fLine) {
            pointFBase.x = fLine;
        } else {
            pointFBase.x = fLeftCharWidth;
        }
        pointFBase.x += 20;
        pointFBase.y = 21 + 2 * fHeightDelta;

        CLine lineSyblLeft = new CLine();
        // Both strokes start from the same corner, (base.x - fLine/2, 31), and run up to the left
        // and up to the right.
        lineSyblLeft.setRect(new CRect(pointFBase.x - fLine / 2, 31, pointFBase.x - fLine, pointFBase.y + 1 - 3));
        symbol.addElement(lineSyblLeft);
        CLine lineSyblRght = new CLine();
        lineSyblRght.setRect(new CRect(pointFBase.x - fLine / 2, 31, pointFBase.x + fLine / 1.5f - (pointFBase.y / 12.0f + 1) + 2, pointFBase.y - fLine
                + pointFBase.y / 6.0f + 1 - 5));
        symbol.addElement(lineSyblRght);

        Point2D.Float pointFRightTop = new Point2D.Float();
        // Only x of pointFRightTop is set, so its y stays 0 from Point2D.Float's default, and the
        // lines below sit at y 11.
        pointFRightTop.x = pointFBase.x + fLine / 2 + 1;
        // The base y is raised by fLine's triangle height; e.g. 25.8 - 8 = 17.8 for the default
        // fLine.
        pointFBase.y -= fLine * (float) Math.sqrt(3) / 2;
        // BASESYMBOL 1 adds a horizontal bar at y 23 and 2 adds a "○" text in size 11; any other
        // value adds nothing.
        switch (v_basesymbol) {
        case 1:
            CLine line = new CLine();
            line.setRect(new CRect(pointFBase.x - fLine, 23, pointFBase.x - 1, 23));
            symbol.addElement(line);
            break;
        case 2:
            Font font1 = new Font("宋体", Font.PLAIN, 11);
            FontMetrics fm = g.getFontMetrics(font1);
            Rectangle2D sizeA11 = fm.getStringBounds("○", g);

            CText text = new CText();
            text.setContent("○");
            text.setFont(font1);
            text.setRect(new CRect(pointFBase.x - fLine + 0.5f, 17.5f, (float) (pointFBase.x - fLine + 2 + sizeA11
                    .getWidth()), (float) sizeA1.getHeight()));
            symbol.addElement(text);
            break;
        default:
            break;
        }

        // The exact D value "<&8>" is drawn as a horizontal segment of length fLine/2 with a
        // vertical segment rising from its midpoint, instead of as text.
        if (D.equals("<&8>")) {
            CLine line3 = new CLine();
            line3.setRect(new CRect(new Point2D.Float(pointFBase.x + (fHeightDelta - 0.5f), pointFBase.y + fLine * 3
                    / 5 + (fA1Height + 1) - 6), new Point2D.Float(pointFBase.x + fLine / 2 + (fHeightDelta - 0.5f),
                    pointFBase.y + fLine * 3 / 5 + (fA1Height + 1) - 6)));
            symbol.addElement(line3);
            CLine line4 = new CLine();
            line4.setRect(new CRect(new Point2D.Float(pointFBase.x + fLine / 4 + (fHeightDelta - 0.5f), pointFBase.y
                    + fLine / 5 + (fA1Height + 0.5f) - 6), new Point2D.Float(pointFBase.x + fLine / 4
                    + (fHeightDelta - 0.5f), pointFBase.y + fLine * 3 / 5 + (fA1Height + 1) - 6)));
            symbol.addElement(line4);
        } else {
            CText textD = new CText();
            textD.setName("D");
            textD.setContent(D);
            textD.setFont(font);
            Rectangle2D sizeD = textD.getStringBounds(g);
            // D's box starts just right of the base x and is sized from its own string bounds
            // measured in the main font.
            textD.setRect(new CRect(pointFBase.x + (fHeightDelta - 0.5f), pointFBase.y + (fA1Height + 1) - 8,
                    (float) (pointFBase.x + sizeD.getWidth() + (fHeightDelta - 0.5f)), (float) (pointFBase.y + sizeD
                            .getHeight())));
            symbol.addElement(textD);
        }

        CText textF2 = new CText();
        textF2.setName("F2");
        textF2.setContent(F2);
        textF2.setFont(font);
        Rectangle2D sizeF2 = textF2.getStringBounds(g);
        // F2 uses the same vertical placement as D but starts 10 units further right.
        textF2.setRect(new CRect(pointFBase.x + (fHeightDelta + 10), pointFBase.y + (fA1Height + 1) - 8,
                (float) (pointFBase.x + sizeF2.getWidth() + (fHeightDelta + 10)), (float) (pointFBase.y + sizeF2
                        .getHeight())));
        symbol.addElement(textF2);

        float fXRightTop = pointFRightTop.x;
        // When ISSAMEREQ is 1, a circle centered near (right-top x, 11) and a line at y 11 are
        // added. fXRightTop then moves half the font size right, so B, CF1 and their line start at
        // the circle's right side.
        if (v_issamereq == 1) {
            CEllipse cellipse = new CEllipse();
            cellipse.setRect(new CRect((int) (pointFRightTop.x - fontText.getSize2D() / 2), (int) (pointFRightTop.y
                    - fontText.getSize2D() / 2 + 11), fontText.getSize() + (pointFRightTop.x - fontText.getSize2D() / 2),
                    fontText.getSize() + (pointFRightTop.y - fontText.getSize2D() / 2) + 11));
            symbol.addElement(cellipse);

            float fTextWidth = (float) sizeB.getWidth();
            if (fTextWidth < sizeCF1.getWidth()) {
                fTextWidth = (float) sizeCF1.getWidth();
            }

            CLine line = new CLine();
            line.setRect(new CRect(new Point2D.Float(fXRightTop, pointFRightTop.y + 11), new Point2D.Float(
                    fXRightTop + fTextWidth, pointFRightTop.y + 11)));
            symbol.addElement(line);

            fXRightTop = pointFRightTop.x + fontText.getSize2D() / 2;

        }
        // The line under B spans the wider of B and CF1 as measured with fontText.
        float fTextWidth = (float) sizeB.getWidth();
        if (fTextWidth < sizeCF1.getWidth()) {
            fTextWidth = (float) sizeCF1.getWidth();
        }
        // B and CF1 are drawn in a fixed size-9 font, whatever size the loop chose.
        Font fontSizes = new Font("宋体", Font.PLAIN, 9);
        CText textB = new CText();
        textB.setName("B");
        textB.setContent(B);
        textB.setFont(fontSizes);
        Rectangle2D bounds_toptext = textB.getStringBounds(g);
        // B sits at the top from y 0, and its box height works out to pointFRightTop.y because the
        // two fHeightDelta terms cancel.
        textB.setRect(new CRect(fXRightTop, 0, (float) (fXRightTop + bounds_toptext.getWidth()), pointFRightTop.y
                - fHeightDelta + fHeightDelta));
        symbol.addElement(textB);

        CText textCF1 = new CText();
        textCF1.setName("CF1");
        textCF1.setContent(CF1);
        textCF1.setFont(fontSizes);
        Rectangle2D bounds_bottomtext = textCF1.getStringBounds(g);
        // CF1's top is derived from A1's height and fHeightDelta and truncated to an int before 3
        // is added.
        textCF1.setRect(new CRect(fXRightTop, (int) (fA1Height * 2 - 5 * fHeightDelta - 6) + 3, (float) (fXRightTop + bounds_bottomtext
                .getWidth()), (int) (pointFRightTop.y + sizeCF1.getHeight() - fHeightDelta)));
        symbol.addElement(textCF1);

        CLine lofBCF1 = new CLine();
        // This line between B and CF1 is always added, at y 11 from fXRightTop.
        lofBCF1.setRect(new CRect(new Point2D.Float(fXRightTop, pointFRightTop.y + 11), new Point2D.Float(fXRightTop
                + fTextWidth, pointFRightTop.y + 11)));
        symbol.addElement(lofBCF1);
        return symbol;
    }

    @Override
    public String[] getStatisticInformation() {
        // The statistics come from the same decoder that fillSymbol uses.
        return bd.getStatisticInformation();
    }
}
