/*
 * Carries one advert record in data, beside the result code and message inherited from BaseBean.
 */
package com.ah.dolphintv.bean;

public class AdvertBean extends BaseBean {

    public Advert data;
    public class Advert{
        public String advert_image;
        public String url;
        public String countdown_time;
        public String object_type;
        public String object_id;
    }
}
