/*
 * Result callback for network tasks: success carries the payload, fail carries the error or null.
 */
package com.jh.startpage.interfaces;

/**
 * 网络请求结果回调
 */
public interface IAddResult {

	void success(Object object);

	void fail(Object object);
}
