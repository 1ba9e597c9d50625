/*
 * Serializable public-field channel record; showAni and showPop start false, selfType starts at 0,
 * and all of them can be changed freely.
 */
package com.ah.dolphintv.dcbean;

import java.io.Serializable;

public class TVChannel implements Serializable {

    public String title;
    public String logo;
    public int id;
    public boolean showAni = false;
    public int selfType = 0;
    public String play_url;
    public boolean showPop;
}
