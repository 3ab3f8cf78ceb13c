/*
 * Fetches a friends list from the server in a background task. The constructor stores the request
 * and the callback. doTask posts the request as JSON to the friendship sync URL and parses the
 * reply into the nested ReturnDto, and success or fail then reports to the callback. success reads
 * the returnDto that doTask stored, so it only gives a meaningful result after doTask has run.
 */
package com.jh.contactfriendcomponent.task;

import com.jh.app.util.BaseTask;
import com.jh.common.bean.ContextDTO;
import com.jh.contactfriendcomponent.model.FriendListReqDto;
import com.jh.exception.JHException;
import com.jh.net.JHHttpClient;
import com.jh.publiccontact.callback.ICallBack;
import com.jh.publiccontact.interfaces.model.UserBasicDTO;
import com.jh.publiccontact.util.HttpUtils;
import com.jh.util.GsonUtil;

import java.util.Date;
import java.util.List;

public class GetFriendsListTask extends BaseTask{

    private ICallBack<ReturnDto> callBack;
    /**
     * Raw response text; returnDto is parsed from it.
     */
    private String result;
    private ReturnDto returnDto;
    private FriendListReqDto friendListReqDto;
    
    public GetFriendsListTask (FriendListReqDto dto, ICallBack<ReturnDto> callBack){
    	friendListReqDto = dto;
        this.callBack = callBack;
    }

	@Override
	public void doTask() throws JHException {
        JHHttpClient client;
        try {
            client = ContextDTO.getWebClient();
            result = client.request(HttpUtils.getSynchroFriendShip(), GsonUtil.format(friendListReqDto));
            // If parsing yields null, success treats it the same way as a reply whose IsSuccess is
            // false.
            returnDto = GsonUtil.parseMessage(result,ReturnDto.class);
        } catch (ContextDTO.UnInitiateException e) {
            e.printStackTrace();
            // Only ContextDTO.UnInitiateException is converted here, and the new JHException drops
            // the original exception's message.
            throw new JHException("get userList fail");
        }
	}

	@Override
	public void success() {
		super.success();
		// A missing reply and a reply with IsSuccess false both end in fail(null), so the callback
		// can't tell them apart and never sees the server's Message.
		if(returnDto != null && returnDto.isIsSuccess()){
			callBack.success(returnDto);
		}else{
			callBack.fail(null);
		}
	}

	@Override
	public void fail(String errorMessage) {
		super.fail(errorMessage);
		// errorMessage goes only to the base class; the callback always receives null.
		callBack.fail(null);
	}
	
	/**
	 * A non-static inner class, so each instance belongs to an enclosing GetFriendsListTask;
	 * Content holds the returned users as UserBasicDTO entries.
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
         * @return the isSuccess
         */
        public boolean isIsSuccess() {
            return IsSuccess;
        }
        /**
         * @param isSuccess the isSuccess to set
         */
        public void setIsSuccess(boolean isSuccess) {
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
        public List<UserBasicDTO> getContent() {
            return Content;
        }
        /**
         * @param content the content to set
         */
        public void setContent(List<UserBasicDTO> content) {
            Content = content;
        }
        private Date Data;
	    private String Code;
	    private boolean IsSuccess;
	    private String Message;
	    private List<UserBasicDTO> Content;
	}

}
