/*
 * Single-method callback reporting whether the group authority fetch succeeded.
 */
package com.jh.templateinterface.interfaces;

/**
 * 权限拉取结果回调，true 表示已取得最新的群组权限。
 */
public interface IAuthorityCallBack {

	void authorityCallBack(boolean success);
}
