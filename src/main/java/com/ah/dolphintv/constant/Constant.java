/*
 * Holds user-facing network, phone and password prompt texts and the player cache path, computed
 * once when the class loads.
 */
package com.ah.dolphintv.constant;

import android.os.Environment;

public class Constant {

    public static final String ERROR_TISHI = "网络异常，请稍后重试";
    public static final String IS_PHONE = "请输入正确的手机号";
    public static final String PWD_TISHI = "密码须为6-16位字母或数字";

    /**
     * Disk cache folder for the VOD player.
     */
    public static final String cacheFolderPath = Environment.getExternalStorageDirectory().getPath() + "/txvodcache";
}
