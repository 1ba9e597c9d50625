/*
 * Shows the page named by the "url" intent extra in a WebView under a top bar whose title and
 * right icon depend on the "type" extra. Links open inside the same WebView through
 * MyWebViewClient, downloads are passed out as an ACTION_VIEW intent, and page titles from
 * mWebChromeClient fill the title text unless type is "yinsi". For type "7", getDate fetches share
 * data for the "id" extra into mShareBean, which the share icon's click reads. The back icon
 * finishes the activity.
 */
package com.ah.dolphintv.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.ShareBean;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.http.ResultCode;
import com.ah.dolphintv.manager.ShareManager;
import com.ah.dolphintv.ui.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class WebViewActivity extends BaseActivity {
    @BindView(R.id.tvTopTextTitle)
    TextView tvTopTextTitle;
    @BindView(R.id.ivTopLeft)
    ImageView ivTopLeft;
    @BindView(R.id.btnTopLeft)
    Button btnTopLeft;
    @BindView(R.id.ivTopImageTitle)
    ImageView ivTopImageTitle;
    @BindView(R.id.btnTopRight)
    Button btnTopRight;
    @BindView(R.id.ivTopRight)
    ImageView ivTopRight;
    @BindView(R.id.topBar)
    RelativeLayout topBar;
    @BindView(R.id.webview)
    WebView webview;

    /**
     * Read from the "url" extra in initData and passed to loadUrl unchanged.
     */
    String url =null;
    private String type;
    /**
     * Filled only by getDate's response; while it is null the share icon's click does nothing.
     */
    private ShareBean mShareBean;
    /**
     * 测试网页
     */
    String testUrl = "file:///android_asset/hello.html";
    /**
     * Sent as activity_id by getDate; only read when type is "7".
     */
    private String id;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_web;
    }

    /**
     * Reads the views through their bound fields, so they must be bound before this runs.
     */
    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        url = getIntent().getStringExtra("url");
        id= getIntent().getStringExtra("id");
        //设置返回键样式
        ivTopLeft.setImageResource(R.drawable.back);
        ivTopLeft.setVisibility(View.VISIBLE);

        WebSettings settings = webview.getSettings();
        //开启 JavaScript支持
        settings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // The chrome client supplies page titles for the top bar; the view client keeps navigation
        // inside this WebView.
        webview.setWebChromeClient(mWebChromeClient);
        webview.setWebViewClient(new MyWebViewClient());

        //WebView加载网址
        webview.loadUrl(url);
        // 设置 WebView 的 DownloadListener
        webview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                //使用 intent 启动系统浏览器
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        // Each type sets up the top bar differently: "7" shows a share icon and starts loading its
        // data, "system_message" hides both title and right icon, "yinsi" sets a fixed title that
        // onReceivedTitle then leaves alone, and any other value hides the right icon.
        if("7".equals(type)){
            //拿到分享的数据
            getDate(id);
            ivTopRight.setVisibility(View.VISIBLE);
            ivTopRight.setImageResource(R.drawable.cw_icon_share);
            ivTopRight.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    System.out.println("mShareBean--:" + mShareBean);

                    // A tap before the share response has arrived, or after it failed, is ignored.
                    if (mShareBean != null) {

                        ShareManager.showShareJinLi(WebViewActivity.this, mShareBean);
                    }
                }
            });
        }else if (("system_message".equals(type))){

            tvTopTextTitle.setVisibility(View.GONE);
            ivTopRight.setVisibility(View.GONE);
        }else if ("yinsi".equals(type)){
            tvTopTextTitle.setText("隐私政策");
        }else {
            ivTopRight.setVisibility(View.GONE);
        }
        ivTopLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    //获取网络数据
    public void getDate(String activityId) {

        // GET request with the activity id and the auth token header; the reply is parsed into
        // mShareBean.
        HttpUtils.build(activity).load("/index/activity/activityShare")
                .param("activity_id", activityId)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure mShareBean keeps its previous value, so the share icon stays
                        // inert if nothing was loaded before.
                        System.out.println("--------------ExceptionException-----------------------" + e);
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Logger.i("分享数据" + response);

                        Gson gson = new Gson();
                        mShareBean = gson.fromJson(response, ShareBean.class);
                        // Gson returns null for an empty body, so the code is read only from a
                        // non-null bean.
                        String resultCode = mShareBean == null ? null : mShareBean.getResultCode();
                        // The bean stays assigned even when the result code is not success; the
                        // user only sees its message as a toast.
                        if (mShareBean != null && !ResultCode.RESULT_SUCCESS.equals(resultCode)){
                            ToastUtils.showShort( mShareBean.getMessage());
                        }
                    }

                });
    }

    /**
     * Loads every requested URL in the same WebView and returns true, so the system does not hand
     * the link to another app.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //使用WebView加载显示url
            view.loadUrl(url);
            //返回true
            return true;
        }
    }
    // 设置 WebView 的 WebsChromeClient
    private WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            //设置标题
            if(tvTopTextTitle != null&&!"yinsi".equals(type)){
                tvTopTextTitle.setText(title);
            }

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
        }
    };
}
