/*
 * Holds the server endpoint paths the app's HTTP layer requests, as public string constants
 * grouped by feature: home feed, channels, video and live pages, comments, likes, collections,
 * follows, login and account, payment, history, messages, search and uploads. The paths are
 * relative, and ServiceUrlManager.getServiceAbsUrl joins them to the service base URL that its
 * environment switch picks. The class has no state or behavior. Each path is used exactly as
 * written, because nothing here normalizes letter case or leading slashes.
 */
package com.ah.dolphintv.http;

/**
 * Every field is a compile-time constant String, so Java copies its value into each class that
 * reads it; after editing a path, rebuild those callers too or they keep the old text. Several
 * names hold the identical path (LIVEDETAIL and Live_New_Detail, deleteHistoryList and
 * DELETE_HISTORY_FOOT, topicShare and SPECIAL_SHARE), so editing one of a pair leaves the other
 * unchanged. Others differ only in case, such as COMMENT_PRAISE and Comment_ThumbsUp, or
 * PAYSUCCESS and PAY_SUCCESS, and Java string comparison treats those as different.
 */
public class ServiceCode {

    /**
     * Unlike the rest, which mostly use a three-segment shape, this path has five segments under a
     * versioned prefix; it still starts with a slash, so getServiceAbsUrl appends it directly to
     * the base URL.
     */
    public static final String GET_USER_INFO = "/pr/api/v1/users/currentUser";


    /**
     * 首页
     */
    public static final String HOME = "/index/index/index";
    /*** 版本更新* */
    public static final String VERSION = "index/version/index";

    /**
     * 广告栏
     */
    public static final String ADVERT = "index/advert/index";

    /**
     * 活动分享界面
     */
    public static final String SHARE_DATE = "/index/activity/activityShare";
    /**
     * 专题详情
     */
    public static final String SPECIAL_DETIAL = "/index/topic/topicInfo";

    /**
     * 专题喜欢
     */
    public static final String Like_Topic = "/index/topic/likeTopic";
    /**
     * 专题取消
     */
    public static final String Un_Like_Topic = "/index/topic/unlikeTopic";


    /**
     * 获取频道 频道
     */
    public static final String CHANNEL = "/index/index/channel";
    /**
     * 获取频道名字列表
     */
    public static final String CHANNELTITLES = "/index/index/channelTitles";


    /**
     * 视频
     */
    public static final String VIDEOLIST = "/Index/Index/videoList";

    /**
     * 收藏视频
     */
    public static final String COLLECTION = "/Index/Collection/collection";
    /**
     * 取消收藏
     */
    public static final String CANCEL_COLLECTION = "/Index/collection/cancelCollection";
    /**
     * 頻道分享
     */
    public static final String channelShare = "/vod/vod/channelShare";
    /**
     * Has the same final segments as VIEWER_COUNT_ADD but sits under the /device prefix instead of
     * /Index; like the other Vis-suffixed names and the /device/praiseComment entries, it is a
     * separate route, so the caller decides which one to request.
     */
    public static final String viewerCountVis = "/device/viewer/viewerCount";

    /**
     * 关注
     */
    public static final String FOLLOW = "/Index/Follow/follow";
    /**
     * 关注取消
     */
    public static final String CANCEL_FOLLOW = "/Index/Follow/cancelFollow";

    /*
     * hom分享
     * */
    public static final String SHARE_ADD = "/Index/Share/share";
    /*
     * 行为分析量
     * */
    public static final String VIEWER_COUNT_ADD = "/Index/Viewer/viewerCount";
    /**
     * 视频评论列表
     */
    public static final String VIDEO_COMMENT = "/Vod/Vod/videoComment";
    /**
     * 添加评论
     */
    public static final String ADDCOMENT = "/Vod/Comment/addComment";
    /**
     * 评论点赞
     */
    public static final String COMMENT_PRAISE = "/Vod/Comment/commentPraise";
    /**
     * 评论取消点赞
     */
    public static final String COMMENT_PRAISE_CANCEL = "/Vod/Comment/commentCancelPraise";
    /*
     * 视频详情页
     * */
    public static final String VODDETAIL = "/vod/vod/vodDetail";
    /**
     * 视频分析分享接口
     */
    public static final String VOD_SHARE = "/vod/vod/vodShare";
    /*
     * 获取手机绑定信息
     * */
    public static final String bindStatus = "/account/my/bindStatus";

    /*
     * 绑定手机号
     * */
    public static final String rebindPhone = "/account/my/rebindPhone";

    /**
     * 视频推荐分页列表
     */
    public static final String VIDEO_RECOMMEND = "/vod/vod/recommendList";

    /**
     * 解绑手机
     */
    public static final String unbind = "/account/my/unbind";
    /*
     * 判断验证码
     * */
    public static final String checkCode = "/account/my/checkCode";

    /**
     * 绑定手机
     **/
    public static final String BINDPHONE = "/Account/my/bindPhone";
    /**
     * 验证码登录
     **/
    public static final String LOGIN_CODE = "/login/login/codeLogin";
    /**
     * 密码登录
     **/
    public static final String LOGIN_PWD = "/login/login/login";
    /**
     * 第三方登录
     **/
    public static final String THIRDLOGIN = "/login/login/thirdLogin";
    /**
     * 第三方账号注册
     **/
    public static final String thirdRegister = "/login/login/thirdRegister";

    /*
     * 第三方微信绑定
     * */
    public static final String thirdBind = "/account/my/thirdBind";

    /*
     * 第三方微信解绑
     * */
    public static final String unThirdBind = "/account/my/unThirdBind";

    /**
     * 发送手机号验证码
     **/
    public static final String SENDMESSAGE = "/login/login/sendMessage";
    /**
     * 重置密码
     **/
    public static final String RESET_FORGOT_PWD = "/login/login/resetPassword";
    /**
     * 验证验证码
     **/
    public static final String VALIDAT_CODE = "/login/login/validateCode";
    /**
     * 关注的直播列表
     **/
    public static final String HOMEFOLLOW = "/Account/My/follow";
    /**
     * 我的
     **/
    public static final String MY_CENTER = "/Account/My/myAccount";
    /**
     * 退出登录
     **/
    public static final String LOGOUT = "/Account/My/logout";
    /**
     * 设置密码
     **/
    public static final String SET_PWD = "/Account/my/setPassword";
    /**
     * 修改密码
     **/
    public static final String RESET_PWD = "/Account/my/resetPassword";


    /**
     * MYCOLLECTION, MYORDER, ORDER_DETAIL and MYFOLLOW share the capitalized /Account/My/ prefix,
     * while other account routes such as bindStatus use lowercase /account/my/; each path keeps
     * the case it was written with.
     */
    public static final String MYCOLLECTION = "/Account/My/myCollection";
    public static final String MYORDER = "/Account/My/myOrder";
    public static final String ORDER_DETAIL = "/Account/My/orderDetail";
    /**
     * MYFOLLOW is a different route from HOMEFOLLOW (/Account/My/follow) and from the follow and
     * unfollow actions FOLLOW and CANCEL_FOLLOW under /Index/Follow.
     */
    public static final String MYFOLLOW = "/Account/My/myFollow";
    /**
     * Search results come from /index/search, the same controller as SEARCH_HISTORY,
     * SEARCH_DELETE_HISTORY, Search_hotKeywords and the two see-more pages further down.
     */
    public static final String SEARCH = "/index/search/searchResultInfo";
    /**
     * ORG_DETAIL, PERSON_PAGE and THEME_DETAIL read from /Company/index, while the matching share
     * routes (JG_SHARE, ZHUBO_SHARE, ZHUTI_SHARE, SPECIAL_SHARE) use lowercase /company/index.
     */
    public static final String ORG_DETAIL = "/Company/index/index";
    public static final String PERSON_PAGE = "/Company/index/member";
    public static final String THEME_DETAIL = "/Company/index/themeDetail";
    /**
     * 支付成功
     **/
    public static final String PAYSUCCESS = "/pay/pay/paySuccess";
    /**
     * This path has no leading slash, so getServiceAbsUrl inserts File.separator between the base
     * URL and the path; on Android that separator is "/", giving base + "/pay/pay/wechatPay".
     * VERSION and ADVERT take the same branch. PAY_WECHAT further down names the same action with
     * capitalized segments and a leading slash.
     */
    public static final String WECHATPAY = "pay/pay/wechatPay";


    /**
     * 上传经纬度
     */
    public static final String live_lnglat = "/account/my/addLnglat";
    /**
     * 获取个人的独播内容
     */
    public static final String LIVE_HOUSE = "/account/my/myLive";


    /**
     * 支付宝支付
     **/
    public static final String PAY_ALIPAY = "/Pay/AliPay/pay";
    /**
     * 微信支付
     **/
    public static final String PAY_WECHAT = "/Pay/Pay/wechatPay";
    /**
     * 支付成功
     **/
    public static final String PAY_SUCCESS = "/Pay/Pay/paySuccess";
    /**
     * 获取用户直播签名信息
     **/
    public static final String GET_USER_SING_INFO = "/login/login/getUserSignInfo";

    //获取头条视频
    public static final String GET_DOUYIN_VIDEO = "/index/hot/hotList";
    //抖音界面下拉刷新
    public static final String GET_DOUYIN_REFRESH_VIDEO = "/index/hot/randList";
    //点赞 喜欢
    public static final String commentPraise = "/device/praiseComment/commentPraise";
    //点赞 不喜欢
    public static final String commentCancelPraise = "/device/praiseComment/commentCancelPraise";
    //收藏
    public static final String collection = "/device/praiseComment/collection";
    //取消收藏
    public static final String cancelCollection = "/device/praiseComment/cancelCollection";
    //首页搜索建议结果
    public static final String searchResultInfo = "/device/praiseComment/searchResultInfo";
    //喜欢专题
    public static final String likeTopic = "/device/praiseComment/likeTopic";
    //不喜欢专题
    public static final String unlikeTopic = "/device/praiseComment/unlikeTopic";
    //專題分享數量
    public static final String topicShare = "/company/index/topicShare";
    /**
     * 历史
     **/
    public static final String HISTORY_FOOT = "/account/my/getHistoryList";
    /**
     * editHistoryList and deleteHistoryList sit under /account/my next to HISTORY_FOOT, which
     * lists the entries; deleteHistoryList holds the same text as DELETE_HISTORY_FOOT.
     */
    public static final String editHistoryList = "/account/my/editHistoryList";
    public static final String deleteHistoryList = "/account/my/deleteHistoryList";

    /**
     * These Vis variants keep the action names above but move them under /device/account, so each
     * pair is two separate server routes.
     */
    public static final String editHistoryListVis = "/device/account/editHistoryList";
    public static final String deleteHistoryListVis = "/device/account/deleteHistoryList";

    /**
     * 删除历史足迹
     **/
    public static final String DELETE_HISTORY_FOOT = "/account/my/deleteHistoryList";
    /**
     * 获取腾讯直播推流签名
     **/
    public static final String LIVE_TX_SECRET = "/account/my/getTxSecret";
    /**
     * 修改用户信息
     **/
    public static final String MODIFY_USER_INFO = "/Account/My/changeMemberInfo";
    /**
     * 获取直播二维码
     **/
    public static final String LIVE_TX_QRCODEURL = "/index/index/getQrcodeUrl";
    /**
     * 获取cos临时签名
     **/
    public static final String GET_COS_SIGN = "/Account/CosSign/getSign";
    /**
     * 获取视频临时签名
     */
    public static final String VIDEO_UPLOAD_SIGN = "/vod/comment/videoUploadSignature";
    /**
     * 关注详情页面
     */
    public static final String FOLLOW_NEW = "/index/follow/followInfo";
    /**
     * 直播视频评论
     */
    public static final String Live_Channel_Comment = "/vod/comment/addLiveChannelComment";
    /**
     * 添加评论
     */
    public static final String Live_Add_NewComment = "/vod/comment/addLiveComment";
    /**
     * 评论点赞
     */
    public static final String Comment_ThumbsUp = "/vod/comment/commentPraise";
    /**
     * 评论取消点赞
     */
    public static final String Comment_Cancel_ThumbsUp = "/vod/comment/commentCancelPraise";
    /**
     * 直播列表
     */
    public static final String Live_ShowList = "/live/live/liveList";
    /**
     * 直播详情页
     */
    public static final String LIVEDETAIL = "/live/live/liveDetail";
    /**
     * 直播新详情页接口
     */
    public static final String Live_New_Detail = "/live/live/liveDetail";

    /**
     * 直播分享
     */
    public static final String LIVE_SHARE = "/live/live/liveShare";
    /**
     * 获取是否有新的关注
     */
    public static final String HAVA_DYNAMIC = "/index/follow/newFollow";
    /**
     * 频道评论列表
     */
    public static final String Channel_Comment_List = "/live/live/channelCommentList";

    /**
     * 视频点赞喜欢
     */
    public static final String Zan_Video = "/vod/vod/likeVideo";

    /**
     * vod 取消点赞
     */
    public static final String Zan_Video_Cancel = "/vod/vod/unlikeVideo";


    /**
     * 绑定手机
     */
    public static final String bindPhone = "/login/login/bindPhone";


    /**
     * 预约
     */
    public static final String Live_YuYue = "/live/live/appointment";
    /**
     * 取消预约
     */
    public static final String Live_Cancel_YuYue = "/live/live/cancelAppointment";
    /**
     * 二级页面点赞
     */
    public static final String Live_ThumbsUp = "/live/live/likeVideo";
    /**
     * 二级页面点赞取消
     */
    public static final String Live_Cancel_ThumbsUp = "/live/live/unlikeVideo";
    /**
     * 读取直播的评论
     */
    public static final String Live_Read_Comments = "/live/live/liveComment";

    /**
     * 我的直播收藏
     */
    public static final String Live_Collect = "/index/collection/collection";

    /**
     * 我的直播直播取消收藏
     */
    public static final String Live_Cancel_Collect = "/index/collection/cancelCollection";

    /**
     * 直播预约消息
     */
    public static final String Live_Message_Live = "/account/my/appointmentNotice";
    /**
     * 观看电视直播
     */
    public static final String WatchTV_List = "/live/live/channelList";
    /**
     * 创建主题
     */
    public static final String CREATE_THEME = "/account/my/addTheme";
    /**
     * 上传视频
     */
    public static final String UPLOAD_VIDEO = "/vod/vod/uploadVideo";
    /**
     * 获取主题列表
     */
    public static final String GET_THEME_LIST = "/account/my/getMyThemeList";
    /**
     * 上传视频到短视频列表中
     */
    public static final String SHORTVIDEO_UPLOAD = "/account/my/uploadVideo";
    /**
     * 发布短视频
     */
    public static final String SHORTVIDEO_PUBLISH_VIDEO = "/account/my/publishVideo";
    /**
     * 视频标签
     */
    public static final String THEME_TAGS = "/account/my/getVideoTags";
    /**
     * 主题标签
     */
    public static final String CREATE_THEME_TAGS = "/account/my/getThemeTags";
    /**
     * 专题分享
     */
    public static final String SPECIAL_SHARE = "/company/index/topicShare";
    /**
     * 主播分享
     */
    public static final String ZHUBO_SHARE = "/company/index/memberShare";

    /**
     * 主题分享
     */
    public static final String ZHUTI_SHARE = "/company/index/themeShare";

    /**
     * 首页搜索历史
     */
    public static final String SEARCH_HISTORY = "/index/search/searchList";

    /**
     * 删除搜索历史
     */
    public static final String SEARCH_DELETE_HISTORY = "/index/search/deleteSearchLog";

    /**
     * 首页搜索热词
     */
    public static final String Search_hotKeywords = "/index/search/hotKeywords";
    /**
     * 搜索页面视频和主题查看更多
     */
    public static final String SEARCH_VIDEO_PAGE = "/index/search/moreLiveVideoInfo";

    /**
     * 搜索页面视频和主题查看更多
     */
    public static final String SEARCH_THEME_PAGE = "/index/search/moreCompanythemeInfo";
    /**
     * 系统消息
     */
    public static final String System_Message = "/account/my/systemNotice";
    /**
     * 互动消息
     */
    public static final String HuDong_Message = "/account/my/interactNotice";
    /**
     * 获取消息列表
     */
    public static final String Message_List = "/account/my/notice";
    /**
     * 消息全部设为已读
     */
    public static final String Message_Setting_ALLRead = "/account/my/isRead";
    /**
     * 关注最新的关注
     */
    public static final String FOLLOW_NEW_ALL = "/index/follow/allFollow";

    /**
     * 清空消息
     */
    public static final String Clear_All_Message = "/account/my/removeNotice";
    /**
     * 直播首页个人中的历史
     */
    public static final String HomePage_History = "/account/my/homepage";
    /**
     * 用户评论
     */
    public static final String User_Comments_New = "/account/my/userComment";


    /**
     * 机构分享
     */
    public static final String JG_SHARE = "/company/index/companyShare";

    /**
     * This is a static page rather than an action route. Because it has a leading slash,
     * getServiceAbsUrl and getResourceAbsUrl both return base + "/private.html". Each environment
     * branch in ServiceUrlManager sets both bases to the same value, so the two calls give the
     * same result unless a setter has changed one base.
     */
    public static final String USER_PRIVATE = "/private.html";
    /**
     * 视频举报
     */
    public static final String Video_Report = "/vod/vod/report";
    /**
     * 获取举报的原因
     */
    public static final String Video_GetReason = "/vod/vod/getReason";

    /**
     * 意见反馈
     */
    public static final String USER_ADVICE_FEEDBACK = "/account/my/feedback";

}
