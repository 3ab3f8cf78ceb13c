// Stand-in for the platform's GsonUtil: JSON to and from objects with Gson (dates as "yyyy-MM-dd HH:mm:ss").
package com.jh.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.jh.exception.JHException;

import java.util.List;

public class GsonUtil {

	private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

	/** Thrown when a JSON text does not fit the asked type. */
	public static class JSONException extends JHException {
		public JSONException(String message, Throwable cause) {
			super(message, cause);
		}
	}

	public static String format(Object obj) {
		return GSON.toJson(obj);
	}

	public static String toJson(Object obj) {
		return GSON.toJson(obj);
	}

	public static <T> T fromJson(String json, Class<T> clazz) {
		return parseMessage(json, clazz);
	}

	/** Parses json into clazz; null json gives null. */
	public static <T> T parseMessage(String json, Class<T> clazz) throws JSONException {
		try {
			return GSON.fromJson(json, clazz);
		} catch (JsonParseException e) {
			throw new JSONException("bad json for " + clazz.getSimpleName(), e);
		}
	}

	/** Parses a JSON array into a list of clazz. */
	@SuppressWarnings("unchecked")
	public static <T> List<T> parseList(String json, Class<T> clazz) throws JSONException {
		try {
			return (List<T>) GSON.fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
		} catch (JsonParseException e) {
			throw new JSONException("bad json list of " + clazz.getSimpleName(), e);
		}
	}
}
