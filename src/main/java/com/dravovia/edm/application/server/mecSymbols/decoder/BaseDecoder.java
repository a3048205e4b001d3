package com.dravovia.edm.application.server.mecSymbols.decoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/*
 * 各个符号解析类的基类。
 * 子类实现具体符号的解析算法，并按本类约定的数据模型给出解析结果。
 * 当需要实现新的符号解析时，应继承自本类（或其子类），使数据模型处理规范统一。
 */
public abstract class BaseDecoder {
	// 保存统计过程信息的数组，每个线程各有一份
	protected static ThreadLocal<String[]> stInfo = new ThreadLocal<String[]>();
	// 标志：是否有有效的统计信息，初始为空(即false)，仅在解析出统计信息后被赋为true；每个线程各有一份
	protected static ThreadLocal<Boolean> isCal = new ThreadLocal<Boolean>();
	
	//---------------------------以下是抽象方法声明区---------------------------//
	
	/*
	 * 对PMI内容按符号类型进行解码，将结果以键值对形式返回
	 */
	public abstract Map<String,String> decode(String pmiContent);
	
	/*
	 * 得到主体标注内容(在FCF中为按方框分组的各段内容)
	 */
	public abstract List<List<String>> getMainContent();
	
	/* 
	 * 得到标注中前面所涉及到的参数
	 */
	public abstract List<List<String>> getBeforeContent(Boolean beforeSelected);
	
	/*
	 * 得到标注中后面所涉及到的参数
	 */
	public abstract List<List<String>> getAfterContent(Boolean afterSelected);
	
	//---------------------------以上是抽象方法声明区---------------------------//
	
	//---------------------------以下是实在方法声明区---------------------------//
	
	/*
	 * 将统计信息填充到stInfo中
	 */
	protected void fillStatisticInformation(String[] cnt)
	{
		// 通过数组拷贝，将cnt中的统计信息拷贝到stInfo中来
		int length = cnt.length;
		// stInfo is static per thread, so in one thread the last decoder of any subclass to fill it
		// overwrites what every other instance will return.
		String[] info = new String[length];
		for (int i=0;i<length;i++)
		{
			info[i] = cnt[i];
		}
		stInfo.set(info);
	}
	
	/*
	 * 仅当isCal为true时返回统计信息，并将标志复位；否则返回null
	 */	
	public String[] getStatisticInformation() {
		// The flag is static and shared by all decoders of a thread; reading clears it, so a second
		// call without a new decode returns null.
		if (!Boolean.TRUE.equals(isCal.get())) return null;
		else{
			isCal.set(false);
			return stInfo.get();
		}
	}
	
	/*---------------------------以上是实在方法声明区---------------------------*/
	
	/*---------------------------以下是公共区---------------------------*/
	// 存放形位公差的数据模型化结果
	private List<List<String>> recList = new ArrayList<List<String>>();
	
	/*
	 * 分解形位公差标注：
	 * 以<&60><+>或<&70><+>为方框开始、<+><&90>为方框结束，
	 * 将方框左边、方框内各段、方框右边分别按尖括号分组后放入recList
	 */
	protected void stringFormatDecode(String str)
		{
		// 针对整串的临时变量
		String right = "";
		String left = "";
		
		// 临时变量，存放方框内部的各段字符串
		List<String> rec = new ArrayList<String>();
		List<String> leftOfRec = new ArrayList<String>();
		List<String> rightOfRec = new ArrayList<String>();
		
		// recList is reused across calls, so earlier results are dropped and any list returned by
		// getRecList before this call is emptied as well.
		recList.clear();  // 先清空
						
		// 判断是否有<&60><+> -- 表方框开始
		Pattern p = Pattern.compile("^(.*?)<&[67]0><\\+>");
		Matcher m = p.matcher(str);
				             			
		if(m.find()) { // 说明有方框的开始
			left = m.group(1);  // 方框左边的字符串
			leftOfRec = groupByAngleBracket(left);

			recList.add(leftOfRec);

			// The first alternative captures each box body from a box opening up to its closing,
			// and the second captures the text between a closing and the next opening; both keep
			// their leading delimiter in the matched text.
			p = Pattern.compile("<&[67]0><\\+>(.*?)(?=<\\+><&90>)|<\\+><&90>(.*?)(?=<&[67]0><\\+>)");
			m = p.matcher(str);
			// 获得方框内部及方框之间的所有字符串，包括"<&xxx>"
			while (m.find()) {
				rec.add(m.group());
			}
							
			for(String s: rec) {
				recList.add(groupByAngleBracket(s));
			}

			// 获得方框结束符号("<+><&90>")之后至行尾的字符串
			p = Pattern.compile("(<\\+><&90>)(.*?)$");
			m = p.matcher(str);
			// The pattern is reluctant but anchored at end of string, so the first match starts at
			// the first box closing; right then still contains later closings and is trimmed by
			// the loop below.
			while (m.find()) {
				right = m.group(2);
			}
			// 有多个方框时，只取最后一个方框结束之后的部分
			while(right.contains("<+><&90>")) {
				m = p.matcher(right);
				while (m.find()) {
					right = m.group(2);
				}
			}

			rightOfRec = groupByAngleBracket(right);
			recList.add(rightOfRec);
		}
		else {
			// 没有方框时，整串作为一组
			left = str;
			leftOfRec = groupByAngleBracket(left);

			recList.add(leftOfRec);
		}
	}
	// 将字符串按尖括号分组
	private List<String> groupByAngleBracket(String str) {
		List<String> group = new ArrayList<>();

		// Requires at least one '<' followed later by '>'; a string with no such pair, including
		// the empty string, becomes a single-element group.
		Pattern p = Pattern.compile("<.+>"); // 判断是否含有尖括号标识
		Matcher m = p.matcher(str);
		
		if (m.find()) {
			p = Pattern.compile("^([^<>]+)<"); // 串首至第一个"<"之前的内容
			m = p.matcher(str);

			while (m.find()) {
				group.add(m.group(1));
			}

			// Matches keep their leading bracket, e.g. "x<a>y<b>" yields "x", "<a", ">y", "<b";
			// text after the last '>' is added separately below.
			p = Pattern.compile("<([^>]+)(?=>)|>([^<]+)(?=<)"); // <...或>...的中间各段
			m = p.matcher(str);

			while (m.find()) {
				group.add(m.group());
			}

			p = Pattern.compile(">([^<>]+)$"); // 最后一个">"之后至串尾的内容
			m = p.matcher(str);

			while (m.find()) {
				group.add(m.group(1));
			}

		} else {
			group.add(str);
		}

		return group;
	}
	
	// 返回形位公差的数据模型化结果
	protected List<List<String>> getRecList() {
		return recList;
	}
}
