/*
 * Decodes a dimension PMI string into display keys and two limit values. decode splits the text on
 * <opmi> into a type and a content segment. disposeSpecialSymbols sets a prefix or marker from the
 * type. displayByToleranceType splits the content on <odt> into tolerance type, base value and
 * tolerance segment; decodeTol formats up to two tolerances, and calLimits or getNumbers yields
 * the upper and lower limit. The keys go into parms, which decode returns. The limits go into the
 * thread's statistic array with isCal set, so getStatisticInformation returns them once after
 * decode.
 */
package com.dravovia.edm.application.server.mecSymbols.decoder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 尺寸标注的解析类。
 * 先以<opmi>分离出类型串和内容串，
 * 再以<odt>将内容串分离出公差类型、基本值和公差段，据此得到要显示在图中的参数。
 */
public class DimensionDecoder extends BaseDecoder{
	
	// 设定"对外"的参数, parms中含有键值对。
	private Map<String, String> parms = new HashMap<String, String>();
	/*
	 * 实现PMI中"尺寸标注"的解析
	 */
	@Override
	public Map<String, String> decode(String pmiContent) {
		// 每次解析都从新的参数表开始，不带入上一次解析的键
		parms = new HashMap<String, String>();
		// 按<opmi>拆分类型段和内容段
		String[] theContent = Pattern.compile("<opmi>").split(pmiContent);
		// The type is tested only by substring, so extra text around the type name is still
		// recognised.
		String type = theContent[0];
		// 第一步，先处理隐含符号 - D, R, 弧长符号, X45°
		disposeSpecialSymbols(type);
		// 第二步，确定含公差信息(<odt>)的内容段
		String content = theContent[1];
		// 含<obapt>段时，内容取第三段
		Matcher theMatcher = Pattern.compile("<obapt>(.*)<obapt>").matcher(pmiContent);
		// With an <obapt>…<obapt> pair, the tolerance content comes from the third <opmi> segment
		// instead of the second, so such input needs at least two <opmi> markers.
		if(theMatcher.find()){
			content = theContent[2];
		}
		// 查找<oaapt>段
		theMatcher = Pattern.compile("<oaapt>(.*)<oaapt>").matcher(pmiContent);
		theMatcher.find();
		// 抽取尺寸标注具体公差部分的函数
		displayByToleranceType(type, content);
		
		// 指明了本"尺寸"的解析有有效的统计过程内容数组
		isCal.set(true);
		return parms;
	}
	
	@Override
	public List<List<String>> getMainContent() {
		// 尺寸没有"主体标注内容"
		return null;
	}

	@Override
	public List<List<String>> getBeforeContent(Boolean ifHave) {
		ifHave =false;
		return null;
	}

	@Override
	public List<List<String>> getAfterContent(Boolean ifHave) {
		ifHave = false;
		return null;
	}
	///////////////////////////////////////下面是private的函数////////////////////////////////////////
	// 实现隐含尺寸标识的确定函数
	private void disposeSpecialSymbols(String dimType) {
		// 尺寸类型为 - 孔尺寸、直径尺寸、圆柱尺寸时，添加直径标识
		if(dimType.contains("HoleDimension") || dimType.contains("DiameterDimension") 
				|| dimType.contains("CylindricalDimension")){
			// The checks form one else-if chain, so a type sets at most one of BEFORE, UPPER or
			// AFTER, and a type matching none adds nothing.
			parms.put("BEFORE", "D");
		}
		// 尺寸类型为 - 半径尺寸、引出半径尺寸，添加半径标识
		else if(dimType.contains("RadiusDimension") || dimType.contains("FolderRadiusDiemsion")){
			parms.put("BEFORE", "R");	
		}
		// 尺寸标注类型为 - 弧长尺寸时 -> 在尺寸顶部显示弧符号
		else if(dimType.contains("ArcLengthDimension")){
			parms.put("UPPER", "true");
		}
		// 尺寸类型为 - 倒角尺寸时添加X45°
		else if(dimType.contains("ChamferDimension")){
			parms.put("AFTER", "true");
		}
	}
	// 实现抽取尺寸标注具体公差部分的函数
	private void displayByToleranceType(String DimType, String content) {
		// 将内容按<odt>分段
		String[] theDim = Pattern.compile("<odt>").split(content);
		// 获得公差类型
		String tolType = theDim[0];
		// 获得基本值，并将逗号替换为小数点
		// Both ASCII and full-width commas become decimal points, so "12,5" parses as 12.5 in
		// calLimits.
		String base = theDim[1].replaceAll(",|，", ".");
		Boolean isAngularDim = false;
		// 如果尺寸标注类型为 - 角度尺寸
		if (DimType.contains("AngularDimension")) {
			// 去掉"<$s>"的显示
			base = base.replace("<$s>", "");
			isAngularDim = true;
		}
		// 获得公差内容段
		String tol = theDim[2];
		// tols[0] is the first ItemValue found and tols[1] the second; each branch below chooses
		// which feeds TOP, BOTTOM and the limits.
		String[] tols = decodeTol(tol);
		// 根据公差类型，得到需要输出的公差
		String[] lims = new String[2];
		if (tolType.equals("None")) {
			// 在有角尺寸标注时，处理度数符号
			processDegreeSymbol(isAngularDim, 1);
			// 根据基本值计算极限值 - 上下公差为0
			lims = calLimits(base, "0", "0");
			parms.put("CENTER", base);
		}
		// 双边等值的尺寸标注类型
		else if (tolType.equals("BilateralOneLine")) {
			// 在有角尺寸标注时，处理度数符号
			processDegreeSymbol(isAngularDim, 2);
			// 根据基本值和公差计算极限值 - 上极限值加公差(TOL1)，下极限值减去同一公差
			lims = calLimits(base, tols[0], Double.toString(-Double.parseDouble(tols[0])));
			// Example: base "10" and tols[0] "0.5" give limits "10.5" and "9.5", while TOP and
			// BOTTOM both show "0.5".
			parms.put("CENTER", base);
			parms.put("TOP", tols[0]);
			parms.put("BOTTOM", tols[0]);
		}
		// 双边不同值的尺寸标注类型
		else if (tolType.equals("BilateralTwoLines")) {
			// 在有角尺寸标注时，处理度数符号
			processDegreeSymbol(isAngularDim, 2);
			// 根据基本值和公差计算极限值 - 上(前)，下(后)的极限值用不同的公差(TOL1,TOL2)计算
			lims = calLimits(base, tols[0], tols[1]);
			// tols[1] is added as given, so its sign comes from the PMI text: base "10" with
			// "0.25" and "-0.5" gives "10.25" and "9.5".
			parms.put("CENTER", base);
			parms.put("TOP", tols[0]);
			parms.put("BOTTOM", tols[1]);
		}
		// 单边上公差的尺寸标注类型
		else if (tolType.equals("UnilateralAbove")) {
			// 在有角尺寸标注时，处理度数符号
			processDegreeSymbol(isAngularDim, 2);
			// 根据基本值和公差计算极限值 - 上(前)的极限值用公差(TOL1)计算，下(后)的公差为0
			lims = calLimits(base, tols[0], "0");
			parms.put("CENTER", base);
			parms.put("TOP", tols[0]);
			parms.put("BOTTOM", "0");
		}
		// 单边下公差的尺寸标注类型
		else if (tolType.equals("UnilateralBelow")) {
			// 在有角尺寸标注时，处理度数符号
			processDegreeSymbol(isAngularDim, 2);
			// 根据基本值和公差计算极限值 - 上(前)的公差为0，下(后)的极限值用公差(TOL2)计算
			lims = calLimits(base, "0", tols[1]);
			parms.put("CENTER", base);
			parms.put("TOP", "0");
			parms.put("BOTTOM", tols[1]);
		}
		// 分为上下两行的极限尺寸标注类型
		else if (tolType.equals("LimitTwoLines")) {
			// 在有角尺寸标注时，处理度数符号
			processDegreeSymbol(isAngularDim, 3);
			// 极限值直接从基本值中取出
			lims = getNumbers(base);
			// The limits are the first two numbers in base, in the order they appear; no CENTER is
			// set for this type.
			parms.put("TOP", lims[0]);
			parms.put("BOTTOM", lims[1]);
		}
		// 将较大值定义在下一行的极限尺寸标注类型
		else if (tolType.equals("LimitLargerBelow")){
			// 在有角尺寸标注时，处理度数符号
			processDegreeSymbol(isAngularDim, 3);
			// 极限值为互换取值
			String[] temp = getNumbers(base);
			// The statistic limits take the two numbers swapped while TOP and BOTTOM keep their
			// order in base: "10.1 9.9" gives limits "9.9", "10.1" with TOP "10.1".
			lims[0] = temp[1];
			lims[1] = temp[0];
			parms.put("TOP", temp[0]);
			parms.put("BOTTOM", temp[1]);
		}
		// 将较大值定义在前面的极限尺寸标注类型
		else if (tolType.equals("LimitLargerFirst")){
			// 在有角尺寸标注时，处理度数符号
			processDegreeSymbol(isAngularDim, 1);
			// 将基本值表达的这两个值赋与结果中的数组
			lims = getNumbers(base);
			parms.put("CENTER", base);
		}
		// 横向排列的极限尺寸标注类型
		else if (tolType.equals("LimitOneLine")){
			// 在有角尺寸标注时，处理度数符号
			processDegreeSymbol(isAngularDim, 1);
			// 将基本值表达的两个数，交换顺序后赋与结果中的数组
			String[] temp = getNumbers(base);
			lims[0] = temp[1];
			lims[1] = temp[0];
			parms.put("CENTER", base);
		}
		// 基本尺寸标注类型
		else if (tolType.equals("Basic")){
			// 在有角尺寸标注时，处理度数符号
			processDegreeSymbol(isAngularDim, 1);
			// 极限值都是基本值本身
			lims[0] = base;
			lims[1] = base;
			parms.put("CENTER", base);
		}
		// 参考尺寸标注类型
		else if (tolType.equals("Reference")){
			// 在有角尺寸标注时，处理度数符号
			processDegreeSymbol(isAngularDim, 1);
			// 极限值都是基本值本身
			lims[0] = base;
			lims[1] = base;
			parms.put("CENTER", base);
		}
		// 直径参考尺寸标注类型
		else if (tolType.equals("DiameterReference")){
			// 在有角尺寸标注时，处理度数符号
			processDegreeSymbol(isAngularDim, 1);
			// 极限值都是基本值本身
			lims[0] = base;
			lims[1] = base;
			parms.put("CENTER", base);
		}
		// 未按比例尺寸标注类型
		else if (tolType.equals("NotToScale")){
			// 在有角尺寸标注时，处理度数符号
			processDegreeSymbol(isAngularDim, 1);
			// 极限值都是基本值本身
			lims[0] = base;
			lims[1] = base;
			parms.put("CENTER", base);
		}
		else {
			// 其他情况
			lims[0] = "0";
			lims[1] = "0";
			parms.put("CENTER", base);
		}
		// 填充本次解析的统计过程信息
		super.fillStatisticInformation(lims);
	}
	
	// 实现解析PMI尺寸中公差部分的函数
	private String[] decodeTol(String tol) throws NumberFormatException{
		// 从公差段中取出公差数据，并按精度格式化
		try {
			String[] tols = { "0", "0" };
			String[] bfPnt = {"0.","0."};
			int accurate = 0;
			// 按"ItemValue="查找公差参数
			Pattern p = Pattern.compile("ItemValue=(.{1,9}),ValueExpression");
			Matcher m = p.matcher(tol);
			int i0 = 0;
			while (m.find()) { //寻找所有公差
				// 最多只取前两个公差
				if (i0 < 2){
					tols[i0] = m.group(1);
					i0 += 1;
				}
			}
			// 找到"ValuePrecision"后面的精度，用于确定小数点后位数
			m = Pattern.compile("ValuePrecision=(\\d{1,2})\\]").matcher(tol);
			if (m.find()) {
				// 获得精度
				accurate = Integer.parseInt(m.group(1));
			}
		
			// 单独拿出小数点及其前面的部分形成的字符串
			p = Pattern.compile("(.+)\\.");
			// The greedy (.+)\. keeps everything up to and including the last point, so "0.025"
			// gives "0."; a value without a point leaves "0.".
			for (int i=0;i<2;i++){
				m=p.matcher(tols[i]);
				if (m.find()) {
					bfPnt[i] = m.group();
				}
			}
					
			// Without a precision, or with ValuePrecision=0, each tolerance becomes just that
			// prefix, so "1.5" becomes "1.".
			if (accurate==0) {
				tols[0]=bfPnt[0];
				tols[1]=bfPnt[1];
			} 
			else { // 根据ValuePrecision保留需要的精度
				// 寻找小数点后面的数字部分
				p = Pattern.compile("\\.(\\d+)");
				for (int i=0;i<2;i++){
					m=p.matcher(tols[i]);
					if (m.find()) {
						tols[i]=m.group(1); // 获得小数点后的数字
						// 格式化输出公差
						StringBuilder theTBuilder
								=new StringBuilder();
						theTBuilder.append(bfPnt[i]);
						// The fractional digits are padded or cut to the precision: "0.5" at
						// precision 3 becomes "0.500", and "0.0250" at precision 2 becomes "0.02".
						if (tols[i].length()<accurate) {
							theTBuilder.append(tols[i]);
							// 将结果填充0
							for(int j=0;j < accurate-tols[i].length();j++)
								theTBuilder.append("0");//填充
							tols[i]=theTBuilder.toString();
							
						} // 根据精度补0
						else {// 截断到指定精度
							theTBuilder.append(tols[i].substring(0,accurate));
							tols[i]=theTBuilder.toString();
						}
					}
				}
			}
			return tols;
					
		} catch (NumberFormatException e) {
			throw new NumberFormatException("计算公差出错！");
		}
	}
	
	// 实现计算尺寸极限值的函数 - 以字符串方式表达输出结果
	private String[] calLimits(String tBase, String tuTol, String tdTol) throws NumberFormatException{
		try{
			
			String[] limits = {"0","0"};
			// 先将三个数值全部转化为数值
			double base = Double.parseDouble(tBase);
			double uTol = Double.parseDouble(tuTol);
			double dTol = Double.parseDouble(tdTol);
			// 相加后，放在limits的第1、2个位置中
			limits[0] = Double.toString(base+uTol);
			// The lower limit is base plus tdTol, so a lower tolerance below the base must arrive
			// negative; the output uses Double.toString, e.g. "10.0".
			limits[1] = Double.toString(base+dTol);
			return limits;
		} catch (NumberFormatException e) {
			throw new NumberFormatException("计算极限值出错！");
		}
	}
	
	// 从字符串中取出前两个数值，作为极限值的String数组(2个)
	private String[] getNumbers(String str) {
		String[] numbs={"0","0"};
		
		// A number is its digits with an optional decimal part, so "5", "9.5" and "10" are found.
		Pattern p = Pattern.compile("\\d+(\\.\\d+)?");
		Matcher m = p.matcher(str);
		int i=0;
		// Only the first two matches are stored; with fewer than two numbers the missing slots
		// stay "0".
		while(m.find()){
			if (i<2){
				// 找出相匹配的数值
				numbs[i]=m.group();
				i+=1;
			}
		}
		return numbs;
	}
	
	// 角尺寸标注处理度数符号
	private void processDegreeSymbol(boolean isAngDim,int type){
		// type：1=中央度数, 2=中央+上下度数, 3=上下度数
		if (isAngDim) { // 角尺寸标注
			if (type==1) {
				// DEGREE is only written for angular dimensions.
				parms.put("DEGREE", "center");
			} else if (type==2) {
				parms.put("DEGREE", "ctb");
			} else if (type==3) {
				parms.put("DEGREE", "tb");
			} 
		}
	}
}
