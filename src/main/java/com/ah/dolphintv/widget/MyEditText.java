/*
 * An AppCompatEditText that hands the Back key to a registered BackListener before the input
 * method sees it.
 */
package com.ah.dolphintv.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.TextView;

public class MyEditText extends AppCompatEditText {


    public interface BackListener{
        void back(TextView et);
    }

    public MyEditText(Context context) {
        super(context);
    }

    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private BackListener listener;
    public void setBackListener(BackListener listener){
        this.listener = listener;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {

        // onKeyPreIme runs before the soft keyboard consumes the key, so Back is caught even while
        // the keyboard is open. Both the down and the up event match, so the listener runs twice
        // per press.
        if(keyCode == KeyEvent.KEYCODE_BACK && listener!=null)
        {
            System.out.println("onKeyPreIme");
            listener.back(this);
        }
        // Returning false still passes the key on to the input method and normal handling.
        return false;
    }
}
