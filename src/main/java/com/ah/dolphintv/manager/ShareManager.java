/*
 * Builds web-share payloads for the Umeng social SDK from share beans and either opens a share
 * panel or shares straight to one platform, and also runs third-party authorization for login and
 * account binding. Each share method casts the given bean, reads its wechatFriend link, image URL,
 * title and description into a UMWeb with a UMImage thumbnail, then calls open() with a display
 * list or share() with a fixed platform. All shares report through one static listener, which
 * posts an EventShareSucess naming the platform on start and shows toasts on result, error or
 * cancel. Authorization fetches the user's platform profile through UMShareAPI and hands the
 * returned map to LoginManager.loginWithThird or BindManager.bind with a per-platform type.
 */
package com.ah.dolphintv.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.ah.dolphintv.bean.BaseBean;
import com.ah.dolphintv.bean.LiveShareBean;
import com.ah.dolphintv.bean.ShareBean;
import com.ah.dolphintv.bean.VodShareBean;
import com.ah.dolphintv.event.EventShareSucess;
import com.ah.dolphintv.util.AppConstant;
import com.blankj.utilcode.util.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShareManager {

    private Activity mContext;


    public ShareManager(Activity context) {
        mContext = context;
    }

    /**
     * Shared by every share method in this class; being static it holds no per-call data, so the
     * platform passed to each callback is the only context it has.
     */
    private static UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            System.out.println("------------------------11111111111111-----3---------");
            EventShareSucess sbEvent = new EventShareSucess();

            // Matches on the enum's toString text; any platform other than the four named ones,
            // SINA included, ends in the final branch and is reported as "SINA".
            if (share_media.toString().equals("WEIXIN_CIRCLE")) {
                //微信朋友圈
                sbEvent.setPlatForm("WEIXIN_CIRCLE");
            } else if (share_media.toString().equals("WEIXIN")) {
                //微信好友
                sbEvent.setPlatForm("WEIXIN");
            } else if (share_media.toString().equals("QQ")) {
                //QQ好友
                sbEvent.setPlatForm("QQ");
            } else if (share_media.toString().equals("QZONE")) {
                //QQ空间
                sbEvent.setPlatForm("QZONE");
            } else {
                //微博
                sbEvent.setPlatForm("SINA");
            }

            // Posted from onStart, so subscribers receive the event as soon as a share begins,
            // whether it later succeeds, fails or is cancelled.
            EventBus.getDefault().post(sbEvent);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Success only shows a toast; no event is posted here.
            ToastUtils.showShort("分享成功了");

        }


        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Logs the throwable's message before the failure toast.
            System.out.println("------------------------11111111111111--------------" + throwable.getMessage());
            ToastUtils.showShort("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showShort("分享取消了");

        }
    };


    /**
     * 从金粒启动，点击金粒分享按钮的分享
     */
    public static void showShareJinLi(Activity mContext, final ShareBean shareBean) {
        // Reads wechatFriend through getters on ShareBean and uses its link unchanged, with no
        // content or company parameters added.
        UMImage image = new UMImage(mContext, shareBean.getWechatFriend().getImgUrl());//网络图片
        UMWeb web = new UMWeb(shareBean.getWechatFriend().getLink());
        web.setTitle(shareBean.getWechatFriend().getTitle());//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareBean.getWechatFriend().getDesc());//描述

        // open() shows a panel limited to five platforms; whichever one the user picks reports
        // back through umShareListener.
        new ShareAction(mContext)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener).open();

    }


    /**
     * 分享
     */
    public static void showShare(Activity mContext, String taskTypeFrom, BaseBean baseBean, String contentId, String companyId) {

        //1、点播，2：直播， 3 应用分享
        if (taskTypeFrom.equals("1")) {
            // taskTypeFrom is compared with equals on itself, so it must not be null; values other
            // than "1", "2" and "3" do nothing. The bean must be a VodShareBean here or the cast
            // throws.
            VodShareBean shareBean = (VodShareBean) baseBean;
            // "?" is escaped because split takes a regex; arr[0] is the link up to its first "?",
            // or the whole link if it has none, so any existing query is dropped.
            String[] arr = shareBean.wechatFriend.link.split("\\?");

            // For a link "page?x=1", contentId "9" and companyId "5" this gives
            // "page?video_id=9&company_id=5".
            String VideoShareUrl = arr[0] + "?video_id=" + contentId + "&company_id=" + companyId;
            UMImage image = new UMImage(mContext, shareBean.wechatFriend.imgUrl);//网络图片
            UMWeb web = new UMWeb(VideoShareUrl);
            web.setTitle(shareBean.wechatFriend.title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(shareBean.wechatFriend.desc);//描述

            new ShareAction(mContext)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener).open();

        } else if (taskTypeFrom.equals("3")) {
            //应用
            VodShareBean shareBean = (VodShareBean) baseBean;
            String[] arr = shareBean.wechatFriend.link.split("\\?");

            // Same rebuild as type "1", but the content parameter is named "id" instead of
            // "video_id", e.g. "page?id=9&company_id=5".
            String VideoShareUrl = arr[0] + "?id=" + contentId + "&company_id=" + companyId;
            UMImage image = new UMImage(mContext, shareBean.wechatFriend.imgUrl);//网络图片
            UMWeb web = new UMWeb(VideoShareUrl);
            web.setTitle(shareBean.wechatFriend.title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(shareBean.wechatFriend.desc);//描述

            new ShareAction(mContext)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                    .setCallback(umShareListener).open();


        } else if (taskTypeFrom.equals("2")) {
            // Live shares need a LiveShareBean; contentId and companyId are not used in this
            // branch.
            LiveShareBean shareBean = (LiveShareBean) baseBean;
            // The live link is shared exactly as stored, without rewriting its query.
            String VideoShareUrl = shareBean.wechatFriend.link;

            UMImage image = new UMImage(mContext, shareBean.wechatFriend.imgUrl);//网络图片
            UMWeb web = new UMWeb(VideoShareUrl);
            web.setTitle(shareBean.wechatFriend.title);//标题
            web.setThumb(image);  //缩略图
            web.setDescription(shareBean.wechatFriend.desc);//描述

            // The live panel offers four platforms, without QZONE, and lists WeChat friends before
            // Moments.
            new ShareAction(mContext)
                    .withMedia(web)
                    .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA)
                    .setCallback(umShareListener).open();

        }


    }


    /**
     * 直接点击微信朋友圈等平台分享
     */
    public static void showVideoShare(Activity mContext, BaseBean baseBean, String contentId, String companyId, SHARE_MEDIA share_media) {

        // Builds the same "?video_id=…&company_id=…" URL as showShare with type "1", but skips the
        // panel.
        VodShareBean shareBean = (VodShareBean) baseBean;
        String[] arr = shareBean.wechatFriend.link.split("\\?");
        String VideoShareUrl = arr[0] + "?video_id=" + contentId + "&company_id=" + companyId;
        System.out.println("------------------------11111111111111---1-----------");
        UMImage image = new UMImage(mContext, shareBean.wechatFriend.imgUrl);//网络图片
        UMWeb web = new UMWeb(VideoShareUrl);
        web.setTitle(shareBean.wechatFriend.title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareBean.wechatFriend.desc);//描述


        System.out.println("------------------------11111111111111----2----------");
        // setPlatform with share() sends directly to the given platform instead of letting the
        // user choose.
        new ShareAction(mContext)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();


    }


    /**
     * 直接点击微信朋友圈等平台分享直播分享
     */
    public static void shareLiveShare(Activity mContext, BaseBean baseBean, SHARE_MEDIA share_media) {

        // Like the live branch of showShare, but shared directly to one platform; the link is used
        // unchanged.
        LiveShareBean shareBean = (LiveShareBean) baseBean;
        String VideoShareUrl = shareBean.wechatFriend.link;

        UMImage image = new UMImage(mContext, shareBean.wechatFriend.imgUrl);//网络图片
        UMWeb web = new UMWeb(VideoShareUrl);
        web.setTitle(shareBean.wechatFriend.title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareBean.wechatFriend.desc);//描述

        new ShareAction(mContext)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();


    }


    /**
     * 直接点击微信朋友圈等平台分享  专题分享
     */
    public static void specialShare(Activity mContext, BaseBean baseBean, SHARE_MEDIA share_media) {

        // Expects a VodShareBean, yet unlike showVideoShare it keeps the stored link as-is rather
        // than rebuilding its query.
        VodShareBean shareBean = (VodShareBean) baseBean;
        String VideoShareUrl = shareBean.wechatFriend.link;

        UMImage image = new UMImage(mContext, shareBean.wechatFriend.imgUrl);//网络图片
        UMWeb web = new UMWeb(VideoShareUrl);
        web.setTitle(shareBean.wechatFriend.title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareBean.wechatFriend.desc);//描述

        new ShareAction(mContext)
                .setPlatform(share_media)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();


    }


    /**
     * 组织分享
     */
    public static void showShareOrg(Activity mContext, BaseBean baseBean, String companyId) {

        VodShareBean shareBean = (VodShareBean) baseBean;
        String[] arr = shareBean.wechatFriend.link.split("\\?");

        // The original query is replaced with only the company parameter, e.g. "page?x=1" and
        // companyId "5" become "page?company_id=5".
        String VideoShareUrl = arr[0] + "?company_id=" + companyId;
        UMImage image = new UMImage(mContext, shareBean.wechatFriend.imgUrl);//网络图片
        UMWeb web = new UMWeb(VideoShareUrl);
        web.setTitle(shareBean.wechatFriend.title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareBean.wechatFriend.desc);//描述

        new ShareAction(mContext)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener).open();

    }

    /**
     * Same panel and payload as showShareOrg, except the stored link is shared whole with its
     * query kept.
     */
    public static void showShareOrgChange(Activity mContext, BaseBean baseBean, String companyId) {

        VodShareBean shareBean = (VodShareBean) baseBean;
        UMImage image = new UMImage(mContext, shareBean.wechatFriend.imgUrl);//网络图片
        UMWeb web = new UMWeb(shareBean.wechatFriend.link);
        web.setTitle(shareBean.wechatFriend.title);//标题
        web.setThumb(image);  //缩略图
        web.setDescription(shareBean.wechatFriend.desc);//描述

        new ShareAction(mContext)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.SINA, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .setCallback(umShareListener).open();

    }


    /**
     * 授权登录
     */
    public static void authLogin(final Activity mContext, final SHARE_MEDIA platName, final LoginManager.LoginCallback loginCallback) {

        // getPlatformInfo authorizes with the platform and returns the user's profile; the
        // anonymous listener captures the final parameters so the callbacks can reach them later.
        UMShareAPI.get(mContext).getPlatformInfo(mContext, platName, new UMAuthListener() {

            @Override
            public void onStart(SHARE_MEDIA platForm) {
                System.out.println("--------onStart--------------");
            }

            @Override
            public void onComplete(SHARE_MEDIA platForm, int i, Map<String, String> map) {
                System.out.println("--------onComplete--------------");
                // The platform reported by the SDK, not platName, decides which login type
                // renderData uses.
                renderData(mContext, platForm, map, loginCallback);
            }

            @Override
            public void onError(SHARE_MEDIA platForm, int code, Throwable throwable) {
                System.out.println("--------onError--------------");
                // Code 2 leads to an install prompt for the requested platform; any platform
                // besides WeChat and QQ gets the Weibo prompt, and any other code shows a generic
                // failure toast.
                if (code == 2) {
                    if (platName == SHARE_MEDIA.WEIXIN) {
                        ToastUtils.showShort("请安装微信");
                    } else if (platName == SHARE_MEDIA.QQ) {
                        ToastUtils.showShort("请安装QQ");
                    } else {
                        ToastUtils.showShort("请安装新浪微博");
                    }
                } else {
                    // Fully qualified because the imported ToastUtils from the utilcode library
                    // has the same simple name.
                    com.ah.dolphintv.util.ToastUtils.myToast(mContext, "授权失败");
                }

            }

            @Override
            public void onCancel(SHARE_MEDIA platForm, int i) {
                System.out.println("--------onCancel--------------");
                com.ah.dolphintv.util.ToastUtils.myToast(mContext, "已取消授权");
            }

        });
    }

    private static void renderData(Activity mContext, SHARE_MEDIA platName, Map<String, String> map, LoginManager.LoginCallback
            loginCallback) {

        // Reads the profile keys uid, name, iconurl and gender from the SDK map; the same fields
        // are passed for every platform.
        String userId = map.get("uid");
        System.out.println("--------------userId-----" + userId + "--unionid---" + map.get("unionid"));
        String wechatName = map.get("name");
        String wechatImageUrl = map.get("iconurl");
        String sex = map.get("gender");
        // The constant is on the left so a missing gender (null) is safe; anything other than "m"
        // or "f", null included, becomes UNKNOW.
        if ("m".equals(sex)) {
            sex = AppConstant.SexType.MAN;
        } else if ("f".equals(sex)) {
            sex = AppConstant.SexType.WOMAN;
        } else {
            sex = AppConstant.SexType.UNKNOW;
        }

        // With no uid, or for a platform other than Sina, QQ and WeChat, nothing is called and
        // loginCallback never fires.
        if (!TextUtils.isEmpty(userId)) {

            if (platName == SHARE_MEDIA.SINA) {
                //调用数据接口
                LoginManager.getInstance().loginWithThird(mContext,
                        userId, LoginManager.LOGIN_TYPE_WITH_THIRD_WEIBO, "", wechatName, wechatImageUrl, sex, loginCallback);

            } else if (platName == SHARE_MEDIA.QQ) {
                LoginManager.getInstance().loginWithThird(mContext,
                        userId, LoginManager.LOGIN_TYPE_WITH_THIRD_QQ, "", wechatName, wechatImageUrl, sex, loginCallback);

            } else if (platName == SHARE_MEDIA.WEIXIN) {
                // Only WeChat passes the profile's unionid; Sina and QQ pass an empty string in
                // that position.
                LoginManager.getInstance().loginWithThird(mContext,
                        userId, LoginManager.LOGIN_TYPE_WITH_THIRD_WECHAT, map.get("unionid"), wechatName, wechatImageUrl, sex, loginCallback);

            }

        }

    }


    /**
     *  授权  绑定
     * @param mActivity
     * @param platName
     * @param loginCallback
     */
    public static void authLoginBind(final Activity mActivity, final SHARE_MEDIA platName, final BindManager.Callback loginCallback) {
        // Same authorization flow as authLogin, but a completed profile goes to renderDataBind and
        // nothing is logged.
        UMShareAPI.get(mActivity).getPlatformInfo(mActivity, platName, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platForm) {
                //开始授权
            }

            @Override
            public void onComplete(SHARE_MEDIA platForm, int i, Map<String, String> map) {
                //授权成功
                renderDataBind(mActivity, platForm, map, loginCallback);
            }

            // Error handling mirrors authLogin: code 2 gives a per-platform install prompt, other
            // codes a generic failure toast.
            @Override
            public void onError(SHARE_MEDIA platForm, int code, Throwable throwable) {
                //授权失败

                if (code == 2) {
                    if (platName == SHARE_MEDIA.WEIXIN) {
                        ToastUtils.showShort("请安装微信");
                    } else if (platName == SHARE_MEDIA.QQ) {
                        ToastUtils.showShort("请安装QQ");
                    } else {
                        ToastUtils.showShort("请安装新浪微博");
                    }
                } else {
                    com.ah.dolphintv.util.ToastUtils.myToast(mActivity, "授权失败");
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platForm, int i) {
                //取消授权
                com.ah.dolphintv.util.ToastUtils.myToast(mActivity, "已取消授权");
            }
        });
    }


    /**
     * Binds the current account instead of logging in; only the uid and, for WeChat, the unionid
     * are used from the profile.
     */
    private static void renderDataBind(Activity mContext, SHARE_MEDIA platName, Map<String, String> map, BindManager.Callback loginCallback) {

        // An empty or missing uid skips binding entirely, so the callback is not invoked.
        String userId = map.get("uid");
        if (!TextUtils.isEmpty(userId)) {

            // Binding identifies platforms by string codes: "3" for Sina, "2" for QQ and "1" for
            // WeChat.
            if (platName == SHARE_MEDIA.SINA) {
                //调用数据接口
                BindManager.getInstance().bind(mContext,
                        "3", userId, "", loginCallback);

            } else if (platName == SHARE_MEDIA.QQ) {
                BindManager.getInstance().bind(mContext,
                        "2", userId, "", loginCallback);

            } else if (platName == SHARE_MEDIA.WEIXIN) {
                // As with login, only WeChat sends its unionid; the other platforms send an empty
                // string.
                BindManager.getInstance().bind(mContext,
                        "1", userId, map.get("unionid"), loginCallback);

            }

        }

    }


    /**
     * Contract for delivering a loaded share bean: onSuccess carries the bean, onFail carries no
     * details.
     */
    public interface GetShareCallback {
        void onSuccess(BaseBean baseBean);

        void onFail();
    }


}
