/*
 * Holds a part's default news list as a plain bean; the getter and setter pass the same list
 * reference through.
 */
package com.jh.news.v4;

import com.jh.news.news.model.ReturnNewsDTO;

import java.util.List;

/**
 * 一个栏目及其默认新闻列表。
 */
public class PartDTO {
    private List<ReturnNewsDTO> DefaultNews;

    public List<ReturnNewsDTO> getDefaultNews() {
        return DefaultNews;
    }

    public void setDefaultNews(List<ReturnNewsDTO> defaultNews) {
        DefaultNews = defaultNews;
    }
}
