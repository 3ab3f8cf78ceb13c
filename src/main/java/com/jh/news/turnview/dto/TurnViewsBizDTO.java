/*
 * Holds one item of a rotating view that is either a news article or an ad, with both kinds of
 * fields on the same object. Relative image paths are turned into full addresses by prefixing
 * TurnViewConstants.URL_BASE_NEWS when read. The ad fields can be packed into a separate
 * AdvertiseResponseDTO. Permission and gold limit groups are stored as JSON text and parsed into
 * typed lists only when asked for.
 */
package com.jh.news.turnview.dto;

import android.text.TextUtils;

import com.jh.turnviewinterface.constants.TurnViewConstants;
import com.jh.news.limit.dto.GoldLimitGroupItem;
import com.jh.templateinterface.limit.dto.JurisdictionLimitGroupItem;
import com.jh.util.GsonUtil;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TurnViewsBizDTO {
	private String NewsId;
	//新闻标题
	private String NewsTitle;
	private Date PublishTime;

	/**
	 * Public yet also reachable through getNewsState and setNewsState, so code may change it
	 * either way.
	 */
	public int NewsState;
	//文章模型0无1有声2有视频4有声有视频
	private int PublishMethod;
	//首页热点图url
	private String HotSpotPhoto;
	//新闻的页面详情url
	private String DetailUrl;
	//分享的url
	private String ShareUrl;
	
	//关联广告的url
	private String URL;
	
	//图片展示的url
	private String ImageUrl;
	
	//广告展示能获取到的内容
	private String Content;
	
	//广告id
	private String ADId;
	
	//是否公众广告
	private boolean IsPublicAd;
	
	//新闻url
	private String NewsUrl;

	//权限限制组
	private String AuthorityGroup;

	//金币限制组
	private String Gold;

	//投稿人
	private String ContributorId = null;

	public String getURL() {
		return URL;
	}

	public void setURL(String uRL) {
		URL = uRL;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setImageUrl(String imageUrl) {
		ImageUrl = imageUrl;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getADId() {
		return ADId;
	}

	public void setADId(String aDId) {
		ADId = aDId;
	}

	public String getNewsUrl() {
		return NewsUrl;
	}

	public void setNewsUrl(String newsUrl) {
		NewsUrl = newsUrl;
	}
	
	/**
	 * Builds a new AdvertiseResponseDTO on every call from five fields (ADId, Content, ImageUrl,
	 * URL, IsPublicAd); changes made to the returned object are not written back here.
	 */
	public AdvertiseResponseDTO getAdvertiseDTO(){
		AdvertiseResponseDTO adDTO = new AdvertiseResponseDTO();
		
		adDTO.setADId(ADId);
		adDTO.setContent(Content);
		adDTO.setImageUrl(ImageUrl);
		adDTO.setURL(URL);
		adDTO.setIsPublicAd(IsPublicAd);
		
		return adDTO;
	}
	
	/**
	 * A HotSpotPhoto not starting with "http" gets URL_BASE_NEWS in front, one starting with
	 * "http" is returned as is, and null gives null; unlike getHotSpotPhoto, the literal text
	 * "null" is not screened out and comes back as URL_BASE_NEWS + "null".
	 */
	public String getNewsImageUrl(){
		if (HotSpotPhoto!=null&&HotSpotPhoto.startsWith("http")==false) {
			return TurnViewConstants.URL_BASE_NEWS+HotSpotPhoto;
		}else if (HotSpotPhoto!=null&&HotSpotPhoto.startsWith("http")) {
			return HotSpotPhoto;
		}
				
		return null;
	}
	
	
	public int getPublishMethod() {
		return PublishMethod;
	}

	public void setPublishMethod(int publishMethod) {
		PublishMethod = publishMethod;
	}

	public String getNewsId() {
		return NewsId;
	}

	public void setNewsId(String newsId) {
		NewsId = newsId;
	}

	public String getNewsTitle() {
		return NewsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		NewsTitle = newsTitle;
	}

	/**
	 * Not a plain field read: same rule as getNewsImageUrl, but the text "null" in any letter case
	 * also counts as absent; e.g. "img/1.jpg" gives URL_BASE_NEWS + "img/1.jpg", "NULL" gives
	 * null.
	 */
	public String getHotSpotPhoto() {
		if (null != HotSpotPhoto && !HotSpotPhoto.startsWith("http") && !HotSpotPhoto.equalsIgnoreCase("null")) {
			return TurnViewConstants.URL_BASE_NEWS + HotSpotPhoto;
		} else if (null != HotSpotPhoto && HotSpotPhoto.startsWith("http") && !HotSpotPhoto.equalsIgnoreCase("null")) {
			return HotSpotPhoto;
		}

		return null;
	}

	/**
	 * Applies the getHotSpotPhoto resolution to ImageUrl, giving the full address of the ad
	 * picture.
	 */
	public String getADPhoto() {
		if (null != ImageUrl && !ImageUrl.startsWith("http") && !ImageUrl.equalsIgnoreCase("null")) {
			return TurnViewConstants.URL_BASE_NEWS + ImageUrl;
		} else if (null != ImageUrl && ImageUrl.startsWith("http") && !ImageUrl.equalsIgnoreCase("null")) {
			return ImageUrl;
		}

		return null;
	}

	public void setHotSpotPhoto(String hotSpotPhoto) {
		HotSpotPhoto = hotSpotPhoto;
	}

	public boolean isIsPublicAd() {
		return IsPublicAd;
	}

	public void setIsPublicAd(boolean isPublicAd) {
		IsPublicAd = isPublicAd;
	}

	/**
	 * AuthorityGroup holds JSON array text; null or empty gives a fresh empty list, anything else
	 * is parsed by GsonUtil.parseList on every call, so repeated calls parse again.
	 */
	public List<JurisdictionLimitGroupItem> getAuthorityGroupFromJson() {
		return TextUtils.isEmpty(AuthorityGroup) ? new ArrayList<JurisdictionLimitGroupItem>()
				: GsonUtil.parseList(AuthorityGroup,
				JurisdictionLimitGroupItem.class);
	}

	/**
	 * Same handling as getAuthorityGroupFromJson, applied to the Gold JSON text and
	 * GoldLimitGroupItem.
	 */
	public List<GoldLimitGroupItem> getGoldGroupFromJson() {
		return TextUtils.isEmpty(Gold) ? new ArrayList<GoldLimitGroupItem>()
				: GsonUtil.parseList(Gold,
				GoldLimitGroupItem.class);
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

	public String getContributorId() {
		return ContributorId;
	}

	public void setContributorId(String contributorId) {
		ContributorId = contributorId;
	}

	public int getNewsState() {
		return NewsState;
	}

	public void setNewsState(int newsState) {
		NewsState = newsState;
	}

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

	public Date getPublishTime() {
		return PublishTime;
	}

	public void setPublishTime(Date publishTime) {
		PublishTime = publishTime;
	}
}
