/*
 * Builds and sends HTTP requests through OkHttpUtils. build creates an instance bound to a
 * Context; header, headerToken or headerToken3_4 and the param methods then fill its header and
 * parameter maps, load sets the target URL, and one send method dispatches the request. The
 * callback methods return the response asynchronously, while postString_Sync and getString_Sync
 * block and return the body text. url stays null until load runs, so load must come before any
 * send. A separate static method issues a blocking xUtils GET with the same auth headers.
 */
package com.ah.dolphintv.http;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ah.dolphintv.util.AndroidUtil;
import com.ah.dolphintv.util.NetUtils;
import com.ah.dolphintv.util.SPConstans;
import com.ah.dolphintv.util.SharedPreferenceUtil;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class HttpUtils {
    /**
     * Accept header values: headerToken sends version, while headerToken3_4 and the static xUtils
     * GET send version3_4.
     */
    public static String version = "application/x.httv.v3.3+json";
    public static String version3_4 = "application/x.httv.v3.4+json";
    protected String url;
    protected Map<String, String> headers = new HashMap<>();
    protected Map<String, String> params = new HashMap<>();
    /**
     * Holds array-valued parameters, which only postString1 sends; post, get, postString(callback)
     * and both sync methods send the plain params map instead.
     */
    protected Map<String, String[]> params1 = new HashMap<>();

    private Context mContext;
    /**
     * The constructor is private, so instances come only from build.
     */
    private HttpUtils(Context context){
        this.mContext=context;
    }

   public static HttpUtils build(Context context){
        return new HttpUtils(context);
    }

    /**
     * Copies every entry of map into headers, replacing any header with the same name; a null map
     * is ignored.
     */
    public HttpUtils header(Map<String, String> map){
        if(null != map)
            this.headers.putAll(map);
        return this;
    }

    /**
     * Sets Authorization to "Bearer " plus the stored token, Accept to version and clientid to the
     * device UUID. A later header(map) call can overwrite any of these.
     */
    public HttpUtils headerToken(){

        if(null != headers) {
            headers.put("Authorization", "Bearer " + SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN));
            headers.put("Accept", version);
            headers.put("clientid", AndroidUtil.getDeviceUUID(mContext));
        }
        return this;
    }

    /**
     * Works like headerToken but sends version3_4 as Accept. If both are called, the one that ran
     * last sets Accept.
     */
    public HttpUtils headerToken3_4() {

        if (null != headers) {
            headers.put("Authorization", "Bearer " + SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN));
            headers.put("Accept", version3_4);
            headers.put("clientid", AndroidUtil.getDeviceUUID(mContext));
        }
        return this;
    }

    /**
     * xutils 请求token验证
     */
    public static String xUtilsHttpGet( RequestParams params , final Activity activity) throws Throwable {
        // Without a connection it posts a long toast on the UI thread, then throws IOException so
        // the request is never made.
        if (!NetUtils.isConnected(activity)) {
            activity.runOnUiThread(new Runnable() {
               @Override
                   public void run() {
                   Toast.makeText(activity, "当前无网络…", Toast.LENGTH_LONG).show();
               }
           });
            throw new IOException("No network connection");
        }
        // Adds the bearer token, the 3.4 Accept value and the device id to the caller's own
        // RequestParams object.
        String headers1=("Authorization");
        String headerBearer="Bearer ";
        String token= SharedPreferenceUtil.getInfoFromShared(SPConstans.SP_TOKEN);
        String token1=headerBearer+token;
        params.addHeader(headers1,token1);
        params.addHeader("Accept", version3_4);
        params.addHeader("clientid", AndroidUtil.getDeviceUUID(activity));
        // getSync blocks the calling thread until the response body has been read as a String.
        String s = x.http().getSync(params, String.class);
        return s;
    }

    /**
     * Replaces the whole params map with the caller's map rather than a copy, dropping earlier
     * entries; later param(key, value) calls then write into that caller's map. A null map is
     * ignored.
     */
    public HttpUtils param(Map<String, String> params ){
        if(null != params)
            this.params = params;
        return this;
    }
    /**
     * Adds one entry to the current params map, or overwrites it if the key already exists.
     */
    public HttpUtils param(String key,String value ){
        if(null != params)
            this.params.put(key,value);
        return this;
    }

    /**
     * Stores array values in params1, which only postString1 serialises.
     */
    public HttpUtils param(String key,String[] values ){
        if(null != params1)
            this.params1.put(key,values);
        return this;
    }

    /**
     * Resolves serviceUrl through ServiceUrlManager into the absolute url that every send method
     * uses.
     */
    public HttpUtils load(String serviceUrl){
        this.url = ServiceUrlManager.getServiceAbsUrl(serviceUrl);
        return this;
    }
    /**
     * Sends params as form fields together with headers; the result is delivered asynchronously to
     * callBack.
     */
    public void post(com.zhy.http.okhttp.callback.Callback callBack){
        OkHttpUtils.post().url(url).params(params).headers(headers).build().execute(callBack);
    }

    /**
     * Serialises params into the JSON body with Gson; for example, a map {a=1} becomes {"a":"1"}.
     */
    public void postString(com.zhy.http.okhttp.callback.Callback callBack){
        OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(params))//将map转换为String
                .headers(headers)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callBack);
    }

    /**
     * Sends str as the JSON body exactly as given; neither params nor params1 is used.
     */
    public void postString(String str, com.zhy.http.okhttp.callback.Callback callBack){//传字符串参数
        OkHttpUtils.postString()
                .url(url)
                .content(str)
                .headers(headers)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callBack);
    }
    /**
     * Serialises params1, so each value becomes a JSON array; for example, ids mapped to ["1","2"]
     * gives {"ids":["1","2"]}.
     */
    public void postString1(com.zhy.http.okhttp.callback.Callback callBack){
        OkHttpUtils.postString()
                .url(url)
                .content(new Gson().toJson(params1))//将map转换为String
                .headers(headers)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(callBack);
    }
    /**
     * Sends params as query parameters on a GET request, with headers, asynchronously.
     */
    public void get(com.zhy.http.okhttp.callback.Callback callBack){
        OkHttpUtils.get().url(url).params(params).headers(headers).build().execute(callBack);
    }

    /**
     * Blocks the calling thread: execute() returns the okhttp Response, and its body is read into
     * a String whatever the HTTP status. A transport failure throws instead.
     */
    public String postString_Sync() throws Throwable {
        return OkHttpUtils
                .postString()
                .url(url)
                .content(new Gson().toJson(params))//将map转换为String
                .headers(headers)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute()
                .body()
                .string();
    }
    /**
     * The blocking GET counterpart of get: it sends params as a query and reads the whole body
     * into a String.
     */
    public String getString_Sync() throws Throwable {
        return OkHttpUtils.get()
                .url(url)
                .params(params)
                .headers(headers)
                .build()
                .execute()
                .body()
                .string();
    }

    /**
     * Sends only the headers, not params, and leaves writing the downloaded file to the
     * FileCallBack.
     */
    public void download(FileCallBack back){
        OkHttpUtils.get().url(url).headers(headers).build().execute(back);
    }
}
