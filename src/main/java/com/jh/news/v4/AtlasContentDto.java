/*
 * Response shape for related reading: Data is a list of Bean groups, and each group holds a list
 * of news items.
 */
package com.jh.news.v4;

import com.jh.news.news.model.ReturnNewsDTO;

import java.io.Serializable;
import java.util.List;

/**
 * 相关阅读的应答：Data 中每一项带一个新闻列表。
 */
public class AtlasContentDto implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null until it is set, so callers should test it before iterating.
     */
    private List<Bean> Data;

    public List<Bean> getData() {
        return Data;
    }

    public void setData(List<Bean> data) {
        Data = data;
    }

    /**
     * Bean is a non-static inner class, so building one in code needs an AtlasContentDto instance,
     * and serializing a Bean also writes out its enclosing object.
     */
    public class Bean implements Serializable {
        private static final long serialVersionUID = 1L;
        private List<ReturnNewsDTO> NewsList;

        public List<ReturnNewsDTO> getNewsList() {
            return NewsList;
        }

        public void setNewsList(List<ReturnNewsDTO> newsList) {
            NewsList = newsList;
        }
    }
}
