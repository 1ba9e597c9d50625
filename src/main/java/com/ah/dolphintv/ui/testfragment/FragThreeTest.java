/*
 * Shows a 16:9 cover image inside a pull-to-refresh scroll view and swaps the image when a
 * ChangePic event arrives. processBusiness sizes the ImageView from the screen width, loads the
 * first cover with Picasso at exactly that size, and installs the refresh handler. A refresh only
 * waits two seconds on a background thread before ending on the UI thread. onEvent reuses the
 * screenWidth and height stored by processBusiness, so it relies on that setup having run first.
 */
package com.ah.dolphintv.ui.testfragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.event.ChangePic;
import com.ah.dolphintv.ui.base.MyBaseFragment;
import com.ah.dolphintv.util.ScreenUtils;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.greenrobot.eventbus.Subscribe;

public class FragThreeTest extends MyBaseFragment {

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    @BindView(R.id.iv_image)
    ImageView iv_image;

    public static synchronized FragThreeTest newInstance() {
        FragThreeTest fragment = new FragThreeTest();
        return fragment;
    }

    String mUrl = "https://media.example/videos/covers/20190807/1565140136478_20190807090821.jpg";
    String mUrl2 = "https://media.example/videos/covers/20190812/156558030146520190812112149.jpg";
    String mUrl3 = "https://media.example/videos/covers/20190823/156653082427620190822172730.jpg";
    /**
     * Stored by processBusiness so the event handler can size the replacement image to the same
     * box.
     */
    int screenWidth;
    int height;

    @Override
    protected int getLayoutView() {
        return R.layout.testf3;
    }

    @Override
    protected void getNeedArguments(Bundle arg0) {

    }

    @Override
    protected void processBusiness() {
        //16:9
        screenWidth = ScreenUtils.getScreenWidth(getActivity());
        // Integer division truncates. For example, a 1080-pixel width gives 1080 * 9 / 16 = 607
        // rather than 607.5.
        height = screenWidth * 9 / 16;
        // The existing params are changed and set back so that the view lays itself out at the new
        // size.
        ViewGroup.LayoutParams layoutParams = iv_image.getLayoutParams();
        layoutParams.width = screenWidth;
        layoutParams.height = height;
        iv_image.setLayoutParams(layoutParams);

        try {
            // RGB_565 uses two bytes per pixel with no alpha. resize plus centerCrop scales the
            // image to fill the box and crops the overflow, and the placeholder shows until
            // loading finishes.
            Picasso.with(getActivity()).load(mUrl)
                    .placeholder(R.drawable.default_use)
                    .config(Bitmap.Config.RGB_565)
                    .resize(screenWidth, height)
                    .centerCrop()
                    .into(iv_image);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks scroll_view rather than the content argument, so a pull starts a refresh
                // only when that scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, scroll_view, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal drags are not taken by the refresh layout, so side swipes can reach the
        // ViewPager in FragFiveTest that hosts this page.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    private void refreshData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(2000);
                // Checked after the sleep because the fragment may have detached during those two
                // seconds. Returning early then skips refreshComplete.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // refreshComplete changes views, so it is posted to the UI thread instead of
                // running on the worker thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPtrFrameLayout.refreshComplete();
                    }
                });
            }
        }).start();
    }

    @Override
    @Subscribe
    public void onEvent(Object event) {
        // The handler receives every event type and acts only on ChangePic, reloading with the
        // same size and options as the first load.
        if (event instanceof ChangePic) {
            try {
                Picasso.with(getActivity()).load(mUrl3)
                        .placeholder(R.drawable.default_use)
                        .config(Bitmap.Config.RGB_565)
                        .resize(screenWidth, height)
                        .centerCrop()
                        .into(iv_image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
