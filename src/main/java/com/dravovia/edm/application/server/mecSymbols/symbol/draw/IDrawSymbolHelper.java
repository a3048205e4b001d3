package com.dravovia.edm.application.server.mecSymbols.symbol.draw;

import com.dravovia.edm.application.server.mecSymbols.symbol.model.AbsCSymbol;

/**
 * 图符类必须实现的基类
 */
public interface IDrawSymbolHelper<T extends AbsCSymbol> {
    /**
     * Fixed height, in pixels, that implementations can use for the symbols they draw.
     */
    public final static int imageHeight = 32;

    /**
     * 传递属性参数并填充图符
     *
     * @param symbol 要填充的图符
     * @param params 传递参数的字符串表示形式，格式由具体图符定义
     * @return 得到相应的图符【对象】
     */
    public T fillSymbol(T symbol, String params);
}
