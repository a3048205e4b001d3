/*
 * Declares the fill step that fillable elements provide alongside drawing.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

import java.awt.Graphics2D;

public interface IFill {
	abstract void fill(Graphics2D g);
}
