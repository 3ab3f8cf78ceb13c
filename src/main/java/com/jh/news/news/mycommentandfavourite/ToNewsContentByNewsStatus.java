/*
 * Decides from the news state what a tap in the comment list does: state 1 opens the video content
 * screen with a one-item list, state 0 shows an in-review toast, and any other state shows the
 * deleted-news string.
 */
package com.jh.news.news.mycommentandfavourite;

import android.app.Activity;
import android.widget.Toast;

import com.jh.news.news.activity.NewsContentActivity_forVideo;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jinher.commonlib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 按新闻状态打开新闻：已通过审核（1）的打开内容页，其它状态提示为什么打不开。
 */
public class ToNewsContentByNewsStatus {

	public static final int STATE_APPROVED = 1;
	public static final int STATE_AUDITING = 0;

	public static void gotoContent(Activity context, int newsState, String newsId, String title,
			String partId, String detailUrl, String shareUrl, int position) {
		if (newsState == STATE_APPROVED) {
			// Builds a minimal news object from the passed fields only; the content screen gets no
			// other data about this item.
			ReturnNewsDTO dto = new ReturnNewsDTO();
			dto.setNewsId(newsId);
			dto.setTitle(title);
			dto.setDetailUrl(detailUrl);
			dto.setShareUrl(shareUrl);
			dto.setNewsState(newsState);
			List<ReturnNewsDTO> list = new ArrayList<ReturnNewsDTO>();
			list.add(dto);
			// The list holds one item at index 0, while position is passed through unchanged; the
			// request code is 5000 and the part name is empty.
			NewsContentActivity_forVideo.startNewsContentActivitywithClass(context, list, position,
					partId, "", 5000, NewsContentActivity_forVideo.class);
		} else if (newsState == STATE_AUDITING) {
			Toast.makeText(context, "该新闻正在审核中，暂时无法查看", Toast.LENGTH_SHORT).show();
		} else {
			// Any state other than 1 or 0, such as 2 or -1, ends up here.
			Toast.makeText(context, context.getString(R.string.news_has_deleted), Toast.LENGTH_SHORT).show();
		}
	}
}
