package com.jh.placerTemplate.analytical.menu;

import android.content.Context;

import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.menu.clickbinder.JHMenuItem;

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
 * 解析菜单配置 &lt;menu&gt;&lt;item name authority navigateNote/&gt;&lt;/menu&gt;，
 * 结果放在 TemplateConstants.menuItems，来源记在 defaultLoad[0]。文件有误时返回 false，原配置不变。
 */
public class MenuConfigLoader {

	public static MenuConfigLoader newInstance() {
		return new MenuConfigLoader();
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
			List<JHMenuItem> items = new ArrayList<JHMenuItem>();
			for (int i = 0; i < nodes.getLength(); i++) {
				Element e = (Element) nodes.item(i);
				JHMenuItem item = new JHMenuItem();
				item.setName(e.getAttribute("name"));
				item.setAuthority(e.getAttribute("authority"));
				item.setNavigateNote(e.getAttribute("navigateNote"));
				items.add(item);
			}
			TemplateConstants.menuItems = items;
			TemplateConstants.defaultLoad[0] = source;
			return true;
		} catch (ParserConfigurationException | SAXException e) {
			e.printStackTrace();
			return false;
		} finally {
			in.close();
		}
	}
}
