/*
 * Static helpers that build a symbol by appending text, line, ellipse and arc elements to a
 * CFixedSymbol, placing each piece from a leftPosition offset and sizing it by fractions of
 * imageHeight. Text pieces measure their string with the temporary Graphics2D from DrawSymbolUtil
 * and a plain font scaled to imageHeight, then store that font and a box in a CText. Most methods
 * return an advance width, either fixed or based on string length, so pieces can sit side by side
 * when leftPosition is moved on by that amount. drawTopLine and drawBottomLine return nothing and
 * take their width from the caller.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.draw;

import com.dravovia.edm.application.server.mecSymbols.symbol.model.CArcs;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CBase;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CEllipse;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CFixedSymbol;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CLine;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CRect;
import com.dravovia.edm.application.server.mecSymbols.symbol.model.CText;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no state; every element is added straight to the curSymbol passed
 * in. Its y values run from 0 at the top edge to imageHeight - 1 at the bottom edge, as
 * DrawRectangle and drawBottomLine use them.
 */
public class DrawStringFormatTools {
	/**
	 * 绘制φ符号
	 */
	public static int drawDiameterSymbol(CFixedSymbol curSymbol,int imageHeight,
			int leftPosition) {
		Graphics2D g = DrawSymbolUtil.getTempImageGraphics();
		// Style 0 is the plain style, and the size is 70% of imageHeight truncated to int, so an
		// imageHeight of 30 gives size 21.
		Font font = new Font("宋体", 0, (int)(imageHeight * 0.7));
		FontMetrics fm = g.getFontMetrics(font);
		Rectangle2D sizeTopValue = fm.getStringBounds("φ", g);
		CText text = new CText();
		text.setContent("φ");
		text.setFont(font);
		// The box starts one unit left of leftPosition, 2 units down, and is 0.7 * imageHeight
		// wide. Its last value is the measured glyph height.
		text.setRect(new CRect(leftPosition - 1,2,leftPosition - 1 + imageHeight * 0.7f,(float) sizeTopValue.getHeight()));
		curSymbol.addElement(text);
		// The advance is a fixed 23 whatever imageHeight is, so it does not grow with the glyph.
		return 23;
	}
	public static int drawDegreeSymbol(CFixedSymbol curSymbol,int imageHeight,
			int leftPosition) {
		Graphics2D g = DrawSymbolUtil.getTempImageGraphics();
		Font font = new Font("宋体", 0, (int)(imageHeight * 0.7));
		FontMetrics fm = g.getFontMetrics(font);
		Rectangle2D sizeTopValue = fm.getStringBounds("°", g);
		CText text = new CText();
		text.setContent("°");
		text.setFont(font);
		text.setRect(new CRect(leftPosition - 1,2,leftPosition - 1 + imageHeight * 0.7f,(float) sizeTopValue.getHeight()));
		curSymbol.addElement(text);
		// Same layout as drawDiameterSymbol, but the advance is a fixed 11 because the degree sign
		// is narrow.
		return 11;
	}

	/**
	 * 绘制一个字符
	 * @param curSymbol
	 * @param word  字符
	 * @param imageHeight
	 * @param leftPosition
	 * @return
	 */
	public static int drawCharacters(CFixedSymbol curSymbol,String word,int imageHeight,
			int leftPosition) {
		// The width is 11 per character of word plus a 2-unit gap. "AB" yields 24. A null word
		// counts as "null", so the width is counted for 4 characters.
		int length = String.valueOf(word).length();
		Graphics2D g = DrawSymbolUtil.getTempImageGraphics();
		Font font = new Font("宋体", 0, (int)(imageHeight * 0.7));
		FontMetrics fm = g.getFontMetrics(font);
		Rectangle2D sizeTopValue = fm.getStringBounds(word, g);
		CText text = new CText();
		text.setContent(word);
		text.setFont(font);
		// The box starts one unit right of leftPosition and is 11 per character wide. With
		// leftPosition 10 and "AB" it spans 11 to 33, and the return of 24 puts the next piece at
		// 34, one unit clear.
		text.setRect(new CRect(leftPosition + 1,2,leftPosition + 1 + (float)11 * length,(float) sizeTopValue.getHeight()));
		curSymbol.addElement(text);
		return 11 * length + 2;
	}
	
	/**
	 * 绘制一个字符的带圆圈标志的字符
	 * @param curSymbol 当前符号model
	 * @param word  字符
	 * @param imageHeight
	 * @param leftPosition
	 * @return
	 */
	public static int drawCharacterWithCircle(CFixedSymbol curSymbol,String word,int imageHeight,
			int leftPosition) {
		Graphics2D g = DrawSymbolUtil.getTempImageGraphics();
		// Uses a smaller font, 64% of imageHeight, than the other text helpers so the character
		// fits inside the ring.
		Font font = new Font("宋体", 0, (int)(imageHeight * 0.64));
		FontMetrics fm = g.getFontMetrics(font);
		Rectangle2D sizeTopValue = fm.getStringBounds(word, g);
		CText text = new CText();
		text.setContent(word);
		text.setFont(font);
		// The text is inset 6 from leftPosition and 4 from the top so that it sits inside the ring
		// that DrawCircle draws from leftPosition - 2.
		text.setRect(new CRect(leftPosition + 6,4,leftPosition + 6 + imageHeight * 0.5f,(float) sizeTopValue.getHeight()));
		curSymbol.addElement(text);		
		// The ring is added after the text, so it follows the text in curSymbol's element order.
		DrawCircle(curSymbol,imageHeight,leftPosition);
		return 25;
	}
	/**
	 * 	0  "直线度"		1	"平面度"		2	"圆度" 		3	"圆柱度"		
	 *   4 	"线轮廓度"		5 	"面轮廓度"		6 	"倾斜度"		7	"垂直度"  
	 *   8 	"平行度"		9	"位置度"		10 	"同轴度"		11	"对称度"
	 *   12  "圆跳动"		14	"全跳动"
	 *   其余类型不绘制
	 * @param curSymbol 当前符标对象
	 * @param type 符号类型
	 * @param imageHeight 图片高度
	 * @param leftPosition 指定起始位置
	 * @return
	 */
	public static int drawFcfSpecificSymbol( CFixedSymbol curSymbol,int type,float imageHeight,float leftPosition) {
		
		// Shapes are collected here and added after the switch, so a type with no case, including
		// 13, adds nothing but still returns 29.
		List<CBase> symbol=new ArrayList<CBase>();
		
		// Each case draws inside a square from leftPosition to leftPosition + imageHeight. Because
		// imageHeight is a float, divisions such as imageHeight / 5 are not truncated. With
		// imageHeight 30 and leftPosition 100, case 0 gives a horizontal line from (106, 15) to
		// (124, 15).
		switch (type) {
		case 0: // 直线度
			CLine line = new CLine();
			line.setRect(new CRect(leftPosition + 6,imageHeight / 2,leftPosition + imageHeight - 6,imageHeight / 2));
			symbol.add(line);
			break;
		case 1: // 平面度
			CLine lineFlatnessLeft = new CLine();
			// Each of the four lines starts where the previous one ends, from (h/5, h-8) to (h/3,
			// h/4), to (4h/5, h/4), to (2h/3, h-8) and back, which closes a slanted quadrilateral.
			lineFlatnessLeft.setRect(new CRect(leftPosition + imageHeight / 5 ,imageHeight - 8 ,leftPosition + imageHeight / 3.0f ,imageHeight/ 4.0f));
			symbol.add(lineFlatnessLeft);
			CLine lineFlatnessBottom = new CLine();
			lineFlatnessBottom.setRect(new CRect(leftPosition + imageHeight / 3.0f ,imageHeight/ 4.0f ,leftPosition + (imageHeight - imageHeight/ 5) ,imageHeight/ 4.0f));
			symbol.add(lineFlatnessBottom);
			CLine lineFlatnessRight = new CLine();
			lineFlatnessRight.setRect(new CRect(leftPosition + (imageHeight - imageHeight/ 5),imageHeight/ 4.0f ,leftPosition + (imageHeight - imageHeight/ 3.0f), imageHeight - 8));
			symbol.add(lineFlatnessRight);
			CLine lineFlatnessTop = new CLine();
			lineFlatnessTop.setRect(new CRect(leftPosition + (imageHeight - imageHeight/ 3.0f),imageHeight - 8,leftPosition + imageHeight / 5.0f ,imageHeight - 8));
			symbol.add(lineFlatnessTop);
			break;
			case 2: // 圆度
				CEllipse cellipse = new CEllipse();
				cellipse.setRect(new CRect(leftPosition + imageHeight / 6.0f ,imageHeight / 6.0f ,leftPosition + (imageHeight - 5.0f) ,imageHeight - 5.0f));
				symbol.add(cellipse);
				break;
		case 3: // 圆柱度
			CEllipse cEllipseCylindricity = new CEllipse();
			// The ellipse box runs from h/3 to 0.7h on both axes. The two slanted lines that
			// follow are 0.4h apart and cross it on each side.
			cEllipseCylindricity.setRect(new CRect(leftPosition + imageHeight / 3.0f ,imageHeight / 3.0f ,leftPosition + imageHeight * 0.7f,imageHeight * 0.7f));
			symbol.add(cEllipseCylindricity);
			
			CLine CylindricityLeft = new CLine();
			CylindricityLeft.setRect(new CRect(leftPosition + (imageHeight / 3.0f - 3.0f),imageHeight - 7 , leftPosition + (imageHeight / 3.0f + 3), imageHeight / 6.0f));
			symbol.add(CylindricityLeft);
			CLine CylindricityRight = new CLine();
			CylindricityRight.setRect(new CRect(leftPosition + imageHeight / 3.0f - 3.0f+imageHeight*0.4f,imageHeight - 5 , leftPosition + imageHeight / 3.0f + 3+imageHeight*0.4f, imageHeight / 5.0f));
			symbol.add(CylindricityRight);
			break;
		case 4: // 线轮廓度
			CArcs linecArc = new CArcs();
			// Only the arcs in cases 4 and 5 use the six-argument CRect, passing 0 and 180 after
			// the box.
			linecArc.setRect(new CRect(leftPosition + imageHeight * 0.2f ,imageHeight * 0.3f,leftPosition + imageHeight * 0.8f, imageHeight - 1,0,180));
			symbol.add(linecArc);
			break;
		case 5: // 面轮廓度
			CArcs cArcFace = new CArcs();
			cArcFace.setRect(new CRect(leftPosition + imageHeight * 0.2f ,imageHeight * 0.3f,leftPosition + imageHeight * 0.8f, imageHeight - 1,0,180));
			symbol.add(cArcFace);
			CLine lineFace = new CLine();
			// Same arc as case 4, plus a horizontal line at 0.65h across the same 0.2h to 0.8h
			// span.
			lineFace.setRect(new CRect(leftPosition + imageHeight * 0.2f ,imageHeight * 0.65f, leftPosition + imageHeight * 0.8f, imageHeight * 0.65f));
			symbol.add(lineFace);
			break;
		case 6:// 倾斜度
			CLine lineInclination = new CLine();
			// Both lines start at (0.2h, 0.8h). One runs level and the other rises to (0.8h,
			// 0.2h), forming an angle.
			lineInclination.setRect(new CRect((float)(leftPosition + imageHeight * 0.2), imageHeight * 0.8f, leftPosition + imageHeight * 0.8f, imageHeight * 0.8f));
			symbol.add(lineInclination);
			CLine lineInclinationBottom = new CLine();
			lineInclinationBottom.setRect(new CRect((float)(leftPosition + imageHeight * 0.2), imageHeight * 0.8f, leftPosition + imageHeight * 0.8f, imageHeight * 0.2f));
			symbol.add(lineInclinationBottom);
			break;
		case 7: // 垂直度
			CLine lineVerticalityVertical = new CLine();
			// A centred vertical line from 0.2h to 0.8h meets the horizontal line at 0.8h at its
			// midpoint, forming an inverted T.
			lineVerticalityVertical.setRect(new CRect(leftPosition + imageHeight / 2.0f,imageHeight * 0.2f,leftPosition + imageHeight / 2.0f, imageHeight * 0.8f));
			symbol.add(lineVerticalityVertical);
			CLine lineVerticalityLevel = new CLine();
			lineVerticalityLevel.setRect(new CRect((float)(leftPosition + imageHeight * 0.2), imageHeight * 0.8f, leftPosition + imageHeight * 0.8f, imageHeight * 0.8f));
			symbol.add(lineVerticalityLevel);
			break;
			case 8: // 平行度
				CLine lineParallelLeft = new CLine();
				// Two identical slanted segments, the second shifted 0.4h to the right.
				lineParallelLeft.setRect(new CRect(leftPosition + (imageHeight / 3.0f - 3.0f),imageHeight - 6, leftPosition + (imageHeight / 3.0f + 3), imageHeight / 5.0f));
				symbol.add(lineParallelLeft);
				CLine lineParallelRight = new CLine();
				lineParallelRight.setRect(new CRect(leftPosition + (imageHeight / 3.0f - 3.0f)+imageHeight*0.4f,imageHeight - 6, leftPosition + (imageHeight / 3.0f + 3)+imageHeight*0.4f, imageHeight / 5.0f));
				symbol.add(lineParallelRight);
				break;
			case 9: // 位置度
				CLine linePositionLevel = new CLine();
				// A full cross through the centre of the square, followed by a circle whose box
				// runs from h/3.5 to 0.7h.
				linePositionLevel.setRect(new CRect((float)(leftPosition + imageHeight * 0.2), imageHeight / 2.0f, leftPosition + imageHeight * 0.8f, imageHeight / 2.0f));
				symbol.add(linePositionLevel);
				CLine linePositionVertical = new CLine();
				linePositionVertical.setRect(new CRect(leftPosition + imageHeight / 2.0f,(float)(imageHeight * 0.2), leftPosition + imageHeight / 2.0f, imageHeight * 0.8f));
				symbol.add(linePositionVertical);
				CEllipse Positioncellipse = new CEllipse();
				Positioncellipse.setRect(new CRect(leftPosition + imageHeight / 3.5f , imageHeight / 3.5f ,leftPosition + imageHeight * 0.7f,imageHeight * 0.7f));
				symbol.add(Positioncellipse);
				break;
			case 10: // 同轴度
				CEllipse CoaxialInsideCellipse = new CEllipse();
				// Two nested ellipses, the inner spanning h/3 to 0.7h and the outer h/6 to 0.85h
				// on both axes.
				CoaxialInsideCellipse.setRect(new CRect(leftPosition + imageHeight / 3.0f ,imageHeight / 3.0f,leftPosition + imageHeight * 0.7f,imageHeight * 0.7f));
				symbol.add(CoaxialInsideCellipse);
				CEllipse CoaxialOutsideCellipse = new CEllipse();
				CoaxialOutsideCellipse.setRect(new CRect(leftPosition + imageHeight / 6.0f ,imageHeight / 6.0f ,leftPosition + imageHeight * 0.85f,imageHeight * 0.85f));
				symbol.add(CoaxialOutsideCellipse);
				break;
			case 11:// 对称度
				CLine lineSymmetryTop = new CLine();
				// The long line at h/2 spans 0.2h to 0.8h. The shorter lines at h/3 and 2h/3 span
				// only 0.35h to 0.65h.
				lineSymmetryTop.setRect(new CRect((float)(leftPosition + imageHeight * 0.2),imageHeight / 2.0f,leftPosition + imageHeight * 0.8f,imageHeight / 2.0f));
				symbol.add(lineSymmetryTop);		
				
				CLine lineSymmetryMiddle = new CLine();
				lineSymmetryMiddle.setRect(new CRect((float)(leftPosition + imageHeight * 0.35) ,imageHeight / 3.0f ,leftPosition + imageHeight * 0.65f ,imageHeight / 3.0f ));
				symbol.add(lineSymmetryMiddle);
				
				CLine lineSymmetryBottom = new CLine();
				lineSymmetryBottom.setRect(new CRect((float)(leftPosition + imageHeight * 0.35),imageHeight - imageHeight / 3.0f,leftPosition + imageHeight * 0.65f, imageHeight - imageHeight / 3.0f));
				symbol.add(lineSymmetryBottom);
				break;
			case 12:  //圆跳动
				CLine lineCircularLeft = new CLine();
				// One slanted line rises to (0.6h, h/5). The next two both start at that point,
				// one going down-left and one straight down, forming the head at the top of the
				// stroke.
				lineCircularLeft.setRect(new CRect(leftPosition + imageHeight * 0.4f, imageHeight - 7,leftPosition + imageHeight * 0.6f,imageHeight / 5.0f));
				symbol.add(lineCircularLeft);		
				CLine lineCircularRight = new CLine();
				lineCircularRight.setRect(new CRect(leftPosition + imageHeight * 0.6f,imageHeight / 5.0f , leftPosition + imageHeight * 0.48f, imageHeight*0.35f));
				symbol.add(lineCircularRight);
				
				CLine lineCircular = new CLine();
				lineCircular.setRect(new CRect(leftPosition + imageHeight * 0.6f,imageHeight / 5.0f,leftPosition + imageHeight * 0.6f,imageHeight*0.4f));
				symbol.add(lineCircular);					
				break;		
			case 14:  //全跳动
				CLine lineCircularTotalLeft = new CLine();
				lineCircularTotalLeft.setRect(new CRect(leftPosition + (imageHeight / 3.0f - 3.0f),imageHeight - 6,leftPosition + (imageHeight / 3.0f + 3),imageHeight / 5.0f));
				symbol.add(lineCircularTotalLeft);				
				CLine lineCircularTotalRight = new CLine();
				lineCircularTotalRight.setRect(new CRect(leftPosition + (imageHeight / 3.0f - 3.0f)+imageHeight*0.4f , imageHeight - 6,leftPosition + (imageHeight / 3.0f + 3)+imageHeight*0.4f, imageHeight / 5.0f));
				symbol.add(lineCircularTotalRight);
				CLine lineCircularTotalDelivery = new CLine();
				// This base joins the bottom ends of the two slanted lines at y = h - 6, since
				// both start there and are 0.4h apart.
				lineCircularTotalDelivery.setRect(new CRect(leftPosition + (imageHeight / 3.0f - 3.0f), imageHeight - 6,leftPosition + (imageHeight / 3.0f - 3)+imageHeight*0.4f,imageHeight-6));
				symbol.add(lineCircularTotalDelivery);
				
				CLine lineCircularTotalDeliveryTopLeft = new CLine();
				// Each slanted line gets two short strokes from its top end, at h/3 + 3 and y =
				// h/5, one angled and one vertical; the right pair is the left pair shifted by
				// 0.4h.
				lineCircularTotalDeliveryTopLeft.setRect(new CRect(leftPosition + (imageHeight / 3.0f + 3) , imageHeight / 5.0f, leftPosition + imageHeight/3.0f, imageHeight / 3.0f ));
				symbol.add(lineCircularTotalDeliveryTopLeft);
				
				CLine lineCircularTotalDeliveryBottomLeft = new CLine();
				lineCircularTotalDeliveryBottomLeft.setRect(new CRect(leftPosition + (imageHeight / 3.0f + 3) , imageHeight / 5.0f, leftPosition + (imageHeight / 3.0f + 3), imageHeight / 2.7f ));
				symbol.add(lineCircularTotalDeliveryBottomLeft);
				
				CLine lineCircularTotalDeliveryTopRight = new CLine();
				lineCircularTotalDeliveryTopRight.setRect(new CRect(leftPosition + (imageHeight / 3.0f + 3)+imageHeight*0.4f , imageHeight / 5.0f, leftPosition + imageHeight/3.0f +imageHeight*0.4f, imageHeight / 3.0f ));
				symbol.add(lineCircularTotalDeliveryTopRight);
				
				CLine lineCircularTotalDeliveryBottomRight = new CLine();
				lineCircularTotalDeliveryBottomRight.setRect(new CRect(leftPosition + (imageHeight / 3.0f + 3)+imageHeight*0.4f , imageHeight / 5.0f, leftPosition + (imageHeight / 3.0f + 3)+imageHeight*0.4f, imageHeight / 2.7f ));
				symbol.add(lineCircularTotalDeliveryBottomRight);
				break;
		default:
			break;
		}
		// Elements are appended in the order each case added them.
		for(CBase s:symbol){
			curSymbol.addElement(s);
		}
		
		// The advance is a fixed 29 for every type, including types that draw nothing.
		return 29;
	}
	
	/**
	 * 绘制一个矩形
	 * @param curSymbol
	 * @param imageHeight
	 * @param leftPosition
	 * @return
	 */
	public static int DrawRectangle(CFixedSymbol curSymbol,int imageHeight,
			int leftPosition) {		
		// The four lines run top-to-bottom, left-to-right, bottom-to-top and right-to-left,
		// closing a square with side imageHeight - 1 from leftPosition.
		CLine lineEDLeft = new CLine();
		lineEDLeft.setRect(new CRect(leftPosition,0,leftPosition,imageHeight - 1));
		curSymbol.addElement(lineEDLeft);
		 
		CLine lineEDBottom = new CLine();
		lineEDBottom.setRect(new CRect(leftPosition,imageHeight - 1,imageHeight - 1 + leftPosition,imageHeight - 1));
		curSymbol.addElement(lineEDBottom);
		
		CLine lineEDRight = new CLine();
		lineEDRight.setRect(new CRect(imageHeight - 1 + leftPosition,imageHeight - 1,imageHeight - 1 + leftPosition,0));
		curSymbol.addElement(lineEDRight);
		
		CLine lineEDTop = new CLine();
		lineEDTop.setRect(new CRect(imageHeight - 1 + leftPosition,0,leftPosition,0));
		curSymbol.addElement(lineEDTop);
		
		// The advance is a fixed 24, not imageHeight, so with imageHeight 30 the square spans 29
		// units while the next piece is placed only 24 on.
		return 24;
	}
	
	/**
	 * 画垂直线段
	 * @param curSymbol
	 * @param imageHeight
	 * @param leftPosition
	 * @return
	 */
	public static int drawVerticalLine(CFixedSymbol curSymbol,int imageHeight,
			int leftPosition) {		
		CLine line = new CLine();
		// Spans the full height, from 0 to imageHeight - 1, at x = leftPosition; the return of 2
		// leaves a small gap after it.
		line.setRect(new CRect(leftPosition,0,leftPosition,imageHeight - 1));
		curSymbol.addElement(line);
		return 2;
	}   
	
	/**
	 * Draws numerator over denominator with a dividing line across the middle. The text is shifted 3
	 * right so that the line overhangs its left edge.
	 */
	public static int drawFraction(CFixedSymbol curSymbol,String numerator,String denominator,float imageHeight,float leftPosition) {

		// The texts are passed with isDegree false and start 3 units right. The returned length is
		// 11 per character of the longer string plus 2.
		int length = drawUpperLower(curSymbol, numerator,denominator, false,imageHeight,leftPosition + 3);
		CLine line = new CLine();
		// The bar runs from leftPosition to leftPosition + length - 5. For "12" over "3", length
		// is 24, so the bar spans 19 units and the method returns 28.
		line.setRect(new CRect(leftPosition,imageHeight*0.5f,leftPosition + length - 5,imageHeight*0.5f));
		curSymbol.addElement(line);
		return length + 4;
	}	
	
	/**
	 * Places upper in a box at the top and lower in a box at the bottom, both in the same font and
	 * with the same width. Both strings must be non-null because their lengths are read.
	 */
	public static int drawUpperLower(CFixedSymbol curSymbol,String upper,String lower,Boolean isDegree,float imageHeight,float leftPosition) {
		// The longer string sets the width of both boxes, so "12" over "3" gives 2 and both boxes
		// are 22 wide.
		int length = (upper.length() > lower.length())?(upper.length()):(lower.length());
		Graphics2D g = DrawSymbolUtil.getTempImageGraphics();
		// The font is 45% of imageHeight so that two lines of text fit in one image height.
		Font font = new Font("宋体", 0, (int)(imageHeight * 0.45));
		// The metrics use the constructed font, so upValue reflects the 0.45-scaled size.
		FontMetrics fm = g.getFontMetrics(font);
		Rectangle2D upValue = fm.getStringBounds(upper, g);

		CText upText = new CText();
		// isDegree is a Boolean and is unboxed here, so passing null throws.
		if(isDegree)
		{
			// The appended degree sign is not counted in length or in the measured bounds, so the
			// box width ignores it.
			upText.setContent(upper + "°");
		}else
		{
			upText.setContent(upper);
		}	
		upText.setFont(font);
		// The top box runs from y 0 to the measured height of upper plus 2.
		upText.setRect(new CRect(leftPosition+1,0,leftPosition+1 + (float)11 * length,(float)upValue.getHeight() + 2));
		curSymbol.addElement(upText);
		
		CText lowText = new CText();
		if(isDegree)
		{
			lowText.setContent(lower + "°");
		}else
		{
			lowText.setContent(lower);
		}	
		lowText.setFont(font);
		// The bottom box is positioned using upper's measured height rather than lower's. It ends
		// 4 units above imageHeight.
		lowText.setRect(new CRect(leftPosition+1,imageHeight - (float)upValue.getHeight() - 2,leftPosition+1 + (float)11 * length,imageHeight - 4 ));
		curSymbol.addElement(lowText);
		
		// Same width formula as drawCharacters: 11 per character of the longer string plus 2.
		return 11 * length + 2;
	}
	
	public static void drawTopLine(CFixedSymbol curSymbol,int imageHeight,
			int leftPosition,int width) {		
		CLine line = new CLine();
		// Draws a line at y = 0 from leftPosition to leftPosition + width.
		line.setRect(new CRect(leftPosition,0,width + leftPosition,0));
		curSymbol.addElement(line);		
	}   
	
	public static void drawBottomLine(CFixedSymbol curSymbol,int imageHeight,
			int leftPosition,int width) {		
		CLine line = new CLine();
		// Drawn at imageHeight - 1, the same row as the bottom edge in DrawRectangle.
		line.setRect(new CRect(leftPosition,imageHeight-1,width + leftPosition,imageHeight-1));
		curSymbol.addElement(line);		
	}	
	
	/**
	 * 绘制圆圈符号
	 * @param curSymbol 当前符号model
	 * @param imageHeight
	 * @param leftPosition 起始位置
	 */
	private static void DrawCircle(CFixedSymbol curSymbol, int imageHeight,int leftPosition)
	{
		Graphics2D g = DrawSymbolUtil.getTempImageGraphics();
		// The font is 0.9 * (imageHeight - 1), truncated, so an imageHeight of 30 gives size 26,
		// larger than the 0.64 text font inside the ring.
		Font font = new Font("宋体", 0, (int)((imageHeight -1) * 0.9));
		FontMetrics fm = g.getFontMetrics(font);
		Rectangle2D sizeTopValue = fm.getStringBounds("○", g);
		CText text = new CText();
		text.setContent("○");
		text.setFont(font);
		// The ring box starts 2 units left of leftPosition and is 0.9 * imageHeight wide, so it
		// surrounds the text inset at +6.
		text.setRect(new CRect(leftPosition - 2,0,leftPosition - 2 + imageHeight * 0.9f,(float) sizeTopValue.getHeight()));
		curSymbol.addElement(text);
	}

}
