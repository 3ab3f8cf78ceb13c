/*
 * Serializable wrapper holding one list of group entries, so the whole list can be stored and read
 * back as a single JSON object.
 */
package com.jh.templateinterface.limit.dto;

import java.io.Serializable;
import java.util.List;

/**
 * Title: AppGroupDTO
 * Description: 缓存app群及其白名单属性的object
 */

public class AppGroupDTO implements Serializable {

    private List<ReturnAppGroupDTO> dtos;

    public List<ReturnAppGroupDTO> getDtos() {
        return dtos;
    }

    public void setDtos(List<ReturnAppGroupDTO> dtos) {
        this.dtos = dtos;
    }
}
