// Stand-in for the share component's view interface; the caller implements it.
package com.jh.publicshareinterface.interfaces;

public interface IshareView {
	/** 收到要分享的（短）地址 */
	void setShareUrl(String url);
}
