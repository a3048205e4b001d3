package com.dravovia.edm.application.server.mecSymbols.symbol.model;

import java.awt.geom.Point2D;
import java.io.Serializable;

/**
 * Bounds of an element: left, top, right and bottom, and for an arc its start angle and extent in
 * degrees.
 */
public class CRect implements Serializable {
	private static final long serialVersionUID = 4377823094756310815L;

	public float left;
	public float top;
	public float right;
	public float bottom;
	public float startAngle;// 圆弧起始角度
	public float arcAngle;// 圆弧角度范围

	public CRect() {
		super();
	}

	public CRect(float left, float top, float right, float bottom) {
		this.left = left;
		this.top = top;
		this.right = right;
		this.bottom = bottom;
	}

	public CRect(float left, float top, float right, float bottom, float startAngle, float arcAngle) {
		this(left, top, right, bottom);
		this.startAngle = startAngle;
		this.arcAngle = arcAngle;
	}

	/**
	 * The points are used as they are given, so start only becomes the top-left corner if it is
	 * the smaller point.
	 */
	public CRect(Point2D.Float start, Point2D.Float end) {
		this(start.x, start.y, end.x, end.y);
	}

	/**
	 * Neither size is made absolute, so a rect built with right below left has a negative width.
	 * For example, CRect(1, 2, 11, 22) is 10 wide and 20 high.
	 */
	public float getWidth() {
		return right - left;
	}

	public float getHeight() {
		return bottom - top;
	}
}
