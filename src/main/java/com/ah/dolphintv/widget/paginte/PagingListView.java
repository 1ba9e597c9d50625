package com.ah.dolphintv.widget.paginte;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * ListView that asks its Pagingable for the next page when the user scrolls to the last row. One
 * request runs at a time: onFinishLoading ends it and tells whether more pages exist.
 */
public class PagingListView extends ListView {

    public interface Pagingable {
        void onLoadMoreItems();
    }

    private Pagingable pagingableListener;
    private boolean isLoading;
    private boolean hasMoreItems = true;

    public PagingListView(Context context) {
        super(context);
        init();
    }

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int dataCount = totalItemCount - getHeaderViewsCount() - getFooterViewsCount();
                if (pagingableListener != null && !isLoading && hasMoreItems && dataCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    isLoading = true;
                    pagingableListener.onLoadMoreItems();
                }
            }
        });
    }

    public void setPagingableListener(Pagingable pagingableListener) {
        this.pagingableListener = pagingableListener;
    }

    /**
     * Ends the running page request; with hasMoreItems false, no further page is asked for.
     */
    public void onFinishLoading(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
        this.isLoading = false;
    }
}
