/*
 * Process-wide static state that the config loaders write and their readers share; loaders replace
 * whole lists and write their source into one slot of defaultLoad.
 */
package com.jh.templateinterface.constants;

import com.jh.templateinterface.menu.clickbinder.JHMenuItem;
import com.jh.templateinterface.model.SideiItemDto;

import java.util.ArrayList;
import java.util.List;

/**
 * 模板的当前配置：加载器解析出的菜单、布局项，以及各自的来源。
 */
public class TemplateConstants {

	/** 当前展现的配置来源(文件路径或 assets 名)：[0] 菜单，[1] 布局，[2] 二级布局 */
	public static String[] defaultLoad = new String[3];

	/**
	 * The lists start empty, not null, so readers can take their size before any config has
	 * loaded.
	 */
	public static List<JHMenuItem> menuItems = new ArrayList<JHMenuItem>();
	public static List<SideiItemDto> layoutItems = new ArrayList<SideiItemDto>();
	public static List<SideiItemDto> twoStageLayoutItems = new ArrayList<SideiItemDto>();
}
