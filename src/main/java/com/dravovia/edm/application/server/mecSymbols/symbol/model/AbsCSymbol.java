/*
 * Models a symbol as an ordered list of shape elements painted one after another onto a
 * Graphics2D. draw walks the list in insertion order and fills each fillable element before
 * outlining it, so the outline lands on top. getRect merges every element's rect into one bounding
 * box.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public abstract class AbsCSymbol implements IDraw, Serializable {
	private static final long serialVersionUID = -7431670259009057254L;
	public static final String IMAGEHEIGHT="IMAGEHEIGHT";
	protected String symbolName = "";// 符号名称，中文名称
	protected List<CBase> itemList = new ArrayList<CBase>();// 符号元素集合

	public AbsCSymbol() {
		super();
	}

	public AbsCSymbol(String symbolName) {
		super();
		this.symbolName = symbolName;
	}

	/**
	 * The box starts at (0,0), so it always contains the origin, and its end grows by 1. Example:
	 * one element with left 10, right 30, top 5, bottom 20 gives (0,0) to (31,21); an empty list
	 * gives (0,0) to (1,1).
	 */
	public CRect getRect() {
		Point2D.Float m_ptStart = new Point2D.Float(0, 0);
		Point2D.Float m_ptEnd = new Point2D.Float(0, 0);

		for (CBase cBase : itemList) {
			CRect cr = cBase.getRect();
			// Each side takes the min or max of its pair, so rects with swapped corners still
			// count correctly.
			if (m_ptStart.x > (cr.left < cr.right ? cr.left : cr.right)) {
				m_ptStart.x = (cr.left < cr.right ? cr.left : cr.right);
			}
			if (m_ptStart.y > (cr.top < cr.bottom ? cr.top : cr.bottom)) {
				m_ptStart.y = (cr.top < cr.bottom ? cr.top : cr.bottom);
			}
			if (m_ptEnd.x < (cr.left > cr.right ? cr.left : cr.right)) {
				m_ptEnd.x = (cr.left > cr.right ? cr.left : cr.right);
			}
			if (m_ptEnd.y < (cr.top > cr.bottom ? cr.top : cr.bottom)) {
				m_ptEnd.y = (cr.top > cr.bottom ? cr.top : cr.bottom);
			}
		}
		m_ptEnd.x =m_ptEnd.x+1;
		m_ptEnd.y =m_ptEnd.y+1;
		return new CRect(m_ptStart, m_ptEnd);
	}

	public List<CBase> getItemList() {
		return itemList;
	}

	public void setItemList(List<CBase> itemList) {
		this.itemList = itemList;
	}

	public void draw(Graphics2D g) {
		for (CBase item : itemList) {
			if (item instanceof CFillElement) {
				CFillElement fItem = (CFillElement) item;
				// A white fill is the default and is treated as no fill, so it is skipped.
				if (!fItem.getFillColor().equals(Color.WHITE))
					fItem.fill(g);
			}
			item.draw(g);
		}
	}

	public String getSymbolName() {
		return symbolName;
	}

	public void setSymbolName(String symbolName) {
		this.symbolName = symbolName;
	}

	public void addElement(CBase cBase) {
		itemList.add(cBase);
	}
}
