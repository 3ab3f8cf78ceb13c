/*
 * Blocking helpers that do network I/O on the calling thread, so callers must run them off the UI
 * thread.
 */
package com.jh.news.v4;

import com.google.gson.JsonObject;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.news.com.utils.HttpUtil;
import com.jh.util.GsonUtil;

/**
 * 新闻首页用到的同步请求，在调用者的线程上执行。
 */
public class HttpRequestUtil {

    /**
     * 某条新闻的相关阅读。服务器出错时抛出异常。
     */
    public static AtlasContentDto getListRecommendRead(String newsId) throws ContextDTO.UnInitiateException {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("NewsId", newsId);
        // AppId is read from AppSystem at call time and is not supplied by the caller.
        jsonObject.addProperty("AppId", AppSystem.getInstance().getAppId());
        // sends {"NewsId","AppId"}; expects {"Data":[{"NewsList":[news...]}]}
        String colomns = ContextDTO.getWebClient().request(HttpUtil.QUERYRECOMMENDLIST, jsonObject.toString());
        // Parsing is left entirely to GsonUtil, and the caller receives whatever object it builds.
        return GsonUtil.parseMessage(colomns, AtlasContentDto.class);
    }
}
