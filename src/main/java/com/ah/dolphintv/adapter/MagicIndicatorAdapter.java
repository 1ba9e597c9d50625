/*
 * Builds ViewPager pages as centered black text views, one per title entry. Pages are added to and
 * removed from the container on demand. getItemPosition maps an existing page back to the index of
 * the title it shows, so pages survive reordering after notifyDataSetChanged.
 */
package com.ah.dolphintv.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ah.dolphintv.bean.TitleBean;

import java.util.List;

/**
 *
 * MagicIndicator 适配器
 *
 */

public class MagicIndicatorAdapter extends PagerAdapter {

    private List<TitleBean.ListBean> mDataList;

    public MagicIndicatorAdapter(List<TitleBean.ListBean> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is the text view itself, so the key returned by instantiateItem is compared by
        // identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = new TextView(container.getContext());
        textView.setText(mDataList.get(position).title);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        // The float overload of setTextSize uses scaled pixels, so 24 follows the user's font size
        // setting.
        textView.setTextSize(24);
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // The page's displayed text acts as its key, and the first entry with an equal title gives
        // the new index. With titles A, B, C and A removed, the page showing B moves to 0. A title
        // no longer present returns POSITION_NONE, and the pager destroys that page.
        String tag = ((TextView) object).getText().toString();
        int index = -1;
        for (int i = 0; i < mDataList.size(); i++) {
            if (tag.equals(mDataList.get(i).title)) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position).title;
    }
}
