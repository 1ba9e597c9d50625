// Stand-in for the COS Android SDK v4 (not served): base of results.
package com.tencent.cos.model;

public class COSResult {
    public int code;
    public String msg;

    @Override
    public String toString() {
        return "code=" + code + ", msg=" + msg;
    }
}
