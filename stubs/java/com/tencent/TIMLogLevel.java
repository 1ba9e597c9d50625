// Stand-in for the old Tencent IM SDK (not served): log levels.
package com.tencent;

public enum TIMLogLevel {
    OFF, ERROR, WARN, INFO, DEBUG
}
