/*
 * Keeps the signed-in user's follow lists for three object types in memory and sends follow and
 * unfollow requests. Each getXXFollow method fetches one list from the same endpoint with type
 * "1", "2" or "3", stores the parsed bean in a public field and reports through an optional
 * FollowCallback. follow and cancelFollow post the change and, on success, refetch the matching
 * list, so the cache and the callback both see the new state. The render methods read only the
 * cached beans. A button therefore reflects the last stored fetch, and shows unfollowed before any
 * fetch or after clearFollow.
 */
package com.ah.dolphintv.manager;

import android.content.Context;
import android.widget.Button;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.FollowMyJGBean;
import com.ah.dolphintv.bean.FollowMyZBBean;
import com.ah.dolphintv.bean.FollowMyZTBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关于关注的全局管理
 */

public class FollowManager {
    /**
     * These codes are sent as the "type" parameter, and the same values select which list follow
     * and cancelFollow refetch.
     */
    public static String FOLLOW_TYPE_JG = "1";
    public static String FOLLOW_TYPE_ZB = "2";
    public static String FOLLOW_TYPE_ZT = "3";
    private static String TAG = "CodeManager";
    static FollowManager instance;
    /**
     * Set by getJGFollow, getZBFollow and getZTFollow and read by the render methods. Each stays
     * null until its first successful parse or after clearFollow.
     */
    public FollowMyJGBean followJGBean;
    public FollowMyZBBean followZBBean;
    public FollowMyZTBean followZTBean;

    /**
     * 清空已缓存的关注列表
     */
    public void clearFollow() {
        // The render methods treat a null bean as an empty list, so buttons show the unfollowed
        // state until the lists are fetched again.
        followZTBean = null;
        followZBBean = null;
        followJGBean = null;
    }

    /**
     * Creates the shared instance on the first call, and later calls return the same object. The
     * cached lists are therefore shared by every caller.
     */
    public static FollowManager getInstance() {
        if (instance == null) {
            synchronized (FollowManager.class) {
                instance = new FollowManager();
            }
        }
        return instance;
    }

    /**
     * 取消关注
     *
     * @param mContext
     * @param type2
     */
    public void cancelFollow(Context mContext, String objectId, String type2, FollowCallback mCallback) {
        // Unlike follow, this sends the request without checking login first.
        HttpUtils.build(mContext)
                .load("/Index/Follow/cancelFollow")
                .param("object_id", objectId)
                .param("type", type2)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network or HTTP error ends here with onFail and no refetch, so the
                        // cache keeps its old list.
                        Logger.i("取消失败：" + id);
                        e.printStackTrace();
                        mCallback.onFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("取消成功：" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns an empty string for a missing key, so a reply
                            // without resultCode counts as a failure instead of throwing.
                            if (jsonObject.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                                // The callback gets the refetched list's JSON, not the cancel
                                // reply. A failed refetch becomes onFail even though the cancel
                                // itself succeeded.
                                if (FOLLOW_TYPE_JG.equals(type2)) {
                                    getJGFollow(mContext, new FollowCallback() {
                                        @Override
                                        public void onSuccess(String json) {
                                            mCallback.onSuccess(json);
                                        }

                                        @Override
                                        public void onFail() {
                                            mCallback.onFail();
                                        }
                                    });
                                } else if (FOLLOW_TYPE_ZB.equals(type2)) {
                                    getZBFollow(mContext, new FollowCallback() {
                                        @Override
                                        public void onSuccess(String json) {
                                            mCallback.onSuccess(json);
                                        }

                                        @Override
                                        public void onFail() {
                                            mCallback.onFail();
                                        }
                                    });
                                } else if (FOLLOW_TYPE_ZT.equals(type2)) {
                                    getZTFollow(mContext, new FollowCallback() {
                                        @Override
                                        public void onSuccess(String json) {
                                            mCallback.onSuccess(json);
                                        }

                                        @Override
                                        public void onFail() {
                                            mCallback.onFail();
                                        }
                                    });
                                }
                                // This return skips the trailing onFail. If type2 matches none of
                                // the three codes, a successful cancel calls the callback neither
                                // way.
                                return;
                            } else {
                                ToastUtils.showShort(jsonObject.optString("message"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Reached after a non-success code, whose message was shown in a toast, or
                        // after a JSON parse error.
                        mCallback.onFail();
                    }
                });
    }


    /**
     * 关注
     *
     * @param mContext
     * @param type2
     */
    public void follow(Context mContext, String objectId, String type2, FollowCallback mCallback) {
        // A logged-out user is sent to the login screen. No request is sent and the callback is
        // never called, so the caller must not wait for a result.
        if (!LoginManager.getInstance().isLogined()) {
            LoginManager.getInstance().startActivityLogin(mContext);
            return;
        }
        HttpUtils.build(mContext)
                .load("/Index/Follow/follow")
                .param("object_id", objectId)
                .param("type", type2)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("关注失败：" + id);
                        e.printStackTrace();
                        mCallback.onFail();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("关注成功：" + response);

                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Any code other than RESULT_SUCCESS shows the server message and ends
                            // in onFail. A missing code is read as an empty string and counts as
                            // such a code.
                            if (!jsonObject.optString("resultCode").equals(ResultCode.RESULT_SUCCESS)) {
                                ToastUtils.showShort(jsonObject.optString("message"));
                                mCallback.onFail();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            mCallback.onFail();
                            return;
                        }

                        // As in cancelFollow, a "000" result leads to a refetch and to onSuccess.
                        if (FOLLOW_TYPE_JG.equals(type2)) {
                            getJGFollow(mContext, new FollowCallback() {
                                @Override
                                public void onSuccess(String json) {
                                    mCallback.onSuccess(json);
                                }

                                @Override
                                public void onFail() {
                                    mCallback.onFail();
                                }
                            });
                        } else if (FOLLOW_TYPE_ZB.equals(type2)) {
                            getZBFollow(mContext, new FollowCallback() {
                                @Override
                                public void onSuccess(String json) {
                                    mCallback.onSuccess(json);
                                }

                                @Override
                                public void onFail() {
                                    mCallback.onFail();
                                }
                            });
                        } else if (FOLLOW_TYPE_ZT.equals(type2)) {
                            getZTFollow(mContext, new FollowCallback() {
                                @Override
                                public void onSuccess(String json) {
                                    mCallback.onSuccess(json);
                                }

                                @Override
                                public void onFail() {
                                    mCallback.onFail();
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Fills all three caches with no callback, so the caller gets no signal. A failed fetch leaves
     * its field unchanged.
     */
    public void getAllFollows(Context mContext) {
        getJGFollow(mContext, null);
        getZTFollow(mContext, null);
        getZBFollow(mContext, null);

    }

    /**
     * 获取机构关注列表
     *
     * @param mContext
     */
    public void getJGFollow(Context mContext, FollowCallback mCallback) {
        // Each use of mCallback is null-checked so getAllFollows can pass null. onSuccess receives
        // the raw response string, not the parsed bean.
        HttpUtils.build(mContext)
                .load("/Account/My/myFollow")
                .param("type", "1")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getJGFollow onError：" + id);
                        e.printStackTrace();
                        if (mCallback != null) {
                            mCallback.onFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getJGFollow onResponse：" + response);
                        try {
                            // The cached bean is replaced only when Gson returns without throwing.
                            // A parse exception leaves the previous bean in place and reports
                            // onFail.
                            followJGBean = new Gson().fromJson(response, FollowMyJGBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mCallback != null) {
                                mCallback.onFail();
                            }
                            return;
                        }
                        if (mCallback != null) {
                            mCallback.onSuccess(response);
                        }
                    }
                });
    }

    /**
     * 获取主播关注列表
     *
     * @param mContext
     */
    public void getZBFollow(Context mContext, FollowCallback mCallback) {
        HttpUtils.build(mContext)
                .load("/Account/My/myFollow")
                .param("type", "2")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getZBFollow onError：" + id);
                        e.printStackTrace();
                        if (mCallback != null) {
                            mCallback.onFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Parse failures are caught here. The cached bean then keeps its previous
                        // value, and mCallback receives onFail.
                        try {
                            Logger.i("getZBFollow onResponse：" + response);
                            followZBBean = new Gson().fromJson(response, FollowMyZBBean.class);
                            if (mCallback != null) {
                                // onSuccess is called inside the try, so an exception thrown by
                                // the callback itself is also caught and followed by onFail.
                                mCallback.onSuccess(response);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mCallback != null) {
                                mCallback.onFail();
                            }
                        }
                    }
                });
    }

    /**
     * 获取专题关注列表
     *
     * @param mContext
     */
    public void getZTFollow(Context mContext, FollowCallback mCallback) {
        HttpUtils.build(mContext)
                .load("/Account/My/myFollow")
                .param("type", "3")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getZTFollow onError：" + id);
                        e.printStackTrace();
                        if (mCallback != null) {
                            mCallback.onFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("getZTFollow onResponse：" + response);
                        try {
                            followZTBean = new Gson().fromJson(response, FollowMyZTBean.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (mCallback != null) {
                                mCallback.onFail();
                            }
                            return;
                        }

                        if (mCallback != null) {
                            mCallback.onSuccess(response);
                        }

                    }
                });
    }


    /**
     * 渲染关注按钮
     *
     * @param btnFollow
     * @param company_id
     */
    public void renderJGFollow(Button btnFollow, String company_id) {
        boolean isFollow = false;
        // With these three checks, a null bean, a null list and an empty list all lead to the
        // unfollowed state.
        if (followJGBean != null && followJGBean.follow != null && followJGBean.follow.size() > 0) {
            for (FollowMyJGBean.JGItem follow : followJGBean.follow) {
                // The loop stops at the first item whose company_id equals the argument. For
                // example, with ids "5" and "9" and company_id "9", the second item matches and
                // the button is disabled with the pressed-look background.
                if (follow.company_id.equals(company_id)) {
                    btnFollow.setText("已关注");
                    btnFollow.setEnabled(false);
                    btnFollow.setBackgroundResource(R.drawable.shape_share_press_unable_org);
                    isFollow = true;
                    break;
                }
            }
        }
        // With no match, the button gets the follow label and is enabled again. This also resets a
        // button that is reused for a different id.
        if (!isFollow) {
            btnFollow.setText("关注");
            btnFollow.setEnabled(true);
        }
    }

    /**
     * 渲染关注按钮
     *
     * @param btnFollow
     * @param theme_id
     */
    public void renderThemeFollow(Button btnFollow, String theme_id, boolean isShowImg) {
        boolean isFollow = false;
        // Null and empty lists are handled the same way as in renderJGFollow, but items are
        // matched by theme_id.
        if (followZTBean != null && followZTBean.follow != null && followZTBean.follow.size() > 0) {
            for (FollowMyZTBean.ZTItem follow : followZTBean.follow) {
                if (follow.theme_id.equals(theme_id)) {
                    btnFollow.setText("已关注");
                    // isShowImg decides whether a followed theme button stays clickable: true
                    // keeps it enabled with the followed label, false disables it.
                    btnFollow.setEnabled(isShowImg);
                    isFollow = true;
                    break;
                }
            }
        }
        if (!isFollow) {
            btnFollow.setText("关注");
            btnFollow.setEnabled(true);
        }
    }


    /**
     * Shared result contract for follow, cancelFollow and the list fetches. onSuccess receives the
     * raw JSON of a follow list.
     */
    public interface FollowCallback {
        public void onSuccess(String json);

        public void onFail();
    }
}
