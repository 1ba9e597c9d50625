/*
 * Holds a page of follow entries, each a ZBItem with image, nick_name and member_id strings.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class FollowMyZBBean extends BaseBean{

    public String total;
    public String currentNumber;
    public List<ZBItem> follow;

    public static class ZBItem {
        public String image;
        public String nick_name;
        public String member_id;
    }
}
