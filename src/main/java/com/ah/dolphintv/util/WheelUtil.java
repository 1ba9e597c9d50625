/*
 * Shows two pickers: a time picker dialog whose chosen date is formatted and passed back as a
 * string, and a full-screen popup holding one wheel whose selected index is passed back on submit.
 * The popup closes on submit, on cancel, or on a tap released above the option container. The
 * context must be an Activity because the popup is anchored to its content view.
 */
package com.ah.dolphintv.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.widget.pickerview.TimePickerView;
import com.ah.dolphintv.widget.pickerview.adapter.ArrayWheelAdapter;
import com.ah.dolphintv.widget.pickerview.lib.WheelView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class WheelUtil {

    public static void alertTimerPicker(Context context, TimePickerView.Type pickerType, final String format, final TimerPickerCallBack callBack) {

        //时间选择器
        TimePickerView timePickerView = new TimePickerView(context, pickerType);
        // The picker opens at the current time.
        timePickerView.setTime(new Date());
        //是否循环滚动
        timePickerView.setCyclic(false);
        timePickerView.setCancelable(true);
        //时间选择后回调
        timePickerView.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date) {
                // format is a SimpleDateFormat pattern; an invalid pattern throws here, when the
                // user selects a time, not when alertTimerPicker is called.
                SimpleDateFormat formatter = new SimpleDateFormat(format);
                callBack.onTimeSelect(formatter.format(date));
            }
        });
        //弹出时间选择器
        timePickerView.setTextSize(16);
        timePickerView.show();
    }

    public static void alertBottomWheelOption(Context context, int selectId, ArrayList<?> optionsItems, final OnWheelViewClick click) {
        final PopupWindow popupWindow = new PopupWindow();

        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_wheel_option, null);
        TextView btnSubmit = (TextView) view.findViewById(R.id.btnSubmit);
        final WheelView wv_option = (WheelView) view.findViewById(R.id.wv_option);
        wv_option.setAdapter(new ArrayWheelAdapter(optionsItems));//设置显示数据
        wv_option.setCyclic(false);//不循环滚动
        wv_option.setTextSize(16);
        // selectId is the index shown first and must be within optionsItems.
        wv_option.setCurrentItem(selectId);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses before the callback, so the callback runs with the popup already
                // closed.
                popupWindow.dismiss();
                click.onClick(view, wv_option.getCurrentItem());
            }
        });
        view.findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                View ll_container = v.findViewById(R.id.ll_container);
                // getTop is relative to the container's parent, while event.getY is relative to
                // this root view, so the comparison holds when the container sits directly in the
                // root.
                int top = ll_container.getTop();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    int pointY = (int) event.getY();
                    if (pointY < top) {
                        popupWindow.dismiss();
                    }
                }
                // Returns true for every event, so the root consumes all touches instead of
                // passing them on.
                return true;
            }
        });
        popupWindow.setContentView(view);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen height lets the area above the container receive the tap that closes the
        // popup.
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Throws ClassCastException if the context is not an Activity.
        Activity activity = (Activity) context;
        ViewGroup decorView = (ViewGroup) activity.findViewById(android.R.id.content);
        // Anchors to the first child of the content frame, centered, with no offset.
        popupWindow.showAtLocation(decorView.getChildAt(0), Gravity.CENTER, 0, 0);

    }

    /**
     * Receives the clicked view and the wheel's current index at the time of submit.
     */
    public interface OnWheelViewClick {

        void onClick(View view, int selectPostion);

    }


    /**
     * Receives the chosen time already formatted with the caller's pattern.
     */
    public interface TimerPickerCallBack {
        void onTimeSelect(String time);
    }


}
