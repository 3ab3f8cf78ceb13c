// Stand-in for the platform's start-page face DTO (server JSON: FaceStyle, StartPageUrl).
package com.jh.common.about.service;

public class AppPackFaceStartImgDTO {
	private short FaceStyle;
	private String StartPageUrl;

	public short getFaceStyle() {
		return FaceStyle;
	}

	public String getStartPageUrl() {
		return StartPageUrl;
	}
}
