/*
 * Draws one dimension symbol into a PNG file for manual inspection: a template is looked up by the
 * helper class name, filled from the test string, then encoded to the output stream.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.test;

import com.dravovia.edm.application.server.mecSymbols.symbol.draw.DrawSymbolUtil;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.AbsCSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.util.SymbolUtils;

import java.io.FileOutputStream;

public class TestDrawDimensionSymbol {
    static String helper = "com.dravovia.edm.application.server.mecSymbols.symbol.draw.impl.DrawDimensionHelper";
    static String testStr = "HoleDimension<opmi>" +
            "BilateralTwoLines<odt>84,9<odt>[ItemValue=0.7,ValueExpression=,ValuePrecision=2] [ItemValue=-0.1,ValueExpression=,ValuePrecision=2]";
    public static void main(String[] args) throws Exception{
        AbsCSymbol symbol = SymbolUtils.getSymbolTemplate(helper);
        // Reassigned because the PNG is drawn from the object returned here, not from the original
        // template reference.
        symbol = DrawSymbolUtil.invokeFillSymbol(symbol, testStr);
        DrawSymbolUtil.writePNGEncodeToStream(new FileOutputStream("c:\\上下标s.png"), symbol);
    }

}
