/*
 * Holds a comment page: comment.total as a string, and comment.list of items. Each item has
 * images, names, a time, text, an id and a praise count, all as strings.
 */
package com.ah.dolphintv.bean;

import java.util.List;

public class CommentBean extends BaseBean {

    public Comment comment;

    public static class Comment {
        public String total;
        public List<CommentItem> list;

        public static class CommentItem {
            public String image;
            public String nick_name;
            public String comment_image;
            public String comment_nickname;
            public String create_time;
            public String content;
            public String content_id;
            public String praise_count;
        }
    }
}
