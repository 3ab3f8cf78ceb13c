/*
 * Menu item bean whose fields default to empty strings, so the getters return non-null unless a
 * setter was given null.
 */
package com.jh.templateinterface.menu.clickbinder;

/**
 * 菜单项：名称、权限组(JSON 列表)和无权限时的提示语。
 */
public class JHMenuItem {

	private String name = "";
	/**
	 * Holds the authority groups as raw JSON list text; nothing here parses it.
	 */
	private String authority = "";
	private String navigateNote = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAuthority() {
		return authority;
	}

	public void setAuthority(String authority) {
		this.authority = authority;
	}

	public String getNavigateNote() {
		return navigateNote;
	}

	public void setNavigateNote(String navigateNote) {
		this.navigateNote = navigateNote;
	}
}
