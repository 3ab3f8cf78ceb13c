/*
 * Assembles the endpoint addresses the news client calls. Each one appends a service path to a
 * base address that AddressConfig returns for a named key such as NewsAddress, EBCAddress,
 * PIPAddress or FaceShareUrl. The static final fields are computed once, in textual order, when
 * the class is first initialized, so they keep whatever base address the configuration held at
 * that moment. The static methods near the end concatenate on every call instead, so they follow
 * any later change to the configuration. One share endpoint is a fixed literal that no
 * configuration key affects.
 */
package com.jh.news.com.utils;

import com.jh.common.app.application.AddressConfig;

/**
 * Holds only static members; callers read the fields or call the methods without creating an
 * instance.
 */
public class HttpUtil {
	public static final int POST_PHOTO_READ_TIME = 30000;

	/**
	 * Looks up the NewsAddress key on every call; most fields below call it during class
	 * initialization, so each of them embeds the value returned at that moment.
	 */
	public static String getURL_BASE() {
		return AddressConfig.getInstance().getAddress("NewsAddress");
	}
	
	/**
	 * Reads the same NewsAddress key as getURL_BASE, so both return the same string for the same
	 * configuration state.
	 */
	public static String getURL_VIP() {
		return AddressConfig.getInstance().getAddress("NewsAddress");
	}

	/**
	 * Reads the Advertisement key on each call and returns it without any service path appended.
	 */
	public static String getURL_BASE_AD() {
		return AddressConfig.getInstance().getAddress("Advertisement");
	}

	/**
	 * First static field, so its getURL_BASE call is among the first configuration reads when the
	 * class loads; every later field repeats the lookup rather than reusing this result. A null
	 * base becomes the text null through string concatenation instead of throwing.
	 */
	public static final String FIRSTSUBSCRIPT = getURL_BASE()
			+ "Jinher.AMP.News.SV.STNewsSV.svc/INewsStageTwo/FirstSubscript";
	
	// 图片地址的前缀
	public static final String URL_IMAGE_BASE = getURL_BASE();
	// 获取用户信息的接口
	public static final String URL_QUERY_APPUSER_INFO = getURL_BASE()
			+ "Jinher.AMP.News.SV.UserQuerySV.svc/IUserQuery/QueryAppUserInfo";
	// 获取收藏状态信息的接口
	public static final String URL_GET_COLLECT_STATE = getURL_BASE()
			+ "Jinher.AMP.News.SV.FavoritesQuerySV.svc/IFavoritesQuery/QueryFavorite";
	// 通过userID查找用户信息的接口
	public static final String URL_QUERY_USER_INFO_BY_ID = getURL_BASE()
			+ "Jinher.AMP.News.SV.UserQuerySV.svc/IUserQuery/QueryUserById";
	// 通过newsID查找新闻信息的接口
	public static final String URL_QUERY_SINGLENEWS_INFO_BY_ID = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNewsSV.svc/IAppNews/QueryNewsById";
	// 更改用户信息的接口
	public static final String URL_UPDATE_USER_INFO = getURL_BASE()
			+ "Jinher.AMP.News.SV.UserManagerSV.svc/IUserManager/UpdateUserInfo";
	// 员工信息更改
	public static final String URL_UPDATE_Employee_USER_INFO = AddressConfig.getInstance().getAddress("EBCAddress")
			+ "Jinher.AMP.EBC.SV.OrganizationInfoSV.svc/UpdateEmployeeInfo";
	
	// 获取省市报纸信息
	public static final String URL_PROVINCE_CITY = getURL_BASE()
			+ "Jinher.AMP.News.SV.PaperQuerySV.svc/IPaperQuery/QueryDemonstratePapers";
	// 报纸订阅或者取消订阅
	public static final String URL_SUBSCRIPTE_PAPER = getURL_BASE()
			+ "Jinher.AMP.News.SV.PaperManagerSV.svc/IPaperManager/SubscriptionPaper";
	// 报刊订阅管理
	public static final String URL_MANAGE_PAPER_ORDER = getURL_BASE()
			+ "Jinher.AMP.News.SV.PaperManagerSV.svc/IPaperManager/OrderPapers";
	// 查找报纸
	public static final String URL_QUERY_PAPER_BY_CITY = getURL_BASE()
			+ "Jinher.AMP.News.SV.PaperQuerySV.svc/IPaperQuery/QueryPaperByCity";
	// 搜索名称
	public static final String URL_QUERY_PAPER_BY_KEY = getURL_BASE()
			+ "Jinher.AMP.News.SV.PaperQuerySV.svc/IPaperQuery/SearchPapers";
	// 搜索新闻
	public static final String URL_SEARCH_NEWS = getURL_BASE()
			+ "Jinher.AMP.News.SV.NewsQuerySV.svc/INewsQuery/SearchNewsInfos";
	// 专题查找新闻
	public static final String URL_SEARCH_NEWS_SPECIL = getURL_BASE()
			+ "Jinher.AMP.News.SV.EnterpriseSV.svc/SearchNewsInfos";
	// 首页专题查找新闻
	public static final String URL_SEARCH_NEWS_SPECIL_BY_TAG = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews4SV.svc/QueryNewsByTag";

	/**
	 * 查询新闻部件
	 */
	 public static final String URL_QUERY_NEWS = getURL_BASE()+
	 "Jinher.AMP.News.SV.AppNewsSV.svc/IAppNews/AppParts";

	// 查询新闻修改
	public static final String URL_QUERYMODIFY_NEWS = getURL_BASE()+
	"Jinher.AMP.News.SV.AppNewsSV.svc/IAppNews/GetSyncData";
	 
	// 以往查询新闻修改
	 public static final String URL_SYNC_NEWS = getURL_BASE() +
	 "Jinher.AMP.News.SV.AppNews2SV.svc/GetSyncData";
	
	/**
	 * Same NewsQuerySV service as URL_SEARCH_NEWS, differing only in the GetHotspotNews operation
	 * at the end of the path.
	 */
	public static final String URL_QUERY_HOT_SPOT_NEWS = getURL_BASE() +
			"Jinher.AMP.News.SV.NewsQuerySV.svc/INewsQuery/GetHotspotNews";
	
	/**
	 * 我的收藏管理
	 */
	public static final String URL_MANAGE_ADD_TO_FAVOURITE = getURL_BASE()
			+ "Jinher.AMP.News.SV.FavoritesManagerSV.svc/IFavoritesManager/AddAppFavorite";
	
	/**
	 * 新闻点赞管理
	 */
	public static final String URL_MANAGE_PRAISE = getURL_BASE()
			+ "Jinher.AMP.News.SV.NewsManagerSV.svc/INewsManager/UpdateNewsPraises";

	/**
	 * 查询我的收藏
	 */
	public static final String URL_QUERY_MY_FAVOURITES = getURL_BASE()
			+ "Jinher.AMP.News.SV.FavoritesQuerySV.svc/IFavoritesQuery/QueryAppNewsFavorites";

	/**
	 * 取消我的收藏
	 */
	public static final String URL_MANAGE_REMOVE_FAVOURITE = getURL_BASE()
			+ "Jinher.AMP.News.SV.FavoritesManagerSV.svc/IFavoritesManager/RemoveAppFavorite";
	/**
	 * 查询新闻评论
	 */
	public static final String URL_QUERY_NEWS_COMMENTS = getURL_BASE()
			+ "Jinher.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryNewsComments";
	/**
	 * Sibling of URL_QUERY_NEWS_COMMENTS on the same ICommentQuery contract; only the trailing
	 * operation name QueryAppNewsCommentsNew differs.
	 */
	public static final String URL_QUERY_NEWS_COMMENTS_NEW = getURL_BASE() +
			"Jinher.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryAppNewsCommentsNew";
	/**
	 * 查询新闻回复的评论
	 */
	public static final String URL_QUERY_NEWS_REPLY = getURL_BASE()
			+ "Jinher.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryAppNewsReplyComments";
	
	/**
	 * 查询我的评论
	 */	
	public static final String URL_QUERY_MYCOMMENTS = getURL_BASE()
			+ "Jinher.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryAppUserCommentsExReplayNew";
	/**
	 * 查询我的评论new
	 */
	public static final String URL_QUERY_MYCOMMENTS_NEW = getURL_BASE()
			+ "Jinher.AMP.News.SV.CommentQuerySV.svc/QueryAppMyComments";
	
	/**
	 * 查询我的评论之同步获取
	 */
	public static final String URL_SYNC_MYCOMMENTS = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews2SV.svc/GetCommentSyncData";
		
	/**
	 * 查询用户的评论
	 */
	public static final String URL_QUERY_MY_COMMENTS = getURL_BASE() + "Jinher.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryUserComments";
	
	/**
	 * 查询回复我的评论
	 */
	public static final String URL_QUERY_REPLYMY_COMMENTS = getURL_BASE() + "Jinher.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryAppReplyUserComments";

	/**
	 * 查询我的评论
	 */
	public static final String URL_QUERY_MYAPP_COMMENTS = getURL_BASE() + "Jinher.AMP.News.SV.CommentQuerySV.svc/ICommentQuery/QueryAppUserComments";

	/**
	 * 发送评论并评分
	 */
	public static final String URL_MANAGE_POST_COMMENTS = getURL_BASE()
			+ "Jinher.AMP.News.SV.CommentManagerSV.svc/ICommentManager/SendCommentScoreNew";

	/**
	 * 上传头像
	 */
	public static final String URL_MANAGE_POST_USER_PHOTO = getURL_BASE()
			+ "Jinher.AMP.News.SV.UserManagerSV.svc/IUserManager/SetUserPhotoBase64";
	/**
	 * Second photo upload endpoint on the same IUserManager contract as
	 * URL_MANAGE_POST_USER_PHOTO; that one ends in SetUserPhotoBase64, this one in SetUserPhoto.
	 */
	public static final String URL_MANAGE_POST_USER_PHOTO_FILESERVICE = getURL_BASE() +
			"Jinher.AMP.News.SV.UserManagerSV.svc/IUserManager/SetUserPhoto";
	
	/**
	 * 删除评论
	 */
	public static final String URL_MANAGE_DELETE_COMMENTS = getURL_BASE()
			+ "Jinher.AMP.News.SV.CommentManagerSV.svc/ICommentManager/DeleteComment";
	
	/**
	 * 清空我的评论
	 */
	public static final String URL_MANAGE_CLEAR_COMMENTS = getURL_BASE() + "Jinher.AMP.News.SV.CommentManagerSV.svc/ICommentManager/DeleteAllComments";
	/**
	 * 新闻展示网址
	 */
	public static final String URL_NEWS_BROWSER = getURL_BASE()
			+ "Newsbrowse/GetNews?id=";

	/**
	 * 用户申请开通报纸
	 */
	public static final String URL_NEWS_APPLY_COMPANY_INFO = getURL_BASE()
			+ "Jinher.AMP.News.SV.EnterpriseManagerSV.svc/Enterprise/ApplyPapaer";
	
	/**
	 * Full literal address rather than a base plus a path, so no AddressConfig key changes where
	 * share short links are generated.
	 */
	public static final String URL_NEWS_SHARE = "http://url.shortlink.example/Jinher.JAP.ShortUrl.SV.ShortUrlManageSV.svc/GenShortUrl";
	
	/**
	 * 获取启动图片接口
	 */
	public static final String GetAppPackFaceStartImg = AddressConfig
			.getInstance().getAPPAddress()
			+ "Jinher.AMP.App.BP.AppManagerBP.svc/GetAppPackFaceStartImg";

	/**
	 * 在线人数上报接口
	 */
	public static final String QUERY_ONLINE_NUMBER = AddressConfig
			.getInstance().getAddress("DSSAddress")
			+ "jinher.amp.dss.sv.dsssv.svc/getonlinenumber";

	/**
	 * 发送小爆料
	 */
	public static final String SEND_REVELATIONS = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews2SV.svc/SendRevelations";

	/**
	 * 删除小爆料
	 */
	public static final String DELETE_REVELATIONS = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews2SV.svc/DeleteRevelations";

	/**
	 * 删除全部小爆料
	 */
	public static final String DELETE_ALL_REVELATIONS = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews2SV.svc/DeleteAllRevelations";

	/**
	 * 查询小爆料
	 */
	public static final String QUERY_REVELATIONS = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews2SV.svc/QueryRevelations";

	/**
	 * 根据appid获取自动回复内容
	 */
	public static final String GET_AUTO_CONTENT_BY_APPID = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews2SV.svc/GetAutoContentByAppId";
	
	/**
	 * 查询推荐信息
	 */
	public static final String QUERYRECOMMEND = getURL_BASE()
			+ "Jinher.AMP.News.SV.EnterpriseSV.svc/QueryRecommends";
	/**
	 * Shares the EnterpriseSV service with QUERYRECOMMEND; this operation is
	 * QueryRecommendByNewsId.
	 */
	public static final String QUERYRECOMMENDLIST = getURL_BASE()+ "Jinher.AMP.News.SV.EnterpriseSV.svc/QueryRecommendByNewsId";
	
	/**
	 * 检查软件是否停止运行
	 */
	public static final String CHECKAPPISSTOP = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews3SV.svc/CheckApp";

	/**
	 * 查询第一个级别
	 */
	public static final String QUERYFIRSTPARTID = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews3SV.svc/QueryFirstPartId";

	/**
	 * 查询首页第一个级别
	 */
	public static final String QUERYFIRSTPARTS = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews4SV.svc/QueryFirstPartsAllV1";

	/**
	 * 获取首页滑动图标
	 */
	public static final String QUERYTURNVIEWINFO = getURL_BASE() + "Jinher.AMP.News.SV.AppNews5SV.svc/GetHomeSlidingIcons";

	/**
	 * 获取应用信息
	 */
	public static final String QUERYAPPICON = AddressConfig
			.getInstance().getAddress("FaceShareUrl")
			+ "Jinher.AMP.App.SV.StartImgSV.svc/GetNewAppById";
	/**
	 * 获取背景图
	 */
	public static final String APPROVAL_BG_TRUE = AddressConfig
			.getInstance().getAddress("FaceShareUrl")
			+ "Jinher.AMP.App.SV.StartImgSV.svc/GetNewAppBackgroundImage";
	/**
	 * Counterpart of APPROVAL_BG_TRUE on the same FaceShareUrl base; the two differ only in
	 * GetAppBackgroundImage versus GetNewAppBackgroundImage, and callers pick between them.
	 */
	public static final String APPROVAL_BG_FALSE = AddressConfig
			.getInstance().getAddress("FaceShareUrl")
			+ "Jinher.AMP.App.SV.StartImgSV.svc/GetAppBackgroundImage";
	/**
	 * 获取汽车工作的车型列表
	 */
	public static final String QUERYPARTSCAR = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews3SV.svc/QueryPartsCarNews";

	/**
	 * 获取汽车工作的车型下的所有图
	 */
	public static final String QUERYPHOTOS = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews3SV.svc/QueryPhotos";

	/**
	 * 查询新闻
	 */
	public static final String QUERYPARTS = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews5SV.svc/QueryNews";

	/**
	 * 查询第一级别新闻
	 */
	public static final String QUERYFIRSTCARPAGE = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews5SV.svc/QueryFirstNews";

	/**
	 * 查询首页第一个级别
	 */
	public static final String QUERYFIRSTPAGE = getURL_BASE()
			+ "Jinher.AMP.News.SV.AppNews3SV.svc/QueryFirstPage";

	/**
	 * 查询新闻的浏览量
	 */
	public static final String QUERYVIEWCOUNT = getURL_BASE() + "Jinher.AMP.News.SV.AppNews3SV.svc/QueryViewCount";

	/**
	 * 查询新闻的收藏的量
	 */
	public static final String QUERYFAVORITECOUNT = getURL_BASE() + "Jinher.AMP.News.SV.FavoritesQuerySV.svc/IFavoritesQuery/QueryFavoriteCount";

	/**
	 * 根据作者id查询其的专栏列表
	 */
	public static final String QUERYNEWSBYAUTHORID = getURL_BASE() + "Jinher.AMP.News.SV.EnterpriseSV.svc/QueryNewsByAuthorId";
	
	/**
	 * 根据文章id查询作者列表
	 */
	public static final String GETAUTHORSBYNEWSID = getURL_BASE() + "Jinher.AMP.News.SV.EnterpriseSV.svc/GetAuthorsByNewsId";
	
	/**
	 * 企业打卡
	 */
	public static final String CHECKINLOCATION = AddressConfig
			.getInstance().getAddress("PIPAddress")+"Jinher.AMP.PIP.BP.UserExtendAttrSetBP.svc/AddUserAttrInfo";
	
	/**
	 * 获取用户打卡选项
	 */
	public static final String GETUSERLOCATIONPICK = AddressConfig
			.getInstance().getAddress("PIPAddress")+"Jinher.AMP.PIP.BP.UserExtendAttrSetBP.svc/GetAttrInfoByAppId";

	/**
	 * 获取用户打卡记录
	 */
	public static final String GETUSERLOCATION = AddressConfig
			.getInstance().getAddress("PIPAddress")+"Jinher.AMP.PIP.BP.UserExtendAttrSetBP.svc/GetUserAttrInfoById";

	/**
	 * 获取我的发表的文章
	 */
	public static final String GETMYPUBLISH = AddressConfig.getInstance()
			.getAddress("NewsAddress") + "Jinher.AMP.News.SV.MPulishedSV.svc/QueryNativeData";

	/**
	 * Reads NewsAddress directly instead of through getURL_BASE; both lookups use the same key, so
	 * the prefix matches the other news fields.
	 */
	public static final String DELETEMYPUBLISH = AddressConfig.getInstance()
			.getAddress("NewsAddress") + "Jinher.AMP.News.SV.MPulishedSV.svc/DeleteNewsFromPhone";

	/**
	 * 获取公司员工号
	 */
	public static String COMPANY_NUMBER() {
		// Methods from here down build their URL on each call rather than once at class load, so a
		// configuration change after startup shows up in the returned string.
		return AddressConfig
				.getInstance().getAddress("CCPESAddress")
				+ "Jinher.AMP.CCP.SV.MenuSV.svc/GetEnterpriseInfo";
	}

	/**
	 * 验证公司内员工状态
	 */
	public static String CHECK_ORG_USER_STATUS() {
		// EBCAddress base plus the CheckOrgUser operation, concatenated fresh each time.
		return AddressConfig
				.getInstance().getAddress("EBCAddress")
				+ "Jinher.AMP.EBC.SV.OrganizationQuerySV.svc/CheckOrgUser";
	}

	/**
	 * 验证公司内员工信息
	 */
	public static String GetEmployeeInfo() {
		// Same EBCAddress base as CHECK_ORG_USER_STATUS, but with an EmployeeBP service path
		// instead of OrganizationQuerySV.
		return AddressConfig
				.getInstance().getAddress("EBCAddress")
				+ "Jinher.AMP.EBC.BP.EmployeeBP.svc/GetEmployeeInfo";
	}

	/**
	 * 获取底部菜单
	 */
	public static String GetLayoutMenu() {
		// Only use of the BACAddressCustom key in this class.
		return AddressConfig
				.getInstance().getAddress("BACAddressCustom")
				+ "Jinher.AMP.BAC.BP.CreateTemplateAPKBP.svc/GetAppLayoutMenuInfo";
	}

	/**
	 * 获取个性化专题
	 */
	public static String GetUserInfoAndTags() {
		// Calls getURL_BASE at call time, so unlike the news fields above it reflects the current
		// NewsAddress value.
		return getURL_BASE()+ "Jinher.AMP.News.SV.EnterpriseSV.svc/GetUserInfoAndTags";
	}

	/**
	 * 获取VIP身份信息的接口
	 */
	public static String GetVIPInfoWebAddress() {
		// The configuration key has the same text as the method name, GetVIPInfoWebAddress.
		return AddressConfig
				.getInstance().getAddress("GetVIPInfoWebAddress")
				+ "Jinher.AMP.AVM.BP.UserToVipTypeBP.svc/GetUserToVipType";
	}

	/**
	 * 获取查询用户资料地址
	 */
	public static String GetPIPAddress() {
		// Returns the bare PIPAddress base with no path; GetUserExInfoAddress and
		// UpDateUserExInfoAddress append their operations to it, while the check-in fields earlier
		// read the same key directly.
		return AddressConfig.getInstance().getAddress("PIPAddress");
	}

	/**
	 * 获取查询用户资料之头像 姓名地址
	 */
	public static String GetUserExInfoAddress() {
		// Example: if PIPAddress were B, the result is B followed directly by
		// Jinher.AMP.PIP.SV.PIPQuerySV.svc/GetUserExInfo. No separator is inserted here or
		// anywhere in this class, so the configured base has to end with a slash for the path to
		// join correctly.
		return GetPIPAddress()
				+ "Jinher.AMP.PIP.SV.PIPQuerySV.svc/GetUserExInfo";
	}

	/**
	 * 获取修改用户资料之头像
	 */
	public static String UpDateUserExInfoAddress() {
		// Same PIPQuerySV service as GetUserExInfoAddress, with the AddUserExInfo operation.
		return GetPIPAddress() + "Jinher.AMP.PIP.SV.PIPQuerySV.svc/AddUserExInfo";
	}

	/**
	 * 获取活动列表
	 */
	public static String GetESNetList() {
		// Reads the ZPH key, which is used nowhere else in this class.
		return AddressConfig
				.getInstance().getAddress("ZPH")
				+ "Jinher.AMP.ZPH.SV.ActivitySV.svc/GetActivityList";
	}

	/**
	 * 获取查询用户公司和部门地址
	 */
	public static String getUserOrgInfoAddress() {
		// GetEmployeeInfoForPC on OrganizationInfoSV under the EBCAddress base.
		return  AddressConfig.getInstance().getAddress("EBCAddress")
				+ "Jinher.AMP.EBC.SV.OrganizationInfoSV.svc/GetEmployeeInfoForPC";
	}

	/**
	 * 获取保存用户公司和部门地址
	 */
	public static String UpDateUserOrgInfoAddress() {
		// Produces the same text as the URL_UPDATE_Employee_USER_INFO field while EBCAddress is
		// unchanged since class load; the method picks up a changed value, the field does not.
		return  AddressConfig.getInstance().getAddress("EBCAddress")
				+ "Jinher.AMP.EBC.SV.OrganizationInfoSV.svc/UpdateEmployeeInfo";
	}
	
	/**
	 * 获取二维码地址
	 */
	public static String GetQRCodeUrl() {
		// PIPAddress base plus the QRCodeSV GetQRCode operation, rebuilt on each call.
		return  AddressConfig.getInstance().getAddress("PIPAddress")
				+ "Jinher.AMP.PIP.SV.QRCodeSV.svc/GetQRCode";
	}
}
