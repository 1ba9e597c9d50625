/*
 * Holds a page of follow entries, each a JGItem with logo, slogan, company_name and company_id
 * strings.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class FollowMyJGBean extends BaseBean {

    public String total;
    public String currentNumber;
    public List<JGItem> follow;

    public static class JGItem {
        public String logo;
        public String slogan;
        public String company_name;
        public String company_id;
    }
}
