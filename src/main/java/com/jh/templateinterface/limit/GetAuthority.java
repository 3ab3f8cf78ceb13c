/*
 * Decides whether the logged-in user may open a menu item (JHMenuItem) or side item
 * (SideiItemDto). The item's authority text holds a JSON list of group entries. The item-based
 * check returns true to mean "blocked" and shows a toast unless toasts are off. Items with no
 * authority text are never blocked. When organisation permissions were not fetched yet and the
 * network is up, a background task fetches them behind a loading dialog. The call then returns
 * false at once, and the task's callback re-runs the group check only to show a toast. One shared
 * ConcurrenceExcutor with five slots runs every fetch.
 */
package com.jh.templateinterface.limit;

import android.content.Context;
import android.text.TextUtils;

import com.jh.app.util.BaseToastV;
import com.jh.app.util.ConcurrenceExcutor;
import com.jh.common.app.application.AppSystem;
import com.jh.common.dialog.ProgressDialog;
import com.jh.common.login.ILoginService;
import com.jh.net.NetworkUtils;
import com.jh.templateinterface.interfaces.IAuthorityCallBack;
import com.jh.templateinterface.limit.callback.IGetUserGroupDataCallback;
import com.jh.templateinterface.limit.dto.JurisdictionLimitGroupItem;
import com.jh.templateinterface.limit.dto.ReturnAppGroupDTO;
import com.jh.templateinterface.limit.task.GetUserGroupDataTask;
import com.jh.templateinterface.limit.util.GetOrgAndCreatorUtils;
import com.jh.templateinterface.limit.util.OrgAuthPreferencesManger;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;
import com.jh.util.GsonUtil;
import com.jinher.commonlib.R;

import java.util.List;

/**
 * 获取用户权限
 */
public class GetAuthority {


    /**
     * Lazy singleton without locking. Each call hands in its own context, so dialogs show on the
     * screen that asks.
     */
    private static GetAuthority inst;
    /**
     * Replaced on every getInstance call, so dialogs and preference reads use the caller's
     * context.
     */
    private Context context;
    /**
     * Set by showLoading and cleared by hideLoading.
     */
    private ProgressDialog loadingDialog;  //加载框
    /**
     * Created on first use by any of the three fetching methods and then shared.
     */
    private ConcurrenceExcutor concurrenceExcutor;
    /**
     * Set by each getAuthority(item, showToast) call and read by showToast; later calls that toast
     * reuse the last value.
     */
    private boolean showToast;


    /**
     * Not synchronized; the instance built here keeps the first context until the next call
     * overwrites it.
     */
    public static GetAuthority getInstance(Context ctx){
        if(inst == null){
            inst = new GetAuthority(ctx);
        }
        inst.context = ctx;
        return inst;
    }

    public GetAuthority(Context context) {
        this.context = context;
    }


    /**
     * Returns true when access is blocked; items of any other type return false.
     */
    public boolean getAuthority(Object item ,boolean showToast) {
        this.showToast = showToast;
        boolean hasFlag = false;
        if(item instanceof JHMenuItem) {
            hasFlag =  getJHMenuItem(item);
        } else if(item instanceof SideiItemDto){
            hasFlag = getSideiItemDto(item);
        }
        return hasFlag;
    }


    private boolean getSideiItemDto(Object item) {
        // Stays false for a blank authority and for the pending-fetch path, so the caller goes
        // ahead in both cases.
        boolean hasFlag = false;
        final SideiItemDto sideiItemDto = (SideiItemDto) item ;
        if(concurrenceExcutor == null) {
            concurrenceExcutor = new ConcurrenceExcutor(5);
        }
        String authGroup = sideiItemDto.getAuthorityGroup() ;
        // Checked again after trim, so text of only spaces counts as no restriction.
        if(!TextUtils.isEmpty(authGroup)) {
            authGroup = authGroup.trim();
            if(!TextUtils.isEmpty(authGroup)){
                if(!ILoginService.getIntance().isUserLogin()){
                    // A side item has no note of its own, so the generic no-authority text is
                    // shown.
                    showToast(AppSystem.getInstance().getContext().getResources().getString(R.string.no_authority));
                    hasFlag = true;
                } else {
                    // An authority text that parses to null or an empty list blocks access below.
                    final List<JurisdictionLimitGroupItem> list = GsonUtil.parseList(authGroup, JurisdictionLimitGroupItem.class);
                    if(list !=null && list.size()>0){
                        if(OrgAuthPreferencesManger.getInstances().isOrgAuthObtain(context)){
                            //组织权限已经获取过
                            if(!dealOrgAuthManage(list ,null)){
                                hasFlag = true;
                            }
                        } else{
                            //组织权限未获取  从网络拉取
                            if(NetworkUtils.isNetworkAvailable(context)){
                                showLoading("组织权限获取中...");
                                GetUserGroupDataTask taskGroup = new GetUserGroupDataTask() ;
                                taskGroup.setCallback(new IGetUserGroupDataCallback() {
                                    @Override
                                    public void onSucess(List<ReturnAppGroupDTO> groupIds) {
                                        hideLoading();
                                        // The result is not used here; the call only shows the
                                        // denial toast after the fetch.
                                        if(!dealOrgAuthManage(list,null)){

                                        }
                                    }

                                    @Override
                                    public void onFail() {
                                        // The check also runs on failure, against whatever
                                        // permissions are already stored.
                                        hideLoading();
                                        if(!dealOrgAuthManage(list,null)){

                                        }
                                    }
                                });
                                concurrenceExcutor.addTask(taskGroup);

                            } else{
                                // Offline, the check runs on stored permissions and blocks when
                                // none match.
                                if(!dealOrgAuthManage(list,null)){
                                    hasFlag = true;
                                }
                            }
                        }


                    } else {
                        showToast(AppSystem.getInstance().getContext().getResources().getString(R.string.no_authority));
                        hasFlag = true;
                    }
                }
            }
        }
        return hasFlag;
    }

    /**
     * Same flow as getSideiItemDto, but the item's navigate note, when not blank, replaces the
     * generic denial message.
     */
    private boolean getJHMenuItem(Object item){
        boolean hasFlag = false;
        final JHMenuItem jhMenuItem = (JHMenuItem) item ;
        if(concurrenceExcutor == null) {
            concurrenceExcutor = new ConcurrenceExcutor(5);
        }
        String authGroup = jhMenuItem.getAuthority() ;
        if(!TextUtils.isEmpty(authGroup)) {
            authGroup = authGroup.trim();
            if(!TextUtils.isEmpty(authGroup)){
                if(!ILoginService.getIntance().isUserLogin()){
                    // The navigate note is trimmed and used as the message when it is not blank.
                    showToast(TextUtils.isEmpty(jhMenuItem.getNavigateNote().trim()) ? AppSystem.getInstance().getContext().getResources().getString(R.string.no_authority): jhMenuItem.getNavigateNote().trim());
                    hasFlag = true;
                } else {
                    final List<JurisdictionLimitGroupItem> list = GsonUtil.parseList(authGroup, JurisdictionLimitGroupItem.class);
                    if(list !=null && list.size()>0){
                        if(OrgAuthPreferencesManger.getInstances().isOrgAuthObtain(context)){
                            //组织权限已经获取过
                            if(!dealOrgAuthManage(list ,jhMenuItem.getNavigateNote())){
                                hasFlag = true;
                            }
                        } else{
                            //组织权限未获取  从网络拉取
                            if(NetworkUtils.isNetworkAvailable(context)){
                                showLoading("组织权限获取中...");
                                GetUserGroupDataTask taskGroup = new GetUserGroupDataTask() ;
                                taskGroup.setCallback(new IGetUserGroupDataCallback() {
                                    @Override
                                    public void onSucess(List<ReturnAppGroupDTO> groupIds) {
                                        hideLoading();
                                        if(!dealOrgAuthManage(list,jhMenuItem.getNavigateNote())){

                                        }
                                    }

                                    @Override
                                    public void onFail() {
                                        hideLoading();
                                        if(!dealOrgAuthManage(list,jhMenuItem.getNavigateNote())){

                                        }
                                    }
                                });
                                concurrenceExcutor.addTask(taskGroup);

                            } else{
                                if(!dealOrgAuthManage(list,jhMenuItem.getNavigateNote())){
                                    hasFlag = true;
                                }
                            }
                        }


                    } else {
                        showToast(TextUtils.isEmpty(jhMenuItem.getNavigateNote().trim()) ? AppSystem.getInstance().getContext().getResources().getString(R.string.no_authority): jhMenuItem.getNavigateNote().trim());
                        hasFlag = true;
                    }
                }
            }
        }
        return hasFlag;
    }


    /**
     * Silent check with no toast, dialog or network fetch. Returns true when the user is not
     * logged in or no group matches. Unlike getJHMenuItem, an authority text that parses to an
     * empty list is not blocked here.
     */
    public boolean getJHMenuItemAuthority(JHMenuItem jhMenuItem) {
        boolean hasFlag = false;
        String authGroup = jhMenuItem.getAuthority() ;
        if(!TextUtils.isEmpty(authGroup)) {
            authGroup = authGroup.trim();
            if(!TextUtils.isEmpty(authGroup)){
                if(!ILoginService.getIntance().isUserLogin()){
                    hasFlag = true;
                } else {
                    final List<JurisdictionLimitGroupItem> list = GsonUtil.parseList(authGroup, JurisdictionLimitGroupItem.class);
                    if(list !=null && list.size()>0){
                        if(!dealAuthority(list ,jhMenuItem.getNavigateNote())){
                            hasFlag = true;
                        }
                    }
                }
            }
        }
        return hasFlag;
    }

    /**
     * Starts a permission fetch and reports true on success, or false on failure. When offline the
     * callback is called at once on the calling thread with false.
     */
    public void getAuthority(final IAuthorityCallBack mAuthorityCallBack) {
        if(concurrenceExcutor == null) {
            concurrenceExcutor = new ConcurrenceExcutor(5);
        }
        if(NetworkUtils.isNetworkAvailable(context)) {

            GetUserGroupDataTask taskGroup = new GetUserGroupDataTask();
            taskGroup.setCallback(new IGetUserGroupDataCallback() {
                @Override
                public void onSucess(List<ReturnAppGroupDTO> groupIds) {
                    mAuthorityCallBack.authorityCallBack(true);
                }

                @Override
                public void onFail() {
                    mAuthorityCallBack.authorityCallBack(false);
                }
            });
            concurrenceExcutor.addTask(taskGroup);
        } else {
            mAuthorityCallBack.authorityCallBack(false);
        }

    }
    /**
     * Returns true when allowed. requestType 2 allows everything; otherwise access needs a passing
     * checkOrgAuth and a match for at least one group id. The first matching group stops the loop,
     * so with ids [a, b] and only b granted, a is checked and then b allows access.
     */
    private boolean dealOrgAuthManage(List<JurisdictionLimitGroupItem> list ,String navigateNote){
        boolean hasFlag = false ;
        if(GetOrgAndCreatorUtils.requestType == 2){
            hasFlag = true;
        } else if(OrgAuthPreferencesManger.getInstances().checkOrgAuth(context)){
            for(JurisdictionLimitGroupItem item : list){
                if(OrgAuthPreferencesManger.getInstances().checkOrgAuthById(context ,item.getGroupId())){
                    hasFlag = true;
                    break;
                }
            }
        }
        if(!hasFlag){
            // A null or blank note falls back to the generic no-authority string.
            showToast(navigateNote == null || TextUtils.isEmpty(navigateNote.trim()) ? AppSystem.getInstance().getContext().getResources().getString(R.string.no_authority): navigateNote.trim());
        }
        return hasFlag;

    }


    /**
     * Same decision as dealOrgAuthManage without the toast, for getJHMenuItemAuthority's silent
     * check.
     */
    private boolean dealAuthority(List<JurisdictionLimitGroupItem> list ,String navigateNote){
        boolean hasFlag = false ;
        if(GetOrgAndCreatorUtils.requestType == 2){
            hasFlag = true;
        } else {
            if(OrgAuthPreferencesManger.getInstances().checkOrgAuth(context)){
                for(JurisdictionLimitGroupItem item : list){
                    if(OrgAuthPreferencesManger.getInstances().checkOrgAuthById(context ,item.getGroupId())){
                        hasFlag = true;
                        break;
                    }
                }
            }
        }
        return hasFlag;

    }

    private void showToast(String str){
        if(showToast){
            // Uses the application context, so the toast does not depend on the stored context.
            BaseToastV.getInstance(AppSystem.getInstance().getContext()).showToastShort(str);
        }
    }

    private void showLoading(String msg) {
        // A new dialog is built on each call; the field keeps only the newest one for hideLoading.
        loadingDialog = new ProgressDialog(context, true);
        loadingDialog.setMessage(msg);
        if (loadingDialog != null) {
            loadingDialog.show();
        }

    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Cleared so a second callback or call does nothing.
            loadingDialog = null;
        }

    }
}
