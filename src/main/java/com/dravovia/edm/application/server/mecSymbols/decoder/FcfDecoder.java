/*
 * Decodes a form and position tolerance frame. Text after <ostatistic> is split on <otol> into the
 * thread's statistic array, and the text before it is grouped by frame through the base class.
 * decode returns no map, so callers read the groups with getMainContent after decode.
 */
package com.dravovia.edm.application.server.mecSymbols.decoder;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 形位公差(FCF)的解析类。
 * 以<ostatistic>分离出主体内容串和统计信息串，
 * 统计信息串以<otol>分段，主体内容串交由基类按方框分组。
 */
public class FcfDecoder extends BaseDecoder{

	@Override
	public Map<String, String> decode(String pmiContent) {
		// 此处先按<ostatistic>分出内容和统计信息串 
		String thePmiContent = pmiContent;
		// 判断是否有统计信息
		Pattern p = Pattern.compile("(.*)<ostatistic>(.*)");
		Matcher m = p.matcher(pmiContent);
		// The greedy first group splits at the last <ostatistic>; without one, isCal is left as it
		// was and the whole text is grouped.
		if (m.find()){
			// 有统计信息，分开到字符串数组
			thePmiContent = m.group(1);
			String[] toBeSta = Pattern.compile("<otol>").split(m.group(2));
			super.fillStatisticInformation(toBeSta);
			isCal.set(true);
		}
		// 主体内容串以<&60><+>/<&70><+>和<+><&90>作为方框的分隔
		super.stringFormatDecode(thePmiContent);
		return null;
	}

	@Override
	public List<List<String>> getMainContent() {
		return super.getRecList();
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
