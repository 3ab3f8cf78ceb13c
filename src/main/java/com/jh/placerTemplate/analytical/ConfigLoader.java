/*
 * Reads an XML config from a file or an asset, collects its item elements and passes them, with a
 * label for the source, to the subclass's read. Both public entry points feed the private stream
 * overload. That overload always closes the stream and turns parse errors into false.
 */
package com.jh.placerTemplate.analytical;

import android.content.Context;

import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * 菜单、布局配置解析的共同部分：读取文件或 assets 中的 XML，交给子类解析其中的 item 节点。
 * 文件有误时返回 false，原配置不变。
 */
public abstract class ConfigLoader {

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
			read(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
					.getElementsByTagName("item"), source);
			return true;
		} catch (ParserConfigurationException | SAXException | NumberFormatException e) {
			e.printStackTrace();
			return false;
		} finally {
			in.close();
		}
	}

	/** 解析 item 节点并保存结果，source 记下配置的来源 */
	protected abstract void read(NodeList nodes, String source);
}
