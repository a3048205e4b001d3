/*
 * A text element that draws its content at the rect's top-left and shrinks the font when the
 * string is wider than the rect. The font is kept as face name, style and size fields; getFont and
 * setFont convert to and from a Font. The setters for face name and both alignments ignore null or
 * empty input. Drawing writes the rect width and any reduced font size back into the element.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

public class CText extends CBase {
	private static final long serialVersionUID = -5691224798686650868L;
	private String name;// 名称
	private String content;// DrawText内容。
	private int width = 0;
	private int fontSize = 12;
	private int fontStyle = 0;
	private String faceName = "宋体";
	private String align = "";// 水平方向DrawText
	private String vAlign = "";// 竖直方向
	private String data;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public Font getFont() {
		return new Font(faceName, fontStyle, fontSize);
	}

	public void setFont(Font f) {
		faceName = f.getFontName();
		fontStyle = f.getStyle();
		fontSize = f.getSize();
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public int getFontStyle() {
		return fontStyle;
	}

	public void setFontStyle(int fontStyle) {
		this.fontStyle = fontStyle;
	}

	public String getFaceName() {
		return faceName;
	}

	public void setFaceName(String faceName) {
		if (faceName != null && !faceName.equals(""))
			this.faceName = faceName;
	}

	public String getAlign() {
		if (align == null)
			return "";
		return align;
	}

	public void setAlign(String align) {
		if (align != null && !align.equals(""))
			this.align = align;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getvAlign() {
		if (vAlign == null)
			return "";
		return vAlign;
	}

	public void setvAlign(String vAlign) {
		if (vAlign != null && !vAlign.equals(""))
			this.vAlign = vAlign;
	}

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}

	@Override
	public void drawElement(Graphics2D g) {
		String sPara = this.getContent();
		int fontStyle = this.getFontStyle();
		int fontHeight = this.getFontSize();

		Font font = new Font(getFaceName(), fontStyle, fontHeight);
		g.setFont(font);
		FontMetrics fm = g.getFontMetrics();
		int sWidth = fm.stringWidth(sPara);

		// The width is reset from the rect on each draw, but a reduced font size from an earlier
		// draw carries over.
		this.setWidth((int) rect.getWidth()); // 保存TextWidth
		this.setFontSize(fontHeight);

		// The font size scales by rect width over string width. Example: width 50 and a string 100
		// wide at size 12 give a rate of 0.5 and size 6.
		if (sWidth > this.getWidth()) {
			int nTextWidth = this.getWidth();
			double dTextRate = (double) nTextWidth / sWidth;
			int fontWidth1 = (int) (sWidth * dTextRate);
			int fontHeight1 = (int) (this.getFontSize() * dTextRate);
			Font font1 = new Font(this.getFaceName(), fontStyle, fontHeight1);
			this.setWidth(fontWidth1);
			this.setFontSize(fontHeight1);
			g.setFont(font1);
		}
		// The baseline sits one ascent below rect.top, taken from the metrics of the font before
		// any shrinking.
		g.drawString(sPara, rect.left, rect.top + fm.getAscent());
	}

	/**
	 * 获取文字区域大小
	 */
	public Rectangle2D getStringBounds(Graphics2D g) {
		// Measures with the stored size, which an earlier drawElement may have reduced, using the
		// graphics context's render settings.
		Font font = new Font(this.getFaceName(), this.getFontStyle(), this.getFontSize());
		FontMetrics fm = g.getFontMetrics(font);
		return fm.getStringBounds(this.getContent(), g);
	}

}
