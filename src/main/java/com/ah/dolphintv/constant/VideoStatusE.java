package com.ah.dolphintv.constant;

/**
 * Play state of a video item in a list: not started, playing (or starting), paused, finished,
 * reconnecting, or handed over to the detail screen.
 */
public enum VideoStatusE {
    NOT_START,
    PLAYING_NOT_START,
    PLAYING,
    HAVE_PAUSED,
    FINISHED,
    RECONECTION,
    DETIALPLAY
}
