/*
 * Carries a user profile result: a success flag with an error text, the profile fields, and a
 * nested paper list. copy() makes a detached duplicate through a JSON round trip without the paper
 * list. copy(source) overwrites the basic profile fields of this object from another one. The
 * photo is normalised into a full image address when read.
 */
package com.jh.news.usercenter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.news.model.ReturnPaperListDTO;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ReturnUserDTO {
	public static final String TAG = "User";
	@SerializedName("Error")
	private String Error;
	/**
	 * Starts false, so the object reads as unsuccessful until something sets it.
	 */
	private boolean Result = false;
	private String UserId;
	private String Photo;
	private String UserName;
	private String PhoneNumber;
	private String Sex;
	private String HometownCode;
	private String Hometown;
	private String LiveCity;
	private String MissHome;
	private String Personalized;
	/**
	 * Starts as an empty list object rather than null; only the no-argument copy() sets it to
	 * null.
	 */
	private ReturnPaperListDTO PaperInfoList = new ReturnPaperListDTO();
	@Expose
	private List<String> MissHomeList;
	
	/**
	 * Serialising with GsonUtil and parsing back yields an object sharing no references with this
	 * one; the paper list is nulled afterwards, so getPaperInfoList on the copy returns null.
	 */
	public ReturnUserDTO copy(){
	    //通过json复制一个新对象，不带报纸列表
	    String json = GsonUtil.format(this);
	    ReturnUserDTO copy = GsonUtil.parseMessage(json, ReturnUserDTO.class);
	    copy.PaperInfoList = null;
	    return copy;
	}
	
	/**
	 * Copies nine fields; PhoneNumber, Result, Error, PaperInfoList and MissHomeList of this
	 * object stay as they were.
	 */
	public void copy(ReturnUserDTO source){
	    //把传入对象的基本资料复制到当前对象
	    this.UserId = source.UserId;
	    this.UserName = source.UserName;
	    this.Photo = source.Photo;
	    this.Sex = source.Sex;
	    this.HometownCode = source.HometownCode;
	    this.Hometown = source.Hometown;
	    this.LiveCity = source.LiveCity;
	    this.MissHome = source.MissHome;
	    this.Personalized = source.Personalized;
	}


	public boolean isResult() {
		return Result;
	}
	public void setResult(boolean result) {
		Result = result;
	}
	public String getError() {
		return Error;
	}
	public void setError(String error) {
		Error = error;
	}
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	/**
	 * Rewrites the stored Photo as a side effect, turning backslashes into forward slashes, then
	 * prefixes HttpUtil.URL_IMAGE_BASE when it does not start with "http"; e.g. a\b.png is stored
	 * as a/b.png and URL_IMAGE_BASE + "a/b.png" is returned. Null stays null.
	 */
	public String getPhoto() {
		String imgStr = null;
		if (null != Photo && !Photo.startsWith("http")) {
			Photo = Photo.replace("\\", "/");
			imgStr = HttpUtil.URL_IMAGE_BASE + Photo;
		} else if (null != Photo && Photo.startsWith("http")) {
			Photo = Photo.replace("\\", "/");
			imgStr = Photo;
		}
		return imgStr;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getSex() {
		return Sex;
	}
	public void setSex(String sex) {
		Sex = sex;
	}
	public String getHometown() {
		return Hometown;
	}
	public void setHometown(String hometown) {
		Hometown = hometown;
	}
	public String getLiveCity() {
		return LiveCity;
	}
	public void setLiveCity(String liveCity) {
		LiveCity = liveCity;
	}
	public String getMissHome() {
		return MissHome;
	}
	public void setMissHome(String missHome) {
		MissHome = missHome;
	}
	public String getPersonalized() {
		return Personalized;
	}
	public void setPersonalized(String personalized) {
		Personalized = personalized;
	}
	public ReturnPaperListDTO getPaperInfoList() {
		return PaperInfoList;
	}
	public void setPaperInfoList(ReturnPaperListDTO paperInfoList) {
		PaperInfoList = paperInfoList;
	}
	
	/**
	 * Creates and keeps an empty list when none is set, so callers never get null and items they
	 * add stay on this object.
	 */
	public List<String> getMissHomeList() {
		if (MissHomeList==null) {
			MissHomeList = new ArrayList<String>();
		}
		return MissHomeList;
	}
	public void setMissHomeList(List<String> missHomeList) {
		MissHomeList = missHomeList;
	}
	public String getPhoneNumber() {
		return PhoneNumber;
	}
	public void setPhoneNumber(String phoneNumber) {
		PhoneNumber = phoneNumber;
	}
	public String getHometownCode() {
		return HometownCode;
	}
	public void setHometownCode(String hometownCode) {
		HometownCode = hometownCode;
	}
	
}
