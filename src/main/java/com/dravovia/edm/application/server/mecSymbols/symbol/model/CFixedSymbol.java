/*
 * A symbol that, besides the element list and drawing from AbsCSymbol, stores two strings, both
 * defaulting to empty rather than null.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

public class CFixedSymbol extends AbsCSymbol {
	private static final long serialVersionUID = -8384813635669342520L;
	
	private String paramPage = "";// 设置参数页面。
	private String className="";//中继的类名

	public String getParamPage() {
		return paramPage;
	}

	public void setParamPage(String paramPage) {
		this.paramPage = paramPage;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

}
