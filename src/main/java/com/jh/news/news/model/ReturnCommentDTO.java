/*
 * Serializable comment model that can also delete itself on the server. queryDeleteComment clears
 * Result, runs the request on NewsApplication's pool and reports back by posting the caller's
 * runnable to the UI thread. That runnable should read the outcome through isResult. Replies nest
 * as objects of the same type in ReplyComments, so a comment thread forms a tree.
 */
package com.jh.news.news.model;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.jh.common.bean.ContextDTO;
import com.jh.net.JHHttpClient;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.com.utils.NewsApplication;
import com.jh.util.GsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.RejectedExecutionException;

/**
 * 一条新闻评论（或回复）及其回复列表。顶层评论的 ParentId 为全零 GUID。
 */
public class ReturnCommentDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	private String CommentId;
	private String NewsId;
	private String NewsTitle;
	private String UserId;
	private String UserName;
	private String UserPhoto;
	private String Location;
	private String GeographicInformation;
	private String Content;
	private Date CommentTime;
	private String ParentId;
	private String GrandpaId;
	private boolean Anonymous;
	/**
	 * Starts as an empty list rather than null, though setReplyComments can still replace it with
	 * null.
	 */
	private List<ReturnCommentDTO> ReplyComments = new ArrayList<ReturnCommentDTO>();
	/**
	 * Outcome of the latest queryDeleteComment, written from a pool thread and read later through
	 * isResult.
	 */
	private boolean Result;

	/**
	 * Deletes this comment on the server from NewsApplication's pool, sets Result from the answer
	 * and posts the runnable to the activity's UI thread.
	 */
	public void queryDeleteComment(final Activity context, final Runnable runnable) {
		// Reset before the request so that a true left by an earlier delete never reaches the
		// runnable.
		Result = false;
		// The task captures this object, so it writes Result on the very comment the caller holds.
		Runnable thread = new Runnable() {
			@Override
			public void run() {
				try {
					// Exceptions from getting the client, sending the request or parsing the reply
					// all fall to the catch below.
					JHHttpClient client = ContextDTO.getWebClient();
					JsonObject jsonObject = new JsonObject();
					jsonObject.addProperty("CommentId", CommentId);
					// This is the signed-in user from ContextDTO, not this comment's UserId field.
					jsonObject.addProperty("UserId", ContextDTO.getCurrentUserId());
					// sends {"CommentId","UserId"}; expects a JSON boolean, true when deleted
					String colomns = client.request(HttpUtil.URL_MANAGE_DELETE_COMMENTS, jsonObject.toString());
					Result = GsonUtil.parseMessage(colomns, Boolean.class);
				} catch (Exception e) {
					// After a failure Result stays false, and the runnable below is still posted,
					// so the UI hears back in that case too.
					e.printStackTrace();
				}
				// Both must be non-null; if either is null, the delete still runs but nothing is
				// told of the result.
				if (context != null && runnable != null) {
					context.runOnUiThread(runnable);
				}
			}
		};
		try {
			// A full pool queue throws here; in that case the request never runs.
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			// When the task is rejected, the runnable is posted at once with Result still false,
			// so the caller sees a failed delete.
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}
	}

	public String getCommentId() {
		return CommentId;
	}

	public void setCommentId(String commentId) {
		CommentId = commentId;
	}

	public String getNewsId() {
		return NewsId;
	}

	public void setNewsId(String newsId) {
		NewsId = newsId;
	}

	public String getNewsTitle() {
		return NewsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		NewsTitle = newsTitle;
	}

	public String getUserId() {
		return UserId;
	}

	public void setUserId(String userId) {
		UserId = userId;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String userName) {
		UserName = userName;
	}

	public String getUserPhoto() {
		return UserPhoto;
	}

	public void setUserPhoto(String userPhoto) {
		UserPhoto = userPhoto;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	public String getGeographicInformation() {
		return GeographicInformation;
	}

	public void setGeographicInformation(String geographicInformation) {
		GeographicInformation = geographicInformation;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public Date getCommentTime() {
		return CommentTime;
	}

	public void setCommentTime(Date commentTime) {
		CommentTime = commentTime;
	}

	public String getParentId() {
		return ParentId;
	}

	public void setParentId(String parentId) {
		ParentId = parentId;
	}

	public String getGrandpaId() {
		return GrandpaId;
	}

	public void setGrandpaId(String grandpaId) {
		GrandpaId = grandpaId;
	}

	public boolean isAnonymous() {
		return Anonymous;
	}

	public void setAnonymous(boolean anonymous) {
		Anonymous = anonymous;
	}

	/**
	 * Returns the live list rather than a copy, so adding or removing through it changes this
	 * comment.
	 */
	public List<ReturnCommentDTO> getReplyComments() {
		return ReplyComments;
	}

	/**
	 * Replaces the list outright; passing null makes getReplyComments return null.
	 */
	public void setReplyComments(List<ReturnCommentDTO> replyComments) {
		ReplyComments = replyComments;
	}

	public boolean isResult() {
		return Result;
	}

	/**
	 * Lets callers set the outcome directly, outside queryDeleteComment.
	 */
	public void setResult(boolean result) {
		Result = result;
	}
}
