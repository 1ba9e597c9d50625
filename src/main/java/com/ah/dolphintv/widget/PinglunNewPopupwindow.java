/*
 * Builds a full-width comment input popup for a fragment. Its send button is wired to an
 * IClickCallBack and its edit text's Back key to the fragment. The constructor inflates the
 * layout, finds the views and calls show, which only sets size, focus, animation and background;
 * displaying the popup is left to the caller through PopupWindow's own show calls. The typed text
 * is read and cleared through the getter and clearContent.
 */
package com.ah.dolphintv.widget;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ah.dolphintv.R;
import com.ah.dolphintv.listener.IClickCallBack;
import com.ah.dolphintv.ui.base.MyBaseFragment;

/**
 * 评论输入的弹窗
 */
public class PinglunNewPopupwindow extends PopupWindow{

    private MyEditText et_pinglun_dongtaixiangqing;
    private ImageView my_icon_popwindow;
    private Button my_btn_send;
    MyBaseFragment context;
    LinearLayout contentView;
    private IClickCallBack myCallLister;

    public PinglunNewPopupwindow(MyBaseFragment context) {
        this.context = context;
        // The layout is inflated with a null root, so its root's size attributes are dropped; show
        // sets the width and height instead.
        this.contentView = (LinearLayout) this.context.getLayoutInflater().inflate(R.layout.new_comment_popwindow_edit, null);
        this.et_pinglun_dongtaixiangqing =contentView.findViewById(R.id.et_pinglun_dongtaixiangqing);
        this.my_btn_send =contentView.findViewById(R.id.my_btn_send);
        // Send only notifies the callback, which must read the text itself. A press before
        // setMyCallLister does nothing.
        my_btn_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(myCallLister!=null){
                   myCallLister.onMyClick();
               }
            }
        });
        // If the fragment does not implement MyEditText.BackListener, the cast throws, the
        // exception is printed and the edit text is left with no back listener.
        try {
            et_pinglun_dongtaixiangqing.setBackListener((MyEditText.BackListener) context);
        }catch (Exception e){
            e.printStackTrace();
        }
        show();
    }

    public void show() {
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setContentView(contentView);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);//顶起键盘的代码

        // Focusable is needed for the edit text to take keyboard input inside a popup window.
        this.setFocusable(true);
        this.setAnimationStyle(R.style.mypopwindow_anim_style);
        // With focusability and the background set next, a touch outside the popup dismisses it.
        this.setOutsideTouchable(true);
        this.setBackgroundDrawable(new BitmapDrawable());
    }

    /**
     * Exposes the field as a plain EditText for reading the typed comment.
     */
    public EditText getEt_pinglun_dongtaixiangqing() {
        return et_pinglun_dongtaixiangqing;
    }

    /**
     * Replaces only the field used by the getter and clearContent. The inflated view stays in the
     * popup with its back listener.
     */
    public void setEt_pinglun_dongtaixiangqing(MyEditText et_pinglun_dongtaixiangqing) {
        this.et_pinglun_dongtaixiangqing = et_pinglun_dongtaixiangqing;
    }

    /**
     * Empties whichever edit text the field currently holds.
     */
    public void clearContent(){
        et_pinglun_dongtaixiangqing.setText("");
    }

    public IClickCallBack getMyCallLister() {
        return myCallLister;
    }

    public void setMyCallLister(IClickCallBack myCallLister) {
        this.myCallLister = myCallLister;
    }
}
