/*
 * Connects TagsActivity to its layout. The back and sure views are stored in the activity's fields
 * and get debounced listeners that both call onClick, which then branches on the view id. The
 * label view is stored without a listener. unbind nulls all three fields and removes the two
 * listeners, and may be called only once.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;
import com.donkingliang.labels.LabelsView;

public class TagsActivity_ViewBinding implements Unbinder {
    private TagsActivity target;

    private View view2131296315;
    private View view2131297209;

    @UiThread
    public TagsActivity_ViewBinding(TagsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TagsActivity_ViewBinding(final TagsActivity target, View source) {
        this.target = target;

        View view;
        // Each view is found once and then reused both for the typed field and for the listener.
        view = Utils.findRequiredView(source, R.id.back, "field 'mBack' and method 'onClick'");
        target.mBack = Utils.castView(view, R.id.back, "field 'mBack'", ImageView.class);
        view2131296315 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sure, "field 'mSure' and method 'onClick'");
        target.mSure = Utils.castView(view, R.id.sure, "field 'mSure'", TextView.class);
        view2131297209 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The label view is bound only as a field; its listeners are installed by the activity
        // itself in initData.
        target.mLabels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'mLabels'", LabelsView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TagsActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBack = null;
        target.mSure = null;
        target.mLabels = null;

        view2131296315.setOnClickListener(null);
        view2131296315 = null;
        view2131297209.setOnClickListener(null);
        view2131297209 = null;
    }
}
