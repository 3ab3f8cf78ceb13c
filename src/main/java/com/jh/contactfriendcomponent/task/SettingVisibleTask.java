/*
 * Saves a user's attribute visibility settings. The constructor wraps the given UserAccessDTO in a
 * SettingVisibleReqDto. doTask posts that wrapper as JSON to the setting-visible URL and parses
 * the reply into ReturnDto, and success then reports to the callback. The callback must not be
 * null, because success and fail call it without a check. ReturnDto's Content is a plain String
 * here, while its nested UserPropertyDTO pairs a UserBasicDTO with a list of UserDefineDTO.
 */
package com.jh.contactfriendcomponent.task;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.contactfriendcomponent.model.UserAccessDTO;
import com.jh.contactfriendcomponent.model.UserDefineDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.publiccontact.callback.ICallBack;
import com.jh.publiccontact.interfaces.model.UserBasicDTO;
import com.jh.publiccontact.util.HttpUtils;
import com.jh.util.GsonUtil;

import java.util.Date;
import java.util.List;

public class SettingVisibleTask extends BaseTask {

    private ICallBack<Boolean> callBack;
    private String result;
    private ReturnDto returnDto;
    /**
     * The initializer runs before the constructor body, so setuAccess in the constructor has an
     * object to fill.
     */
    private SettingVisibleReqDto reqDto = new SettingVisibleReqDto();

    public SettingVisibleTask(UserAccessDTO uAccess,ICallBack<Boolean> callBack) {
        // uAccess is stored as given, so any change the caller makes to it before doTask runs is
        // sent too.
        reqDto.setuAccess(uAccess);
        this.callBack = callBack;
    }

    @Override
    public void doTask() throws JHException {
        JHHttpClient client;
        try {
            client = ContextDTO.getWebClient();
            // The wrapper, not the UserAccessDTO itself, is serialized as the request body.
            result = client.request(HttpUtils.getSettingVisibleURL(), GsonUtil.format(reqDto));
            // A null parse result falls into the failure branch of success.
            returnDto = GsonUtil.parseMessage(result, ReturnDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Only ContextDTO.UnInitiateException is converted here, with a fixed message.
            throw new JHException("get SettingVisible fail");
        }

    }

    @Override
    public void success() {
        super.success();
        if (returnDto != null && returnDto.isSuccess()) {
            // Inside this branch isSuccess() is true, so the callback always receives true;
            // failure is signalled only through fail(null).
            callBack.success(returnDto.isSuccess());
        } else {
            callBack.fail(null);
        }
    }

    @Override
    public void fail(String errorMessage) {
        super.fail(errorMessage);
        // errorMessage reaches only the base class; the callback gets null.
        callBack.fail(null);
    }

    /**
     * Req
     *
     */
    class SettingVisibleReqDto {
        private UserAccessDTO uAccess;

        /**
         * @return the uAccess
         */
        public UserAccessDTO getuAccess() {
            return uAccess;
        }

        /**
         * @param uAccess
         *            the uAccess to set
         */
        public void setuAccess(UserAccessDTO uAccess) {
            this.uAccess = uAccess;
        }
    }

    /**
     * Return
     *
     */
    public class ReturnDto {

        /**
         * @return the code
         */
        public String getCode() {
            return Code;
        }

        /**
         * @param code
         *            the code to set
         */
        public void setCode(String code) {
            Code = code;
        }

        /**
         * @return the data
         */
        public Date getData() {
            return Data;
        }

        /**
         * @param data
         *            the data to set
         */
        public void setData(Date data) {
            Data = data;
        }

        /**
         * @return the detail
         */
        public String getDetail() {
            return Detail;
        }

        /**
         * @param detail
         *            the detail to set
         */
        public void setDetail(String detail) {
            Detail = detail;
        }

        /**
         * @return the isSuccess
         */
        public boolean isSuccess() {
            // The getter and setter for the field IsSuccess are named isSuccess and setSuccess,
            // the same naming as GetVisibleSettingTask's reply.
            return IsSuccess;
        }

        /**
         * @param isSuccess
         *            the isSuccess to set
         */
        public void setSuccess(boolean isSuccess) {
            IsSuccess = isSuccess;
        }

        /**
         * @return the message
         */
        public String getMessage() {
            return Message;
        }

        /**
         * @param message
         *            the message to set
         */
        public void setMessage(String message) {
            Message = message;
        }

        /**
         * @return the content
         */
        public String getContent() {
            return Content;
        }

        /**
         * @param content
         *            the content to set
         */
        public void setContent(String content) {
            Content = content;
        }

        private String Code;
        private Date Data;
        private String Detail;
        private boolean IsSuccess;
        private String Message;
        /**
         * Content is a String here, unlike the list types in the other tasks' replies; success
         * never reads it.
         */
        private String Content;

        /**
         * An inner class of an inner class, so creating one needs an enclosing ReturnDto, which in
         * turn needs an enclosing SettingVisibleTask.
         */
        class UserPropertyDTO {
            private UserBasicDTO UserInfo;
            private List<UserDefineDTO> UserPro;

            /**
             * @return the userInfo
             */
            public UserBasicDTO getUserInfo() {
                return UserInfo;
            }

            /**
             * @param userInfo
             *            the userInfo to set
             */
            public void setUserInfo(UserBasicDTO userInfo) {
                UserInfo = userInfo;
            }

            /**
             * @return the userPro
             */
            public List<UserDefineDTO> getUserPro() {
                return UserPro;
            }

            /**
             * @param userPro
             *            the userPro to set
             */
            public void setUserPro(List<UserDefineDTO> userPro) {
                UserPro = userPro;
            }
        }

    }

}
