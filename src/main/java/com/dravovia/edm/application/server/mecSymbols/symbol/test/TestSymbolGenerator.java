/*
 * Generates one image through SymbolGenerator in a single call from a type label and an encoded
 * information string, writes it to a PNG file, then asks the generator for statistics.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.test;

import com.dravovia.edm.application.server.mecSymbols.symbol.SymbolGenerator;

import java.io.File;
import java.io.FileOutputStream;

/**
 * <b>功能描述</b>  符号生成器的测试类
 *
 */
public class TestSymbolGenerator {

    public static void main(String[] args) throws Exception{
        String type = "ArcLengthDimension (30)";
        String information = "PmiArcLengthDimension<opmi><obapt><obapt><opmi>UnilateralAbove<odt>179,1<odt>[ItemValue=0.1,ValueExpression=,ValuePrecision=2]" +
                "[ItemValue=-0.1,ValueExpression=,ValuePrecision=2]<opmi><oaapt><oaapt>";
        // Statistics are requested only after this returns, since an exception here ends main
        // first.
        SymbolGenerator.generateImage(type, information, new FileOutputStream(new File("d:/temp.png")));

        // 获取统计情况
        SymbolGenerator.getStatisticInformation();
    }
    
}
