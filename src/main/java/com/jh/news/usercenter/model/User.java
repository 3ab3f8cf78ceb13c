/*
 * Thin wrapper; NewsApplication.getUser reads getReturnUserDTO().getUserId(), so the DTO must not
 * be null.
 */
package com.jh.news.usercenter.model;

/**
 * 新闻组件的当前用户，包着用户资料 ReturnUserDTO。
 */
public class User {
	private ReturnUserDTO returnUserDTO;

	public User(ReturnUserDTO returnUserDTO) {
		this.returnUserDTO = returnUserDTO;
	}

	public ReturnUserDTO getReturnUserDTO() {
		return returnUserDTO;
	}
}
