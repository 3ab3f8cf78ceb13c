/*
 * Plain bean for one layout part, filled by the layout loaders from XML attributes. It only stores
 * values, with no checks and no defaults beyond Java's zero, false and null.
 */
package com.jh.templateinterface.model;

/**
 * 栏目(布局)项：栏目信息、样式和权限组(JSON 列表)。
 */
public class SideiItemDto {

	private String PartId;
	private String PartName;
	/**
	 * The layout loader sets this to 0 when the order attribute is blank.
	 */
	private int Order;
	private int OrderStatus;
	/**
	 * Taken from the linkUrl attribute; an absent attribute arrives as an empty string, not null.
	 */
	private String LinkUrl;
	private String BgColor;
	private String Icon;
	private int PartStyle;
	private String Image;
	private String WordColor;
	/**
	 * Raw JSON list text of authority groups, copied as-is from the authorityGroup attribute.
	 */
	private String AuthorityGroup;
	private boolean IsContributor;

	public String getPartId() {
		return PartId;
	}

	public void setPartId(String partId) {
		PartId = partId;
	}

	public String getPartName() {
		return PartName;
	}

	public void setPartName(String partName) {
		PartName = partName;
	}

	public int getOrder() {
		return Order;
	}

	public void setOrder(int order) {
		Order = order;
	}

	public int getOrderStatus() {
		return OrderStatus;
	}

	public void setOrderStatus(int orderStatus) {
		OrderStatus = orderStatus;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}

	public String getBgColor() {
		return BgColor;
	}

	public void setBgColor(String bgColor) {
		BgColor = bgColor;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public int getPartStyle() {
		return PartStyle;
	}

	public void setPartStyle(int partStyle) {
		PartStyle = partStyle;
	}

	public String getImage() {
		return Image;
	}

	public void setImage(String image) {
		Image = image;
	}

	public String getWordColor() {
		return WordColor;
	}

	public void setWordColor(String wordColor) {
		WordColor = wordColor;
	}

	public String getAuthorityGroup() {
		return AuthorityGroup;
	}

	public void setAuthorityGroup(String authorityGroup) {
		AuthorityGroup = authorityGroup;
	}

	/**
	 * The getter name keeps the field's Is prefix, which gives isIsContributor.
	 */
	public boolean isIsContributor() {
		return IsContributor;
	}

	public void setIsContributor(boolean isContributor) {
		IsContributor = isContributor;
	}
}
