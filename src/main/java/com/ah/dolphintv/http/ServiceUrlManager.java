/*
 * Chooses the base URLs for API, resource and payment requests from a numbered environment switch,
 * then turns relative paths such as the ServiceCode constants into absolute URLs. The static block
 * runs once, when the class is first initialized, so later assignments to state change nothing,
 * and a value outside 1–4 leaves all three URLs null. The setters replace a base URL at runtime.
 */
package com.ah.dolphintv.http;

import java.io.File;

public class ServiceUrlManager {

    //state 1测试环境
    //state 2正式环境
    //state 3私有环境
    //state 4私有环境
    public static int state = 2;

    public static String SERVICE_BASE_URL;
    public static String RESOURCE_BASE_URL;
    public static String SERVICE_PAY;

    static {
        if (state == 1) {
            SERVICE_BASE_URL = "http://203.0.113.10:8080";
            RESOURCE_BASE_URL = "http://203.0.113.10:8080";
            SERVICE_PAY = "http://test.pay.example:80/";
        } else if (state == 2) {
            SERVICE_BASE_URL = "https://api.service.example";
            RESOURCE_BASE_URL = "https://api.service.example";
            SERVICE_PAY = "http://pay.example/";

        } else if (state == 3) {
            SERVICE_BASE_URL = "http://203.0.113.10:90";
            RESOURCE_BASE_URL = "http://203.0.113.10:90";
            SERVICE_PAY = "http://test.pay.example:91/";

        } else if (state == 4) {
            SERVICE_BASE_URL = "https://api2.service.example";
            RESOURCE_BASE_URL = "https://api2.service.example";
            SERVICE_PAY = "https://test.pay.example:91/";
        }
    }

    public static String getServiceBaseUrl() {
        return SERVICE_BASE_URL;
    }

    public static void setServiceBaseUrl(String SERVICE_BASE_URL) {
        // Drops one trailing slash only, so "x/" becomes "x" but "x//" becomes "x/"; a null
        // argument throws NullPointerException.
        if (SERVICE_BASE_URL.endsWith("/")) {
            SERVICE_BASE_URL = SERVICE_BASE_URL.substring(0, SERVICE_BASE_URL.length() - 1);
        }

        ServiceUrlManager.SERVICE_BASE_URL = SERVICE_BASE_URL;
    }

    public static String getResourceBaseUrl() {
        return RESOURCE_BASE_URL;
    }

    public static void setResourceBaseUrl(String RESOURCE_BASE_URL) {
        if (RESOURCE_BASE_URL.endsWith("/")) {
            RESOURCE_BASE_URL = RESOURCE_BASE_URL.substring(0, RESOURCE_BASE_URL.length() - 1);
        }

        ServiceUrlManager.RESOURCE_BASE_URL = RESOURCE_BASE_URL;
    }

    public static String getServiceAbsUrl(String url) {
        // Any string starting with "http", including "https", passes through unchanged; a null url
        // throws NullPointerException.
        if (!url.startsWith("http")) {
            if (url.startsWith("/")) {
                url = SERVICE_BASE_URL + url;
            } else {
                url = SERVICE_BASE_URL + File.separator + url;
            }
        }

        return url;
    }

    public static String getResourceAbsUrl(String url) {
        // Unlike getServiceAbsUrl, there is no "http" check, so an absolute URL also gets the base
        // prefixed.
        if (url.startsWith("/")) {
            return RESOURCE_BASE_URL + url;
        } else {
            return RESOURCE_BASE_URL + File.separator + url;
        }
    }
}
