package com.ah.dolphintv.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.ah.dolphintv.R;
import com.ah.dolphintv.bean.LoginBean;
import com.ah.dolphintv.manager.LoginManager;
import com.alibaba.fastjson.JSON;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class MyUtils {

    /**
     * A GET request for the xUtils calls; the callers add their parameters and
     * HttpUtils.xUtilsHttpGet adds the headers.
     */
    public static RequestParams buildParams(String url) {
        RequestParams params = new RequestParams(url);
        params.setConnectTimeout(15000);
        return params;
    }

    /**
     * The list of clazz beans in a JSON array text; empty for empty text.
     */
    public static <T> ArrayList<T> listData(Class<T> clazz, String json) {
        ArrayList<T> list = new ArrayList<>();
        if (!TextUtils.isEmpty(json)) {
            List<T> parsed = JSON.parseArray(json, clazz);
            if (parsed != null) {
                list.addAll(parsed);
            }
        }
        return list;
    }

    /**
     * The logged-in user, or null when nobody is logged in.
     */
    public static LoginBean getCurrentUser() {
        if (!LoginManager.getInstance().isLogined()) {
            return null;
        }
        return LoginManager.loginBean;
    }

    /**
     * Counts from 10000 on are shown in 万 with one decimal, e.g. 12345 gives "1.2万".
     */
    public static String formatPlayCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format("%.1f万", count / 10000f);
    }

    /**
     * An unshown, non-cancelable spinner dialog with the given message.
     */
    public static Dialog createDialog(Activity activity, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    public static String getEditTextContent(EditText editText) {
        return editText.getText().toString().trim();
    }

    public static void closeInputMethod(Activity activity) {
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null && imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Colours the first occurrence of title in builder blue and shows builder in textView.
     */
    public static void setBlueText(TextView textView, String title, SpannableStringBuilder builder) {
        if (!TextUtils.isEmpty(title)) {
            int start = builder.toString().indexOf(title);
            if (start >= 0) {
                builder.setSpan(new ForegroundColorSpan(textView.getResources().getColor(R.color.colorBlue)),
                        start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(builder);
    }
}
