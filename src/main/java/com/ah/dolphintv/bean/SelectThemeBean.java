/*
 * Holds a result code and a list of themes, each an int id and a name, readable only through
 * getters.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class SelectThemeBean {
    private String resultCode;
    private List<DataEntity> data;

    public String getResultCode() {
        return resultCode;
    }

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int theme_id;
        private String theme_name;

        public int getTheme_id() {
            return theme_id;
        }

        public String getTheme_name() {
            return theme_name;
        }
    }
}
