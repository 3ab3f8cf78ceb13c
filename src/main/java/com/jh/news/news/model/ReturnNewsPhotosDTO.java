/*
 * Empty Serializable type; its fixed serialVersionUID keeps the serialized form of its holders
 * stable.
 */
package com.jh.news.news.model;

import java.io.Serializable;

/**
 * 新闻的图集（ReturnNewsDTO 持有，当前无人读取其内容）。
 */
public class ReturnNewsPhotosDTO implements Serializable {
	private static final long serialVersionUID = 1L;
}
