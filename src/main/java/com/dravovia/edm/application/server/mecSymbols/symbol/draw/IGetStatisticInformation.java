/*
 * Declares the no-argument statistics method that DrawSymbolUtil invokes by name.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.draw;

/**
 * 获取符号实现时的多种参数项统计信息
 */
public interface IGetStatisticInformation {
    public String[] getStatisticInformation();
}
