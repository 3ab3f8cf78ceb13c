/*
 * Reuses the first-level layout parsing unchanged and overrides only keep, so parsed items go to
 * twoStageLayoutItems and defaultLoad[2] instead.
 */
package com.jh.placerTemplateTwoStage.analytical.layout;

import com.jh.templateinterface.constants.TemplateConstants;
import com.jh.templateinterface.model.SideiItemDto;

import java.util.List;

/**
 * 二级布局配置，格式同一级布局；结果放在 TemplateConstants.twoStageLayoutItems，来源记在 defaultLoad[2]。
 */
public class LayoutConfigLoader extends com.jh.placerTemplate.analytical.layout.LayoutConfigLoader {

	/**
	 * Hides the parent's static factory, so calls through this class get the two-stage subclass.
	 */
	public static LayoutConfigLoader newInstance() {
		return new LayoutConfigLoader();
	}

	@Override
	protected void keep(List<SideiItemDto> items, String source) {
		TemplateConstants.twoStageLayoutItems = items;
		TemplateConstants.defaultLoad[2] = source;
	}
}
