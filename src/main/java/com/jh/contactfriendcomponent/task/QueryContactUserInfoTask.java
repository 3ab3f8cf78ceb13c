/*
 * doTask posts the QueryContactUserInfoReq as JSON to the contact user info URL and parses the
 * reply into a QueryContactUserInfoRes. success passes the parsed reply when IsSuccess is set and
 * null otherwise; fail always passes null. Both skip the call when no callback was given.
 */
package com.jh.contactfriendcomponent.task;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.contactfriendcomponent.callback.IQueryContactUserInfoCallback;
import com.jh.contactfriendcomponent.model.QueryContactUserInfoReq;
import com.jh.contactfriendcomponent.model.QueryContactUserInfoRes;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.publiccontact.util.HttpUtils;
import com.jh.util.GsonUtil;

/***
 * 请求网络任务，获取给定用户ID的用户详情(UserBasic实体)
 */
public class QueryContactUserInfoTask extends BaseTask {

    private QueryContactUserInfoReq req;
    private IQueryContactUserInfoCallback callback;
    private QueryContactUserInfoRes parseMessage;

    public QueryContactUserInfoTask(QueryContactUserInfoReq req, IQueryContactUserInfoCallback callback) {
        super();
        this.req = req;
        this.callback = callback;
    }

    @Override
    public void doTask() throws JHException {
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String url = HttpUtils.getContactUserInfo();
            String request = client.request(url, GsonUtil.format(req));
            parseMessage = GsonUtil.parseMessage(request, QueryContactUserInfoRes.class);
        } catch (Exception e) {
            e.printStackTrace();
            throw new JHException("");
        }
    }

    @Override
    public void success() {
        if (callback != null) {
            if (parseMessage != null && parseMessage.isIsSuccess()) {
                callback.queryContactUserInfo(parseMessage);
            } else {
                callback.queryContactUserInfo(null);
            }
        }
    }

    @Override
    public void fail(String errorMessage) {
        if (callback != null) {
            callback.queryContactUserInfo(null);
        }
    }
}
