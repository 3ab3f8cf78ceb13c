package com.jh.placerTemplate.analytical.layout;

import android.content.Context;

import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.model.SideiItemDto;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * 解析布局配置 &lt;layout&gt;&lt;item partId partName order linkUrl authorityGroup/&gt;&lt;/layout&gt;，
 * 结果放在 TemplateConstants.layoutItems，来源记在 defaultLoad[1]。文件有误时返回 false，原配置不变。
 */
public class LayoutConfigLoader {

	public static LayoutConfigLoader newInstance() {
		return new LayoutConfigLoader();
	}

	public boolean pase(File file) {
		try {
			return pase(new FileInputStream(file), file.getPath());
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	public boolean pase(Context context, String assetName) {
		try {
			return pase(context.getAssets().open(assetName), assetName);
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

	private boolean pase(InputStream in, String source) throws IOException {
		try {
			NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("item");
			List<SideiItemDto> items = new ArrayList<SideiItemDto>();
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				SideiItemDto item = new SideiItemDto();
				item.setPartId(e.getAttribute("partId"));
				item.setPartName(e.getAttribute("partName"));
				String order = e.getAttribute("order").trim();
				item.setOrder(order.length() == 0 ? 0 : Integer.parseInt(order));
				item.setLinkUrl(e.getAttribute("linkUrl"));
				item.setAuthorityGroup(e.getAttribute("authorityGroup"));
				items.add(item);
			}
			keep(items, source);
			return true;
		} catch (ParserConfigurationException | SAXException | NumberFormatException e) {
			e.printStackTrace();
			return false;
		} finally {
			in.close();
		}
	}

	/** 保存解析结果 */
	protected void keep(List<SideiItemDto> items, String source) {
		TemplateConstants.layoutItems = items;
		TemplateConstants.defaultLoad[1] = source;
	}
}
