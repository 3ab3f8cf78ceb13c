/*
 * Bean for the menu view code response; an empty Code means no permission.
 */
package com.jh.pfc.bean;

/**
 * 获取栏目授权码的返回值，Code 为空表示无权限。
 */
public class GetCodeResponseDTO {

	private String Code;

	public String getCode() {
		return Code;
	}

	public void setCode(String code) {
		Code = code;
	}
}
