/*
 * Extends the Tencent cloud video view so its log output goes to a TCLogView overlay: the
 * constructor adds that view as a full-size hidden child, and the three log overrides forward to
 * it or toggle its visibility.
 */
package com.ah.dolphintv.common.activity.videopreview;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TCVideoView extends TXCloudVideoView {

    private TCLogView mTXLogView;

    public TCVideoView(Context context) {
        this(context, null);
    }

    public TCVideoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // Added with MATCH_PARENT width and height so the log covers the whole video area; it
        // stays GONE until disableLog(false) is called.
        mTXLogView = new TCLogView(context);
        this.addView(mTXLogView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mTXLogView.setVisibility(View.GONE);
    }

    @Override
    public void disableLog(boolean disable) {
        if (disable)
            mTXLogView.setVisibility(View.GONE);
        else mTXLogView.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearLog() {
        mTXLogView.clearLog();
    }

    @Override
    public void setLogText(Bundle status, Bundle log, int extraInfo) {
        mTXLogView.setLogText(status, log, extraInfo);
    }
}
