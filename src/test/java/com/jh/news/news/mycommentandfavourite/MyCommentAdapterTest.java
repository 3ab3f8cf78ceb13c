/*
 * Tests MyCommentAdapterNew_new, the list of the signed-in user's comments grouped by news item.
 * setUp builds three groups, records MyCommentInterface callbacks as strings in calls and keeps
 * handler messages in msgs. Rows are built with getGroupView and getChildView, clicks are judged
 * by started intents, toasts or callbacks, and deletion goes through the confirmation dialog to
 * the server and the local mycomments table.
 */
package com.jh.news.news.mycommentandfavourite;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.*;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.jh.common.login.ILoginService;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.news.activity.*;
import com.jh.news.news.db.NewsMyCommentsDBHelper;
import com.jh.news.news.model.*;
import com.jh.news.news.mycommentandfavourite.callBackInterFace.MyCommentInterface;
import com.jh.testsupport.TestEnv;
import com.jinher.commonlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyCommentAdapterTest {
	static final String ROOT = "00000000-0000-0000-0000-000000000000";
	NewsBaseActivity act;
	ExpandableListView lv;
	MyCommentAdapterNew_new ad;
	/**
	 * Message.obtain(m) copies each message because the original is recycled after it is handled.
	 */
	List<Message> msgs = new ArrayList<>();
	List<String> calls = new ArrayList<>();

	@Before
	public void setUp() {
		TestEnv.setUp();
		ILoginService.getIntance().login("u1");
		act = Robolectric.buildActivity(NewsBaseActivity.class).setup().get();
		lv = new ExpandableListView(act);
		act.setContentView(lv);
		MyCommentInterface cb = new MyCommentInterface() {
			public void setReplayPostion(int g, int main, int floor) {
				calls.add(g + "," + main + "," + floor);
			}

			public void setReplayPostion(String p, String c, String n, String u) {
				calls.add(p + "," + c + "," + n + "," + u);
			}
		};
		// Group 0 (method 2, state 1) holds the user's main comment and three replies, one more
		// than the folded view shows; group 1 (state 0) holds only another user's comment; group 2
		// holds three replies.
		ad = new MyCommentAdapterNew_new(act, new ArrayList<>(List.of(
				bean("c5", "n2", "地铁三号线试运行", 2, 1, item("c5", "u1", "张三", null, 0), item("r7", "u2", "李小龙", "u1", 1),
						item("x1", "u3", "王芳", "u2", 2), item("x2", "u4", "Lucy", "u1", 3)),
				bean("c2", "n1", "城市新公园开放", 0, 0, item("c2", "u2", "李小龙", null, 0)),
				bean("c9", "n3", "旧城改造", 0, 1, item("c9", "u1", "张三", null, 0), item("y2", "u2", "李小龙", "u1", 1),
						item("y3", "u3", "王芳", "u1", 2), item("y4", "u5", "赵六", "u1", 3)))),
				lv, new Handler(Looper.getMainLooper(), m -> msgs.add(Message.obtain(m))), cb);
		lv.setAdapter(ad);
	}

	static MyCommentBeanItem item(String id, String user, String name, String replyTo, int floor) {
		MyCommentBeanItem i = new MyCommentBeanItem();
		i.setCommentId(id);
		i.setNewsId("n2");
		i.setUserId(user);
		i.setUserName(name);
		// Floor 0 makes the item a main comment; replies get c5 as grandpa whichever group they
		// sit in.
		i.setGrandpaId(floor == 0 ? ROOT : "c5");
		i.setMainComment(floor == 0);
		i.setReplyFloor(floor);
		i.setReplyUserId(replyTo);
		i.setContent("同感");
		i.setCommentTime(new Date());
		return i;
	}

	static MyCommentBean bean(String id, String news, String title, int method, int state, MyCommentBeanItem... items) {
		MyCommentBean b = new MyCommentBean();
		b.setCommentId(id);
		b.setNewsId(news);
		b.setNewsTitle(title);
		b.setPublishMethod(method);
		b.setNewsState(state);
		b.getUINewsInfoDTOs().addAll(List.of(items));
		return b;
	}

	View group(int g) {
		return ad.getGroupView(g, true, null, lv);
	}

	View child(int g, int c) {
		return ad.getChildView(g, c, false, null, lv);
	}

	static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	Intent click(View row, int id) {
		row.findViewById(id).performClick();
		return shadowOf(act).getNextStartedActivity();
	}

	void delete(int g) {
		group(g).findViewById(R.id.delete_news).performClick();
		ArrayList<View> ok = new ArrayList<>();
		// The dialog button is found in its decor view by text, and the last match is clicked in
		// case the text appears more than once.
		ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
		ok.get(ok.size() - 1).performClick();
	}

	// Groups shown and folded, reply, delete on the server and in the local DB
	@Test
	public void showsFoldsRepliesAndDeletes() {
		assertEquals(3, ad.getGroupCount());
		assertEquals("地铁三号线试运行", text(group(0), R.id.tv_main_newstitle));
		assertEquals("我: 同感", text(child(0, 0), R.id.tv_main_comment));
		View r7 = child(0, 1);
		// A reply to u1 is worded as a reply to the user, with its floor shown after the bar.
		assertEquals("李小龙回复我: 同感|1", text(r7, R.id.tv_child_comment) + "|" + text(r7, R.id.tv_child_floor));
		// Four items fold to three children: the main comment, the first reply and the expand row.
		assertEquals(3, ad.getChildrenCount(0));
		TextView t = child(0, 2).findViewById(R.id.tv_showorhide);
		assertEquals("展开全部评论", t.getText().toString());
		t.performClick();
		assertEquals(4, ad.getChildrenCount(0));
		t = child(0, 3).findViewById(R.id.tv_showorhide);
		assertEquals("收起全部评论", t.getText().toString());
		t.performClick();
		assertEquals(3, ad.getChildrenCount(0));
		// Replying to r7 first reports group 0, main 0, floor 1, then parent c5, comment r7, name
		// and user, before the comment activity starts.
		Intent i = click(r7, R.id.tv_child_reply);
		assertEquals(List.of("0,0,1", "c5,r7,李小龙,u2"), calls);
		assertEquals(NewsCommentActivity.class.getName(), i.getComponent().getClassName());
		PostCommentDTO d = (PostCommentDTO) i.getSerializableExtra(NewsCommentActivity.COMMENT_DTO);
		assertEquals("r7 n2 u2 c5", d.getCommentId() + " " + d.getNewId() + " " + d.getToUserId() + " " + d.getParentId());

		// A local row for c5 is inserted so the delete can be seen removing it.
		SQLiteDatabase db = NewsMyCommentsDBHelper.getInstance().getWritableDatabase();
		ContentValues v = new ContentValues();
		v.put("commentId", "c5");
		db.insertWithOnConflict("mycomments", null, v, SQLiteDatabase.CONFLICT_REPLACE);
		delete(0);
		TestEnv.waitFor(() -> !msgs.isEmpty());
		// A successful delete sends what 100 with arg1 equal to the two groups left.
		assertEquals("100 2", msgs.get(0).what + " " + msgs.get(0).arg1);
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ad.getGroupCount());
		// each remaining group keeps its own fold state and hidden replies
		assertEquals(View.GONE, child(0, 0).findViewById(R.id.view_showorhide).getVisibility());
		t = child(1, 2).findViewById(R.id.tv_showorhide);
		assertEquals("展开全部评论", t.getText().toString());
		t.performClick();
		assertEquals(4, ad.getChildrenCount(1));
		// The former group 2's fourth reply appears only after expanding.
		assertEquals("赵六回复我: 同感", text(child(1, 3), R.id.tv_child_comment));
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "mycomments", "commentId=?", new String[] { "c5" }));
		ReturnCommentDTO again = new ReturnCommentDTO();
		again.setCommentId("c5");
		boolean[] done = { false };
		// Deleting c5 again on the server fails, showing the first delete reached it.
		again.queryDeleteComment(act, () -> done[0] = true);
		TestEnv.waitFor(() -> done[0]);
		assertFalse(again.isResult());
	}

	// title by publish method or state, main-comment reply, refused delete, offline reply
	@SuppressWarnings("unchecked")
	@Test
	public void titleRoutesAndFailuresOnlyToast() {
		// Publish method 2 opens the video content activity with the news carried as a one-item
		// list.
		Intent i = click(group(0), R.id.tv_main_newstitle);
		assertEquals(NewsContentActivity_forVideo.class.getName(), i.getComponent().getClassName());
		ReturnNewsDTO n = ((List<ReturnNewsDTO>) i.getSerializableExtra(NewsContentActivity_forVideo.NEWS_LIST)).get(0);
		assertEquals("n2 2", n.getNewsId() + " " + n.getPublishMethod());
		// State 0 opens nothing and shows the under-review toast.
		assertNull(click(group(1), R.id.tv_main_newstitle));
		assertEquals("该新闻正在审核中，暂时无法查看", ShadowToast.getTextOfLatestToast());
		// A main-comment reply reports group 1, main 0, floor 0 and the comment as its own parent.
		assertNotNull(click(child(1, 0), R.id.tv_main_reply));
		assertEquals(List.of("1,0,0", "c2,c2,李小龙,u2"), calls);
		// The refused delete of c2 only toasts: no handler message and the group count stays 3.
		delete(1);
		TestEnv.waitFor(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(3, ad.getGroupCount());
		assertTrue(msgs.isEmpty());
		shadowOf(act.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		calls.clear();
		// Offline, replying starts nothing and makes no callback, only the no-network toast.
		assertNull(click(child(0, 1), R.id.tv_child_reply));
		assertTrue(calls.isEmpty());
		assertEquals(act.getString(R.string.no_net_check_network_please), ShadowToast.getTextOfLatestToast());
	}
}
