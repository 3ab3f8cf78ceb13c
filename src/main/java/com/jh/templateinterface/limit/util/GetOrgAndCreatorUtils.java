/*
 * Decides how the app should treat login and starts fetching the user's group list, publishing the
 * results through the static fields requestType and groupIds. getOrgAndCreator does nothing
 * without a network. When getAuth4PartOne returns "1" and a user is logged in, it first queries
 * who owns the app and only then queues a GetUserGroupDataTask, raising requestType to 2 when the
 * logged-in user is the owner or creator. Other auth types queue the task right away for a
 * logged-in user and set requestType to 2 in both cases. The task's callback copies the fetched
 * list into groupIds, or sets it to null on failure.
 */
package com.jh.templateinterface.limit.util;

import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.login.ILoginService;
import com.jh.common.org.AppIdOwnerIdTypeDTO;
import com.jh.common.org.GetOrgAndCreator;
import com.jh.common.org.GetOrgAndCreatorCallBack;
import com.jh.net.NetworkUtils;
import com.jh.templateinterface.limit.callback.IGetUserGroupDataCallback;
import com.jh.templateinterface.limit.dto.ReturnAppGroupDTO;
import com.jh.templateinterface.limit.task.GetUserGroupDataTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Title: 获取店家admin和所在群群主信息
 */

public class GetOrgAndCreatorUtils {

    /**
     * Most recent group-list task; the owner-query callbacks read this field when they fire and
     * queue whatever task it holds at that moment.
     */
    private GetUserGroupDataTask taskGroup;

    private ConcurrenceExcutor concurrenceExcutor;

    //   0：需要登录; 1：需要登录获取confignow数据区分,请用户自己跳登录的情况;  2：请用户自己判断登录
    public static int requestType = 0;
    /**
     * Latest fetched group list, replaced wholesale by the task callback; it is null after a
     * failed fetch or when auth type 1 finds no logged-in user.
     */
    public static List<ReturnAppGroupDTO> groupIds = new ArrayList<ReturnAppGroupDTO>();

    private static GetOrgAndCreatorUtils controller = null;

    /**
     * Lazily creates one shared instance on the first call; the constructor is also public, so
     * other instances can still be made.
     */
    public static GetOrgAndCreatorUtils getInstance() {
        if (controller == null) {
            controller = new GetOrgAndCreatorUtils();
        }
        return controller;
    }

    public GetOrgAndCreatorUtils() {
        concurrenceExcutor = ConcurrenceExcutor.getInstance();
    }

    /**
     * Returns at once, leaving requestType and groupIds unchanged, when no network is available.
     */
    public void getOrgAndCreator() {
        if (!NetworkUtils
                .isNetworkAvailable(AppSystem.getInstance().getContext())) {
            return;
        }
        String type = AppSystem.getInstance().getAuth4PartOne();
        if (type.equals("1")) {
            // 从管理台获取APP属于商家还是org机构（创建人）
            if (ILoginService.getIntance().isUserLogin()) {
                // Stays 1 unless the owner query finds that the logged-in user is the app's owner
                // or creator.
                requestType = 1;
                GetOrgAndCreator taskCreator = new GetOrgAndCreator(new GetOrgAndCreatorCallBack() {
                    @Override
                    public void success(AppIdOwnerIdTypeDTO type, String creatorId, boolean isOrg) {
                        if (type != null) {
                            // Owner type 0 compares the login user with the owner id; any other
                            // type compares it with creatorId and skips the check when creatorId
                            // is null. Example: owner type 0 with an owner id equal to the login
                            // user id gives requestType 2.
                            int ownerType = type.getOwnerType();
                            if (ownerType == 0) { // 商户
                                String loginUserId = ILoginService.getIntance().getLoginUserId();
                                if (loginUserId.equals(type.getOwnerId())) { // 商户店家
                                    requestType = 2;
                                }
                            } else {
                                if (creatorId != null) {
                                    String loginUserId = ILoginService.getIntance()
                                            .getLoginUserId();
                                    if (loginUserId.equals(creatorId)) { // 商户店家
                                        requestType = 2;
                                    }
                                }
                            }
                        }
                        // The group fetch is queued whether or not the owner check matched, and
                        // also when the query fails, so it runs after the owner query in either
                        // case.
                        concurrenceExcutor.addTask(taskGroup);
                    }

                    @Override
                    public void fail() {
                        concurrenceExcutor.addTask(taskGroup);
                    }
                });
                taskCreator.start();
                // Each call builds a new task and callback, so each call's result overwrites
                // groupIds when its task finishes.
                taskGroup = new GetUserGroupDataTask();
                taskGroup.setCallback(new IGetUserGroupDataCallback() {

                    @Override
                    public void onSucess(List<ReturnAppGroupDTO> returnAppGroupDTOs) {
                        groupIds = returnAppGroupDTOs;
                    }

                    @Override
                    public void onFail() {
                        groupIds = null;
                    }
                });
            } else {
                // Auth type 1 without a login means login is required and no group data is held.
                requestType = 0;
                groupIds = null;
            }
        } else {
            // 已经登录就拉去白名单 直接获取黑白名单信息
            if (ILoginService.getIntance().isUserLogin() && NetworkUtils
                    .isNetworkAvailable(AppSystem.getInstance().getContext())) {
                // The network was checked again in the condition above; for this auth type
                // requestType becomes 2 whether or not the task is queued.
                taskGroup = new GetUserGroupDataTask();
                taskGroup.setCallback(new IGetUserGroupDataCallback() {

                    @Override
                    public void onSucess(List<ReturnAppGroupDTO> returnAppGroupDTOs) {
                        groupIds = returnAppGroupDTOs;
                    }

                    @Override
                    public void onFail() {
                        groupIds = null;
                    }
                });
                concurrenceExcutor.addTask(taskGroup);
                requestType = 2;
            } else {
                requestType = 2;
            }
        }
    }

}
