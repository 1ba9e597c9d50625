/*
 * Mutable holder of a title and a showAni flag, false by default.
 */
package com.ah.dolphintv.dcbean;

public class ChannelChange {

    public String title;
    public boolean showAni = false;
}
