/*
 * Decodes a surface finish symbol by splitting on <osf>. fillSymbolType sets BASESYMBOL and
 * ISSAMEREQ from the first segment. Each later segment goes into the statistic array, and each of
 * them in key=value form is stored in the map under its key in upper case, with c and f1 values
 * joined into CF1. decode returns the map; the content getters return null.
 */
package com.dravovia.edm.application.server.mecSymbols.decoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 表面粗糙度的解析类。
 * 以<osf>分段：第一段为符号类型，其后各段为"键=值"形式的参数，
 * 这些段同时作为统计信息。
 */
public class SurfaceFinishDecoder extends BaseDecoder{

	@Override
	public Map<String, String> decode(String pmiContent) {
		Map<String, String> params=new HashMap<String, String>();
		// 按<osf>分段
		String[] theValue = Pattern.compile("<osf>").split(pmiContent);
		// 第一部分是符号类型，带"类型<opmi>"头时取其后的部分
		fillSymbolType(params,theValue[0].replaceFirst("^.*<opmi>", ""));
		StringBuilder buildCF1
				=new StringBuilder();
		List<String> toSta = new ArrayList<String>();
		// Every later segment is kept for statistics in order, even one that does not match
		// key=value.
		for (int i=1;i<theValue.length;i++) {
			toSta.add(theValue[i]);
			// 按"键=值"的形式分出key
			Pattern p=Pattern.compile("^(\\w{1,2})=(.*)");
			Matcher m=p.matcher(theValue[i]);
			if (m.find()){
				String key=m.group(1);
				String value=m.group(2);
				// CF1 grows in segment order, so "c=A" then "f1=B" gives "AB"; for other keys a
				// repeated key keeps its last value.
				if(key.equals("c") || key.equals("f1")){
					// c与f1的值拼接到CF1中
					buildCF1.append(value);
					params.put("CF1",buildCF1.toString());
				}
				else{
					params.put(key.toUpperCase(), value);// 其他键转为大写后填充
				}
			}
		}
		String[] toStaArray = new String[toSta.size()];
		toSta.toArray(toStaArray);
		// 填充统计信息
		super.fillStatisticInformation(toStaArray);
		isCal.set(true);
		return params ;
	}
	
	/**
	 * Only the AllAround types set ISSAMEREQ to "1", and each Modifier type shares the base symbol
	 * of its plain counterpart; an unknown type adds neither key.
	 */
	public static void fillSymbolType(Map<String,String> params, String fType) {
		// 根据符号类型填充基本符号和全周标识
		if (fType.equals("Basic")) {
			params.put("BASESYMBOL", "0");
			params.put("ISSAMEREQ","0");
		} else if (fType.equals("Modifier")) { // 修饰符
			params.put("BASESYMBOL", "0");
			params.put("ISSAMEREQ","0");
		} else if (fType.equals("ModifierAllAround")) { // 修饰符
			params.put("BASESYMBOL", "0");
			params.put("ISSAMEREQ","1");
		} else if (fType.equals("MaterialRemovalRequired")) {
			params.put("BASESYMBOL", "1");
			params.put("ISSAMEREQ","0");
		} else if (fType.equals("ModifierMaterialRemovalRequired")) {
			params.put("BASESYMBOL", "1");
			params.put("ISSAMEREQ","0");
		} else if (fType.equals("ModifierMaterialRemovalRequiredAllAround")) {
			params.put("BASESYMBOL", "1");
			params.put("ISSAMEREQ","1");
		} else if (fType.equals("MaterialRemovalProhibited")) {
			params.put("BASESYMBOL", "2");
			params.put("ISSAMEREQ","0");
		} else if (fType.equals("ModifierMaterialRemovalProhibited")) {
			params.put("BASESYMBOL", "2");
			params.put("ISSAMEREQ","0");
		} else if (fType.equals("ModifierMaterialRemovalProhibitedAllAround")) {
			params.put("BASESYMBOL", "2");
			params.put("ISSAMEREQ","1");
		}
	}
	
	@Override
	public List<List<String>> getMainContent() {
		return null;
	}
	
	@Override
	public List<List<String>> getBeforeContent(Boolean ifHave) {
		ifHave=false;
		return null;
	}

	@Override
	public List<List<String>> getAfterContent(Boolean ifHave) {
		ifHave=false;
		return null;
	}
}
