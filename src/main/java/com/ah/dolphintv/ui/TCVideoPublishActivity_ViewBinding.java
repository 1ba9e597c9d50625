/*
 * Connects TCVideoPublishActivity to its layout. The constructor fills nine view fields on the
 * activity: a checkbox, two edit texts, an image view and five text views. It then gives three row
 * views debounced click listeners that all call viewClick with the clicked view, so viewClick must
 * branch on the view id. unbind nulls the same nine fields and removes the three listeners. It
 * must follow the constructor and run once, because a second call throws.
 */
package com.ah.dolphintv.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ah.dolphintv.R;

public class TCVideoPublishActivity_ViewBinding implements Unbinder {
    private TCVideoPublishActivity target;

    /**
     * These are the three row views that get click listeners. They are kept only so unbind can
     * remove those listeners.
     */
    private View view2131297101;
    private View view2131297098;
    private View view2131297096;

    @UiThread
    public TCVideoPublishActivity_ViewBinding(TCVideoPublishActivity target) {
        // Uses the window's decor view as the search root, so this must run after the content
        // layout is set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TCVideoPublishActivity_ViewBinding(final TCVideoPublishActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup both finds the view and checks its type; a missing id or wrong class throws
        // and names the field in the message.
        target.check_publish = Utils.findRequiredViewAsType(source, R.id.check_publish, "field 'check_publish'", CheckBox.class);
        target.et_title_text = Utils.findRequiredViewAsType(source, R.id.et_title_text, "field 'et_title_text'", EditText.class);
        target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
        target.edit_one_text = Utils.findRequiredViewAsType(source, R.id.edit_one_text, "field 'edit_one_text'", TextView.class);
        target.tv_zhuti_text = Utils.findRequiredViewAsType(source, R.id.tv_zhuti_text, "field 'tv_zhuti_text'", TextView.class);
        target.tv_descrip_num = Utils.findRequiredViewAsType(source, R.id.tv_descrip_num, "field 'tv_descrip_num'", TextView.class);
        target.tv_biaoqian_category = Utils.findRequiredViewAsType(source, R.id.tv_biaoqian_category, "field 'tv_biaoqian_category'", TextView.class);
        target.tv_text_location = Utils.findRequiredViewAsType(source, R.id.tv_text_location, "field 'tv_text_location'", TextView.class);
        // The three rows are bound only for clicks; the activity holds no field for them.
        view = Utils.findRequiredView(source, R.id.rl_goto_zhuti, "method 'viewClick'");
        view2131297101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_goto_biaoqian, "method 'viewClick'");
        view2131297098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_gotoLocation, "method 'viewClick'");
        view2131297096 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TCVideoPublishActivity target = this.target;
        // Clearing target first is what makes a repeated unbind throw rather than run twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.check_publish = null;
        target.et_title_text = null;
        target.et_content = null;
        target.cover = null;
        target.edit_one_text = null;
        target.tv_zhuti_text = null;
        target.tv_descrip_num = null;
        target.tv_biaoqian_category = null;
        target.tv_text_location = null;

        // Listeners are removed after the activity's fields are nulled, using the views kept in
        // this binding.
        view2131297101.setOnClickListener(null);
        view2131297101 = null;
        view2131297098.setOnClickListener(null);
        view2131297098 = null;
        view2131297096.setOnClickListener(null);
        view2131297096 = null;
    }
}
