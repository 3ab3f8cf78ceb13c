/*
 * Holds one news item: section ids and name, title, links, display and publishing codes, summary
 * and content. Two fields keep JSON text, which getAuthorityGroupFromJson and getGoldGroupFromJson
 * parse into lists with GsonUtil when called.
 */
package com.jh.news.com.message;

import android.text.TextUtils;

import com.jh.news.limit.dto.GoldLimitGroupItem;
import com.jh.templateinterface.limit.dto.JurisdictionLimitGroupItem;
import com.jh.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

public class AppMessage {

	private String PartId;
	private String PartName;
	private String FirstPartId;
	/**
	 * Raw JSON array text; getAuthorityGroup returns it unparsed and getAuthorityGroupFromJson
	 * returns it parsed.
	 */
	private String AuthorityGroup;
	/**
	 * Raw JSON array text for the gold groups, handled the same way through getGoldGroupFromJson.
	 */
	private String Gold;
	private boolean IsShow;
	/** 信息ID */
	private String BizId;
	private String Title;
	private String DetailUrl;
	private int NewsType;
	/**
	 * The NewsType codes named here run from 0 to 7; they are static fields shared by all
	 * instances and are not final.
	 */
	public static int newsType_left = 0;
	public static int newsType_right = 1;
	public static int newsType_atlas = 2;
	public static int newsType_card = 3;
	public static int newsType_linked = 4;
	public static int newsType_forum = 5;
	public static int newsType_media = 6;
	public static int newsType_commercia = 7;
	
	public String getDetailUrl() {
		return DetailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		DetailUrl = detailUrl;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}
	private String ShareUrl;
	/**
	 * appType and childType are kept apart from NewsType and have no named values in this class.
	 */
	private int appType;
	private int childType;
	
	private int PublishMethod;
	
	private String content;
	
	private String AndroidPackageName;// 端外APk的包名
	private String DownLoadUrl;// 下载地址
	
	public String getAndroidPackageName() {
		return AndroidPackageName;
	}

	public void setAndroidPackageName(String androidPackageName) {
		AndroidPackageName = androidPackageName;
	}

	public String getDownLoadUrl() {
		return DownLoadUrl;
	}

	public void setDownLoadUrl(String downLoadUrl) {
		DownLoadUrl = downLoadUrl;
	}
	
	
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getPublishMethod() {
		return PublishMethod;
	}

	public void setPublishMethod(int publishMethod) {
		PublishMethod = publishMethod;
	}

	/**
	 * Parses AuthorityGroup again on each call, so edits made to a returned list never change the
	 * stored JSON text.
	 */
	public List<JurisdictionLimitGroupItem> getAuthorityGroupFromJson() {
		List<JurisdictionLimitGroupItem> authorityGroup = null;
		// TextUtils.isEmpty covers both null and empty, and either yields an empty ArrayList with
		// no parse attempt; for example an item whose AuthorityGroup was never set returns a list
		// of size 0.
		if (TextUtils.isEmpty(AuthorityGroup)) {
			authorityGroup = new ArrayList<JurisdictionLimitGroupItem>();
		} else {
			authorityGroup = GsonUtil.parseList(AuthorityGroup,
					JurisdictionLimitGroupItem.class);
		}
		return authorityGroup;

	}

	/**
	 * Same pattern as getAuthorityGroupFromJson for the Gold text: null or empty text gives an
	 * empty list, and anything else is parsed as a list of GoldLimitGroupItem on every call.
	 */
	public List<GoldLimitGroupItem> getGoldGroupFromJson() {
		List<GoldLimitGroupItem> goldGroup = null;
		if (TextUtils.isEmpty(Gold)) {
			goldGroup = new ArrayList<GoldLimitGroupItem>();
		} else {
			goldGroup = GsonUtil.parseList(Gold, GoldLimitGroupItem.class);
		}
		return goldGroup;

	}

	public String getAuthorityGroup() {
		return AuthorityGroup;
	}

	public void setAuthorityGroup(String authorityGroup) {
		AuthorityGroup = authorityGroup;
	}

	public String getGold() {
		return Gold;
	}

	public void setGold(String gold) {
		Gold = gold;
	}

	public boolean isIsShow() {
		return IsShow;
	}

	public void setIsShow(boolean isShow) {
		IsShow = isShow;
	}


	// 新闻板块ID
	public String getPartId() {
		return PartId;
	}

	public void setPartId(String partId) {
		PartId = partId;
	}

	// 新闻板块名称
	public String getPartName() {
		return PartName;
	}

	public void setPartName(String partName) {
		PartName = partName;
	}

	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public int getAppType() {
		return appType;
	}

	public void setAppType(int appType) {
		this.appType = appType;
	}

	public int getChildType() {
		return childType;
	}

	public void setChildType(int childType) {
		this.childType = childType;
	}
	/**
	 * 获取新闻ID
	 * @return
	 */
	public String getBizId() {
		return BizId;
	}

	public void setBizId(String bizId) {
		BizId = bizId;
	}

	/**
	 * 获取显示类型
	 * @return
	 */
	public int getNewsType() {
		return NewsType;
	}

	public void setNewsType(int newsType) {
		NewsType = newsType;
	}
	
	
	private String summary;
	/**
	 * 获取一级板块id
	 * @return
	 */
	public String getFirstPartId() {
		return FirstPartId;
	}

	public void setFirstPartId(String firstPartId) {
		FirstPartId = firstPartId;
	}
	/**
	 * 获取摘要
	 * @return
     */
	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
