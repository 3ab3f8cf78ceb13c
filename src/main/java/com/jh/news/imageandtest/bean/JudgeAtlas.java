package com.jh.news.imageandtest.bean;

/**
 * 判断新闻是否为图集（我的评论列表持有的字段类型，当前未使用）。
 */
public class JudgeAtlas {
}
