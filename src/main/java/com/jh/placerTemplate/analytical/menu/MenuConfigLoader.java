/*
 * Turns each item element into a JHMenuItem, then replaces TemplateConstants.menuItems with the
 * new list and records the source in defaultLoad[0].
 */
package com.jh.placerTemplate.analytical.menu;

import com.jh.placerTemplate.analytical.ConfigLoader;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析菜单配置 &lt;menu&gt;&lt;item name authority navigateNote/&gt;&lt;/menu&gt;，
 * 结果放在 TemplateConstants.menuItems，来源记在 defaultLoad[0]。文件有误时返回 false，原配置不变。
 */
public class MenuConfigLoader extends ConfigLoader {

	public static MenuConfigLoader newInstance() {
		return new MenuConfigLoader();
	}

	@Override
	protected void read(NodeList nodes, String source) {
		List<JHMenuItem> items = new ArrayList<JHMenuItem>();
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			JHMenuItem item = new JHMenuItem();
			// DOM getAttribute returns an empty string for an absent attribute, so the item fields
			// stay non-null.
			item.setName(e.getAttribute("name"));
			item.setAuthority(e.getAttribute("authority"));
			item.setNavigateNote(e.getAttribute("navigateNote"));
			items.add(item);
		}
		// The whole list is swapped in with a single assignment after the loop; it is never built
		// in place.
		TemplateConstants.menuItems = items;
		TemplateConstants.defaultLoad[0] = source;
	}
}
