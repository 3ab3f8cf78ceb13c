// Stand-in for the platform's JHHttpClient: POSTs a JSON body over HttpURLConnection (honours http.proxyHost).
package com.jh.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPInputStream;

public class JHHttpClient {

	private int connectTimeout = 15000;
	private int readTimeout = 15000;
	/** 失败后再试的次数 */
	private int retryTimes = 0;

	public void setConnectTimeout(int connectTimeout) {
		this.connectTimeout = connectTimeout;
	}

	public void setReadTimeout(int readTimeout) {
		this.readTimeout = readTimeout;
	}

	public void setRetryTimes(int retryTimes) {
		this.retryTimes = retryTimes;
	}

	/** POST json to url, returns the response body. */
	public String request(String url, String json) {
		return post(url, json, false);
	}

	/** Like request, but accepts a gzip-encoded answer. */
	public String requestGzip(String url, String json) {
		return post(url, json, true);
	}

	private String post(String url, String json, boolean gzip) {
		IOException last = null;
		for (int i = 0; i <= retryTimes; i++) {
			try {
				return postOnce(url, json, gzip);
			} catch (IOException e) {
				last = e;
			}
		}
		throw new JHIOException("request failed: " + url, last);
	}

	private String postOnce(String url, String json, boolean gzip) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setConnectTimeout(connectTimeout);
			conn.setReadTimeout(readTimeout);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			if (gzip) {
				conn.setRequestProperty("Accept-Encoding", "gzip");
			}
			OutputStream out = conn.getOutputStream();
			out.write((json == null ? "" : json).getBytes("UTF-8"));
			out.close();
			InputStream in = conn.getInputStream();
			if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
				in = new GZIPInputStream(in);
			}
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int n;
			while ((n = in.read(b)) != -1) {
				buf.write(b, 0, n);
			}
			in.close();
			return buf.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
