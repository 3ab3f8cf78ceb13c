// Stand-in for the contacts component's UserBasicDTO: a user's basic data (JSON fields UserId, UserName, UserIcon, PinYin, ShortLetter, OwnerId).
package com.jh.publiccontact.interfaces.model;

public class UserBasicDTO {

	private String UserId;
	private String UserName;
	private String UserIcon;
	private String PinYin;
	private String ShortLetter;
	/** The signed-in user this contact belongs to. */
	private String OwnerId;

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserIcon() {
		return UserIcon;
	}

	public void setUserIcon(String userIcon) {
		UserIcon = userIcon;
	}

	public String getPinYin() {
		return PinYin;
	}

	public void setPinYin(String pinYin) {
		PinYin = pinYin;
	}

	public String getShortLetter() {
		return ShortLetter;
	}

	public void setShortLetter(String shortLetter) {
		ShortLetter = shortLetter;
	}

	public String getOwnerId() {
		return OwnerId;
	}

	public void setOwnerId(String ownerId) {
		OwnerId = ownerId;
	}
}
