/*
 * Response bean whose Content lists the user's app groups; code can only read it.
 */
package com.jh.templateinterface.limit.dto;

import java.util.List;

/**
 * 查询用户所在群组的应答。
 */
public class GetUserGroupDataRes {

    private List<ReturnAppGroupDTO> Content;

    public List<ReturnAppGroupDTO> getContent() {
        return Content;
    }
}
