/*
 * Callback base class with empty default methods, so a subclass overrides only success or only
 * fail as it needs.
 */
package com.jh.pfc.dao.task;

/**
 * 任务回调，子类按需覆盖 success/fail。
 */
public abstract class ITaskCallBack {

	public void success(Object obj) {
	}

	public void fail(Object obj) {
	}
}
