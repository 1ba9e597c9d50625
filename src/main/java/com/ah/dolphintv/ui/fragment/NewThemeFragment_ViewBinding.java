/*
 * Binds the fragment's list and empty view from the inflated layout and clears both on unbind.
 * findRequiredViewAsType fails when no view has that id or the view has another type.
 */
package com.ah.dolphintv.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.paginte.PagingListView;

public class NewThemeFragment_ViewBinding implements Unbinder {
    private NewThemeFragment target;

    @UiThread
    public NewThemeFragment_ViewBinding(NewThemeFragment target, View source) {
        this.target = target;

        target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", PagingListView.class);
        target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewThemeFragment target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.empty = null;
    }
}
