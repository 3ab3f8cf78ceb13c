/*
 * Tests CommentAndReplyListAdapter on a real ExpandableListView inside a NewsBaseActivity. Rows
 * are produced by calling getGroupView and getChildView directly, and clicks on their views are
 * judged by the next started activity or the latest toast. Comments come either from the server
 * through ReturnNewsDTO or from data(), which builds comments with nested replies to cover
 * anonymous, unnamed, emoticon and nested-reply cases. The reply intent is reduced to one string
 * so a single assertion checks the whole PostCommentDTO plus positions, draft and the cached
 * comment id.
 */
package com.jh.news.news.adapter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.DependencyManage.*;
import com.jh.common.login.ILoginService;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.news.activity.*;
import com.jh.news.news.model.*;
import com.jh.testsupport.TestEnv;
import com.jinher.commonlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommentAndReplyListAdapterTest {
	static final String ROOT = "00000000-0000-0000-0000-000000000000";
	NewsBaseActivity act;
	ExpandableListView lv;
	CommentAndReplyListAdapter ad;

	@Before
	public void setUp() {
		TestEnv.setUp();
		ILoginService.getIntance().login("u1");
		act = Robolectric.buildActivity(NewsBaseActivity.class).setup().get();
		lv = new ExpandableListView(act);
		act.setContentView(lv);
	}

	void show(List<ReturnCommentDTO> list, int type) {
		// The last argument is the list type; type 1 also resizes the list view as replies expand,
		// which the last test checks.
		ad = new CommentAndReplyListAdapter(act, list, "n1", lv, type);
		lv.setAdapter(ad);
	}

	View group(int g) {
		return ad.getGroupView(g, true, null, lv);
	}

	View child(int g, int c) {
		// isLastChild is true only for the final child, as the list itself would pass.
		return ad.getChildView(g, c, c == ad.getChildrenCount(g) - 1, null, lv);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	Intent click(View row, int id) {
		row.findViewById(id).performClick();
		// Returns null when the click starts no activity, which the offline, anonymous and
		// signed-out cases rely on.
		return shadowOf(act).getNextStartedActivity();
	}

	static String reply(Intent i) {
		PostCommentDTO d = (PostCommentDTO) i.getSerializableExtra(NewsCommentActivity.COMMENT_DTO);
		// Missing position extras fall back to 9, so an absent value cannot pass as 0 or -1.
		return d.getCommentId() + " " + d.getNewId() + " " + d.getToUserId() + " " + d.getParentId() + " "
				+ i.getIntExtra(NewsCommentActivity.GROUP_POSITION, 9) + " " + i.getIntExtra(NewsCommentActivity.CHILD_POSITION, 9)
				+ " " + i.getStringExtra(NewsCommentActivity.OLD_CONTENT) + " " + NewsCommentListActivity.CachecommentId;
	}

	static ReturnCommentDTO c(String id, String parent, String grandpa, String user, String name, String content) {
		ReturnCommentDTO d = new ReturnCommentDTO();
		d.setCommentId(id);
		d.setParentId(parent);
		d.setGrandpaId(grandpa);
		d.setUserId(user);
		d.setUserName(name);
		d.setContent(content);
		d.setCommentTime(new Date());
		return d;
	}

	static List<ReturnCommentDTO> data() {
		// a has an emoticon token and four replies so folding applies; b is anonymous with a
		// location; d has an empty name and two replies, d2 nested under d1; e is its own group,
		// replying to d1, with epoch time.
		ReturnCommentDTO a = c("a", ROOT, ROOT, "u1", "张三", "[微笑]好"), b = c("b", ROOT, ROOT, "u2", "李小龙", "嗯"),
				d = c("d", ROOT, ROOT, "u3", "", "哦"), d2 = c("d2", "d1", "d", "u4", "", "对");
		for (int k = 0; k < 4; k++) {
			a.getReplyComments().add(c("a" + k, "a", "a", "u2", "李小龙", "是"));
		}
		b.setAnonymous(true);
		b.setLocation("上海");
		d2.setLocation("广州市");
		d.getReplyComments().addAll(List.of(c("d1", "d", "d", "u1", "张三", "行"), d2));
		ReturnCommentDTO e = c("e", "d1", "d", "u5", "王五", "同意");
		e.setCommentTime(new Date(0));
		return List.of(a, b, d, e);
	}

	// The server's comments of n1 shown, replies folded past 3, reply to a comment
	@Test
	public void showsServerCommentsFoldsRepliesAndReplies() {
		ReturnNewsDTO news = new ReturnNewsDTO();
		news.setNewsId("n1");
		boolean[] done = { false };
		// The refresh runs asynchronously; the callback flips done and waitFor blocks until then.
		news.queryRefreshNewsCommentList(act, 20, () -> done[0] = true);
		TestEnv.waitFor(() -> done[0]);
		show(news.getReturnCommentsDTO().getNewsInfoDTOs(), 0);
		assertEquals(4, ad.getGroupCount());
		View c1 = group(3);
		// Group 3 is the fourth server comment, so its floor label is 4; the name view carries a
		// trailing space.
		assertEquals("张三 |终于开放了|4", text(c1, R.id.news_comment_name) + "|"
				+ text(c1, R.id.news_comment_list_content) + "|" + text(c1, R.id.my_comment_floor));
		// With more than three replies only three children show, the third being the expand row.
		assertEquals(3, ad.getChildrenCount(3));
		View r4 = child(3, 1);
		assertEquals("张三|李小龙|是啊|2", text(r4, R.id.news_comment_list_name) + "|" + text(r4, R.id.to_name_child)
				+ "|" + text(r4, R.id.to_name_comment_child) + "|" + text(r4, R.id.my_comment_floor));
		View third = child(3, 2);
		assertEquals("展开", text(third, R.id.tvContraction));
		// Expanding shows all five children with the collapse row last; collapsing returns to
		// three.
		third.findViewById(R.id.btnContraction).performClick();
		assertEquals(5, ad.getChildrenCount(3));
		View last = child(3, 4);
		assertEquals("收起", text(last, R.id.tvContraction));
		last.findViewById(R.id.btnContraction).performClick();
		assertEquals(3, ad.getChildrenCount(3));
		// oldContentMap holds drafts by comment id, and the reply intent must carry this one as
		// OLD_CONTENT.
		ad.oldContentMap.put("c1", "草稿");
		Intent i = click(group(3), R.id.my_comment_list_reply);
		assertEquals(NewsCommentActivity.class.getName(), i.getComponent().getClassName());
		// For a group reply the child position is -1 and CachecommentId is set to the comment id.
		assertEquals("c1 n1 u1 c1 3 -1 草稿 c1", reply(i));
	}

	// labels, emoticon spans, reply to a reply, offline reply
	@Test
	public void labelsSmileysReplyToReplyAndOffline() {
		show(data(), 0);
		// An anonymous comment shows its location before the anonymous label; an empty name shows
		// the no-nickname label.
		assertEquals("上海匿名用户 ", text(group(1), R.id.news_comment_name));
		assertEquals("暂无昵称 ", text(group(2), R.id.news_comment_name));
		Spanned s = (Spanned) ((TextView) group(0).findViewById(R.id.news_comment_list_content)).getText();
		ImageSpan[] spans = s.getSpans(0, s.length(), ImageSpan.class);
		assertEquals(1, spans.length);
		// The leading four-character emoticon token becomes one ImageSpan ending at index 4.
		assertEquals(4, s.getSpanEnd(spans[0]));
		View row = child(2, 1);
		// In a nested reply the location plus no-nickname label is cut short with an ellipsis, the
		// reply-to name is d1's author, and the floor is 2.
		assertEquals("广州市暂无...|张三|2", text(row, R.id.news_comment_list_name) + "|"
				+ text(row, R.id.to_name_child) + "|" + text(row, R.id.my_comment_floor));
		// Replying to d2 puts grandpa d in the DTO as parent, group 2, child 1, no draft, and sets
		// CachecommentId to d2.
		assertEquals("d2 n1 u4 d 2 1 null d2", reply(click(row, R.id.my_comment_list_reply)));
		// With no active network the click starts nothing, shows the network-failure toast and
		// leaves CachecommentId null; it is reset first so that check means something.
		shadowOf(act.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		NewsCommentListActivity.CachecommentId = null;
		assertNull(click(group(0), R.id.my_comment_list_reply));
		assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
		assertNull(NewsCommentListActivity.CachecommentId);
	}

	// a row replying to a nested comment shows its own floor, time and colour in a recycled view; an empty refresh tells the list
	@Test
	public void recycledRowAndEmptyRefresh() {
		show(data(), 0);
		// group(0) supplies a convertView already bound to comment a; rebinding it for group 3
		// must overwrite floor, time and text colour to match a freshly inflated row.
		View recycled = ad.getGroupView(3, true, group(0), lv), fresh = group(3);
		assertEquals("4", text(recycled, R.id.my_comment_floor));
		assertEquals(text(fresh, R.id.comment_news_time), text(recycled, R.id.comment_news_time));
		assertEquals(((TextView) fresh.findViewById(R.id.news_comment_list_content)).getCurrentTextColor(),
				((TextView) recycled.findViewById(R.id.news_comment_list_content)).getCurrentTextColor());
		int[] changed = { 0 };
		ad.registerDataSetObserver(new DataSetObserver() {
			public void onChanged() {
				changed[0]++;
			}
		});
		// An empty list clears the groups and notifies observers exactly once.
		ad.notifyListInfo(new ArrayList<ReturnCommentDTO>());
		assertEquals(0, ad.getGroupCount());
		assertEquals(1, changed[0]);
	}

	// avatar: own page, other user's page, nothing for anonymous or signed out; type 1 list height follows expansion
	@Test
	public void avatarOpensPagesAndType1ListFollowsExpansion() {
		show(data(), 1);
		Intent own = click(group(0), R.id.news_comment_list_photo_image);
		// Tapping one's own avatar opens the personal-page action and another user's opens the
		// square action, each with the userId extra.
		assertEquals(MyPersonalPagerReflction.ACTION + " u1", own.getAction() + " " + own.getStringExtra("userId"));
		Intent other = click(group(2), R.id.news_comment_list_photo_image);
		assertEquals(SquareReflction.ACTION + " u3", other.getAction() + " " + other.getStringExtra("userId"));
		// The anonymous comment's avatar starts nothing, and after logout no avatar does.
		assertNull(click(group(1), R.id.news_comment_list_photo_image));
		ILoginService.getIntance().logout();
		assertNull(click(group(2), R.id.news_comment_list_photo_image));
		// Expanding then folding group 0's replies changes the list height, read after the main
		// looper runs the pending layout work; it must stay positive and shrink on fold.
		lv.expandGroup(0);
		child(0, 2).findViewById(R.id.btnContraction).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		int open = lv.getLayoutParams().height;
		child(0, 3).findViewById(R.id.btnContraction).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		int shut = lv.getLayoutParams().height;
		assertTrue(open + ">" + shut, shut > 0 && open > shut);
	}
}
