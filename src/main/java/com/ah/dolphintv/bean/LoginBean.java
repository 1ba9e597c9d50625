/*
 * Holds the user record from the login response in data, with identity, profile and binding
 * fields.
 */
package com.ah.dolphintv.bean;

public class LoginBean extends BaseBean {

    public Data data;

    public static class Data {

        public String auth_key;
        public String company_id;
        public String gender;
        public String id;
        public String idnumber;
        public String image;
        /**
         * is_bind and is_bindpasswd are the only booleans in Data.
         */
        public boolean is_bind;
        public boolean is_bindpasswd;
        public String member_id;
        public String name;
        public String nick_name;
        public String password_hash;
        public String pay_password;
        public String phone;
        public String qq_user_id;
        public String sig;
        public String slogan;
        public String status;
        public String union_id;
        public String wb_user_id;
        public String video_number;
        /**
         * Counts such as follow_count and fan_count arrive as strings and need parsing before any
         * arithmetic.
         */
        public String follow_count;
        public String flag;
        public String create_time;
        public String open_id;
        public String fan_count;

    }

}
