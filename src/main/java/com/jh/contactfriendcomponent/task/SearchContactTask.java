/*
 * doTask posts the SearchContactReq as JSON to the user-by-account URL and parses the reply into a
 * SearchContactRes. On a successful reply with content, success builds a UserBasicDTO from the
 * found user, owned by the last logged-in user, and passes it to the callback. An unsuccessful or
 * empty reply, and fail, pass null instead.
 */
package com.jh.contactfriendcomponent.task;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.contactfriendcomponent.callback.ISearchContactCallback;
import com.jh.contactfriendcomponent.model.SearchContactReq;
import com.jh.contactfriendcomponent.model.SearchContactRes;
import com.jh.contactfriendcomponent.model.SearchUserInfo;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.publiccontact.interfaces.model.UserBasicDTO;
import com.jh.publiccontact.util.HttpUtils;
import com.jh.publiccontact.util.PinYinUtils;
import com.jh.util.GsonUtil;

/***
 * 请求网络任务，根据关键值（手机号，邮箱地址。）搜索组织用户。
 */
public class SearchContactTask extends BaseTask {

    private ISearchContactCallback callback;
    private SearchContactReq req;
    private SearchContactRes parseMessage;

    public SearchContactTask(SearchContactReq req, ISearchContactCallback callback) {
        super();
        this.req = req;
        this.callback = callback;
    }

    @Override
    public void doTask() throws JHException {
        try {
            JHHttpClient client = ContextDTO.getWebClient();
            String url = HttpUtils.getUserInfoByAccount();
            String request = client.request(url, GsonUtil.format(req));
            parseMessage = GsonUtil.parseMessage(request, SearchContactRes.class);
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception here is replaced by a JHException with a fixed message.
            throw new JHException("search user fail");
        }

    }

    @Override
    public void success() {
        try {
            if (parseMessage != null && parseMessage.isIsSuccess()) {
                SearchUserInfo appUserInfo = parseMessage.getContent();
                if (appUserInfo != null) {
                    UserBasicDTO userBasicDTO = new UserBasicDTO();
                    // The owner is the last logged-in user from ILoginService, not a value from
                    // the reply.
                    userBasicDTO.setOwnerId(ILoginService.getIntance().getLastUserId());
                    // The Pinyin and short-letter forms are computed locally from uName, not sent
                    // by the server.
                    userBasicDTO.setPinYin(PinYinUtils.getPingYin(appUserInfo.getuName()));
                    userBasicDTO.setShortLetter(PinYinUtils.getFirstSpell(appUserInfo.getuName()));
                    userBasicDTO.setUserIcon(appUserInfo.getuIcon());
                    userBasicDTO.setUserId(appUserInfo.getuId());
                    userBasicDTO.setUserName(appUserInfo.getuName());
                    if (callback != null) {
                        callback.searchContact(userBasicDTO);
                    }
                } else {
                    if (callback != null) {
                        callback.searchContact(null);
                    }
                }
            } else {
                if (callback != null) {
                    callback.searchContact(null);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void fail(String errorMessage) {
        // The callback gets null; errorMessage is not passed on.
        if (callback != null) {
            callback.searchContact(null);
        }
    }
}
