/*
 * Holds version information in data: a download url, the client version, display texts, a
 * countdown and a force-update flag.
 */
package com.ah.dolphintv.bean;

public class VersionBean extends BaseBean{

    public Version data;

    public static class Version {
        public String download_url;
        public String client_version;
        public String title;
        public String countdown_time;
        public String description;
        /**
         * force_update is a string, so callers compare its text rather than read a boolean.
         */
        public String force_update;
        public String subtitle;
    }
}
