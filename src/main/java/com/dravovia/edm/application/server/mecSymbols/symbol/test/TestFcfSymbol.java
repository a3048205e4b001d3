/*
 * Draws the symbol handled by DrawFcfHelper from the encoded test string and writes it as a PNG,
 * using the same template, fill and encode sequence as the dimension and surface finish tests.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.test;

import com.dravovia.edm.application.server.mecSymbols.symbol.draw.DrawSymbolUtil;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.AbsCSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.util.SymbolUtils;

import java.io.FileOutputStream;

public class TestFcfSymbol {
    /**
     * This test differs from the others only in this class name, the test string and the output
     * path.
     */
    static String helper = "com.dravovia.edm.application.server.mecSymbols.symbol.draw.impl.DrawFcfHelper";
    static String testStr = "today<&15><+>yesterday<&60><+><&10><+><O>12<E><&F><&T><P>120.0<B0.5>CZ<B0.5><+><B0.5>MAX<B0.5>10.0<+>A<E><&F>-B<M><&F><+>B<E><+>C<E><+><&80><O>0.3<E><+>A<+><&90>tomorrowthe day after tomorrow";

    public static void main(String[] args) throws Exception{
        AbsCSymbol symbol = SymbolUtils.getSymbolTemplate(helper);
        symbol = DrawSymbolUtil.invokeFillSymbol(symbol, testStr);
        DrawSymbolUtil.writePNGEncodeToStream(new FileOutputStream("c:\\FCF.png"), symbol);
    }

}
