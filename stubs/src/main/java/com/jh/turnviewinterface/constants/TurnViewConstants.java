// Stand-in for the turn-view component's constants: the base of relative news image paths.
package com.jh.turnviewinterface.constants;

import com.jh.common.app.application.AddressConfig;

public class TurnViewConstants {
	/** 新闻服务地址（设置文件的 NewsAddress），相对图片路径接在它后面 */
	public static final String URL_BASE_NEWS = AddressConfig.getInstance().getAddress("NewsAddress");
}
