/*
 * Empty Serializable type; its fixed serialVersionUID keeps the serialized form of its holders
 * stable.
 */
package com.jh.news.forum.bean;

import java.io.Serializable;

/**
 * 新闻的作者信息（ReturnNewsDTO 持有，当前无人读取其内容）。
 */
public class AuthorData implements Serializable {
	private static final long serialVersionUID = 1L;
}
