// Stand-in for the COS Android SDK v4 (not served): upload result; the URLs point at the stored copy.
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {
    public String access_url;
    public String source_url;
    public String resource_path;
    public String url;

    @Override
    public String toString() {
        return super.toString() + ", access_url=" + access_url + ", resource_path=" + resource_path;
    }
}
