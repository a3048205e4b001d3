/*
 * An arc element drawn inside its rect using the rect's startAngle and arcAngle, closed according
 * to type as one of Arc2D's OPEN, CHORD or PIE.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

import java.awt.Graphics2D;
import java.awt.geom.Arc2D;

public class CArcs extends CBase {
	private static final long serialVersionUID = 7262635185291933954L;
	private int type = 0;// 0,OPEN 1,CHORD 2,PIE

	@Override
	public void drawElement(Graphics2D g) {
		Arc2D.Float arc = new Arc2D.Float(rect.left, rect.top, rect.getWidth(),rect.getHeight(),
				rect.startAngle, rect.arcAngle, type);
		g.draw(arc);
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		// Values outside Arc2D.OPEN..PIE (0 to 2) fall back to 0, an open arc.
		if (type >= Arc2D.OPEN && type <= Arc2D.PIE)
			this.type = type;
		else
			this.type = 0;
	}

	void fillElement(Graphics2D g) {
		// An open arc encloses no area, so only chord and pie arcs are filled.
		if (type != Arc2D.OPEN) {
			Arc2D.Float arc = new Arc2D.Float(rect.left, rect.top, rect.getWidth(), rect.getHeight(),
					rect.startAngle, rect.arcAngle, type);
			g.fill(arc);
		}
	}
}
