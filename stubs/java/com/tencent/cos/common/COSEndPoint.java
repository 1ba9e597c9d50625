// Stand-in for the COS Android SDK v4 (not served): storage regions.
package com.tencent.cos.common;

public enum COSEndPoint {
    COS_SH
}
