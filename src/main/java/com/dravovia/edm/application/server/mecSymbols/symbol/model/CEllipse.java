/*
 * An ellipse inscribed in its rect: drawElement outlines it and fillElement paints its interior,
 * both from the rect's left, top, width and height.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;

public class CEllipse extends CFillElement {
	private static final long serialVersionUID = -3519837767103578976L;

	@Override
	public void drawElement(Graphics2D g) {
		Ellipse2D.Float ellipse = new Ellipse2D.Float(rect.left, rect.top, rect.getWidth(), rect.getHeight());
		g.draw(ellipse);
	}

	@Override
	public void fillElement(Graphics2D g) {
		Ellipse2D.Float ellipse = new Ellipse2D.Float(rect.left, rect.top, rect.getWidth(), rect.getHeight());
		g.fill(ellipse);
	}
}
