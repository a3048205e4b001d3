/*
 * Decodes a dimension code into named parameters and draws its parts left to right into the
 * symbol. The parts, in order, are an optional prefix (a diameter sign or "R"), an optional "RAD",
 * the center text, an optional degree sign, stacked top and bottom text, and an optional "X45"
 * with a degree sign. Each draw call returns the width it used, and that width is added to
 * curWidth, which is the left position of the next part. The order of the calls is therefore the
 * order on screen. Statistic information comes from the same decoder instance that fillSymbol
 * uses.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.draw.impl;

import com.dravovia.edm.application.server.mecSymbols.decoder.BaseDecoder;
import com.dravovia.edm.application.server.mecSymbols.decoder.DimensionDecoder;
import com.dravovia.edm.application.server.mecSymbols.symbol.draw.DrawStringFormatTools;
import com.dravovia.edm.application.server.mecSymbols.symbol.draw.IDrawSymbolHelper;
import com.dravovia.edm.application.server.mecSymbols.symbol.draw.IGetStatisticInformation;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CDimensionSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.util.SymbolUtils;

import java.util.Map;

public class DrawDimensionHelper implements IDrawSymbolHelper<CDimensionSymbol>, IGetStatisticInformation {
    /**
     * One decoder is shared by fillSymbol and getStatisticInformation, so the statistics come from
     * this instance.
     */
    BaseDecoder bd = new DimensionDecoder();

    @Override
    public CDimensionSymbol fillSymbol(CDimensionSymbol symbol, String code) {
        Map<String, String> params = bd.decode(code);
        int curWidth = 0;
        // The leading vertical line is drawn at position -1 and its returned width is not added,
        // so the first part still starts at curWidth 0.
        DrawStringFormatTools.drawVerticalLine(symbol, imageHeight, -1);

        String cxt = SymbolUtils.getParameter(params, "BEFORE");
        // Only "D" and "R" draw a prefix; any other BEFORE value leaves curWidth unchanged.
        if (cxt.equals("D")) {
            curWidth += DrawStringFormatTools.drawDiameterSymbol(symbol, imageHeight, curWidth);
        } else if (cxt.equals("R")) {
            curWidth += DrawStringFormatTools.drawCharacters(symbol, "R", imageHeight, curWidth);
        }
        cxt = SymbolUtils.getParameter(params, "UPPER");
        if (cxt.equals("true")) {
            curWidth += DrawStringFormatTools.drawCharacters(symbol, "RAD", imageHeight, curWidth);
        }

        cxt = SymbolUtils.getParameter(params, "CENTER");
        curWidth += DrawStringFormatTools.drawCharacters(symbol, cxt, imageHeight, curWidth);
        cxt = SymbolUtils.getParameter(params, "DEGREE");
        Boolean degreeSylTB = false;
        // DEGREE "ctb" both draws an inline degree sign and sets the flag for drawUpperLower,
        // "center" only draws the inline sign, and "tb" only sets the flag.
        if ((cxt.equals("ctb") || cxt.equals("center"))) {
            curWidth += DrawStringFormatTools.drawDegreeSymbol(symbol, imageHeight, curWidth);
        }
        if ((cxt.equals("ctb") || cxt.equals("tb"))) {
            degreeSylTB = true;
        }
        cxt = SymbolUtils.getParameter(params, "TOP");
        String cxtLower = SymbolUtils.getParameter(params, "BOTTOM");
        // The stacked text is measured as one part: its returned width moves curWidth past both
        // the TOP and BOTTOM strings.
        curWidth += DrawStringFormatTools.drawUpperLower(symbol, cxt, cxtLower, degreeSylTB,
                imageHeight, curWidth);

        cxt = SymbolUtils.getParameter(params, "AFTER");
        if (cxt.equals("true")) {
            // With AFTER "true", "X45" is drawn first and the degree sign follows it at the
            // advanced position.
            curWidth += DrawStringFormatTools.drawCharacters(symbol, "X45", imageHeight, curWidth);
            curWidth += DrawStringFormatTools.drawDegreeSymbol(symbol, imageHeight, curWidth);
        }

        return symbol;
    }

    @Override
    public String[] getStatisticInformation() {
        return bd.getStatisticInformation();
    }

}
