/*
 * Turns each item element into a SideiItemDto and publishes the list through keep only after every
 * item has parsed. keep is the hook the two-stage loader overrides to store its results in other
 * slots.
 */
package com.jh.placerTemplate.analytical.layout;

import com.jh.placerTemplate.analytical.ConfigLoader;
import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.model.SideiItemDto;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.util.ArrayList;
import java.util.List;

/**
 * 解析布局配置 &lt;layout&gt;&lt;item partId partName order linkUrl authorityGroup/&gt;&lt;/layout&gt;，
 * 结果放在 TemplateConstants.layoutItems，来源记在 defaultLoad[1]。文件有误时返回 false，原配置不变。
 */
public class LayoutConfigLoader extends ConfigLoader {

	public static LayoutConfigLoader newInstance() {
		return new LayoutConfigLoader();
	}

	@Override
	protected void read(NodeList nodes, String source) {
		List<SideiItemDto> items = new ArrayList<SideiItemDto>();
		for (int i = 0; i < nodes.getLength(); i++) {
			Element e = (Element) nodes.item(i);
			SideiItemDto item = new SideiItemDto();
			item.setPartId(e.getAttribute("partId"));
			item.setPartName(e.getAttribute("partName"));
			String order = e.getAttribute("order").trim();
			// A blank or missing order becomes 0, and " 3 " trims to 3. An order of "x" throws
			// NumberFormatException, which stops the loop before keep, so the previous layout
			// stays.
			item.setOrder(order.length() == 0 ? 0 : Integer.parseInt(order));
			item.setLinkUrl(e.getAttribute("linkUrl"));
			item.setAuthorityGroup(e.getAttribute("authorityGroup"));
			items.add(item);
		}
		keep(items, source);
	}

	/** 保存解析结果 */
	protected void keep(List<SideiItemDto> items, String source) {
		// The list is replaced rather than merged, so code still holding the old list keeps seeing
		// the old items.
		TemplateConstants.layoutItems = items;
		TemplateConstants.defaultLoad[1] = source;
	}
}
