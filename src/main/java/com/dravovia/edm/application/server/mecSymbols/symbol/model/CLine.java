/*
 * Draws a straight segment from the rect's left/top corner to its right/bottom corner; it has no
 * fill.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

import java.awt.BasicStroke;
import java.awt.Graphics2D;
import java.awt.Stroke;
import java.awt.geom.Line2D;

public class CLine extends CBase {
	private static final long serialVersionUID = 5470587782283542778L;

	@Override
	public void drawElement(Graphics2D g) {
		Line2D.Float line = new Line2D.Float(rect.left, rect.top, rect.right, rect.bottom);
		// Overrides the element's own stroke with a fixed width-1 butt-capped stroke; CBase.draw
		// restores the caller's stroke afterwards.
		Stroke s = new BasicStroke(1, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 10);
		g.setStroke(s);
		g.draw(line);
	}
}
