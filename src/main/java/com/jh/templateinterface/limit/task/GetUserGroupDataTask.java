/*
 * Fetches the current user's group list from the SNS service and passes the result to the local
 * cache and an optional callback. doTask asks the login manager for the user's app type and picks
 * an owner id from it. It then builds a request with the app id, the user id and an optional org
 * id, and parses the reply into groupIds. success writes groupIds and a true obtain flag through
 * OrgAuthPreferencesManger, while fail writes only a false flag. After the cache is updated, the
 * callback, if one is set, is told the outcome.
 */
package com.jh.templateinterface.limit.task;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginAPPTypeManager;
import com.jh.common.login.LoginAppTypeCallBack;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.templateinterface.limit.callback.IGetUserGroupDataCallback;
import com.jh.templateinterface.limit.dto.GetUserGroupDataRes;
import com.jh.templateinterface.limit.dto.QureyUserGroupReq;
import com.jh.templateinterface.limit.dto.ReturnAppGroupDTO;
import com.jh.templateinterface.limit.util.OrgAuthPreferencesManger;
import com.jh.util.GsonUtil;

import java.util.List;

/**
 * Title: GetUserGroupDataTask
 * Description: 调接口，获取最新的黑白名单数据
 */

public class GetUserGroupDataTask extends BaseTask {

    /**
     * Optional listener; both success and fail skip it when it is null.
     */
    private IGetUserGroupDataCallback callback;

    public void setCallback(IGetUserGroupDataCallback callback) {
        this.callback = callback;
    }

    /**
     * Filled by doTask from the parsed reply and may be null or empty; success decides from it
     * what to cache and hands it unchanged to the callback.
     */
    private List<ReturnAppGroupDTO> groupIds;
    /**
     * Application context captured when the task is constructed, used only for the preference
     * writes in success and fail.
     */
    private Context context = AppSystem.getInstance().getContext();

    @SuppressWarnings("deprecation")
    @Override
    public void doTask() throws JHException {
        LoginAPPTypeManager.getInstance().getUserIdentity(new LoginAppTypeCallBack() {
            @SuppressWarnings("deprecation")
            @Override
            public void apptype(int apptype, String orgId, String orgCreatorId) {
                try {
                    String ownerid = null;
                    // App type 0 uses the logged-in user as owner. Any other type uses orgId only
                    // when it is non-null and differs from the fixed GUID string; otherwise
                    // ownerid stays null.
                    if (apptype == 0) {
                        ownerid = ILoginService.getIntance().getLoginUserId();
                    } else {
                        if (orgId != null && !orgId.equals("00000000-0000-0000-0000-000000000000")) {
                            ownerid = orgId;
                        }
                    }
                    // The shared web client gets a 10000 ms connect timeout and one retry before
                    // the request is sent.
                    JHHttpClient client = ContextDTO.getWebClient();
                    client.setConnectTimeout(10000);
                    client.setRetryTimes(1);
                    QureyUserGroupReq dto = new QureyUserGroupReq();
                    dto.setAppId(AppSystem.getInstance().getAppId());
                    // UserId is always the logged-in user, whatever the app type; only OrgId
                    // depends on ownerid.
                    dto.setUserId(ILoginService.getIntance().getLoginUserId());
                    // A failed request is logged here and leaves colomns null, which fails the task below.
                    String colomns = null;
                    // Both branches post the same JSON to the same GetExistTypesOfUser endpoint;
                    // they differ only in whether OrgId was set on the request.
                    if (!TextUtils.isEmpty(ownerid)) {
                        dto.setOrgId(ownerid);
                        try {
                            colomns = client.request(AddressConfig.getInstance().getAddress("SNSAddress")
                                    + "Jinher.AMP.SNS.SV.AppGroupUserQuerySV.svc/GetExistTypesOfUser", GsonUtil.format(dto));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            colomns = client.request(AddressConfig.getInstance().getAddress("SNSAddress")
                                    + "Jinher.AMP.SNS.SV.AppGroupUserQuerySV.svc/GetExistTypesOfUser", GsonUtil.format(dto));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // JSON and context errors are logged and rethrown, so the task fails.
                    GetUserGroupDataRes data = GsonUtil.parseMessage(colomns, GetUserGroupDataRes.class);
                    // A null parse result fails the task with JHException, but a parsed reply with
                    // no content is not treated as an error here and leaves groupIds null.
                    if (data != null) {
                        groupIds = data.getContent();
                    } else {
                        throw new JHException("no user group data");
                    }
                } catch (GsonUtil.JSONException e) {
                    e.printStackTrace();
                    throw e;
                } catch (ContextDTO.UnInitiateException e) {
                    e.printStackTrace();
                    throw new JHException(e.getMessage());
                }
            }
        });
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        OrgAuthPreferencesManger.getInstances().saveOrgAuthObtain(context, false);
        if (callback != null) {
            callback.onFail();
        }
    }

    @Override
    public void success() {
        super.success();
        // A null or empty list is cached as null, so the stored wrapper holds no list, yet the
        // callback still receives groupIds as is, which may be an empty list.
        if (groupIds != null && groupIds.size() > 0) {
            OrgAuthPreferencesManger.getInstances().saveOrgAuth(context, groupIds);
        } else {
            OrgAuthPreferencesManger.getInstances().saveOrgAuth(context, null);
        }
        OrgAuthPreferencesManger.getInstances().saveOrgAuthObtain(context, true);
        if (callback != null) {
            callback.onSucess(groupIds);
        }
    }
}
