/*
 * Holds a theme's name, image and id, with an int follow count.
 */
package com.ah.dolphintv.bean;

public class ThemeBean {

    private String name;
    private String theme_image;
    /**
     * follow_count and id are ints here, unlike the string counts and ids in ThemeDetailBean.Theme
     * and OrgBean.Theme.
     */
    private int follow_count;
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTheme_image() {
        return theme_image;
    }

    public void setTheme_image(String theme_image) {
        this.theme_image = theme_image;
    }

    public int getFollow_count() {
        return follow_count;
    }

    public void setFollow_count(int follow_count) {
        this.follow_count = follow_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
