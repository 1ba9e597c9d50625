/*
 * Inflates the comment input layout and wires its send button to the click callback. It sets the
 * window up as a focusable, full-width popup that resizes with the keyboard and closes on an
 * outside touch.
 */
package com.ah.dolphintv.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ah.dolphintv.R;
import com.ah.dolphintv.listener.IClickCallBack;
import com.ah.dolphintv.ui.base.BaseFragment;

/**
 * Comment / reply input popup for the live chat fragments (BaseFragment hosts). Built and
 * configured here; the caller shows it.
 */
public class PinglunorHuifuPopupwindow extends PopupWindow {

    private MyEditText et_pinglun_dongtaixiangqing;
    /**
     * Read when the button is pressed, so it can be set after construction. The button only
     * signals, and the caller reads the text through the getter.
     */
    private IClickCallBack myCallLister;

    public PinglunorHuifuPopupwindow(BaseFragment fragment) {
        LinearLayout contentView = (LinearLayout) fragment.getLayoutInflater().inflate(R.layout.new_comment_popwindow_edit, null);
        et_pinglun_dongtaixiangqing = contentView.findViewById(R.id.et_pinglun_dongtaixiangqing);
        Button sendButton = contentView.findViewById(R.id.my_btn_send);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myCallLister != null) {
                    myCallLister.onMyClick();
                }
            }
        });
        // The hosts hear the back key while the keyboard is up; a host without the listener
        // simply is not told.
        if (fragment instanceof MyEditText.BackListener) {
            et_pinglun_dongtaixiangqing.setBackListener((MyEditText.BackListener) fragment);
        }
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        setContentView(contentView);
        // Resizing makes room for the soft keyboard, so the input stays above it.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // Focusable so the EditText can take keyboard input and the back key.
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOutsideTouchable(true);
        // A background drawable is set so that outside touches dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
    }

    public EditText getEt_pinglun_dongtaixiangqing() {
        return et_pinglun_dongtaixiangqing;
    }

    public void clearContent() {
        et_pinglun_dongtaixiangqing.setText("");
    }

    public void setMyCallLister(IClickCallBack myCallLister) {
        this.myCallLister = myCallLister;
    }
}
