/*
 * Exercises ReturnNewsDTO's asynchronous queries against the test server: praise, view count and
 * forward, comment pages and replies, detail HTML caching, recommended reading and share URLs.
 * Each query takes a Runnable callback; run() passes one that sets a flag and waits for it, so
 * assertions see the finished state. serverN3 reads n3 back through HttpRequestUtil so server-side
 * counters can be compared before and after a query.
 */
package com.jh.news.news.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;

import com.jh.common.cache.FileCache;
import com.jh.common.login.ILoginService;
import com.jh.news.com.activity.NewsBaseActivity;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartListDBHelper;
import com.jh.testsupport.TestEnv;
import com.jinher.commonlib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.Consumer;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class ReturnNewsDTOQueriesTest {
	private static final String DETAIL = "http://news.service.example/Newsbrowse/GetNews?id=";
	private Activity act;

	@Before
	public void setUp() {
		TestEnv.setUp();
		ILoginService.getIntance().login("u1");
		act = Robolectric.buildActivity(NewsBaseActivity.class).setup().get();
	}

	/**
	 * Every built news item gets DETAIL plus its id as detail URL, which queryHtml and FileCache
	 * key on.
	 */
	private static ReturnNewsDTO news(String id) {
		ReturnNewsDTO n = new ReturnNewsDTO();
		n.setNewsId(id);
		n.setDetailUrl(DETAIL + id);
		return n;
	}

	/**
	 * The flag lives in a one-element array so the lambda can write to it.
	 */
	private static void run(Consumer<Runnable> query) {
		boolean[] done = { false };
		query.accept(() -> done[0] = true);
		TestEnv.waitFor(() -> done[0]);
	}

	/** n3 as the server holds it */
	private static ReturnNewsDTO serverN3() throws Exception {
		return HttpRequestUtil.getListRecommendRead("n1").getData().get(0).getNewsList().stream()
				.filter(x -> x.getNewsId().equals("n3")).findFirst().get();
	}

	private static String ids(List<ReturnCommentDTO> comments) {
		return comments.stream().map(ReturnCommentDTO::getCommentId).collect(Collectors.joining(","));
	}

	@Test
	public void praiseViewCountForward() throws Exception {
		ReturnNewsDTO n = news("n3");
		ReturnNewsDTO before = serverN3();
		run(r -> n.queryPraise(act, r));
		assertTrue(n.isResult());
		// Praise must add exactly one to n3's praise count on the server.
		assertEquals(before.getPraisesCount() + 1, serverN3().getPraisesCount());
		n.queryViewCount(act);
		// queryViewCount takes no callback, so the test polls until the local count equals the
		// server's.
		TestEnv.waitFor(() -> n.getViewCount() == before.getViewCount());
		long start = System.currentTimeMillis();
		run(r -> n.queryForword(act, r));
		// Forwarding is expected to take at least three seconds before its callback runs.
		assertTrue(System.currentTimeMillis() - start >= 3000);
	}

	@Test
	public void unknownNewsAndRefusedPool() {
		ReturnNewsDTO n = news("n9");
		// For unknown n9 both praise and the latest-comment refresh report failure.
		run(r -> n.queryPraise(act, r));
		assertFalse(n.isResult());
		run(r -> n.queryRefreshLastNewsCommentList(act, r));
		assertFalse(n.getReturnCommentsDTO().isResult());
		ThreadPoolExecutor pool = NewsApplication.getmThreadPool();
		CountDownLatch latch = new CountDownLatch(1);
		boolean[] done = { false };
		// Result is set true so the final false shows the refused forward cleared it.
		n.setResult(true);
		// a task of an earlier query may still free a slot, so the pool is filled again until it refuses
		for (int i = 0; i < 5 && !done[0]; i++) {
			try {
				while (true) {
					// Each task blocks on the latch, tying up pool threads and queue until execute
					// throws.
					pool.execute(() -> {
						try {
							latch.await();
						} catch (InterruptedException e) {
						}
					});
				}
			} catch (RejectedExecutionException full) {
				// With the pool refusing work, queryForword must still call back and mark failure.
				n.queryForword(act, () -> done[0] = true);
			}
		}
		// Releasing the latch lets the blocking tasks finish so the pool is usable by later tests.
		latch.countDown();
		assertTrue(done[0]);
		assertFalse(n.isResult());
	}

	@Test
	public void commentPagesAndReplies() {
		ReturnNewsDTO n = news("n1");
		// held is the list inside the DTO; reading it after each query shows the queries fill that
		// same list rather than replacing it.
		List<ReturnCommentDTO> held = n.getReturnCommentsDTO().getNewsInfoDTOs();
		// A page size of 2 returns the newest two, c4 and c3, while the total of 4 is also written
		// to news_part_list.
		run(r -> n.queryRefreshNewsCommentList(act, 2, r));
		assertEquals("c4,c3", ids(held));
		assertEquals(4, n.getCommentCount());
		try (Cursor c = PartListDBHelper.getInstance().getReadableDatabase()
				.rawQuery("select commentCount from news_part_list where newsId=?", new String[] { "n1" })) {
			assertTrue(c.moveToFirst());
			assertEquals(4, c.getInt(0));
		}
		run(r -> n.queryMoreNewsCommentList(act, r, false, false));
		assertEquals("c4,c3,c2,c1", ids(held));
		assertFalse(n.isEmptyData());
		// Loading past the end returns nothing and sets isEmptyData.
		run(r -> n.queryMoreNewsCommentList(act, r, false, false));
		assertTrue(n.isEmptyData());
		// Dropping the first two, then refreshing the latest, restores c4,c3,c2,c1 in order.
		held.subList(0, 2).clear();
		run(r -> n.queryRefreshLastNewsCommentList(act, r));
		assertEquals("c4,c3,c2,c1", ids(held));
		ReturnCommentDTO c1 = held.get(3);
		assertEquals("r5,r4,r3,r2,r1", ids(c1.getReplyComments()));
		// Replies older than the given r3 are r2 and r1, so that reply acts as the paging anchor.
		ReturnCommentsDTO older = ReturnNewsDTO.queryMoreNewsReplyList(act, c1.getReplyComments().get(2), c1);
		assertEquals("r2,r1", ids(older.getNewsInfoDTOs()));
		// An unknown comment id gives a failed result with an empty, non-null list.
		c1.setCommentId("c9");
		ReturnCommentsDTO failed = ReturnNewsDTO.queryMoreNewsReplyList(act, null, c1);
		assertFalse(failed.isResult());
		assertTrue(failed.getNewsInfoDTOs().isEmpty());
	}

	@Test
	public void detailHtmlCachedDeletedNot() throws Exception {
		ReturnNewsDTO n = news("n1");
		// queryHtml returns the page body directly and writes it to FileCache under the detail
		// URL.
		String html = n.queryHtml(act);
		assertTrue(html, html.contains("城市新公园开放") && html.contains("<img"));
		File file = FileCache.getInstance(act).getFile(n.getDetailUrl());
		assertEquals(html, new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		// loadImageType 2 with the Wi-Fi info removed makes the returned HTML lose its img tags.
		act.getSharedPreferences("loadpic", Context.MODE_PRIVATE).edit().putInt("loadImageType", 2).commit();
		shadowOf(act.getApplicationContext().getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
		assertFalse(n.queryHtml(act).contains("<img"));
		ReturnNewsDTO deleted = news("n4");
		// For deleted n4 the result is the deleted-news string and nothing is cached.
		assertEquals(act.getString(R.string.news_has_deleted), deleted.queryHtml(act).trim());
		assertFalse(FileCache.getInstance(act).getFile(deleted.getDetailUrl()).exists());
	}

	@Test
	public void recommendRead() {
		ReturnNewsDTO n = news("n1");
		run(r -> n.queryRecommendRead(act, r));
		assertEquals("n2地铁三号线试运行,n3图书馆延长开放时间", n.getContentDto().getData().get(0).getNewsList().stream()
				.map(x -> x.getNewsId() + x.getTitle()).collect(Collectors.joining(",")));
	}

	@Test
	public void shareUrls() {
		String url = DETAIL + "n2&share=1";
		List<String> shown = new ArrayList<>();
		ReturnNewsDTO n = news("n2");
		run(r -> n.queryShareURL(act, r, url, shown::add));
		// The callback receives a short link distinct from the one stored on n; a second share of
		// a fresh n2 with source=share passes on the link stored on n.
		assertTrue(shown.get(0).startsWith("http://url.shortlink.example/"));
		assertTrue(n.getShortUrl().startsWith("http://url.shortlink.example/"));
		assertNotEquals(shown.get(0), n.getShortUrl());
		run(r -> news("n2").queryShareURL(act, r, url + "&source=share", shown::add));
		assertEquals(n.getShortUrl(), shown.get(1));
	}
}
