/*
 * A fixed symbol type that adds only public string constants to CFixedSymbol; it carries no extra
 * state and no drawing logic of its own.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

public class CDimensionSymbol extends CFixedSymbol {
	private static final long serialVersionUID = -3184775302016855651L;

	public static final String P_CENTER = "CENTER";
	public static final String P_TOP = "TOP";
	public static final String P_BOTTOM = "BOTTOM";
	public static final String P_BEFORE = "BEFORE";
	public static final String P_AFTER = "AFTER";
	public static final String P_UPPER = "UPPER";
	public static final String P_DEGREE = "DEGREE";
}
