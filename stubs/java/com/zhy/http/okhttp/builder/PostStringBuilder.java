// Stand-in for okhttputils 2.6 (not served): POST of a string body with a media type.
package com.zhy.http.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private String content;
    private MediaType mediaType = MediaType.parse("text/plain;charset=utf-8");

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    protected Request createRequest() {
        // A null content is sent as an empty body here, while okhttputils throws
        // IllegalArgumentException.
        return newRequestBuilder(url).post(RequestBody.create(mediaType, content == null ? "" : content)).build();
    }
}
