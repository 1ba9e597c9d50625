package com.ah.dolphintv.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class IsPhoneUtils {

    private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9]{6,16}$");

    /**
     * An 11-digit mainland mobile number starting 13 to 19.
     */
    public static boolean isPhone(String phone) {
        return !TextUtils.isEmpty(phone) && PHONE.matcher(phone).matches();
    }

    /**
     * True when pwd breaks the rule in Constant.PWD_TISHI (6 to 16 letters or digits); callers
     * then refuse it.
     */
    public static boolean isPwd(String pwd) {
        return TextUtils.isEmpty(pwd) || !PWD.matcher(pwd).matches();
    }
}
