package com.jh.news.v4;

import java.util.List;

/**
 * 热点轮播翻页的回调接口。
 */
public class TurnHotNewsViewPagerListener {

    /**
     * Told the list shown and the index of the page just selected.
     */
    public interface IDoTaskTurnOnPageSelected {
        <T> void doTask(List<T> list, int index);
    }
}
