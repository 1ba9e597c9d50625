package com.ah.dolphintv.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GetTime {

    /**
     * Now, e.g. "05-21 14:03", for a list's "last refreshed" label.
     */
    public static String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date());
    }
}
