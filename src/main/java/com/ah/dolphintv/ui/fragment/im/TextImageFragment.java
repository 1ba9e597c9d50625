/*
 * Shows a web page in a WebView, with the URL passed in as a fragment argument. newInstance stores
 * the string under "imageInfo", getNeedArguments reads it back into the imageInfo field, and
 * processBusiness turns on JavaScript and loads that field as a URL. The inner client keeps every
 * link the page follows inside the same WebView.
 */
package com.ah.dolphintv.ui.fragment.im;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.ui.base.MyBaseFragment;

/**
 * 网页图文显示页面
 */
public class TextImageFragment extends MyBaseFragment {


    @BindView(R.id.webview)
    WebView webview;

    private String imageInfo;


    public static Fragment newInstance(String data) {
        TextImageFragment fragment = new TextImageFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in getNeedArguments.
        bundle.putString("imageInfo", data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {
        imageInfo = arguments.getString("imageInfo");
        System.out.println("imageInfo--:" + imageInfo);
    }


    @Override
    protected void processBusiness() {

        // 启用支持javascript
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        webview.setWebViewClient(new MyWebViewClient());
        // imageInfo is null unless getNeedArguments has already run with the arguments set by
        // newInstance.
        webview.loadUrl(imageInfo);

    }

    @Override
    protected int getLayoutView() {
        return R.layout.fragment_text_image;
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL here keeps navigation inside this WebView
            // instead of passing the link to another app.
            view.loadUrl(url);
            return true;
        }

    }
}
