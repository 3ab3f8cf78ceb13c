// Stand-in for the platform's JHException: the unchecked error the tasks and parsers throw.
package com.jh.exception;

public class JHException extends RuntimeException {

	public JHException(String message) {
		super(message);
	}

	public JHException(String message, Throwable cause) {
		super(message, cause);
	}
}
