// Stand-in for the platform's JHIOException: a network failure of JHHttpClient.
package com.jh.net;

import com.jh.exception.JHException;

public class JHIOException extends JHException {

	public JHIOException(String message, Throwable cause) {
		super(message, cause);
	}
}
