/*
 * Shows a full-screen confirmation popup centred over an activity and passes a confirm tap to a
 * callback from the caller. The singleton only hands out the manager. Each showCommonPop call
 * builds a fresh CommonPopWindow, which inflates its layout, picks the title from the type string
 * and routes both buttons to its own onClick.
 */
package com.ah.dolphintv.manager;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ah.dolphintv.R;

public class CommonPopManager {
    static CommonPopManager instance;

    /**
     * Creates the shared instance on the first call and returns that same object on later calls.
     */
    public static CommonPopManager getInstance() {
        if (instance == null) {
            synchronized (CommonPopManager.class) {
                instance = new CommonPopManager();
            }
        }
        return instance;
    }

    /**
     * Each call builds a new popup.
     */
    public void showCommonPop(Activity mContext,String type, PopwindowCallback callback){
        CommonPopWindow commonPopWindow = new CommonPopWindow(mContext,type,callback);
        commonPopWindow.setClippingEnabled(false);
        // The popup is anchored to the decor view with CENTER gravity and zero offsets, so it sits
        // in the middle of the whole window. With clipping off it may extend past the screen
        // edges.
        commonPopWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.CENTER,0,0);
    }

    class CommonPopWindow extends PopupWindow implements View.OnClickListener {

        Activity mContext;
        PopwindowCallback callback;
        String type = "";

        public CommonPopWindow(Activity mContext, String type, PopwindowCallback callback) {
            super(mContext);
            this.mContext = mContext;
            this.callback = callback;
            this.type = type;
            this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE); // 设置弹窗弹出光标问题
            this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            this.setOutsideTouchable(true);
            this.setFocusable(true);
            // The transparent background drawable, set together with outside-touchable and
            // focusable, lets a touch outside the content close the popup without reaching the
            // callback.
            this.setBackgroundDrawable(new ColorDrawable(0x00000000));
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_pop_common, null, false);
            TextView tvCancel = v.findViewById(R.id.tv_cancel);
            TextView tvSure = v.findViewById(R.id.tv_sure);
            TextView tvTitle = v.findViewById(R.id.tv_title);
            // Only the "message_all_read" type changes the title. Any other type, including null,
            // keeps the layout's own title text.
            if ("message_all_read".equals(type)){
                tvTitle.setText("是否标为全部已读？");
            }
            tvCancel.setOnClickListener(this);
            tvSure.setOnClickListener(this);
            setContentView(v);

        }

        @Override
        public void onClick(View v) {
            // Cancel only dismisses. Confirm calls isSure before dismissing, so the callback runs
            // while the popup is still showing.
            switch (v.getId()) {
                case R.id.tv_cancel:
                    this.dismiss();
                    break;
                case R.id.tv_sure:
                    callback.isSure();
                    this.dismiss();
                    break;
            }
        }
    }

    public interface PopwindowCallback {
        void isSure();
        void isCancel();
    }
}
