/*
 * Maps a symbol type string to one of several drawing-helper class names, asks SymbolUtils for a
 * template built from that name, fills it with the information string through DrawSymbolUtil and
 * encodes the result as PNG, either to a fixed file or to a caller's stream. The filled symbol is
 * kept in a thread-local, so getStatisticInformation on the same thread reports on the symbol
 * generated last, and a generation must run before it.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol;

import com.dravovia.edm.application.server.mecSymbols.symbol.draw.DrawSymbolUtil;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.AbsCSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.util.SymbolUtils;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * <strong>类全名：</strong>com.dravovia.edm.application.server.mecSymbols.symbol.SymbolGenerator
 * <br/>
 * <strong>功能说明：</strong>符号生成类
 * <br/>
 * <strong>功能说明：</strong>API调用类
 * <br/>
 */

public class SymbolGenerator {
    /**
     * Kept for each thread and replaced on each generation; getStatisticInformation reads the
     * symbol that the calling thread built last.
     */
    static final ThreadLocal<AbsCSymbol> symbol = new ThreadLocal<AbsCSymbol>();
    /**
     * Fully qualified class names, handed as strings to SymbolUtils.getSymbolTemplate to pick the
     * template.
     */
    final static String dim_helper="com.dravovia.edm.application.server.mecSymbols.symbol.draw.impl.DrawDimensionHelper";
    final static String fcf_helper="com.dravovia.edm.application.server.mecSymbols.symbol.draw.impl.DrawFcfHelper";
    final static String note_helper="com.dravovia.edm.application.server.mecSymbols.symbol.draw.impl.DrawNoteHelper";
    final static String surfaceFinish_helper="com.dravovia.edm.application.server.mecSymbols.symbol.draw.impl.DrawSurfaceFinishHelper";
    /**
     *
     * <strong>功能说明：</strong>创建符号
     * @param type 符号类型
     * @param information 所有参数信息
     * @throws FileNotFoundException
     * @throws IOException
     */
    public static void generateImage(String type,String information) throws FileNotFoundException, IOException {
        String helper=null;
        // The checks run in order and a later match overrides an earlier one, so "Dimension
        // Feature Control Frame" ends with the frame helper. Labels and notes also use the frame
        // helper. A null type throws NullPointerException here.
        if(type.contains("Dimension")){
            helper=dim_helper;
        }
        if(type.contains("Feature Control Frame")){
            helper=fcf_helper;
        }else if(type.contains("SurfaceFinish")){
            helper=surfaceFinish_helper;
        }
        else if(type.startsWith("Label")||type.startsWith("Note")){
            helper=fcf_helper;
        }
        // A type matching no rule writes nothing and leaves the thread's previous symbol in place.
        if(helper!=null){
            symbol.set(SymbolUtils.getSymbolTemplate(helper));
            symbol.set(DrawSymbolUtil.invokeFillSymbol(symbol.get(), information));
            // The image always goes to one fixed file path, so each call overwrites the last
            // image.
            DrawSymbolUtil.writePNGEncodeToStream(new FileOutputStream("c:\\上下标s.png"),symbol.get());
        }
    }
	/**
	 *
	 *<strong>功能说明：</strong>创建符号
	 * @param type 符号类型
	 * @param information 所有参数信息
	 * @param out 输出流
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	public static void generateImage(String type, String information, OutputStream out) throws FileNotFoundException, IOException {
		String helper=null;
		// Same dispatch and override order as the file-writing variant above.
		if(type.contains("Dimension")){
			helper=dim_helper;
		}
		if(type.contains("Feature Control Frame")){
			helper=fcf_helper;
		}else if(type.contains("SurfaceFinish")){
			helper=surfaceFinish_helper;
		}
		else if(type.startsWith("Label")||type.startsWith("Note")){
			helper=fcf_helper;
		}
		if(helper!=null){
			symbol.set(SymbolUtils.getSymbolTemplate(helper));
			symbol.set(DrawSymbolUtil.invokeFillSymbol(symbol.get(), information));
			// The stream comes from the caller and is not closed here.
			DrawSymbolUtil.writePNGEncodeToStream(out,symbol.get());
		}
	}
    /**
     *
     * <strong>功能说明：</strong>获取统计信息
     * @return 最近生成符号的统计信息
     */
    public static String[] getStatisticInformation(){
        // Before any generation on this thread, the thread-local is empty and null is passed on.
        return DrawSymbolUtil.invokeGetStatisticInformation(symbol.get());
    }
}
