/*
 * Carries the VIP flag details that GetVipFlagTask parses from the server reply and passes to its
 * callback. Each field has only a matching getter and setter, so the class does no checking or
 * conversion of its own.
 */
package com.jh.contactfriendcomponent.model;

public class VipFlagInfoDto {

    private int AppType;

    /**
     * DelFlag, IsEnable, AppType, GoldAmount and TypeValue are primitives, so a value that is
     * never set reads as false or 0 and can't be told apart from one sent explicitly as false or
     * 0.
     */
    private boolean DelFlag;

    private int GoldAmount;

    private boolean IsEnable;

    private int TypeValue;

    private String UserGroupId;

    private String UserToVipTypeId;

    private String Id;

    private String AppId;

    private String Name;

    private String ImgUrl;

    public int getAppType() {
        return AppType;
    }

    public void setAppType(int AppType) {
        this.AppType = AppType;
    }

    public boolean isDelFlag() {
        return DelFlag;
    }

    public void setDelFlag(boolean DelFlag) {
        this.DelFlag = DelFlag;
    }

    public int getGoldAmount() {
        return GoldAmount;
    }

    public void setGoldAmount(int GoldAmount) {
        this.GoldAmount = GoldAmount;
    }

    /**
     * The getter is named isIsEnable because the boolean field is IsEnable; renaming either one
     * changes the bean property that reflection-based mapping sees.
     */
    public boolean isIsEnable() {
        return IsEnable;
    }

    public void setIsEnable(boolean IsEnable) {
        this.IsEnable = IsEnable;
    }

    public int getTypeValue() {
        return TypeValue;
    }

    public void setTypeValue(int TypeValue) {
        this.TypeValue = TypeValue;
    }

    public String getUserGroupId() {
        return UserGroupId;
    }

    public void setUserGroupId(String UserGroupId) {
        this.UserGroupId = UserGroupId;
    }

    public String getUserToVipTypeId() {
        return UserToVipTypeId;
    }

    public void setUserToVipTypeId(String UserToVipTypeId) {
        this.UserToVipTypeId = UserToVipTypeId;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getAppId() {
        return AppId;
    }

    public void setAppId(String AppId) {
        this.AppId = AppId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public void setImgUrl(String ImgUrl) {
        this.ImgUrl = ImgUrl;
    }
}
