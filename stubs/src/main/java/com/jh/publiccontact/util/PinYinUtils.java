// Stand-in for the contacts component's PinYinUtils: pinyin of a name through pinyin4j.
package com.jh.publiccontact.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinYinUtils {

	/** Full pinyin, lower case without tones: "张三a" gives "zhangsana". Other characters stay. */
	public static String getPingYin(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String py = pinyin(c);
			sb.append(py != null ? py : String.valueOf(c));
		}
		return sb.toString();
	}

	/** First letter of each character's pinyin: "张三a" gives "zsa". Other characters stay. */
	public static String getFirstSpell(String text) {
		StringBuilder sb = new StringBuilder();
		for (char c : text.toCharArray()) {
			String py = pinyin(c);
			sb.append(py != null ? py.charAt(0) : c);
		}
		return sb.toString();
	}

	/** The first reading of a Chinese character, null for any other character. */
	private static String pinyin(char c) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
		try {
			String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
			return all != null && all.length > 0 ? all[0] : null;
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return null;
		}
	}
}
