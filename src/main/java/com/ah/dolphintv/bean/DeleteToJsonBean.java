/*
 * Holds the request body: client fields, code, sign and the list of video ids. It is set only
 * through setters and has no getters.
 */
package com.ah.dolphintv.bean;

/**
 * Body of the guest history edit, written out by Gson under these field names.
 */
public class DeleteToJsonBean {
    private String client_id;
    private String client_type;
    private String client_version;
    private String code;
    private String sign;
    /**
     * Written out as a JSON array of strings, so ids must be converted to strings first.
     */
    private String[] video_list;

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public void setClient_type(String client_type) {
        this.client_type = client_type;
    }

    public void setClient_version(String client_version) {
        this.client_version = client_version;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setVideo_list(String[] video_list) {
        this.video_list = video_list;
    }
}
