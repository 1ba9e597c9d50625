/*
 * Normalizes a play count, given as a bare number or ending in the plays suffix, into display
 * text: below 10000 as the count plus that suffix, and from 10000 on as ten-thousands with one
 * decimal plus the longer suffix.
 */
package com.ah.dolphintv.util;

import java.text.DecimalFormat;

public class ViewCountUtil {
    private static final String shu = "次播放";
    private static final String wan = "万次播放";
    public static String formatterViewCount(String viewCountStr) {
        Integer viewCount;
        if (viewCountStr.contains(shu)) {
            // Strips the suffix by its length; Integer.valueOf throws NumberFormatException for
            // non-numeric text or values outside int range.
            viewCount = Integer.valueOf(viewCountStr.substring(0, viewCountStr.length() - shu.length()));
        }else{
            viewCount = Integer.valueOf(viewCountStr);
        }
        if ( viewCount < 10000) {
            return String.valueOf(viewCount) + shu;
        } else {
            DecimalFormat df = new DecimalFormat("0.0");
            // e.g. 12345 gives 1.2345, which DecimalFormat("0.0") prints as "1.2", followed by the
            // ten-thousands suffix.
            float wanCount = viewCount / 10000f;
            return df.format(wanCount) + wan;
        }
    }
}
