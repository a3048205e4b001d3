/*
 * A fixed symbol type that adds only public constants to CFixedSymbol: string keys and several
 * groups of small integer codes. Nothing in the class reads them.
 */
package com.dravovia.edm.application.server.mecSymbols.symbol.model;

public class CSurfaceFinishSymbol extends CFixedSymbol {
	private static final long serialVersionUID = 5855387528234276932L;

	public static final String BASESYMBOL = "BASESYMBOL";
	public static final String ISSAMEREQ = "ISSAMEREQ";
	// 左上0
	public static final String A1 = "A1";
	// 左下0
	public static final String A2 = "A2";
	// 右上1
	public static final String B = "B";
	// 右中2
	public static final String CF1 = "CF1";
	// 左中2
	public static final String E = "E";
	// 右下2
	public static final String D = "D";
	// 下3
	public static final String F2 = "F2";
	// 原始值
	public static final int BASESYMBOL_OFF = 0;// 0，原始值,0a,1b,2c,2d,3e
	/**
	 * The BASESYMBOL_ codes run 0 to 2 and the TEXTUREDIRECTION_ codes 0 to 7, each group counting
	 * up from zero without gaps.
	 */
	public static final int BASESYMBOL_NOTOFF = 1;// 0a,0b,1c,2c,2d,3e
	public static final int BASESYMBOL_ANY = 2;// 0a,0b,1c,2,2d,3e,4feg
	public static final int TEXTUREDIRECTION_PARALLEL = 0;//平行
	public static final int TEXTUREDIRECTION_VERTICAL = 1;//垂直
	public static final int TEXTUREDIRECTION_CROSS = 2;//交叉
	public static final int TEXTUREDIRECTION_MULTI = 3;//多方向
	public static final int TEXTUREDIRECTION_CIRCLE = 4;//近似圆形
	public static final int TEXTUREDIRECTION_RADIATE = 5;//放射形
	public static final int TEXTUREDIRECTION_PARTICLE = 6;//微粒、无方向或，径向
	public static final int TEXTUREDIRECTION_NONE = 7;//无意义

	/**
	 * These codes overlap the other groups' values, so a number alone does not tell which group it
	 * belongs to.
	 */
	public static final int ISSAMEREQ_NO = 0;//不相同
	public static final int ISSAMEREQ_YES = 1;//相同
}
