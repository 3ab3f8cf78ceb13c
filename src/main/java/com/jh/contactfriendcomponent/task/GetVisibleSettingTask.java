/*
 * Loads the current user's attribute visibility settings. The constructor fills a
 * VisibleSettingReqDto with the app id and the current user id. doTask posts it as JSON to the
 * visible-attribute URL and parses the reply into ReturnDto. When IsSuccess is set, success hands
 * the reply's list of UserDefineDTO to the callback; otherwise the callback gets fail(null).
 */
package com.jh.contactfriendcomponent.task;

import com.jh.app.util.BaseTask;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.contactfriendcomponent.model.UserDefineDTO;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.publiccontact.callback.ICallBack;
import com.jh.publiccontact.util.HttpUtils;
import com.jh.util.GsonUtil;

import java.util.Date;
import java.util.List;

public class GetVisibleSettingTask extends BaseTask{

    private ICallBack<List<UserDefineDTO>> callBack;
    private String result;
    private ReturnDto returnDto;
    /**
     * The field initializer runs before the constructor body, so the setters in the constructor
     * act on an object that already exists.
     */
    private VisibleSettingReqDto settingReqDto = new VisibleSettingReqDto();
    public GetVisibleSettingTask (ICallBack<List<UserDefineDTO>> callBack){
        // The app id and user id are read when the task is constructed, not when doTask runs, so a
        // user switch in between is not picked up.
        settingReqDto.setAppId(AppSystem.getInstance().getAppId());
        settingReqDto.setUserId(ContextDTO.getCurrentUserId());
        this.callBack = callBack;
    }

	@Override
	public void doTask() throws JHException {
        JHHttpClient client;
        try {
            client = ContextDTO.getWebClient();
            result = client.request(HttpUtils.getVisibleAttributeURL(), GsonUtil.format(settingReqDto));
            // A null parse result is handled in success the same way as IsSuccess false.
            returnDto = GsonUtil.parseMessage(result,ReturnDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Only ContextDTO.UnInitiateException is converted here; the new JHException carries a
            // fixed message.
            throw new JHException("get visibleSetting fail");
        }        
	}

	@Override
	public void success() {
		super.success();
		if(returnDto != null && returnDto.isSuccess()){
			// Content is passed on as received, so the callback can get null or an empty list even
			// on success.
			callBack.success(returnDto.getContent());
		}else{
			callBack.fail(null);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		// The callback gets null rather than errorMessage.
		callBack.fail(null);
	}
	
	/**
	 * The request body type. Its appId and userId fields are lowercase, unlike the capitalized
	 * fields of ReturnDto.
	 */
	class VisibleSettingReqDto{
	    
	    private String appId;
	    private String userId;
        /**
         * @return the appId
         */
        public String getAppId() {
            return appId;
        }
        /**
         * @param appId the appId to set
         */
        public void setAppId(String appId) {
            this.appId = appId;
        }
        /**
         * @return the userId
         */
        public String getUserId() {
            return userId;
        }
        /**
         * @param userId the userId to set
         */
        public void setUserId(String userId) {
            this.userId = userId;
        }
	    
	}
	
	/**
	 * The reply type. Unlike GetFriendsListTask's reply, it also has a Detail string, and its
	 * success accessors are named isSuccess and setSuccess.
	 */
	public class ReturnDto {
        /**
         * @return the code
         */
        public String getCode() {
            return Code;
        }
        /**
         * @param code the code to set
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
         * @param data the data to set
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
         * @param detail the detail to set
         */
        public void setDetail(String detail) {
            Detail = detail;
        }
        /**
         * @return the isSuccess
         */
        public boolean isSuccess() {
            return IsSuccess;
        }
        /**
         * @param isSuccess the isSuccess to set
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
         * @param message the message to set
         */
        public void setMessage(String message) {
            Message = message;
        }
        /**
         * @return the content
         */
        public List<UserDefineDTO> getContent() {
            return Content;
        }
        /**
         * @param content the content to set
         */
        public void setContent(List<UserDefineDTO> content) {
            Content = content;
        }
        private String Code;
        private Date Data;
        private String Detail;
        private boolean IsSuccess;
        private String Message;
        private List<UserDefineDTO> Content;
    }

}
