/*
 * Builds one centred black TextView per title as the pager's page. Because the page object is the
 * view itself, identity decides which view belongs to which page.
 */
package com.ah.dolphintv.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Title pages of the organisation tabs: each page is a centred TextView with its title.
 */
public class OrgMagicIndicatorAdapter extends PagerAdapter {

    private final List<String> titles;

    public OrgMagicIndicatorAdapter(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles == null ? 0 : titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the added TextView, so identity comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = new TextView(container.getContext());
        textView.setText(titles.get(position));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        // The plain setTextSize overload uses sp, so 24 scales with the user's font setting.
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
        // After the titles change, a page whose text is gone returns POSITION_NONE and is removed.
        // With duplicate titles, the page maps to the first match.
        int index = titles.indexOf(((TextView) object).getText().toString());
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
