// Stand-in for the old Tencent IM SDK (not served): result of an IM call with a value.
package com.tencent;

public interface TIMValueCallBack<T> {
    void onError(int code, String desc);

    void onSuccess(T t);
}
