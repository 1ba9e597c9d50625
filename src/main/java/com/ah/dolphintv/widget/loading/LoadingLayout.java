/*
 * Frame that keeps its inflated children as content and adds a spinner and a message text after
 * inflation. setStatus shows one of these groups: the content, the spinner or the message. A
 * status set before inflation finishes is stored and applied in onFinishInflate.
 */
package com.ah.dolphintv.widget.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Wraps a content view and switches between it and a state screen: SUCCESS shows the content,
 * EMPTY, ERROR and NO_NETWORK show a message, LOADING shows a spinner.
 */
public class LoadingLayout extends FrameLayout {

    public static final int SUCCESS = 0;
    public static final int EMPTY = 1;
    public static final int ERROR = 2;
    public static final int NO_NETWORK = 3;
    public static final int LOADING = 4;

    private ProgressBar loadingView;
    private TextView messageView;
    /**
     * Starts as SUCCESS, so the content stays visible until another status is set.
     */
    private int status = SUCCESS;

    public LoadingLayout(Context context) {
        super(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        loadingView = new ProgressBar(getContext());
        // The state views are added after the inflated children, so they draw above the content.
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        messageView = new TextView(getContext());
        messageView.setTextColor(Color.parseColor("#999999"));
        messageView.setGravity(Gravity.CENTER);
        addView(messageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        // Applies any status that was set before inflation.
        setStatus(status);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        // Before onFinishInflate the state views do not exist, so the value is only remembered.
        if (loadingView == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every other child counts as content and is shown only for SUCCESS.
            if (child != loadingView && child != messageView) {
                child.setVisibility(status == SUCCESS ? VISIBLE : GONE);
            }
        }
        loadingView.setVisibility(status == LOADING ? VISIBLE : GONE);
        // A value outside 0 to 4 hides the content, the spinner and the message alike.
        messageView.setVisibility(status == EMPTY || status == ERROR || status == NO_NETWORK ? VISIBLE : GONE);
        // When the message is hidden its text is left as it was, which is harmless because the
        // next message status sets its own text.
        if (status == EMPTY) {
            messageView.setText("暂无数据");
        } else if (status == ERROR) {
            messageView.setText("加载失败");
        } else if (status == NO_NETWORK) {
            messageView.setText("网络异常，请检查网络");
        }
    }
}
