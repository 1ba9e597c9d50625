/*
 * Holds string keys shared across the app for saved values such as login state, account, token,
 * address, coordinates, resource URL and several flags.
 */
package com.ah.dolphintv.util;

public class SPConstans {

    public static String SP_LOGIN_INFO = "sp_login_info";	    //登录信息
    public static String SP_ACCOUNT = "sp_account";
    public static String SP_LOGIN_TYPE = "sp_login_type";
    public static String SP_ID = "sp_id";
    public static String SP_TOKEN = "sp_token";
    public static String SP_ISBIND = "sp_isbind";
    public static String SP_ADDRESS = "sp_address";
    public static String SP_LATITUDE = "sp_latitude";
    public static String SP_LONGITUDE = "sp_longitude";
    /**
     * The key text differs in spelling from the field name; values already saved are found only
     * under the text as written.
     */
    public static String SP_RESOURCE_URL = "sp_resouce_url";
    public static String SP_FORCE_LPGOUT = "sp_force_logout";
    public static String HOMEDATE_COOKIE = "homedate_cookie";
    public static String HOME_FRAGMENT = "home_fragment";
    public static String HOME_ADVUSE_FRAGMENT_NEW = "home_advise_fragment_new";
    /**
     * Its value is the text "true", unlike the other keys, which follow the lowercase underscore
     * style.
     */
    public static String MESSAGE_RECIVER = "true";
    public static String XIEYI_AGREE = "xieyi_agree";
}
