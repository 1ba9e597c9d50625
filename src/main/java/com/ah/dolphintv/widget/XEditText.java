/*
 * Edit field that puts a clear icon in the end compound-drawable slot only while the field has
 * focus and text, and treats a release over that icon as clearing the field. One internal
 * TextWatcher refreshes the icon after every edit and forwards all three callbacks to an optional
 * listener. Focus changes refresh the icon as well. The touch check reads the icon's bounds, which
 * are sized once from the text size at construction.
 */
package com.ah.dolphintv.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * EditText with a clear icon at its end, shown while it has focus and text; tapping the icon
 * empties the field. Text changes are passed on to an OnXTextChangeListener.
 */
public class XEditText extends AppCompatEditText {

    public interface OnXTextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    private Drawable clearDrawable;
    private OnXTextChangeListener xTextChangeListener;

    public XEditText(Context context) {
        this(context, null);
    }

    public XEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        clearDrawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        int size = (int) getTextSize();
        // Square bounds with sides equal to the text size in pixels; they are set only here, so a
        // later text size change does not resize the icon.
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // The listener is checked on every call, so callbacks that fire before
                // setOnXTextChangeListener are dropped.
                if (xTextChangeListener != null) xTextChangeListener.beforeTextChanged(s, start, count, after);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (xTextChangeListener != null) xTextChangeListener.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is refreshed before the listener runs, so the listener already sees the
                // icon state that matches the new text.
                updateClearIcon();
                if (xTextChangeListener != null) xTextChangeListener.afterTextChanged(s);
            }
        });
        updateClearIcon();
    }

    public void setOnXTextChangeListener(OnXTextChangeListener listener) {
        this.xTextChangeListener = listener;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, android.graphics.Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // Skips any call that arrives before the constructor has loaded the drawable.
        if (clearDrawable == null) {
            return;
        }
        Drawable[] d = getCompoundDrawables();
        boolean show = hasFocus() && length() > 0;
        // The left, top and bottom drawables are kept as they are; only the right slot is
        // replaced.
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : null, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Acts only on release and only while the icon is shown. The release counts if it is
        // within the icon's width of the right padding edge: with width 300, paddingRight 10 and
        // icon width 40, any x >= 250 qualifies.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getPaddingRight() - clearDrawable.getBounds().width()) {
            // The event is consumed; the resulting text change reaches the watcher, which hides
            // the icon because the length is now 0.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
