package com.ah.dolphintv.http;

import org.json.JSONObject;

/**
 * 用统一的返回码来检查接口调用是否正确；
 * 业务码用字符串表示：
 *      000-成功；
 *      400-失败，一般是指接口调用错误，而不是服务器出错
 *      411-不存在,未注册;
 *      500-失败，服务器错误
 */

public class ResultCode {

    /**
     * Codes are strings: success is "000", which would lose its zeros if parsed as a number, so
     * compare them as strings.
     */
    public static final String RESULT_SER_ERROR="400";//请求参数有问题，请求出错
    public static final String RESULT_CODE_ERROR="412";//判断登录和注册错误
    public static final String RESULT_OLD_ERROR="413";//验证码错误
    public static final String RESULT_NO_REG="411";//不存在,未注册

    public static final String RESULT_ERROR="500";//服务器无响应
    public static final String RESULT_RE_BIND="401";//绑定失败
    public static final String RESULT_SUCCESS="000";//成功
    public static final String RESULT_NO_LOGIN="504";//未登录

    public static final String RESULT_CODE_NAME="resultCode";
    public static final String RESULT_MESSAGE_NAME="message";

    /** Whether the reply is JSON whose resultCode is the success code. */
    public static boolean isSuccess(String response) {
        try {
            return RESULT_SUCCESS.equals(new JSONObject(response).optString(RESULT_CODE_NAME));
        } catch (Exception e) {
            return false;
        }
    }
}
