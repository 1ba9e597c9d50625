package com.ah.dolphintv.util;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.os.CountDownTimer;
import android.widget.TextView;

import com.ah.dolphintv.R;

/**
 * Counts down on the "get code" button: it is disabled and shows the seconds left, then is enabled
 * again with "重新获取". With an activity the text is also greyed while counting, then restored.
 */
public class CountDownTimerUtils extends CountDownTimer {

    private final TextView mTextView;
    private final Activity mActivity;
    private final ColorStateList mColors;

    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        this(textView, null, millisInFuture, countDownInterval);
    }

    public CountDownTimerUtils(TextView textView, Activity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
        mActivity = activity;
        mColors = textView.getTextColors();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false);
        mTextView.setEnabled(false);
        mTextView.setText(millisUntilFinished / 1000 + "s");
        if (mActivity != null) {
            mTextView.setTextColor(mActivity.getResources().getColor(R.color.color_zi_grey));
        }
    }

    @Override
    public void onFinish() {
        mTextView.setText("重新获取");
        mTextView.setClickable(true);
        mTextView.setEnabled(true);
        if (mActivity != null) {
            mTextView.setTextColor(mColors);
        }
    }
}
