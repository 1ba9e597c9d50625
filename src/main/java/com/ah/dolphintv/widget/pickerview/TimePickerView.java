/*
 * Dialog with a cancel/confirm bar above a row of number wheels, showing year/month/day,
 * hour/minute or both depending on Type. Each wheel is built from a list of consecutive integers
 * and registered in wheels, so the styling calls reach all of them. A wheel's index maps back to
 * its value by a fixed offset. setTime turns a Date into indices and getTime turns indices back
 * into a Date; confirm dismisses the dialog, then passes that Date to the listener. The wheels
 * start at the current time.
 */
package com.ah.dolphintv.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ah.dolphintv.widget.pickerview.adapter.ArrayWheelAdapter;
import com.ah.dolphintv.widget.pickerview.lib.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Bottom dialog with date/time wheels. The Type decides which wheels appear; "确定" reports the
 * picked moment to the OnTimeSelectListener.
 */
public class TimePickerView extends Dialog {

    public enum Type {
        ALL, YEAR_MONTH_DAY, HOURS_MINS
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private static final int START_YEAR = 1900;
    /**
     * The year wheel holds every year from START_YEAR to END_YEAR inclusive, and a year's index is
     * year - START_YEAR.
     */
    private static final int END_YEAR = 2100;

    private final List<WheelView> wheels = new ArrayList<>();
    /**
     * A wheel is null when its Type leaves it out. Wheels of one group are created together, so
     * checking year or hour covers the whole group.
     */
    private WheelView year, month, day, hour, minute;
    private OnTimeSelectListener listener;

    public TimePickerView(Context context, Type type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = button(context, "取消");
        View gap = new View(context);
        TextView submit = button(context, "确定");
        bar.addView(cancel);
        // A zero-width spacer with weight 1 pushes confirm to the right end of the bar.
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        bar.addView(submit);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        // ALL gets both groups, YEAR_MONTH_DAY only the date wheels and HOURS_MINS only the time
        // wheels.
        if (type != Type.HOURS_MINS) {
            year = wheel(context, row, range(START_YEAR, END_YEAR));
            month = wheel(context, row, range(1, 12));
            // The day wheel always lists 1 to 31 whatever the month; getTime trims any excess.
            day = wheel(context, row, range(1, 31));
        }
        if (type != Type.YEAR_MONTH_DAY) {
            hour = wheel(context, row, range(0, 23));
            minute = wheel(context, row, range(0, 59));
        }
        root.addView(row);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheels keep their positions after dismiss, so getTime still reads the picked
                // values.
                dismiss();
                if (listener != null) {
                    listener.onTimeSelect(getTime());
                }
            }
        });
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // Shows the dialog as a full-width sheet at the bottom of the screen.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setTime(new Date());
    }

    private static TextView button(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(15);
        // 16dp converted with the screen density: at density 3 that is 48 px at the sides and 24
        // px above and below.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad, pad / 2);
        return view;
    }

    private static List<Integer> range(int from, int to) {
        List<Integer> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(i);
        }
        return list;
    }

    private WheelView wheel(Context context, LinearLayout row, List<Integer> items) {
        WheelView wheel = new WheelView(context);
        wheel.setAdapter(new ArrayWheelAdapter(items));
        // Zero width with weight 1 gives every wheel an equal share of the row.
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.add(wheel);
        return wheel;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    public void setTextSize(int sp) {
        for (WheelView wheel : wheels) {
            wheel.setTextSize(sp);
        }
    }

    public void setTime(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date == null ? new Date() : date);
        if (year != null) {
            // The month index equals Calendar.MONTH directly, because that field is zero-based
            // while the wheel shows 1 to 12.
            year.setCurrentItem(c.get(Calendar.YEAR) - START_YEAR);
            month.setCurrentItem(c.get(Calendar.MONTH));
            // Day 1 sits at index 0.
            day.setCurrentItem(c.get(Calendar.DAY_OF_MONTH) - 1);
        }
        if (hour != null) {
            hour.setCurrentItem(c.get(Calendar.HOUR_OF_DAY));
            minute.setCurrentItem(c.get(Calendar.MINUTE));
        }
    }

    /**
     * The picked moment; a day past the end of the picked month becomes its last day.
     */
    private Date getTime() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, so seconds and milliseconds are 0 and the time stays
        // midnight when no time wheels exist.
        c.clear();
        if (year != null) {
            c.set(Calendar.YEAR, START_YEAR + year.getCurrentItem());
            c.set(Calendar.MONTH, month.getCurrentItem());
            // Year and month are set first, so getActualMaximum reflects the picked month: picking
            // 31 in a 28-day February yields 28.
            c.set(Calendar.DAY_OF_MONTH, Math.min(day.getCurrentItem() + 1, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            Calendar now = Calendar.getInstance();
            // Time-only mode takes the date part from today.
            c.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        }
        if (hour != null) {
            c.set(Calendar.HOUR_OF_DAY, hour.getCurrentItem());
            c.set(Calendar.MINUTE, minute.getCurrentItem());
        }
        return c.getTime();
    }
}
