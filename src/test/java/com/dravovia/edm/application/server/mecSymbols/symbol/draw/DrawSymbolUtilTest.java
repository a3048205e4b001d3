/*
 * Exercises DrawSymbolUtil and SymbolUtils directly on hand-built symbols. It covers rendering and
 * writing images in several formats, refusing bad formats and inputs with DrawSymbolException, and
 * creating and filling symbols by helper class name. It also covers parsing attribute strings into
 * colours, strokes, rectangles and numbers, and fitting text areas to font metrics. The shared 1×1
 * Graphics2D supplies the font metrics and receives draw calls, so its font after a call shows
 * what that call set.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.draw;

import com.dravovia.edm.application.server.mecSymbols.symbol.model.AbsCSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CCustomSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CDimensionSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CFcfSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CFixedSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CLine;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CRect;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CRectangle;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CText;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.SymbolStroke;
import com.dravovia.edm.application.server.mecSymbols.symbol.util.SymbolUtils;
import org.junit.Test;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * The jobs of DrawSymbolUtil: symbols to images and streams, symbols from their helpers, attribute
 * strings and text areas.
 */
public class DrawSymbolUtilTest {
    /**
     * Dimension helper whose declared symbol type is CDimensionSymbol, as the template test
     * checks.
     */
    static final String DIM_HELPER = "com.dravovia.edm.application.server.mecSymbols.symbol.draw.impl.DrawDimensionHelper";
    static final Graphics2D G = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();

    static BufferedImage read(ByteArrayOutputStream out) throws IOException {
        return ImageIO.read(new ByteArrayInputStream(out.toByteArray()));
    }

    /**
     * Passes only if the call throws DrawSymbolException. Any other exception propagates and fails
     * the test.
     */
    static void assertRefused(Runnable call) {
        try {
            call.run();
            fail("DrawSymbolException expected");
        } catch (DrawSymbolException expected) {
        }
    }

    @Test
    public void symbolIsDrawnAndWrittenInEachFormat() throws IOException {
        // A line from (0,5) to (20,5) and a red box from (2,10) to (12,20). The image is 21 wide
        // and 21 tall, one past the largest right and bottom value, 20.
        CFixedSymbol symbol = new CFixedSymbol();
        CLine line = new CLine();
        line.setRect(new CRect(0, 5, 20, 5));
        symbol.addElement(line);
        CRectangle box = new CRectangle();
        box.setRect(new CRect(2, 10, 12, 20));
        box.setFillColor(Color.RED);
        symbol.addElement(box);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DrawSymbolUtil.writeSymbolToStream(out, symbol, "PNG");
        BufferedImage image = read(out);
        assertEquals(21, image.getWidth());
        assertEquals(21, image.getHeight());
        // Samples on the line, inside the box and in the empty corner show the black pen, the red
        // fill and the white background.
        assertEquals(Color.BLACK.getRGB(), image.getRGB(10, 5));
        assertEquals(Color.RED.getRGB(), image.getRGB(7, 15));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(18, 18));

        for (String format : new String[]{"BMP", "JPG"}) {
            out.reset();
            DrawSymbolUtil.writeSymbolToStream(out, symbol, format);
            assertEquals(format, 21, read(out).getWidth());
        }
        out.reset();
        // A null format is still accepted and writes a readable image.
        DrawSymbolUtil.writeImageToStream(out, image, null);
        assertEquals(21, read(out).getHeight());
    }

    @Test
    public void otherFormatsAndNullSymbolsAreRefused() {
        final CFixedSymbol symbol = new CFixedSymbol();
        assertRefused(new Runnable() {
            public void run() {
                // GIF is refused. The IOException branch is there only because writeSymbolToStream
                // declares it.
                try {
                    DrawSymbolUtil.writeSymbolToStream(new ByteArrayOutputStream(), symbol, "GIF");
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
        });
        assertRefused(new Runnable() {
            public void run() {
                DrawSymbolUtil.symbolToImage(null);
            }
        });
    }

    @Test
    public void symbolFromItsHelperNameIsFilledByThatHelper() {
        // getGenericSymbol maps a helper class name to the symbol type it draws.
        assertSame(CFcfSymbol.class, DrawSymbolUtil.getGenericSymbol(
                "com.dravovia.edm.application.server.mecSymbols.symbol.draw.impl.DrawFcfHelper"));
        AbsCSymbol symbol = SymbolUtils.getSymbolTemplate(DIM_HELPER);
        assertTrue(symbol instanceof CDimensionSymbol);
        assertEquals(DIM_HELPER, ((CDimensionSymbol) symbol).getClassName());

        // Filling goes through the class name that getSymbolTemplate stored. Item 1 is the hole
        // prefix φ and item 2 is the value, and with zero tolerance both limits are 5.0.
        symbol = DrawSymbolUtil.invokeFillSymbol(symbol, "HoleDimension<opmi>None<odt>5<odt>[ItemValue=0,"
                + "ValueExpression=,ValuePrecision=2]");
        assertEquals("φ", ((CText) symbol.getItemList().get(1)).getContent());
        assertEquals("5", ((CText) symbol.getItemList().get(2)).getContent());
        assertArrayEquals(new String[]{"5.0", "5.0"}, DrawSymbolUtil.invokeGetStatisticInformation(symbol));

        // A CCustomSymbol yields null from both calls instead of throwing.
        assertNull(DrawSymbolUtil.invokeFillSymbol(new CCustomSymbol(), "anything"));
        assertNull(DrawSymbolUtil.invokeGetStatisticInformation(new CCustomSymbol()));
        assertRefused(new Runnable() {
            public void run() {
                SymbolUtils.getSymbolTemplate("com.dravovia.NoSuchHelper");
            }
        });
    }

    @Test
    public void attributeStringsBecomeDrawingValues() {
        // getColor needs three comma-separated parts and otherwise falls back to the default. An
        // empty string with a null default gives white.
        assertEquals(new Color(10, 20, 30), DrawSymbolUtil.getColor("10,20,30", Color.RED));
        assertEquals(Color.RED, DrawSymbolUtil.getColor("10,20", Color.RED));
        assertEquals(Color.WHITE, DrawSymbolUtil.getColor("", null));

        // getBorder reads a width and a comma-separated dash list. A null width and an empty dash
        // give a solid stroke of width 1.
        SymbolStroke dashed = DrawSymbolUtil.getBorder("2", "5,3");
        assertEquals(2f, dashed.getLineWidth(), 0f);
        assertArrayEquals(new float[]{5f, 3f}, dashed.getDashArray(), 0f);
        SymbolStroke solid = DrawSymbolUtil.getBorder(null, "");
        assertEquals(1f, solid.getLineWidth(), 0f);
        assertNull(solid.getDashArray());

        // getRect takes left, top, right and bottom, so 1,2,11,22 is 10 wide and 20 high. Three
        // numbers are refused.
        CRect rect = DrawSymbolUtil.getRect("1,2,11,22");
        assertEquals(10f, rect.getWidth(), 0f);
        assertEquals(20f, rect.getHeight(), 0f);
        assertRefused(new Runnable() {
            public void run() {
                DrawSymbolUtil.getRect("1,2,3");
            }
        });

        // parseInt uses the default for an empty string. Both parsers refuse text that is not
        // their number type, such as 1.5 for an int.
        assertEquals(7, DrawSymbolUtil.parseInt("", 7));
        assertEquals(2.5f, DrawSymbolUtil.parseFloat("2.5"), 0f);
        assertRefused(new Runnable() {
            public void run() {
                DrawSymbolUtil.parseInt("1.5");
            }
        });
        assertRefused(new Runnable() {
            public void run() {
                DrawSymbolUtil.parseFloat("x");
            }
        });
    }

    /** Width and height of "AB" in the default font of a CText. */
    static final FontMetrics FM = G.getFontMetrics(new Font("宋体", Font.PLAIN, 12));
    /**
     * The expected text height is the font height without leading, which is what zoomText fits to.
     */
    static final float AB_WIDTH = FM.stringWidth("AB");
    static final float AB_HEIGHT = FM.getHeight() - FM.getLeading();

    /**
     * Builds an AB text whose area starts right wide and 40 high, before zoomText resizes it.
     */
    static CText text(String align, String vAlign, float right) {
        CText text = new CText();
        text.setContent("AB");
        text.setAlign(align);
        text.setvAlign(vAlign);
        text.setRect(new CRect(0, 0, right, 40));
        return text;
    }

    static void assertArea(float left, float top, float right, float bottom, CText text) {
        CRect rc = text.getRect();
        assertArrayEquals(text.getAlign() + "/" + text.getvAlign(), new float[]{left, top, right, bottom},
                new float[]{rc.left, rc.top, rc.right, rc.bottom}, 0.001f);
    }

    @Test
    public void textAreaFollowsFontAndAlignment() {
        CText leftTop = text("Left", "Top", 100);
        CText rightBottom = text("Right", "Bottom", 100);
        CText centered = text("Center", "VCenter", 100);
        CText rightCentered = text("Right", "VCenter", 100);
        CText wide = text("Left", "Top", 5);
        CFixedSymbol symbol = new CFixedSymbol();
        for (CText text : new CText[]{leftTop, rightBottom, centered, rightCentered, wide}) {
            symbol.addElement(text);
        }
        // zoomText shrinks each area to the string's size and places it by alignment. For example,
        // Right/Bottom becomes 100 - w to 100 across and 40 - h to 40 down. An area only 5 wide,
        // narrower than AB, is left unchanged.
        DrawSymbolUtil.zoomText(G, symbol);
        assertArea(0, 0, AB_WIDTH, AB_HEIGHT, leftTop);
        assertArea(100 - AB_WIDTH, 40 - AB_HEIGHT, 100, 40, rightBottom);
        assertArea((100 - AB_WIDTH) / 2, (40 - AB_HEIGHT) / 2, (100 + AB_WIDTH) / 2, (40 + AB_HEIGHT) / 2, centered);
        assertArea(100 - AB_WIDTH, (40 - AB_HEIGHT) / 2, 100, (40 + AB_HEIGHT) / 2, rightCentered);
        assertArea(0, 0, 5, 40, wide);
    }

    @Test
    public void textTooWideForItsAreaShrinksInItsOwnStyle() {
        CText text = text("Left", "Top", 5);
        text.setFontStyle(Font.BOLD);
        // draw lowers the font below 12 to fit the 5-wide area and keeps the bold style set on the
        // text.
        text.draw(G);
        assertTrue(G.getFont().getSize() < 12);
        assertTrue(G.getFont().isBold());
    }

    @Test
    public void centredTextKeepsItsHeightAndSitsAtTheBottom() {
        // An empty vertical alignment places the text at the top, as Top would.
        CText top = text("Center", "", 100);
        CText bottom = text("Center", "Bottom", 100);
        CFixedSymbol symbol = new CFixedSymbol();
        symbol.addElement(top);
        symbol.addElement(bottom);
        DrawSymbolUtil.zoomText(G, symbol);
        assertArea((100 - AB_WIDTH) / 2, 0, (100 + AB_WIDTH) / 2, AB_HEIGHT, top);
        assertArea((100 - AB_WIDTH) / 2, 40 - AB_HEIGHT, (100 + AB_WIDTH) / 2, 40, bottom);
    }
}
