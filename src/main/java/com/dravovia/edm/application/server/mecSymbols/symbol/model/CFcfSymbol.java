/*
 * A fixed symbol type that adds nothing to CFixedSymbol's state or behaviour.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

public class CFcfSymbol extends CFixedSymbol {
	private static final long serialVersionUID = -8598710659567720227L;

}
