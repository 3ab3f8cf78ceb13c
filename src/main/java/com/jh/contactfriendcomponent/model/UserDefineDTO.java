/*
 * Holds one user-defined profile attribute: a code, a display name, a value and an integer access
 * setting. GetVisibleSettingTask receives a list of these from the server.
 */
package com.jh.contactfriendcomponent.model;

public class UserDefineDTO {
    /**
     * Code : txt
     * Name : 真实姓名
     * HasAccess : 2
     */

    private String Code;
    private String ExValue;
    private String Name;
    /**
     * HasAccess is a primitive, so it reads 0 when it is never set.
     */
    private int HasAccess;

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getExValue() {
        return ExValue;
    }

    public void setExValue(String ExValue) {
        this.ExValue = ExValue;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public int getHasAccess() {
        return HasAccess;
    }

    public void setHasAccess(int HasAccess) {
        this.HasAccess = HasAccess;
    }
}
