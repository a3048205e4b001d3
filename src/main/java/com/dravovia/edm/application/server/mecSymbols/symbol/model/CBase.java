/*
 * Base of every shape element: it holds a bounding rect, an outline colour and a stroke, and wraps
 * the subclass drawElement in draw. draw saves the graphics colour and stroke, applies the
 * element's own, paints, then restores both, so elements drawn in sequence don't leak settings
 * into one another.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.io.Serializable;

public abstract class CBase implements IDraw, Serializable {
	private static final long serialVersionUID = -7908666400658897626L;
	
	/**
	 * Null until setRect is called; each drawElement shown reads it, so it must be set before
	 * drawing.
	 */
	protected CRect rect;
	protected Color color = Color.BLACK;

	protected SymbolStroke stroke = new SymbolStroke(1);// 笔的宽细粗细

	public CRect getRect() {
		return rect;
	}

	public void setRect(CRect rect) {
		this.rect = rect;
	}

	public Color getColor() {
		return color;
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public Stroke getStroke() {
		return stroke;
	}

	public void setStroke(SymbolStroke stroke) {
		this.stroke = stroke;
	}

	abstract void drawElement(Graphics2D g);

	public void draw(Graphics2D g) {
		Color c = g.getColor();
		if (!c.equals(this.color))
			g.setColor(this.color);
		Stroke s = g.getStroke();
		if (!s.equals(this.stroke))
			g.setStroke(this.stroke);

		drawElement(g);

		g.setColor(c);
		g.setStroke(s);
	}
}
