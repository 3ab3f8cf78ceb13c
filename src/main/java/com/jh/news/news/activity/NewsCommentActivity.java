/*
 * Holds the extra keys and two static launchers for the comment screen; these launchers are the
 * only shown code that fills those extras. The reply launcher sends the group and child positions
 * plus the isReply flag, while the content launcher sends one position instead. The screen
 * therefore has to tell the two kinds of launch apart by which keys are present.
 */
package com.jh.news.news.activity;

import android.content.Intent;

import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.news.model.PostCommentDTO;

/**
 * 写评论/回复的界面；启动参数都放在 Intent 的 extras 里。
 */
public class NewsCommentActivity extends NewsBaseActivity {

	/**
	 * The screen reads these names back, so changing one here without changing the reader loses
	 * that value.
	 */
	public static final String COMMENT_DTO = "commentDTO";
	public static final String GROUP_POSITION = "groupPosition";
	public static final String CHILD_POSITION = "childPosition";
	public static final String OLD_CONTENT = "oldContent";
	public static final String IS_REPLY = "isReply";
	public static final String POSITION = "position";

	/**
	 * 从评论列表回复某条评论，带上它所在的组、子位置和上次未发出的内容。
	 */
	public static void startActivityWithNameFromReply(NewsBaseActivity context, PostCommentDTO dto,
			int groupPosition, int childPosition, String oldContent, boolean isReply) {
		Intent intent = new Intent(context, NewsCommentActivity.class);
		// PostCommentDTO is Serializable, so this call resolves to the Serializable putExtra
		// overload.
		intent.putExtra(COMMENT_DTO, dto);
		intent.putExtra(GROUP_POSITION, groupPosition);
		intent.putExtra(CHILD_POSITION, childPosition);
		// oldContent may be null; putExtra stores the null, and the screen then sees no earlier
		// draft.
		intent.putExtra(OLD_CONTENT, oldContent);
		intent.putExtra(IS_REPLY, isReply);
		context.startActivity(intent);
	}

	/**
	 * 从内容页（或我的评论）评论/回复。
	 */
	public static void startActivityWithNameFromContent(NewsBaseActivity context, PostCommentDTO dto,
			String oldContent, int position) {
		Intent intent = new Intent(context, NewsCommentActivity.class);
		intent.putExtra(COMMENT_DTO, dto);
		intent.putExtra(OLD_CONTENT, oldContent);
		intent.putExtra(POSITION, position);
		context.startActivity(intent);
	}
}
