/*
 * Sends like and unlike requests to the backend for comments, live comments, videos, topics and
 * live streams, and reports each outcome through the nested Callback. Most methods branch on
 * LoginManager's login state. Logged-in requests send just the item id. Guest requests add the
 * device UUID, client type and app version, plus a fresh random code and a signature derived from
 * it. The overloads that take a View and LoginPopManager callbacks have no guest branch: they call
 * LoginPopManager.checkLogin and stop when it returns false. Every response handler follows one
 * pattern: parse the body as JSON, call onSuccess with the raw text when resultCode equals
 * ResultCode.RESULT_SUCCESS, and otherwise fall through to onFail. The class keeps no per-request
 * state, so concurrent calls do not interfere with each other.
 */
package com.ah.dolphintv.manager;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.util.AndroidUtil;
import com.ah.dolphintv.util.RandomUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ZanManager {
	private static String TAG = "CollectManager";
	/**
	 * Shared instance, filled lazily by getInstance; the class has no other fields, so it carries
	 * no state between calls.
	 */
	static ZanManager instance;

	/**
	 * The constructor is public, so callers can also build their own instances; since there are no
	 * instance fields, any instance behaves exactly like the shared one.
	 */
	public ZanManager() {

	}

	/**
	 * Creates the instance on the first call that finds it null and hands back the stored object
	 * on later calls.
	 */
	public static ZanManager getInstance() {
		if (instance == null) {
			synchronized (ZanManager.class) {
				instance = new ZanManager();

			}
		}
		return instance;
	}

	
	/**
	 * 点赞评论
	 */
	public void praise(Context context, String commentId,Callback callback){
		//游客
		if(!LoginManager.getInstance().isLogined()){
			// A new code is drawn for each request, and the same local feeds both the "code"
			// parameter and the md5Random call that yields "sign". Keep the two paired: drawing a
			// second value for the signature would make them disagree.
			String code=RandomUtils.random();
			// Guest branch. comment_type "2" is what this method sends, while praiseLivComment
			// sends "3" to the same endpoint. The cast in the sign parameter means context must be
			// an Activity on this path, or a ClassCastException is thrown before any request goes
			// out.
			HttpUtils.build(context).load("/device/praiseComment/commentPraise")
					.param("comment_type","2")
					.param("comment_id",commentId)
					.param("client_id", AndroidUtil.getDeviceUUID(context))
					.param("client_type", "1")
					.param("client_version",AndroidUtil.getVersionName(context))
					.param("code",code)
					.param("sign",RandomUtils.md5Random((Activity) context,code))
					.headerToken()
					.postString(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							ToastUtils.showShort("点赞失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String s, int i) {
							Logger.i("游客点赞评论："+s);
							try {
								JSONObject obj=new JSONObject(s);
								// optString returns an empty string when the key is missing, so a
								// body without resultCode simply fails the equals test instead of
								// throwing a NullPointerException.
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(s);
									}
									// Returning here skips the shared onFail at the end of the
									// method, so each response produces exactly one of onSuccess
									// or onFail.
									return;
								}else{
									// Shows the server's own message for a non-success code. If
									// the body has no "message" key, optString yields an empty
									// string and that is what the toast displays.
									ToastUtils.showShort(obj.optString("message"));
								}
							} catch (JSONException e) {
								// A body that is not a JSON object, for example an HTML error
								// page, lands here and then drops to the onFail below.
								e.printStackTrace();
							}
							// Common failure exit, reached both from a non-success resultCode and
							// from a parse error.
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}else{
			//已登录用户
			HttpUtils.build(context).load("/Vod/Comment/commentPraise")
					.param("comment_id",commentId)
					.headerToken()
					.postString(new StringCallback() {
						// Logged-in branch. It sends only comment_id and relies on the token
						// header for identity, so it needs no Activity cast and no device fields.
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							ToastUtils.showShort("点赞失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String s, int i) {
							Logger.i("add comment："+s);
							try {
								JSONObject obj=new JSONObject(s);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(s);
									}
									return;
								}else{
									ToastUtils.showShort(obj.optString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}
	}

	/**
	 * 取消点赞评论
	 */
	public void cancelPraise(Context context, String commentId, Callback callback){
		//已登录用户
		if(LoginManager.getInstance().isLogined()){
			// Here the logged-in case is tested first, the reverse of praise, but the two branches
			// map to login states in the same way. It calls the cancel counterpart of the
			// logged-in like endpoint.
			HttpUtils.build(context).load("/Vod/Comment/commentCancelPraise")
					.param("comment_id",commentId)
					.headerToken()
					.postString(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							Logger.i("cancelPraise onError");
							ToastUtils.showShort("取消失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String s, int i) {
							Logger.i("cancelPraise onResponse："+s);
							try {
								JSONObject obj=new JSONObject(s);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(s);
									}
									return;
								}else{
									ToastUtils.showShort(obj.optString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}else{
			//游客取消点赞评论
			String code=RandomUtils.random();
			// Guest cancel. It sends the same parameter set as the guest like in praise, including
			// comment_type "2", with a freshly generated code and signature.
			HttpUtils.build(context).load("/device/praiseComment/commentCancelPraise")
					.param("comment_id",commentId)
					.param("comment_type","2")
					.param("client_id", AndroidUtil.getDeviceUUID(context))
					.param("client_type", "1")
					.param("client_version",AndroidUtil.getVersionName(context))
					.param("code",code)
					.param("sign",RandomUtils.md5Random((Activity) context,code))
					.headerToken()
					.postString(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							Logger.i("cancelPraise onError");
							ToastUtils.showShort("取消失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String s, int i) {
							Logger.i("cancelPraise onResponse："+s);
							try {
								JSONObject obj=new JSONObject(s);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(s);
									}
									return;
								}else{
									ToastUtils.showShort(obj.optString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}

	}


	/**
	 * 点赞直播评论
	 */
	public void praiseLivComment(Context context, String commentId,Callback callback){
		//游客
		if(!LoginManager.getInstance().isLogined()){
			// Live-comment like. It differs from praise in the comment_type it sends, "3", on both
			// branches.
			String code=RandomUtils.random();
			HttpUtils.build(context).load("/device/praiseComment/commentPraise")
					.param("comment_type","3")
					.param("comment_id",commentId)
					.param("client_id", AndroidUtil.getDeviceUUID(context))
					.param("client_type", "1")
					.param("client_version",AndroidUtil.getVersionName(context))
					.param("code",code)
					.param("sign",RandomUtils.md5Random((Activity) context,code))
					.headerToken()
					.postString(new StringCallback() {
						// Unlike praise, a transport error in this method shows no toast and only
						// reports onFail.
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String s, int i) {
							Logger.i("游客点赞评论："+s);
							try {
								JSONObject obj=new JSONObject(s);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(s);
									}
									return;
								}else{
									ToastUtils.showShort(obj.optString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}else{
			//已登录用户
			HttpUtils.build(context).load("/vod/comment/commentPraise")
					.param("comment_type","3")
					.param("comment_id",commentId)
					.headerToken()
					.postString(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String s, int i) {
							Logger.i("add comment："+s);
							try {
								JSONObject obj=new JSONObject(s);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(s);
									}
									return;
								}else{
									ToastUtils.showShort(obj.optString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}
	}
	/**
	 * 取消点赞直播评论
	 */
	public void cancelPraiseLiveComment(Context context, String commentId, Callback callback){
		//已登录用户
		if(LoginManager.getInstance().isLogined()){
			// The logged-in cancel goes to the same endpoint with the same single comment_id
			// parameter as cancelPraise, so the server cannot tell these two calls apart.
			HttpUtils.build(context).load("/Vod/Comment/commentCancelPraise")
					.param("comment_id",commentId)
					.headerToken()
					.postString(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							Logger.i("cancelPraise onError");
							ToastUtils.showShort("取消失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String s, int i) {
							Logger.i("cancelPraise onResponse："+s);
							try {
								JSONObject obj=new JSONObject(s);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(s);
									}
									return;
								}else{
									ToastUtils.showShort(obj.optString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}else{
			//游客取消点赞评论
			String code=RandomUtils.random();
			// The guest request matches cancelPraise's guest request field for field, including
			// comment_type "2".
			HttpUtils.build(context).load("/device/praiseComment/commentCancelPraise")
					.param("comment_id",commentId)
					.param("comment_type","2")
					.param("client_id", AndroidUtil.getDeviceUUID(context))
					.param("client_type", "1")
					.param("client_version",AndroidUtil.getVersionName(context))
					.param("code",code)
					.param("sign",RandomUtils.md5Random((Activity) context,code))
					.headerToken()
					.postString(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							Logger.i("cancelPraise onError");
							ToastUtils.showShort("取消失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String s, int i) {
							Logger.i("cancelPraise onResponse："+s);
							try {
								JSONObject obj=new JSONObject(s);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(s);
									}
									return;
								}else{
									ToastUtils.showShort(obj.optString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}

	}



	/**
	 * 点赞视频
	 */
	public void praiseVideo(Context context, String videoId,Callback callback){
		//已登录用户
		if(LoginManager.getInstance().isLogined()){
			// Logged-in video like is a GET with video_id, while the guest branch below POSTs.
			// Neither branch toasts the server message on a non-success code; they only call
			// onFail.
			HttpUtils.build(context).load("/vod/vod/likeVideo")
					.param("video_id",videoId)
					.headerToken()
					.get(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							ToastUtils.showShort("点赞失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String result, int i) {
							Logger.i("视频点赞："+result);
							try {
								JSONObject obj=new JSONObject(result);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(result);
									}
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}else{
			//游客
			String code=RandomUtils.random();
			// Guest likes for videos, live streams and topics all share the likeTopic endpoint,
			// told apart by video_type: this method sends "1", praiseLive sends "2" and
			// praiseSpecial sends "3". The video id travels as topic_id.
			HttpUtils.build(context).load("/device/praiseComment/likeTopic")
					.param("video_type","1")
					.param("topic_id",videoId)
					.param("client_id", AndroidUtil.getDeviceUUID(context))
					.param("client_type", "1")
					.param("client_version", AndroidUtil.getVersionName(context))
					.param("code",code)
					.param("sign",RandomUtils.md5Random((Activity) context,code))
					.headerToken()
					.postString(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							ToastUtils.showShort("点赞失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String result, int i) {
							Logger.i("视频点赞："+result);
							try {
								JSONObject obj=new JSONObject(result);
								String resultCode=obj.optString("resultCode");
								// Only the success case is handled explicitly. Any other
								// resultCode, including an empty one, falls out of the try and
								// reaches onFail.
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(result);
									}
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}

	}

	/**
	 * 点赞视频，未登录时弹出登录窗口
	 */
	public void praiseVideo(Context context, String videoId, View parent, Callback callback, LoginPopManager.PopwindowCallback logincallback, LoginPopManager.LoginCallback haveLoginCallback){
		// checkLogin receives the Activity-cast context, the anchor view and both LoginPopManager
		// callbacks. When it returns false the method returns at once, no request is sent, and the
		// supplied Callback is never invoked, so the caller must not wait on it.
		boolean logined=LoginPopManager.getInstance().checkLogin((Activity)context,parent,logincallback,haveLoginCallback);
		if(!logined){
			return;
		}
		//已登录用户
		HttpUtils.build(context).load("/vod/vod/likeVideo")
				.param("video_id",videoId)
				.headerToken()
				.get(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int i) {
						e.printStackTrace();
						ToastUtils.showShort("点赞失败");
						if(callback!=null){
							callback.onFail();
						}
					}

					@Override
					public void onResponse(String result, int i) {
						Logger.i("视频点赞："+result);
						try {
							JSONObject obj=new JSONObject(result);
							String resultCode=obj.optString("resultCode");
							if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
								if(callback!=null){
									callback.onSuccess(result);
								}
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if(callback!=null){
							callback.onFail();
						}
					}
				});
	}


	/**
	 * 取消点赞视频，未登录时弹出登录窗口
	 */
	public void cancelPraiseVideo(Context context, String videoId,View view, Callback callback,LoginPopManager.PopwindowCallback logincallback, LoginPopManager.LoginCallback haveLoginCallback){
		// Same gate as the gated praiseVideo. The context is cast to Activity before anything
		// else, so a non-Activity context throws even when the user is logged in.
		boolean logined=LoginPopManager.getInstance().checkLogin((Activity)context,view,logincallback,haveLoginCallback);
		if(!logined){
			return;
		}
		// GET to unlikeVideo with video_id. Only a success resultCode reaches onSuccess; other
		// codes get no server-message toast.
		HttpUtils.build(context).load("/vod/vod/unlikeVideo")
				.param("video_id",videoId)
				.headerToken()
				.get(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int i) {
						e.printStackTrace();
						Logger.i("cancelPraise onError");
						ToastUtils.showShort("取消失败");
						if(callback!=null){
							callback.onFail();
						}
					}

					@Override
					public void onResponse(String result, int i) {
						Logger.i("cancelPraise onResponse："+result);
						try {
							JSONObject obj=new JSONObject(result);
							String resultCode=obj.optString("resultCode");
							if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
								if(callback!=null){
									callback.onSuccess(result);
								}
								return;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if(callback!=null){
							callback.onFail();
						}
					}
				});
	}

	/**
	 * 取消点赞视频
	 */
	public void cancelPraiseVideo(Context context, String videoId, Callback callback){
		//已登录用户
		if(LoginManager.getInstance().isLogined()){
			// Logged-in cancel uses the same request as the gated overload, just without the
			// checkLogin step.
			HttpUtils.build(context).load("/vod/vod/unlikeVideo")
					.param("video_id",videoId)
					.headerToken()
					.get(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							Logger.i("cancelPraise onError");
							ToastUtils.showShort("取消失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String result, int i) {
							Logger.i("cancelPraise onResponse："+result);
							try {
								JSONObject obj=new JSONObject(result);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(result);
									}
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}else{
			//游客取消点赞视频
			String code=RandomUtils.random();
			// Guest unlike mirrors the guest like in praiseVideo: video_type "1" and the video id
			// sent as topic_id, now to unlikeTopic.
			HttpUtils.build(context).load("/device/praiseComment/unlikeTopic")
					.param("video_type","1")
					.param("topic_id",videoId)
					.param("client_id", AndroidUtil.getDeviceUUID(context))
					.param("client_type", "1")
					.param("client_version",AndroidUtil.getVersionName(context))
					.param("code",code)
					.param("sign",RandomUtils.md5Random((Activity) context,code))
					.headerToken()
					.postString(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							Logger.i("cancelPraise onError");
							ToastUtils.showShort("取消失败");
							if(callback!=null){
								callback.onFail();
							}
						}
						@Override
						public void onResponse(String result, int i) {
							Logger.i("cancelPraise onResponse："+result);
							try {
								JSONObject obj=new JSONObject(result);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(result);
									}
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}

	}




	/**
	 * 专题：点赞，未登录时弹出登录窗口
	 */
	public void praiseSpecial(Context context, String videoId,View parent, Callback callback, LoginPopManager.PopwindowCallback logincallback, LoginPopManager.LoginCallback haveLoginCallback){
		// The parameter is named videoId but is sent as topic_id. The request is the logged-in
		// topic like and is sent only when checkLogin returns true.
		boolean logined=LoginPopManager.getInstance().checkLogin((Activity)context,parent,logincallback,haveLoginCallback);
		if(!logined){
			return;
		}
		//已登录用户
		HttpUtils.build(context).load("/index/topic/likeTopic")
				.param("topic_id",videoId)
				.headerToken()
				.get(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int i) {
						e.printStackTrace();
						if(callback!=null){
							callback.onFail();
						}
					}

					@Override
					public void onResponse(String result, int i) {
						Logger.i("专题点赞："+result);
						try {
							JSONObject obj=new JSONObject(result);
							String resultCode=obj.optString("resultCode");
							if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
								if(callback!=null){
									callback.onSuccess(result);
								}
								return;
							}else {
								// For topics, a non-success code shows the server message before
								// onFail; the video and live methods skip this toast.
								ToastUtils.showShort(obj.optString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if(callback!=null){
							callback.onFail();
						}
					}
				});
	}

	/**
	 * 点赞专题
	 */
	public void praiseSpecial(Context context, String topicId, Callback callback){
		//已登录用户
		if(LoginManager.getInstance().isLogined()){
			// Logged-in topic like is a GET with topic_id; the guest branch below POSTs with
			// video_type "3" instead.
			HttpUtils.build(context).load("/index/topic/likeTopic")
					.param("topic_id",topicId)
					.headerToken()
					.get(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							ToastUtils.showShort("点赞失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String result, int i) {
							Logger.i("专题点赞："+result);
							try {
								JSONObject obj=new JSONObject(result);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(result);
									}
									return;
								}else {
									ToastUtils.showShort(obj.optString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}else{
			//游客
			String code=RandomUtils.random();
			// video_type "3" marks this guest like as a topic like on the endpoint it shares with
			// videos ("1") and live streams ("2").
			HttpUtils.build(context).load("/device/praiseComment/likeTopic")
					.param("video_type","3")
					.param("topic_id",topicId)
					.param("client_id", AndroidUtil.getDeviceUUID(context))
					.param("client_type", "1")
					.param("client_version", AndroidUtil.getVersionName(context))
					.param("code",code)
					.param("sign",RandomUtils.md5Random((Activity) context,code))
					.headerToken()
					.postString(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							ToastUtils.showShort("点赞失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String result, int i) {
							Logger.i("专题点赞："+result);
							try {
								JSONObject obj=new JSONObject(result);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(result);
									}
									return;
								}else {
									ToastUtils.showShort(obj.optString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}
	}

	/**
	 * Gated topic unlike. The value passed as videoId is sent as topic_id, and nothing is sent or
	 * reported when checkLogin returns false.
	 */
	public void cancelPraiseSpecial(Context context, String videoId, View parent, Callback callback, LoginPopManager.PopwindowCallback logincallback, LoginPopManager.LoginCallback haveLoginCallback){
		boolean logined=LoginPopManager.getInstance().checkLogin((Activity)context,parent,logincallback,haveLoginCallback);
		if(!logined){
			return;
		}
		// GET to unlikeTopic. A non-success code toasts the server message and then calls onFail.
		HttpUtils.build(context).load("/index/topic/unlikeTopic")
				.param("topic_id",videoId)
				.headerToken()
				.get(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int i) {
						e.printStackTrace();
						Logger.i("cancelPraise onError");
						ToastUtils.showShort("取消失败");
						if(callback!=null){
							callback.onFail();
						}
					}

					@Override
					public void onResponse(String result, int i) {
						Logger.i("专题取消点赞："+result);
						try {
							JSONObject obj=new JSONObject(result);
							String resultCode=obj.optString("resultCode");
							if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
								if(callback!=null){
									callback.onSuccess(result);
								}
								return;
							}else {
								ToastUtils.showShort(obj.optString("message"));
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if(callback!=null){
							callback.onFail();
						}
					}
				});
	}

	/**
	 * 取消点赞专题
	 */
	public void cancelPraiseSpecial(Context context, String topicId, Callback callback){
		//已登录用户
		if(LoginManager.getInstance().isLogined()){
			// Logged-in topic unlike: the same request as the gated overload, without the login
			// gate.
			HttpUtils.build(context).load("/index/topic/unlikeTopic")
					.param("topic_id",topicId)
					.headerToken()
					.get(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							Logger.i("cancelPraise onError");
							ToastUtils.showShort("取消失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String result, int i) {
							Logger.i("专题取消点赞："+result);
							try {
								JSONObject obj=new JSONObject(result);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(result);
									}
									return;
								}else {
									ToastUtils.showShort(obj.optString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}else{
			//游客取消点赞专题
			String code=RandomUtils.random();
			// Guest topic unlike uses unlikeTopic with video_type "3" and a fresh code and
			// signature pair.
			HttpUtils.build(context).load("/device/praiseComment/unlikeTopic")
					.param("video_type","3")
					.param("topic_id",topicId)
					.param("client_id", AndroidUtil.getDeviceUUID(context))
					.param("client_type", "1")
					.param("client_version",AndroidUtil.getVersionName(context))
					.param("code",code)
					.param("sign",RandomUtils.md5Random((Activity) context,code))
					.headerToken()
					.postString(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							Logger.i("cancelPraise onError");
							ToastUtils.showShort("取消失败");
							if(callback!=null){
								callback.onFail();
							}
						}
						@Override
						public void onResponse(String result, int i) {
							Logger.i("专题取消点赞："+result);
							try {
								JSONObject obj=new JSONObject(result);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(result);
									}
									return;
								}else {
									ToastUtils.showShort(obj.optString("message"));
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}

	}





	/**
	 * 点赞直播
	 */
	public void praiseLive(Context context, String channelId, Callback callback){
		//已登录用户
		if(LoginManager.getInstance().isLogined()){
			// Live likes identify the stream by stream_id on the logged-in path, while the guest
			// path below sends the same channelId as topic_id.
			HttpUtils.build(context).load("/live/live/likeVideo")
					.param("stream_id",channelId)
					.headerToken()
					.get(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							ToastUtils.showShort("点赞失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String result, int i) {
							Logger.i("直播点赞："+result);
							try {
								JSONObject obj=new JSONObject(result);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(result);
									}
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}else{
			//游客
			String code=RandomUtils.random();
			// video_type "2" marks this guest like as a live-stream like on the shared likeTopic
			// endpoint.
			HttpUtils.build(context).load("/device/praiseComment/likeTopic")
					.param("video_type","2")
					.param("topic_id",channelId)
					.param("client_id", AndroidUtil.getDeviceUUID(context))
					.param("client_type", "1")
					.param("client_version", AndroidUtil.getVersionName(context))
					.param("code",code)
					.param("sign",RandomUtils.md5Random((Activity) context,code))
					.headerToken()
					.postString(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							ToastUtils.showShort("点赞失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String result, int i) {
							// This log tag differs from the logged-in branch's, which helps tell
							// which path produced a logged body.
							Logger.i("直播游客点赞："+result);
							try {
								JSONObject obj=new JSONObject(result);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(result);
									}
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}

	}

	/**
	 * 取消点赞直播
	 */
	public void cancelPraiseLive(Context context, String channelId, Callback callback){
		//已登录用户
		if(LoginManager.getInstance().isLogined()){
			// GET to the live unlike endpoint with stream_id. A non-success code gives only
			// onFail, with no toast.
			HttpUtils.build(context).load("/live/live/unlikeVideo")
					.param("stream_id",channelId)
					.headerToken()
					.get(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							Logger.i("cancelPraise onError");
							ToastUtils.showShort("取消失败");
							if(callback!=null){
								callback.onFail();
							}
						}

						@Override
						public void onResponse(String result, int i) {
							Logger.i("cancelPraise onResponse："+result);
							try {
								JSONObject obj=new JSONObject(result);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(result);
									}
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}else{
			//游客取消点赞直播
			String code=RandomUtils.random();
			// Guest live unlike mirrors the guest like: video_type "2", with channelId sent as
			// topic_id, now to unlikeTopic.
			HttpUtils.build(context).load("/device/praiseComment/unlikeTopic")
					.param("video_type","2")
					.param("topic_id",channelId)
					.param("client_id", AndroidUtil.getDeviceUUID(context))
					.param("client_type", "1")
					.param("client_version",AndroidUtil.getVersionName(context))
					.param("code",code)
					.param("sign",RandomUtils.md5Random((Activity) context,code))
					.headerToken()
					.postString(new StringCallback() {
						@Override
						public void onError(Call call, Exception e, int i) {
							e.printStackTrace();
							Logger.i("cancelPraise onError");
							ToastUtils.showShort("取消失败");
							if(callback!=null){
								callback.onFail();
							}
						}
						@Override
						public void onResponse(String result, int i) {
							Logger.i("cancelPraise onResponse："+result);
							try {
								JSONObject obj=new JSONObject(result);
								String resultCode=obj.optString("resultCode");
								if(resultCode.equals(ResultCode.RESULT_SUCCESS)){
									if(callback!=null){
										callback.onSuccess(result);
									}
									return;
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							if(callback!=null){
								callback.onFail();
							}
						}
					});
		}

	}


	/**
	 * For each request actually sent, exactly one method is invoked, from the HTTP library's
	 * callback. onSuccess receives the unparsed response body, so callers must parse it again if
	 * they need fields from it. onFail carries no reason; any user-facing message has already been
	 * shown as a toast, where the method shows one.
	 */
	public interface Callback{
		void onSuccess(String result);
		void onFail();
	}

	/**
	 * Two no-argument notifications, one for each login state.
	 */
	public interface LoginCallback{
		void havalogin();
		void nologin();
	}
}
