// Stand-in for the share component's entry: hands the short URL to the share view.
package com.DependencyManage;

import com.jh.publicshareinterface.interfaces.IshareView;

public class ShareReflectionNormal {
	public static void setSquareShareUrl(IshareView shareView, String url) {
		shareView.setShareUrl(url);
	}
}
