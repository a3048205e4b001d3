package com.dravovia.edm.application.server.mecSymbols.symbol.model;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

/**
 * A rectangle element matching its rect exactly: drawElement outlines it and fillElement paints
 * its interior from the same coordinates.
 */
public class CRectangle extends CFillElement {
	private static final long serialVersionUID = -542391090942691889L;

	@Override
	public void drawElement(Graphics2D g) {
		Rectangle2D.Float rectangle = new Rectangle2D.Float(rect.left, rect.top, rect.getWidth(), rect.getHeight());
		g.draw(rectangle);
	}

	@Override
	public void fillElement(Graphics2D g) {
		Rectangle2D.Float rectangle = new Rectangle2D.Float(rect.left, rect.top, rect.getWidth(), rect.getHeight());
		g.fill(rectangle);
	}

}
