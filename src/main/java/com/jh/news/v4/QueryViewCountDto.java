/*
 * Read-only response bean for a view-count query: IsSuccess reports the outcome and Data holds the
 * count.
 */
package com.jh.news.v4;

/**
 * 浏览量查询的应答：Data 为浏览次数。
 */
public class QueryViewCountDto {
    private boolean IsSuccess;
    private int Data;

    public boolean isIsSuccess() {
        return IsSuccess;
    }

    public int getData() {
        return Data;
    }
}
