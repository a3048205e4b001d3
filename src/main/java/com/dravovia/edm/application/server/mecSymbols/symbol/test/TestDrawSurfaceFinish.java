/*
 * Draws a surface finish symbol into a PNG file for manual inspection, using the same three steps
 * as the other drawing tests: look up a template by helper class name, fill it from the test
 * string, then encode it.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.test;

import com.dravovia.edm.application.server.mecSymbols.symbol.draw.DrawSymbolUtil;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.AbsCSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.util.SymbolUtils;

import java.io.FileOutputStream;

public class TestDrawSurfaceFinish {
    static String helper = "com.dravovia.edm.application.server.mecSymbols.symbol.draw.impl.DrawSurfaceFinishHelper";
    static String testStr = "SurfaceFinish<opmi>ModifierMaterialRemovalProhibited<osf>a1=N12<osf>a2=N12<osf>e=4.5<osf>d==<osf>b=Blast<osf>c=Rz<osf>50<osf>" +
            "f1=2.5/Rz<osf>6.3<osf>f2=Ry 10";
    public static void main(String[] args) throws Exception{
        AbsCSymbol symbol = SymbolUtils.getSymbolTemplate(helper);
        symbol = DrawSymbolUtil.invokeFillSymbol(symbol, testStr);
        // The output path is fixed, so each run overwrites the previous image.
        DrawSymbolUtil.writePNGEncodeToStream(new FileOutputStream("c:\\SurfaceFinish.png"), symbol);
    }

}
