/*
 * A symbol type that adds nothing; its elements and drawing come wholly from AbsCSymbol.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

public class CCustomSymbol extends AbsCSymbol {
	private static final long serialVersionUID = -7574622403892114498L;

}
