/*
 * Declares the drawing entry point shared by whole symbols and their individual elements.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

import java.awt.Graphics2D;

public interface IDraw {
	abstract void draw(Graphics2D g);
}
