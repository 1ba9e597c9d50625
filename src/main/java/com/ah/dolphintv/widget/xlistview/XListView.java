/*
 * Turns vertical finger drags into a taller header at the top of the list or a larger bottom
 * margin under the footer content at the end. Each raw drag is divided by OFFSET_RATIO. On
 * release, onTouchEvent checks whether the pull passed its threshold, calls the listener and
 * starts the one shared Scroller. computeScroll then replays that scroll frame by frame into the
 * header height or the footer margin, picked by scrollingHeader. The view registers itself as its
 * own scroll listener to learn totalItemCount, and it passes those events on to any listener set
 * from outside.
 */
package com.ah.dolphintv.widget.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.ah.dolphintv.R;

/**
 * ListView with pull-down-to-refresh and pull-up-to-load-more. The refresh header is the first
 * header view, so adapter rows start at list position 1. Results are reported to an
 * IXListViewListener; the owner ends them with stopRefresh() / stopLoadMore().
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Both header and footer use these states; setHeaderState is only ever given NORMAL, READY or
     * LOADING, and STATE_NO_MORE is footer-only.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_READY = 1;
    private static final int STATE_LOADING = 2;
    private static final int STATE_NO_MORE = 3;
    private static final int SCROLL_DURATION = 400;
    /**
     * A finger move is divided by this before it changes a height or margin: a 90 px drag grows
     * the header by 50 px.
     */
    private static final float OFFSET_RATIO = 1.8f;

    private final Scroller scroller;
    /**
     * Header and footer resets share the one scroller, so this tells computeScroll which of the
     * two the running animation drives; a later reset takes over the target.
     */
    private boolean scrollingHeader;
    /**
     * -1 means no baseline: the next touch event seeds it, so that event's dy is 0.
     */
    private float lastY = -1;
    /**
     * ListView counts header and footer rows in this total, so lastVisible == totalItemCount - 1
     * means the last row, the footer row once added, is on screen.
     */
    private int totalItemCount;
    private OnScrollListener scrollListener;
    private IXListViewListener listener;

    private final LinearLayout header;
    private final View headerContent;
    private final ImageView headerArrow;
    private final ProgressBar headerProgress;
    private final TextView headerHint;
    private final TextView headerTime;
    /**
     * Both the pull distance past which a release starts a refresh and the height the header keeps
     * while a refresh runs.
     */
    private final int headerContentHeight;
    private boolean enablePullRefresh = true;
    private boolean pullRefreshing;

    private final View footer;
    private final View footerContent;
    private final ProgressBar footerProgress;
    private final TextView footerHint;
    /**
     * The footer's release threshold is 50 dp, e.g. 100 px at density 2.
     */
    private final int pullLoadDelta;
    private boolean footerAdded;
    private boolean enablePullLoad;
    private boolean hasMore = true;
    private boolean pullLoading;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context);
        // It goes to super because this class's setOnScrollListener only stores the caller's
        // listener and registers nothing.
        super.setOnScrollListener(this);
        LayoutInflater inflater = LayoutInflater.from(context);

        // ListView measures a header row of height 0 at its natural size, so the pulled height is
        // set on an inner container of the header row.
        View headerRow = inflater.inflate(R.layout.xlistview_header, this, false);
        header = headerRow.findViewById(R.id.xlistview_header_container);
        headerContent = header.findViewById(R.id.xlistview_header_content);
        headerArrow = header.findViewById(R.id.xlistview_header_arrow);
        headerProgress = header.findViewById(R.id.xlistview_header_progressbar);
        headerHint = header.findViewById(R.id.xlistview_header_hint_textview);
        headerTime = header.findViewById(R.id.xlistview_header_time);
        headerContentHeight = headerContent.getLayoutParams().height;
        setHeaderHeight(0);
        // It is added as not selectable, at position 0, before any adapter rows.
        addHeaderView(headerRow, null, false);

        footer = inflater.inflate(R.layout.xlistview_footer, this, false);
        footerContent = footer.findViewById(R.id.xlistview_footer_content);
        footerProgress = footer.findViewById(R.id.xlistview_footer_progressbar);
        footerHint = footer.findViewById(R.id.xlistview_footer_hint_textview);
        pullLoadDelta = (int) (50 * getResources().getDisplayMetrics().density);
        // The footer row stays collapsed until setPullLoadEnable(true) shows its content.
        footerContent.setVisibility(GONE);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The flag keeps repeated setAdapter calls from adding the footer twice; it is added
        // before super.setAdapter so the new adapter is wrapped with it.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        headerContent.setVisibility(enable ? VISIBLE : INVISIBLE);
    }

    /**
     * Shows or removes the load-more footer altogether.
     */
    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        if (enable) {
            // Re-enabling clears a pending load and any earlier "no more" result.
            hasMore = true;
            pullLoading = false;
            footerContent.setVisibility(VISIBLE);
            setFooterState(STATE_NORMAL);
            // A tap on the footer goes through the same guards as a pull-up.
            footer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        } else {
            footerContent.setVisibility(GONE);
            footer.setOnClickListener(null);
        }
    }

    /**
     * Ends a load and tells whether more pages exist, leaving the footer shown or hidden as it is:
     * with false it reads "no more" and pulling up loads nothing.
     */
    public void setPullLoadEnable1(boolean enable) {
        hasMore = enable;
        pullLoading = false;
        setFooterState(enable ? STATE_NORMAL : STATE_NO_MORE);
    }

    public void setRefreshTime(String time) {
        headerTime.setText(time);
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        // Without a running refresh it does nothing, so stray calls don't animate the header.
        if (pullRefreshing) {
            pullRefreshing = false;
            setHeaderState(STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (pullLoading) {
            pullLoading = false;
            // hasMore, last set by setPullLoadEnable1, picks the label the footer returns to.
            setFooterState(hasMore ? STATE_NORMAL : STATE_NO_MORE);
        }
    }

    private void startLoadMore() {
        // The guards stop a second onLoadMore while one runs, while loading is off, or after "no
        // more".
        if (pullLoading || !enablePullLoad || !hasMore) {
            return;
        }
        pullLoading = true;
        setFooterState(STATE_LOADING);
        if (listener != null) {
            listener.onLoadMore();
        }
    }

    private int getHeaderHeight() {
        return header.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // The clamp stops an upward drag from pushing the height below zero.
        lp.height = Math.max(0, height);
        header.setLayoutParams(lp);
    }

    private int getFooterMargin() {
        return ((LinearLayout.LayoutParams) footerContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) footerContent.getLayoutParams();
        lp.bottomMargin = Math.max(0, margin);
        footerContent.setLayoutParams(lp);
    }

    private void setHeaderState(int state) {
        headerArrow.setVisibility(state == STATE_LOADING ? INVISIBLE : VISIBLE);
        headerProgress.setVisibility(state == STATE_LOADING ? VISIBLE : INVISIBLE);
        headerArrow.setRotation(state == STATE_READY ? 180 : 0);
        headerHint.setText(state == STATE_LOADING ? "正在刷新..." : state == STATE_READY ? "松开刷新数据" : "下拉刷新");
    }

    private void setFooterState(int state) {
        footerProgress.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        footerHint.setText(state == STATE_LOADING ? "正在加载..." : state == STATE_READY ? "松开载入更多"
                : state == STATE_NO_MORE ? "没有更多了" : "查看更多");
    }

    private void updateHeaderHeight(float delta) {
        // The scaled drag is added to the current height: height 0 and a 90 px drag give 0 + 50 =
        // 50.
        setHeaderHeight((int) delta + getHeaderHeight());
        if (!pullRefreshing) {
            // While a refresh runs, the labels stay on "refreshing" however far the header moves.
            setHeaderState(getHeaderHeight() > headerContentHeight ? STATE_READY : STATE_NORMAL);
        }
        // Pinning the list to its top keeps the growing header in view rather than letting the
        // rows scroll under it.
        setSelection(0);
    }

    private void updateFooterMargin(float delta) {
        // The state check uses the unclamped sum, so a negative margin counts as NORMAL before
        // setFooterMargin clamps it to 0.
        int margin = getFooterMargin() + (int) delta;
        if (!pullLoading) {
            setFooterState(margin > pullLoadDelta ? STATE_READY : STATE_NORMAL);
        }
        setFooterMargin(margin);
    }

    private void resetHeaderHeight() {
        int height = getHeaderHeight();
        // It does nothing when collapsed, or while refreshing at or under the content height.
        // Example: refreshing, height 150, content 100 animates from 150 by -50 down to 100.
        if (height == 0 || (pullRefreshing && height <= headerContentHeight)) {
            return;
        }
        int finalHeight = pullRefreshing ? headerContentHeight : 0;
        scrollingHeader = true;
        scroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void resetFooterMargin() {
        int margin = getFooterMargin();
        if (margin > 0) {
            scrollingHeader = false;
            scroller.startScroll(0, margin, 0, -margin, SCROLL_DURATION);
            invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds a baseline when a gesture began without a DOWN reaching here, for example after a
        // pointer reset.
        if (lastY == -1) {
            lastY = ev.getRawY();
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Another finger landing or lifting can change which pointer getRawY reads, so the
                // baseline is dropped to avoid a jump.
                lastY = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // The header branch wins at the top; an existing height lets an upward drag shrink
                // it again.
                if (enablePullRefresh && getFirstVisiblePosition() == 0 && (getHeaderHeight() > 0 || dy > 0)) {
                    updateHeaderHeight(dy / OFFSET_RATIO);
                } else if (enablePullLoad && hasMore && getLastVisiblePosition() == totalItemCount - 1
                        && (getFooterMargin() > 0 || dy < 0)) {
                    // The sign is flipped so that an upward drag (negative dy) grows the margin.
                    updateFooterMargin(-dy / OFFSET_RATIO);
                }
                break;
            default:
                // Every other action ends the pull, including UP and CANCEL.
                lastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A release with the header taller than its content starts exactly one
                    // refresh; pullRefreshing blocks repeats.
                    if (enablePullRefresh && !pullRefreshing && getHeaderHeight() > headerContentHeight) {
                        pullRefreshing = true;
                        setHeaderState(STATE_LOADING);
                        if (listener != null) {
                            listener.onRefresh();
                        }
                    }
                    // It runs after pullRefreshing is set, so a started refresh settles at the
                    // content height and not at 0.
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == totalItemCount - 1) {
                    // Like the header, a load starts only if the pull passed pullLoadDelta;
                    // shorter pulls just spring back.
                    if (getFooterMargin() > pullLoadDelta) {
                        startLoadMore();
                    }
                    resetFooterMargin();
                }
                break;
        }
        // Super always sees the event, so normal list scrolling and flinging go on alongside the
        // pull.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // This is true while the animation runs; postInvalidate asks for the next frame, which
        // calls this again until the scroll ends.
        if (scroller.computeScrollOffset()) {
            if (scrollingHeader) {
                setHeaderHeight(scroller.getCurrY());
            } else {
                setFooterMargin(scroller.getCurrY());
            }
            postInvalidate();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // It only stores the listener, so this view stays registered with the list and keeps
        // getting totalItemCount.
        scrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Cached for the last-row checks in onTouchEvent.
        this.totalItemCount = totalItemCount;
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
