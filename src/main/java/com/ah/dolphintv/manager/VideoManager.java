/*
 * Reports a view of a video or other object to the server. Logged-in users go through a token
 * request, and others go through a device endpoint with a random code and a matching sign.
 * Responses are only logged, so the call is fire-and-forget.
 */
package com.ah.dolphintv.manager;

import android.app.Activity;
import android.content.Context;

import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.util.AndroidUtil;
import com.ah.dolphintv.util.RandomUtils;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class VideoManager {
    /**
     * Shared instance created on first use by getInstance.
     */
    static VideoManager instance;
    private static String TAG="VideoManager";

    /**
     * Creates the instance on the first call and returns that same object on later calls.
     */
    public static VideoManager getInstance(){
        if (instance==null){
            synchronized (VideoManager.class){
                instance=new VideoManager();
            }
        }
        return instance;
    }

    /**
     * 播放统计
     */
    public void viewerCountAdd(Context context,String videoId,String type) {
        // The login state picks the endpoint; both send object_id and type as given, and neither
        // passes any failure back to the caller.
        if (LoginManager.getInstance().isLogined()) {
            HttpUtils.build(context)
                    .load("/Index/Viewer/viewerCount")
                    .param("object_id", videoId)
                    .param("type", type)
                    .headerToken()
                    .get(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e,int id) {
                            e.printStackTrace();
                            Logger.i("viewerCountAdd onError：");
                        }

                        @Override
                        public void onResponse(String response,int id) {
                            Logger.i("viewerCountAdd onResponse："+response);
                        }
                    });
        }else {
            // A fresh random code is made for each anonymous request, and the sign is built from
            // that same code. This branch casts context to Activity, so callers must pass an
            // Activity when nobody is logged in.
            String random = RandomUtils.random();
            HttpUtils.build(context)
                    .load("/device/viewer/viewerCount")
                    .param("object_id",videoId)
                    .param("type",type)
                    .param("client_id", AndroidUtil.getDeviceUUID(context))
                    .param("code",random)
                    .param("sign", RandomUtils.md5Random((Activity) context,random))
                    .param("client_type","1")
                    .param("client_version",AndroidUtil.getVersionName(context))
                    .headerToken()
                    .get(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e,int id) {
                            e.printStackTrace();
                            Logger.i("viewerCountAdd onError：");
                        }

                        @Override
                        public void onResponse(String response,int id) {
                            Logger.i("viewerCountAdd onResponse："+response);
                        }
                    });
        }
    }
}
