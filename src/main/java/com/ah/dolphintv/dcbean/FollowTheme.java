/*
 * A followed theme record with id, name, description, image string and int status; the accessors
 * pass values through without checks, so nulls are kept.
 */
package com.ah.dolphintv.dcbean;

public class FollowTheme {
    private int theme_id;
    private String theme_name;
    private String description;
    private String theme_image;
    /**
     * Mirrors FollowJiGou in shape, with theme fields in place of company fields and the same
     * unnamed int status.
     */
    private int status;

    public int getTheme_id() {
        return theme_id;
    }

    public void setTheme_id(int theme_id) {
        this.theme_id = theme_id;
    }

    public String getTheme_name() {
        return theme_name;
    }

    public void setTheme_name(String theme_name) {
        this.theme_name = theme_name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTheme_image() {
        return theme_image;
    }

    public void setTheme_image(String theme_image) {
        this.theme_image = theme_image;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
