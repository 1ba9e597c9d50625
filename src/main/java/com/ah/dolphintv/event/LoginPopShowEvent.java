/*
 * Exposes one public boolean field, false by default, that callers assign directly.
 */
package com.ah.dolphintv.event;

//这是一个在各页面接口返回时，调用登录弹窗显示的标识符
public class LoginPopShowEvent {

    public boolean isShow;
}
