package com.jh.news.news.model;

/**
 * 用户订阅的报纸列表（ReturnUserDTO 持有，当前无人读取其内容）。
 */
public class ReturnPaperListDTO {
}
