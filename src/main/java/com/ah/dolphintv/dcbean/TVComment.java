/*
 * Public-field comment record; msgTime stays a raw, unparsed string here.
 */
package com.ah.dolphintv.dcbean;

public class TVComment {

    public String headImageUrl;
    public int thumbCount;
    public String content;
    public String msgTime;
    public String userName;
}
