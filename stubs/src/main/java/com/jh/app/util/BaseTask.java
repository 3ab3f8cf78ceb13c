// Stand-in for the platform's BaseTask: work run by ConcurrenceExcutor, then success() or fail() on the main thread.
package com.jh.app.util;

import com.jh.exception.JHException;

public abstract class BaseTask {

	/** Runs on a worker thread. */
	public abstract void doTask() throws JHException;

	/** Runs on the main thread after doTask returned. */
	public void success() {
	}

	/** Runs on the main thread after doTask threw. */
	public void fail(String errorMessage) {
	}
}
