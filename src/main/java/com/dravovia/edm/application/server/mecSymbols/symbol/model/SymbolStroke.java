/*
 * Extends BasicStroke with constructors that pass straight through to it, so a pen's width, cap,
 * join, miter limit and dash pattern can be held as a Serializable object.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

import java.awt.BasicStroke;
import java.io.Serializable;

/**
 * BasicStroke that a Serializable element can hold as its pen.
 */
public class SymbolStroke extends BasicStroke implements Serializable {
	private static final long serialVersionUID = -2170378429510286717L;

	public SymbolStroke(float width) {
		super(width);
	}

	public SymbolStroke(float width, int cap, int join, float miterlimit, float[] dash, float dashPhase) {
		super(width, cap, join, miterlimit, dash, dashPhase);
	}
}
