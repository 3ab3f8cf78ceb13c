// Stand-in for the contacts component's ICallBack: the result of a contacts task.
package com.jh.publiccontact.callback;

public interface ICallBack<T> {

	void success(T result);

	void fail(String errorMessage);
}
