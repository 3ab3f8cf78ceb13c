/*
 * A serializable news item that holds an article's fields and also runs its own network queries.
 * Most query methods post a Runnable to NewsApplication's thread pool; the task calls the web
 * client, writes its outcome into this object (Result, Error, isEmptyData, the comment list in
 * returnCommentsDTO, contentDto, shortUrl or ViewCount), and then posts the caller's runnable to
 * the UI thread, which reads those fields. If the pool rejects the task, most of them set Result
 * to false and post the callback at once. The comment paging and refresh methods share one comment
 * list: its last element is the oldest comment and acts as the cursor for loading more, and its
 * first element is the newest and acts as the cursor for loading newer ones.
 * queryMoreNewsReplyList and queryHtml run on the caller's thread and return their result
 * directly.
 */
package com.jh.news.news.model;

import android.app.Activity;
import android.text.TextUtils;

import com.DependencyManage.ShareReflectionNormal;
import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.jh.common.app.application.AppSystem;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.common.login.ILoginService;
import com.jh.common.utils.DateUtils;
import com.jh.net.JHHttpClient;
import com.jh.news.com.utils.HttpUtil;
import com.jh.news.com.utils.NewsApplication;
import com.jh.news.forum.bean.AuthorData;
import com.jh.news.limit.dto.GoldLimitGroupItem;
import com.jh.news.v4.AtlasContentDto;
import com.jh.news.v4.HttpRequestUtil;
import com.jh.news.v4.PartListDBHelper;
import com.jh.news.v4.QueryViewCountDto;
import com.jh.persistence.file.FileUtil;
import com.jh.publicshareinterface.interfaces.IshareView;
import com.jh.templateinterface.limit.dto.JurisdictionLimitGroupItem;
import com.jh.util.GsonUtil;
import com.jh.utils.LoadPicManager;
import com.jinher.commonlib.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.RejectedExecutionException;

public class ReturnNewsDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Set by the comment queries to true when the server returns an empty page and to false when
	 * it returns items, so the UI can tell whether paging has reached the end.
	 */
	private boolean isEmptyData ;
	public static final String NEWSID = "newsId";
	private String NewsId;
	private Date PublishTime; // 新增发布时间
	private String AuthorId;
	private String AuthorityGroup;// 权限设置 JSON 字符串数组类型: 此权限设置组不为空的时候 为必填项 ，不能为null的项目
	private String Gold; // 金币操作限制类型
	
	private Date ModifiedOn;
	
	private String Location;
	private int newsType;//纸质新闻和网络新闻

	private int NewsState;// 新闻状态 也是审核状态 0公安审核中(审核不通过) 1审核通过 2用户审核中 3用户审核不通过
	
	private String shortUrl;
	/**
	 * Package-private and null until setContributorId is called.
	 */
	String ContributorId = null;
	
	private int currentUserPraiseStatus;// 当前用户是否可以点赞 0未点赞，1点过赞
	

	public boolean currentUserFavStatus;// 当前用户是否已经收藏过 true/false ：收藏了/没收藏
	
	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}

	public int getNewsType() {
		return newsType;
	}

	public void setNewsType(int newsType) {
		this.newsType = newsType;
	}

	public int getNewsState() {
		return NewsState;
	}

	public void setNewsState(int newsState) {
		NewsState = newsState;
	}

	/**
	 * Returns a new empty list instead of parsing when AuthorityGroup is null or empty, so callers
	 * can iterate without a null check; otherwise GsonUtil parses the stored JSON array string.
	 */
	public List<JurisdictionLimitGroupItem> getAuthorityGroupFromJson(){
		if (TextUtils.isEmpty(AuthorityGroup)) {
			return new ArrayList<JurisdictionLimitGroupItem>();
		}
		return GsonUtil.parseList(AuthorityGroup, JurisdictionLimitGroupItem.class);
	}
	
	/**
	 * Same empty-list fallback as getAuthorityGroupFromJson, applied to the Gold JSON string.
	 */
	public List<GoldLimitGroupItem> getGoldGroupFromJson(){
		if (TextUtils.isEmpty(Gold)) {
			return new ArrayList<GoldLimitGroupItem>();
		}
		return GsonUtil.parseList(Gold, GoldLimitGroupItem.class);
	}
	
	public String getAuthorityGroup() {
		return AuthorityGroup;
	}

	public void setAuthorityGroup(String authorityGroup) {
		AuthorityGroup = authorityGroup;
	}

	public String getGold() {
		return Gold;
	}

	public void setGold(String gold) {
		Gold = gold;
	}

	private boolean IsPublicAd;// 是否为公共广告 true/false

	private int PublishMethod ; //发布方式，1为固定，2为手动

	public int getPublishMethod() {
		return PublishMethod;
	}
	
	public boolean isEmptyData() {
		return isEmptyData;
	}

	public void setEmptyData(boolean isEmptyData) {
		this.isEmptyData = isEmptyData;
	}

	private ReturnNewsPhotosDTO Photos;
	
	
	
	public ReturnNewsPhotosDTO getPhotos() {
		return Photos;
	}

	public void setPhotos(ReturnNewsPhotosDTO photos) {
		Photos = photos;
	}

	public void setPublishMethod(int publishMethod) {
		PublishMethod = publishMethod;
	}

	private String PartName;//专栏名

	public String getPartName() {
		return PartName;
	}

	public void setPartName(String partName) {
		PartName = partName;
	}

	private String NewsPhoto;
	private String Title;
	private String NewsUrl;
	private String Content;
	private int CommentCount;
	private int ForwardsCount; 
	private Date forwardsTime;
	private int PraisesCount;
	private int ViewCount;
	private Date CreatedDate;// 数据创建时间
	private int OnTop; // 是否发布到发布页面 0表示否 1表示是
	private String DetailUrl;
	private String PaperName;

	private String ShareUrl;
	private int FavoriteCount; // 收藏数
	private Date FavoriteDate; // 收藏时间
	
	private int PicCount;

	private String Error;

	private boolean Result;
	
	public static final String TAG = "News";
	
	/***
	 * 0 网络新闻  1 专栏 2 专栏文章
	 */
	public int Status;
	
	/**
	 * Stamps forwardsTime and CreatedDate with the current time, so getCreatedDate has a date to
	 * format unless a null is set later.
	 */
	public ReturnNewsDTO() {
		forwardsTime = new Date();
		CreatedDate = new Date();
	}

	/**
	 * Copies only the id and title, so CreatedDate stays null here, unlike with the no-argument
	 * constructor.
	 */
	public ReturnNewsDTO(DefaultNewsDTO dto) {
		NewsId = dto.getNewsId();
		Title = dto.getNewsTitle();
		forwardsTime = new Date();
	}

	public ReturnNewsDTO(HotSpotNewsDTO dto) {
		NewsId = dto.getNewsId();
		Title = dto.getNewsTitle();
		NewsUrl = dto.getNewsUrl();
		forwardsTime = new Date();
	}

	public String getNewsId() {
		return NewsId;
	}

	/**
	 * A relative path gets HttpUtil.URL_IMAGE_BASE prepended, a value starting with "http" is
	 * returned unchanged, and a null, empty or literal "null" value (in any case) yields null.
	 * Example: "img/a.jpg" becomes URL_IMAGE_BASE + "img/a.jpg".
	 */
	public String getNewsPhotoURL() {
		if (!TextUtils.isEmpty(NewsPhoto)) {
			if (NewsPhoto != null && !NewsPhoto.startsWith("http")
					&& !NewsPhoto.equalsIgnoreCase("null")) {
				return HttpUtil.URL_IMAGE_BASE + NewsPhoto;
			} else if (NewsPhoto != null && NewsPhoto.startsWith("http")
					&& !NewsPhoto.equalsIgnoreCase("null")) {
				return NewsPhoto;
			}
		}
		return null;
	}
	
	public String getNewsPhoto() {
		return NewsPhoto;
	}

	public String getTitle() {
		return Title;
	}

	/**
	 * Built from NewsId and URL_NEWS_BROWSER, not from the stored NewsUrl field; getNewsUrlNew
	 * returns that stored field.
	 */
	public String getNewsUrl() {
		return HttpUtil.URL_NEWS_BROWSER + NewsId;
	}
	
	public String getNewsUrlNew() {
		return NewsUrl;
	}
	/**
	 * Same URL as getNewsUrl with the addCount=0 parameter appended; the "&" separator assumes the
	 * base URL already carries a query string.
	 */
	public String getNewsUrlNoAdd() {
		return HttpUtil.URL_NEWS_BROWSER + NewsId + "&addCount=0";
	}

	public String getContent() {
		return Content;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public int getForwardsCount() {
		return ForwardsCount;
	}

	public Date getForwardsTime() {
		return forwardsTime;
	}

	public int getPraisesCount() {
		return PraisesCount;
	}

	public int getViewCount() {
		return ViewCount;
	}
	
	/**
	 * Sends no request: the background task only waits three seconds and then posts the callback.
	 * Result is changed only when the pool rejects the task.
	 */
	public void queryForword(final Activity context, final Runnable runnable) {
		Runnable thread = new Runnable() {

			@Override
			public void run() {
				try {
					// An interrupt is printed and the callback is still posted, just sooner.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				if (context != null && runnable != null) {
					context.runOnUiThread(runnable);
				}
			}
		};
		try {
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			setResult(false);
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}
	}

	public void queryPraise(final Activity context, final Runnable runnable) {
		// Result and Error are reset before the task starts, so the callback never sees values
		// left over from an earlier query.
		Result = false;
		setError("");
		Runnable thread = new Runnable() {

			@Override
			public void run() {
				try {
					JHHttpClient client = ContextDTO.getWebClient();
					
					JsonObject jsonObject = new JsonObject();
					jsonObject.addProperty("newsId", NewsId);
					
					String colomns = client.request(HttpUtil.URL_MANAGE_PRAISE,
							jsonObject.toString());
					// The response is parsed as a Boolean and unboxed into Result; any exception
					// leaves Result at the false set above.
					Result = GsonUtil.parseMessage(colomns ,Boolean.class);
				} catch (ContextDTO.UnInitiateException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (context != null && runnable != null) {
					context.runOnUiThread(runnable);
				}
			}
		};
		try {
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			setResult(false);
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}
	}
	/**
	 * Loads the next page of 20 comments after the oldest one held. fromNewest drops the time
	 * cursor, and isFirst empties the current list before the new page is added.
	 */
	public void queryMoreNewsCommentList(final Activity context, final Runnable runnable,final boolean fromNewest,final boolean isFirst) {
		// The comment Result is cleared first, so the callback reports failure unless a response
		// arrives and marks it successful.
		getReturnCommentsDTO().setResult(false);
		Runnable thread = new Runnable() {

			@Override
			public void run() {
				try {
					JHHttpClient client = ContextDTO.getWebClient();
					// The default cursor comes from DateUtils.getUpdateDate() and is replaced by
					// the time of the last, oldest comment already held.
					Date time = DateUtils.getUpdateDate();
					if(returnCommentsDTO != null) {
						if(returnCommentsDTO.getNewsInfoDTOs()!=null && !returnCommentsDTO.getNewsInfoDTOs().isEmpty()) {
							time = returnCommentsDTO.getNewsInfoDTOs().get(returnCommentsDTO.getNewsInfoDTOs().size() - 1)
									.getCommentTime();
						}
					}
					// The list is cleared only after the cursor has been taken from it, so with
					// isFirst but not fromNewest the request still continues from the old oldest
					// comment.
					if(isFirst&&returnCommentsDTO!=null&&!returnCommentsDTO.getNewsInfoDTOs().isEmpty()){
						returnCommentsDTO.getNewsInfoDTOs().clear();
					}
					// If no cursor exists at all, no request is sent and the callback sees the
					// comment Result still false.
					if(time!=null){
						if(fromNewest){
							time=null;
						}
						QueryCommentDTO dto = new QueryCommentDTO(NewsId,time,1,20,20,AppSystem.getInstance().getAppId());
						String colomns = client.requestGzip(
								HttpUtil.URL_QUERY_NEWS_COMMENTS_NEW, GsonUtil.format(dto));
						if (colomns != null) {
							
							ReturnCommentsDTO returnPartListDTO = GsonUtil.parseMessage(
									colomns, ReturnCommentsDTO.class);
							// Only a successful response with a non-null list updates the error,
							// the comment count and isEmptyData and appends the new page at the
							// end; the Result flag below is copied from the response in either
							// case.
							if(returnPartListDTO.isResult() && returnPartListDTO.getNewsInfoDTOs() != null){
								returnCommentsDTO.setError(returnPartListDTO.getError());
								returnCommentsDTO.setCommentCount(returnPartListDTO.getCommentCount());
								if(returnPartListDTO.getNewsInfoDTOs().isEmpty()){
									isEmptyData = true;
								}else{
									// A page that contains items also clears any earlier error
									// text.
									getReturnCommentsDTO().setError("");
									isEmptyData = false;
								}
								returnCommentsDTO.getNewsInfoDTOs().addAll(returnPartListDTO.getNewsInfoDTOs());
							}
							returnCommentsDTO.setResult(returnPartListDTO.isResult());
						}
					}
				} catch (ContextDTO.UnInitiateException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (context != null && runnable != null) {
					context.runOnUiThread(runnable);
				}
			}
		};
		try {
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			// A rejection sets this news item's Result; the comment Result was already cleared
			// before the task was submitted.
			setResult(false);
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}
	}
	/**
	 * Reloads from the newest comment and replaces the whole held list. number goes where
	 * queryMoreNewsCommentList passes 20. On success the count is also copied onto this news item
	 * and saved through PartListDBHelper.
	 */
	public void queryRefreshNewsCommentList(final Activity context, final int number, final Runnable runnable) {
		getReturnCommentsDTO().setResult(false);
		Runnable thread = new Runnable() {

			@Override
			public void run() {
				try {
					JHHttpClient client = ContextDTO.getWebClient();
					//先把数据去掉避免新数据是第一页的部分数据
					Date time = null;

					// A null time makes the query start from the newest comment instead of from a
					// cursor.
					QueryCommentDTO dto = new QueryCommentDTO(NewsId,time,1,number,20,AppSystem.getInstance().getAppId());
					String colomns = client.requestGzip(
							HttpUtil.URL_QUERY_NEWS_COMMENTS_NEW, GsonUtil.format(dto));
					
					ReturnCommentsDTO returnCommentsDTO = GsonUtil.parseMessage(colomns ,ReturnCommentsDTO.class);
					if(returnCommentsDTO != null){
						try {
							if( returnCommentsDTO.isResult()){//获取网络请求数据
								getReturnCommentsDTO().setResult(true);
								getReturnCommentsDTO().setCommentCount(returnCommentsDTO.getCommentCount());
								// Clearing before addAll makes the held list match the response
								// exactly, with no leftovers from earlier pages.
								getReturnCommentsDTO().getNewsInfoDTOs().clear();
								getReturnCommentsDTO().getNewsInfoDTOs().addAll(returnCommentsDTO.getNewsInfoDTOs());
								// The count is copied into the comments DTO first and then read
								// back from it, so both hold the same value before the item is
								// saved.
								setCommentCount(getReturnCommentsDTO().getCommentCount());
								// Passes the outer news item, not the Runnable, so the database
								// row is updated with the new comment count.
								PartListDBHelper.getInstance().updateNewsComment(ReturnNewsDTO.this);
								
							}else{//网络数据错误(加载失败，将评论数获取到再加载)
								getReturnCommentsDTO().setResult(false);
							}
						} catch (NullPointerException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (ContextDTO.UnInitiateException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (context != null && runnable != null) {
					context.runOnUiThread(runnable);
				}
			}
		};
		try {
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			setResult(false);
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}
	}
	/**
	 * Fetches comments newer than the first, newest held comment and puts them at the front of the
	 * list; when the list is empty it loads from the newest and replaces the list.
	 */
	public void queryRefreshLastNewsCommentList(final Activity context, final Runnable runnable) {
		getReturnCommentsDTO().setResult(false);
		Runnable thread = new Runnable() {

			@Override
			public void run() {
				try {
					JHHttpClient client = ContextDTO.getWebClient();
					
					Date time = null;
					if(returnCommentsDTO!=null && returnCommentsDTO.getNewsInfoDTOs()!=null && !returnCommentsDTO.getNewsInfoDTOs().isEmpty()) {
						 
						// Index 0 is the newest comment, so its time is the cursor for anything
						// newer.
						ReturnCommentDTO lastComment = returnCommentsDTO.getNewsInfoDTOs().get(0);
						time = lastComment.getCommentTime();
					}
					QueryCommentDTO dto = new QueryCommentDTO(NewsId,time,0,20,3,AppSystem.getInstance().getAppId());
					String colomns = client.requestGzip(
							HttpUtil.URL_QUERY_NEWS_COMMENTS_NEW, GsonUtil.format(dto));
					
					ReturnCommentsDTO returnCommentsDTO = GsonUtil.parseMessage(colomns ,ReturnCommentsDTO.class);
					
					// isEmptyData and the comment Result are set from the response before any
					// change to the list is made.
					if(returnCommentsDTO.getNewsInfoDTOs().isEmpty()){
						isEmptyData = true;
					}else{
						isEmptyData = false;
					}
					getReturnCommentsDTO().setResult(returnCommentsDTO.isResult());
					if(returnCommentsDTO != null && !returnCommentsDTO.getNewsInfoDTOs().isEmpty()){
						try {
							getReturnCommentsDTO().setError(returnCommentsDTO.getError());
							if(returnCommentsDTO.isResult()){
								getReturnCommentsDTO().setCommentCount(returnCommentsDTO.getCommentCount());
								// A null time means the list was empty when the task started, so
								// the response simply replaces it.
								if (time == null) {//下拉刷新
									getReturnCommentsDTO().getNewsInfoDTOs().clear();
									getReturnCommentsDTO().getNewsInfoDTOs().addAll(returnCommentsDTO.getNewsInfoDTOs());
								} else {//获取最新评论，去掉与现有第一条重复的评论
									// Scans the response from its end for the id of the current
									// first comment, removes the first match found and prepends
									// what is left in response order. Example: held [c5, c4] and
									// response [c7, c6, c5] give [c7, c6, c5, c4].
									List<ReturnCommentDTO> lists = returnCommentsDTO.getNewsInfoDTOs();
									ReturnCommentDTO lastComment = ReturnNewsDTO.this.returnCommentsDTO.getNewsInfoDTOs().get(0);
									if (lastComment != null && lists != null) {
										String lastCommentId = lastComment.getCommentId();
										for (int i = lists.size()-1; i >= 0; --i) {
											String currentId = lists.get(i).getCommentId();
											if (lastCommentId.equals(currentId)) {
												lists.remove(lists.get(i));//去掉重复数据
												break;
											}
										}
									}
									ReturnNewsDTO.this.returnCommentsDTO.getNewsInfoDTOs().addAll(0, lists);
									
								}
							}
						} catch (NullPointerException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (ContextDTO.UnInitiateException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}

				if (context != null && runnable != null) {
					context.runOnUiThread(runnable);
				}
			}
		};
		try {
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			setResult(false);
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}
	}
	/**
	 * Loads replies to parentDTO that come before lastReturnCommentDTO's time, or before
	 * DateUtils.getUpdateDate() when no last reply is given. It returns the response only when it
	 * succeeded with a non-null list; every other path, exceptions included, returns a new empty
	 * ReturnCommentsDTO, so the caller never gets null.
	 */
	public static ReturnCommentsDTO queryMoreNewsReplyList(final Activity context, final ReturnCommentDTO lastReturnCommentDTO, final ReturnCommentDTO parentDTO) {
		ReturnCommentsDTO dto=null;
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			
			String commentId = parentDTO.getCommentId();
			Date time = DateUtils.getUpdateDate();
			if(lastReturnCommentDTO!=null )
				time = lastReturnCommentDTO.getCommentTime();
			if(time!=null){
				QueryMoreReply dto1 = new QueryMoreReply(commentId,time,5,0);
				String colomns = client.requestGzip(
						HttpUtil.URL_QUERY_NEWS_REPLY,GsonUtil.format(dto1));
				if (colomns != null) {
					dto = GsonUtil.parseMessage(colomns,	ReturnCommentsDTO.class);
					if(dto.isResult() && dto.getNewsInfoDTOs()!=null){
						return dto;
					}
				}
			}
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		dto = new ReturnCommentsDTO();
		return dto;
	}
	/**
	 * Builds the detail URL with a needImage flag taken from the image-loading settings, appends
	 * the login arguments, fetches the page and caches it. It returns "" after any exception; a
	 * body equal to the news_has_deleted string is returned without being cached.
	 */
	public String queryHtml(final Activity context) {
		String resultString = "";
		try {
			JHHttpClient client = ContextDTO.getWebClient();
			String url = getDetailUrl();
			// The checks run in order: always-load (1) gives needImage=1, never-load (3) gives
			// needImage=0, and wifi-only (2) depends on hasWifi(). If none match, no needImage
			// parameter is added.
			if (LoadPicManager.getLoadImageType_always(context) == 1) {
				url += "&needImage=1";
			} else if (LoadPicManager.getLoadImageType_noAlways(context) == 3) {
				url += "&needImage=0";
			} else if (LoadPicManager.getLoadImageType_onlywifi(context) == 2) {
				if(NewsApplication.getInstance().hasWifi()){
					url += "&needImage=1";
				}else{
					url += "&needImage=0";
				}
			}
			// Allows retries for this page fetch.
			client.setRetryTimes(2);
			url = url + getNewsContentHtmlArgs(url);
			resultString = client.requestGzip(url, "");
			if (resultString != null && 
					resultString.trim().equals(context.getString(R.string.news_has_deleted))) {
				return resultString;
			}
			if(!TextUtils.isEmpty(resultString)){
				// The cache file is keyed by the plain detail URL, without the needImage or login
				// arguments, so the same file is used whatever the image setting.
				File file = FileCache.getInstance(context.getApplicationContext()).getFile(getDetailUrl());
				boolean sus = FileUtil.string2File(resultString, file);
				// A failed write deletes the file, so later reads do not find a partly written
				// page.
				if(!sus && file != null){
					file.delete();
				}
			}
		} catch (ContextDTO.UnInitiateException e) {
			e.printStackTrace();
			resultString = "";
		} catch (NullPointerException e) {
			e.printStackTrace();
			resultString = "";
		} catch (Exception e) {
			e.printStackTrace();
			resultString = "";
		}
		return resultString;
	}
	
	/**
	 * Chooses the separator from the URL: none for a null or empty URL, "?" when there is no "?",
	 * nothing when it already ends with "?", and "&" otherwise. Example: "a/b" becomes
	 * "a/b?isLogin=1&userId=...". A logged-out user still sends whatever getLoginUserId returns.
	 */
	public static final String getNewsContentHtmlArgs(String url){
		String args = "";
		if(!TextUtils.isEmpty(url)){
			if(!url.contains("?")){
				args = "?";
			}else if(!url.endsWith("?")){
				args = "&";
			}
		}
		if(ILoginService.getIntance().isUserLogin()){
			args +="isLogin=" + 1 + "&userId=" + ILoginService.getIntance().getLoginUserId() + "&sys_name=" + "0x0002";
		}else{
			args +="isLogin=" + 0 + "&userId=" + ILoginService.getIntance().getLoginUserId() + "&sys_name=" + "0x0002";
		}
		return args;
	}
	
	/**
	 * Cached result of queryRecommendRead, which fetches only while this is null;
	 * setContentDto(null) forces a new fetch.
	 */
	private AtlasContentDto contentDto ;
	public void queryRecommendRead(final Activity context, final Runnable runnable) {
		Runnable thread = new Runnable() {

			@Override
			public void run() {
				try {
					if(contentDto == null){
						contentDto = HttpRequestUtil.getListRecommendRead(getNewsId());
						// When the first bean has news, the response is rebuilt as a one-bean
						// wrapper that holds only that list; otherwise the raw response is kept as
						// it is.
						List<ReturnNewsDTO> newsList = contentDto.getData().get(0).getNewsList();
						if (newsList != null && !newsList.isEmpty()) {
							contentDto = new AtlasContentDto();
							List<AtlasContentDto.Bean> data = new ArrayList<AtlasContentDto.Bean>();
							AtlasContentDto.Bean bean = new AtlasContentDto().new Bean();
							bean.setNewsList(newsList);
							data.add(bean);
							contentDto.setData(data);
						}
					}
				} catch (Exception e) {
					// Any failure resets the cache to null, so the next call fetches again.
					contentDto = null;
					e.printStackTrace();
				}
				if (context != null && runnable != null) {
					context.runOnUiThread(runnable);
				}
			}
		};
		try {
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}
	}
	
	/**
	 * Sends two short-link requests: the first shortens url and hands the result to shareView
	 * through ShareReflectionNormal, and the second shortens url with "&source=share" appended and
	 * stores it in shortUrl. Each non-null response sets Result to true; the second request runs
	 * even when the first returned null.
	 */
	public void queryShareURL(final Activity context, final Runnable runnable, final String url,final IshareView shareView) {
		Runnable thread = new Runnable() {

			@Override
			public void run() {
				try {
					String tempUrl = url;
					JHHttpClient client = ContextDTO.getWebClient();
					// Both timeouts use CONNECT_TIME, which is 10000 ms.
					client.setConnectTimeout(CONNECT_TIME);
					client.setReadTimeout(CONNECT_TIME);
					
					JsonObject jsonObject = new JsonObject();
					jsonObject.addProperty("longUrl", url);
					
					String colomns = client.request(
							"http://url.shortlink.example/ShortUrlManageSV.svc/GenShortUrl",
							jsonObject.toString());
					if (colomns != null) {
						setResult(true);
						String urlString ;
						// The service may return the link as a quoted JSON string; a response
						// longer than two characters with quotes at both ends is unquoted with
						// Gson, and anything else is used as is. Example: "\"abc\"" becomes abc.
						if(colomns.length() > 2 && colomns.charAt(0) == '"' && colomns.charAt(colomns.length() -1) == '"'){
							urlString = GsonUtil.parseMessage(colomns, String.class);
						}else{
							urlString = colomns;
						}
						ShareReflectionNormal.setSquareShareUrl(shareView, urlString);
						
					} 
					tempUrl += "&source=share";
					jsonObject.addProperty("longUrl", tempUrl);
					colomns = client.request(
							"http://url.shortlink.example/ShortUrlManageSV.svc/GenShortUrl",
							jsonObject.toString());
					if (colomns != null) {
						setResult(true);
						String urlString1 ;
						if(colomns.length() > 2 && colomns.charAt(0) == '"' && colomns.charAt(colomns.length() -1) == '"'){
							urlString1 = GsonUtil.parseMessage(colomns, String.class);
						}else{
							urlString1 = colomns;
						}
						ReturnNewsDTO.this.setShortUrl(urlString1);
						
					}  
				} catch (ContextDTO.UnInitiateException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				if (context != null && runnable != null) {
					context.runOnUiThread(runnable);
				}
			}
		};
		try {
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
			setResult(false);
			if (context != null && runnable != null) {
				context.runOnUiThread(runnable);
			}
		}
	}
	
	/**
	 * Has no callback and does not touch Result: ViewCount is updated only when the response
	 * parses and reports success, and a rejected task is ignored.
	 */
	public void queryViewCount(final Activity context) {
		Runnable thread = new Runnable() {

			@Override
			public void run() {
				try {
					JHHttpClient client = ContextDTO.getWebClient();
					client.setConnectTimeout(CONNECT_TIME);
					client.setReadTimeout(CONNECT_TIME);
					JsonObject jsonObject = new JsonObject();
					jsonObject.addProperty("newsId", getNewsId());
					String colomns = client.request(HttpUtil.QUERYVIEWCOUNT,
							 jsonObject.toString());

					if (colomns != null) {
						QueryViewCountDto dto = GsonUtil
								.parseMessage(colomns, QueryViewCountDto.class);
						if (dto != null && dto.isIsSuccess()) {
							ReturnNewsDTO.this.setViewCount(dto.getData());
						}
					}
				} catch (ContextDTO.UnInitiateException e) {
					e.printStackTrace();
				} catch (NullPointerException e) {
					e.printStackTrace();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		try {
			NewsApplication.getmThreadPool().execute(thread);
		} catch (RejectedExecutionException e) {
		}
	}
	
	public boolean isResult() {
		return Result;
	}

	public void setResult(boolean result) {
		Result = result;
	}

	public String getError() {
		return Error;
	}

	public void setError(String error) {
		Error = error;
	}

	/**
	 * On its first call this getter also fills createDateStr from CreatedDate.
	 */
	public Date getCreatedDate() {
		if(createDateStr == null) {
			setCreateDateStr(DateUtils.setCommentReplyTime_NoYear(CreatedDate, false));
		}
		return CreatedDate;
	}

	/**
	 * The text form is formatted only while createDateStr is still null, so a later setCreatedDate
	 * keeps the older text.
	 */
	public void setCreatedDate(Date createdDate) {
		CreatedDate = createdDate;
		if (createDateStr == null){
			setCreateDateStr(DateUtils.setCommentReplyTime_NoYear(CreatedDate,false));
		}
	}

	public Date getFavoriteDate() {
		return FavoriteDate;
	}

	public void setFavoriteDate(Date favoriteDate) {
		FavoriteDate = favoriteDate;
	}

	public int getFavoriteCount() {
		return FavoriteCount;
	}

	public void setFavoriteCount(int favoriteCount) {
		FavoriteCount = favoriteCount;
	}

	/**
	 * Shared by all of the comment queries; some of them read the field directly and others go
	 * through the lazy getter below.
	 */
	@Expose
	private ReturnCommentsDTO returnCommentsDTO;

	/**
	 * Created on first use, so callers of this getter never receive null.
	 */
	public ReturnCommentsDTO getReturnCommentsDTO() {
		if(returnCommentsDTO == null){
			returnCommentsDTO = new ReturnCommentsDTO();
		}
		return returnCommentsDTO;
	}

	public void setReturnCommentsDTO(ReturnCommentsDTO returnCommentsDTO) {
		this.returnCommentsDTO = returnCommentsDTO;
	}

	/**
	 * Timeout in milliseconds for both connect and read in queryShareURL and queryViewCount.
	 */
	public static final int CONNECT_TIME = 10000;
	public static final int Edit = 1;
	public static final int Del = 2;
	
	public static String getTag() {
		return TAG;
	}

	public void setNewsId(String newsId) {
		NewsId = newsId;
	}

	public void setNewsPhoto(String newsPhoto) {
		NewsPhoto = newsPhoto;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setNewsUrl(String newsUrl) {
		NewsUrl = newsUrl;
	}

	public void setContent(String content) {
		Content = content;
	}

	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}

	public void setForwardsCount(int forwardsCount) {
		ForwardsCount = forwardsCount;
	}

	public void setForwardsTime(Date forwardsTime) {
		this.forwardsTime = forwardsTime;
	}

	public void setPraisesCount(int praisesCount) {
		PraisesCount = praisesCount;
	}

	public void setViewCount(int viewCount) {
		ViewCount = viewCount;
	}
	
	/**
	 * Returns "" instead of null.
	 */
	public String getPaperName() {
		return PaperName == null?"":PaperName;
	}

	public void setPaperName(String paperName) {
		PaperName = paperName;
	}
	
	public String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}
	
	public int getOnTop() {
		return OnTop;
	}
	
	public int getPicCount() {
		return PicCount;
	}

	public void setPicCount(int picCount) {
		PicCount = picCount;
	}

	public void setOnTop(int onTop) {
		OnTop = onTop;
	}
	
	public AtlasContentDto getContentDto() {
		return contentDto;
	}

	public void setContentDto(AtlasContentDto contentDto) {
		this.contentDto = contentDto;
	}
	
	/**
	 * Two items are equal only when both NewsId and PraisesCount match, so the same news with a
	 * changed praise count counts as different; hashCode uses the same pair.
	 */
	@Override
	public boolean equals(Object o) {
		ReturnNewsDTO newsDTO = (ReturnNewsDTO) o;
		boolean sameNews = getNewsId().equals(newsDTO.getNewsId());
		boolean samePraises = false;
		if(newsDTO.getPraisesCount() == getPraisesCount()) {
			samePraises = true;
		}
		return sameNews && samePraises;
	}

	@Override
	public int hashCode() {
		return Objects.hash(getNewsId(), getPraisesCount());
	}

	public String getContributorId() {
		return ContributorId;
	}

	public void setContributorId(String contributorId) {
		ContributorId = contributorId;
	}

	public String getDetailUrl() {
		return DetailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		DetailUrl = detailUrl;
	}

	public String getShareUrl() {
		return ShareUrl;
	}

	public void setShareUrl(String shareUrl) {
		ShareUrl = shareUrl;
	}

	/**
	 * Starts as an empty list, so getNewsTag returns a list unless setNewsTag stores null.
	 */
	private List<String> newsTag=new ArrayList<String>();

	/**
	 * 标签
	 * @return
	 */
	public List<String> getNewsTag() {
		return newsTag;
	}
	/**
	 * 标签
	 * @param newsTag
	 */
	public void setNewsTag(List<String> newsTag) {
		this.newsTag = newsTag;
	}

	private AuthorData author;
	/**
	 * 作者信息
	 * @return
	 */
	public AuthorData getAuthor() {
		return author;
	}
	/**
	 * 作者信息
	 * @param author
	 */
	public void setAuthor(AuthorData author) {
		this.author = author;
	}

	public int getCurrentUserPraiseStatus() {
		return currentUserPraiseStatus;
	}

	public void setCurrentUserPraiseStatus(int currentUserPraiseStatus) {
		this.currentUserPraiseStatus = currentUserPraiseStatus;
	}

	public boolean isCurrentUserFavStatus() {
		return currentUserFavStatus;
	}

	public void setCurrentUserFavStatus(boolean currentUserFavStatus) {
		this.currentUserFavStatus = currentUserFavStatus;
	}
	
	
	public Date getPublishTime() {
		return PublishTime;
	}

	public void setPublishTime(Date publishTime) {
		PublishTime = publishTime;
	}

	public String getAuthorId() {
		return AuthorId;
	}

	public void setAuthorId(String authorId) {
		AuthorId = authorId;
	}

	public String getLocation() {
		return Location;
	}

	public void setLocation(String location) {
		Location = location;
	}

	private int newsAdType;
	
	
	
	public int getNewsAdType() {
		return newsAdType;
	}

	public void setNewsAdType(int newsAdType) {
		this.newsAdType = newsAdType;
	}

	private String PicMinMore;

	public String getPicMinMore() {
		return PicMinMore;
	}

	public void setPicMinMore(String picMinMore) {
		PicMinMore = picMinMore;
	}
	
	public boolean isIsPublicAd() {
		return IsPublicAd;
	}

	public void setIsPublicAd(boolean isPublicAd) {
		IsPublicAd = isPublicAd;
	}

	public Date getModifiedOn() {
		return ModifiedOn;
	}

	public void setModifiedOn(Date modifiedOn) {
		ModifiedOn = modifiedOn;
	}
	/**
	 * Display text for CreatedDate, formatted by DateUtils.setCommentReplyTime_NoYear on first
	 * need and then reused.
	 */
	private String createDateStr;
	public String getCreateDateStr() {
		if(createDateStr == null) {
			setCreateDateStr(DateUtils.setCommentReplyTime_NoYear(CreatedDate, false));
		}
		return createDateStr;
	}

	/**
	 * Private, so the text is only ever written by the lazy formatting in the getters and
	 * setCreatedDate.
	 */
	private void setCreateDateStr(String createDateStr) {
		this.createDateStr = createDateStr;
	}
	
			
}
