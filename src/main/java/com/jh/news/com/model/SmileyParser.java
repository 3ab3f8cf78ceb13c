/*
 * Turns comment text into a SpannableString in which each known bracketed code is covered by a
 * square image the size of one line. The single lazily built instance compiles one alternation
 * pattern from CODES when it is constructed. replace_mycomment then scans the text with that
 * pattern and attaches spans; the characters themselves are never changed.
 */
package com.jh.news.com.model;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.jh.common.app.application.AppSystem;
import com.jinher.commonlib.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把评论里的表情代码换成与行高一样大的图片。
 */
public class SmileyParser {

	/**
	 * The order here only sets the order of alternatives; the codes do not overlap, so each match
	 * is one whole code.
	 */
	private static final String[] CODES = { "[微笑]", "[大笑]", "[流泪]", "[赞]", "[爱心]" };

	private static SmileyParser instance;

	private final Pattern pattern;

	private SmileyParser() {
		StringBuilder sb = new StringBuilder();
		for (String code : CODES) {
			// Each code is quoted because the square brackets are regex metacharacters; joining
			// with | yields one pattern that matches any code.
			sb.append(sb.length() == 0 ? "" : "|").append(Pattern.quote(code));
		}
		pattern = Pattern.compile(sb.toString());
	}

	public static synchronized SmileyParser getInstance() {
		if (instance == null) {
			instance = new SmileyParser();
		}
		return instance;
	}

	/**
	 * 每个表情代码换成 lineHeight 见方的图片；null 返回空串。
	 */
	public CharSequence replace_mycomment(String text, int lineHeight) {
		if (text == null) {
			return "";
		}
		// A text with no codes comes back as a SpannableString with no spans.
		SpannableString sp = new SpannableString(text);
		Context context = AppSystem.getInstance().getContext();
		Matcher m = pattern.matcher(text);
		while (m.find()) {
			// A new Drawable is fetched for every match so that each span carries its own bounds.
			Drawable d = context.getDrawable(R.drawable.placeholder_u7_normal);
			// With lineHeight 40, each image becomes 40 by 40 pixels, anchored at its top-left
			// corner.
			d.setBounds(0, 0, lineHeight, lineHeight);
			// ALIGN_BOTTOM sets the image on the line's bottom; EXCLUSIVE_EXCLUSIVE keeps text
			// typed at either edge outside the image span.
			sp.setSpan(new ImageSpan(d, ImageSpan.ALIGN_BOTTOM), m.start(), m.end(),
					SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return sp;
	}
}
