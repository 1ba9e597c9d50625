/*
 * Inflates the new_intro layout and reads a "content" string from its arguments, which newInstance
 * stores there. processBusiness is empty, so showing the fragment loads nothing. getData requests
 * /Company/index/index on a background task and prints the reply, posting only an empty runnable
 * to the UI thread. Resume and pause are reported to Umeng as page start and end.
 */
package com.ah.dolphintv.ui.fragment;

import android.app.Activity;
import android.os.Bundle;

import com.ah.dolphintv.R;
import com.ah.dolphintv.http.HttpUtils;
import com.ah.dolphintv.taskframework.DCTaskMonitorCallBack;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class NewIntroFragment extends MyBaseFragment {

    ArrayList<String> mList = new ArrayList<>();

    private String content = null;

    /**
     * The content string is passed through the arguments Bundle, so getNeedArguments can read it
     * back under the same "content" key.
     */
    public static synchronized NewIntroFragment newInstance(String content) {

        NewIntroFragment fragment = new NewIntroFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content",content);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutView() {

        return R.layout.new_intro;

    }
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("NewIntroFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("NewIntroFragment");
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {
        // The value is kept in content and printed, and nothing else in the fragment reads it.
        content = bundle.getString("content");
        System.out.println("content-:"+content);
    }

    @Override
    protected void processBusiness() {

    }

    /**
     * The request sends type "1", the company id, and allPageSize as currentNumber, and adds the
     * token header through headerToken(). A success only prints the body, and a failure only
     * prints the stack trace.
     */
    private void getData(final int allPageSize, final String company_id) {
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(final Object object) {
                final String s = (String) object;
                System.out.println("getData 机构视频-:"+s);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                getActivity();
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    return HttpUtils.build(getActivity())
                            .load("/Company/index/index")
                            .param("type", "1")
                            .param("company_id", company_id)
                            .param("currentNumber", String.valueOf(allPageSize))
                            .headerToken()
                            .getString_Sync();
                } catch (Throwable e) {
                    // Callable.call may throw only Exception, so other Throwables are wrapped
                    // before reaching handleFailed.
                    throw new Exception(e);
                }

            }
        });
    }
}
