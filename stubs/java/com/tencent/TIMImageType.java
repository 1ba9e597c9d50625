// Stand-in for the old Tencent IM SDK (not served): image sizes of an image element.
package com.tencent;

public enum TIMImageType {
    Original, Thumb
}
