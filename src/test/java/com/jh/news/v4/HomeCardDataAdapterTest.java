/*
 * Checks, under Robolectric, how the home card adapter fills one list row: the title, the time,
 * the comment count, the title colour and the thumbnail URL. It also checks which of eight icon
 * views are visible. setUp gives the adapter a PartDTO of three parsed news items inside a real
 * activity's ListView. The tests call getView directly and read the row back through shown and tv.
 * The second test passes one row back in as convertView, to prove that every field is reset for
 * each item.
 */
package com.jh.news.v4;

import static org.junit.Assert.*;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jh.common.image.ImageLoader;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.news.db.NewsPraiseStepDBHelper;
import com.jh.news.news.model.ReturnNewsDTO;
import com.jh.testsupport.TestEnv;
import com.jh.util.GsonUtil;
import com.jinher.commonlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeCardDataAdapterTest {
	/**
	 * The order of this array fixes the character positions in shown(). "VVV-V-VV" means every
	 * view is visible except imgVideo and imgjurisdiction.
	 */
	static final int[] ICONS = { R.id.tv_icon, R.id.ontop, R.id.imgAudio, R.id.imgVideo, R.id.imggold,
			R.id.imgjurisdiction, R.id.review, R.id.comment_count };
	NewsBaseActivity act;
	ListView lv;
	HomeCardDataAdapter ad;

	@Before
	public void setUp() {
		TestEnv.setUp();
		act = Robolectric.buildActivity(NewsBaseActivity.class).setup().get();
		lv = new ListView(act);
		act.setContentView(lv);
		ad = new HomeCardDataAdapter(act, new Handler(Looper.getMainLooper()));
		PartDTO part = new PartDTO();
		// The rows follow list order, not NewsId: 0 is n1, 1 is n3 and 2 is n2. n1 has a GetImage
		// photo, OnTop, 1500 comments and a Gold group. n3 has no photo and has an AuthorityGroup.
		// n2 has a photo path in another form, 999 comments and Status 4.
		part.setDefaultNews(GsonUtil.parseList("[{NewsId:'n1',Title:'城市新公园开放',CreatedDate:'2024-05-01 08:00:00',"
				+ "NewsPhoto:'http://news.service.example/Up/GetImage?fileURL=img/n1.jpg',OnTop:1,PublishMethod:1,"
				+ "CommentCount:1500,Gold:'[{GroupId:\"g1\"}]'},{NewsId:'n3',Title:'图书馆延长开放时间',PublishMethod:2,"
				+ "AuthorityGroup:'[{GroupId:\"g2\"}]'},{NewsId:'n2',NewsPhoto:'http://news.service.example/img/n2.jpg',"
				+ "PublishMethod:4,CommentCount:999,Status:4}]", ReturnNewsDTO.class));
		ad.setDataList(part);
		lv.setAdapter(ad);
	}

	static String shown(View row) {
		StringBuilder sb = new StringBuilder();
		for (int id : ICONS) {
			// Each view in ICONS must exist in the row, or findViewById returns null and this line
			// throws.
			sb.append(row.findViewById(id).getVisibility() == View.VISIBLE ? 'V' : '-');
		}
		return sb.toString();
	}

	static TextView tv(View row, int id) {
		return row.findViewById(id);
	}

	// A read row with thumbnail, top, audio, gold icons and 999+ comments
	@Test
	public void rowShowsNewsThumbnailIconsAndCount() {
		// n1 is marked read before its row is built, and that turns its title grey. The unread
		// title in the next test is 0xFF333333.
		NewsPraiseStepDBHelper.getInstance().saveRead("n1");
		assertEquals(3, lv.getAdapter().getCount());
		View row = ad.getView(0, null, lv);
		// A count of 1500 shows as "999+". The time keeps only month-day and hour:minute from
		// CreatedDate.
		assertEquals("城市新公园开放|05-01 08:00|999+", tv(row, R.id.tv_title).getText() + "|"
				+ tv(row, R.id.tv_time).getText() + "|" + tv(row, R.id.comment_count).getText());
		assertEquals(0xFF999999, tv(row, R.id.tv_title).getCurrentTextColor());
		assertEquals("VVV-V-VV", shown(row));
		int w = act.getResources().getDisplayMetrics().widthPixels;
		// The GetImage URL is rewritten to GetImageThumbnail with the screen width and (int)(w /
		// 1.8) as height. For example, w = 320 gives 177.
		assertEquals("http://news.service.example/Up/GetImageThumbnail?imgURL=img/n1.jpg&width=" + w + "&height="
				+ (int) (w / 1.8), ImageLoader.getUrl((ImageView) row.findViewById(R.id.tv_icon)));
	}

	// a reused row is reset: unread black, no photo, video, limit icon, count hidden at 0; odd photo path, status 4
	@Test
	public void reusedRowsResetIconsAndHideZeroCount() {
		View row = ad.getView(0, null, lv);
		// The same View comes back, so the adapter fills the convertView it is given.
		assertSame(row, ad.getView(1, row, lv));
		// n3 shows only the video and limit icons. Row 0's thumbnail, top, audio and gold icons
		// are cleared, and the count view is hidden because n3 has no CommentCount.
		assertEquals("---V-V--", shown(row));
		assertEquals(0xFF333333, tv(row, R.id.tv_title).getCurrentTextColor());
		ad.getView(2, row, lv);
		assertEquals("V-VV--VV", shown(row));
		// 999 is shown as it is. Only a count above it becomes "999+".
		assertEquals("999", tv(row, R.id.comment_count).getText().toString());
		// A photo path that is not in the GetImage form gives an empty loader URL, though the icon
		// view stays visible.
		assertEquals("", ImageLoader.getUrl((ImageView) row.findViewById(R.id.tv_icon)));
		// n2 was never marked read, yet its title is grey. The only difference the data gives it
		// is Status 4.
		assertEquals(0xFF999999, tv(row, R.id.tv_title).getCurrentTextColor());
	}
}
