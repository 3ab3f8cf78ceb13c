/*
 * One of the user's app groups; it exposes only its Id and is marked Serializable.
 */
package com.jh.templateinterface.limit.dto;

import java.io.Serializable;

/**
 * 用户所在的一个 app 群组。
 */
public class ReturnAppGroupDTO implements Serializable {

    private String Id;

    public String getId() {
        return Id;
    }
}
