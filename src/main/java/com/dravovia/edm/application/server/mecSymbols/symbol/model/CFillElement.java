/*
 * Adds a fill colour and a fill step to a drawable element. fill sets the graphics colour to
 * fillColor, lets the subclass paint its shape, then restores the previous colour, leaving the
 * stroke untouched.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

import java.awt.Color;
import java.awt.Graphics2D;

public abstract class CFillElement extends CBase implements IFill {
	private static final long serialVersionUID = 7999026943465203908L;
	/**
	 * Defaults to white, which AbsCSymbol.draw treats as no fill.
	 */
	protected Color fillColor = Color.WHITE;

	public Color getFillColor() {
		return fillColor;
	}

	public void setFillColor(Color fillColor) {
		this.fillColor = fillColor;
	}

	abstract void fillElement(Graphics2D g);

	public void fill(Graphics2D g) {
		Color c = g.getColor();
		if (!c.equals(this.fillColor))
			g.setColor(this.fillColor);
		fillElement(g);
		g.setColor(c);
	}
}
