/*
 * Videobean declares nothing itself and only namespaces VideoEntity, a flat video record whose
 * sixteen fields each have a getter and a setter that copy the value unchanged, with no checks.
 * Unset ints read 0, unset strings null and the collection flag false.
 */
package com.ah.dolphintv.bean;

public class Videobean {

    public static class VideoEntity {
        private int id;
        private int video_type;
        private String title;
        private String coverimage;
        /**
         * duration is an int with no unit fixed here; convert it only where its meaning is known.
         */
        private int duration;
        private String address;
        /**
         * status and number are plain ints with no checks or named values here.
         */
        private int status;
        private int number;
        /**
         * start_time stays a String and is never parsed in this class, so any format passes
         * through.
         */
        private String start_time;
        /**
         * stream_id is a String while id is an int, so the two identifiers cannot be compared
         * directly.
         */
        private String stream_id;
        /**
         * The theme fields sit on each video, so two videos of one theme each hold their own theme
         * fields.
         */
        private int theme_id;
        private String theme_name;
        private String theme_image;
        /**
         * The counts are plain ints with no bound; the setters accept negative values too.
         */
        private int viewer_count;
        private int collection_count;
        private boolean is_collection;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVideo_type() {
            return video_type;
        }

        public void setVideo_type(int video_type) {
            this.video_type = video_type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverimage() {
            return coverimage;
        }

        public void setCoverimage(String coverimage) {
            this.coverimage = coverimage;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getNumber() {
            return number;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getStream_id() {
            return stream_id;
        }

        public void setStream_id(String stream_id) {
            this.stream_id = stream_id;
        }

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

        public String getTheme_image() {
            return theme_image;
        }

        public void setTheme_image(String theme_image) {
            this.theme_image = theme_image;
        }

        public int getViewer_count() {
            return viewer_count;
        }

        public void setViewer_count(int viewer_count) {
            this.viewer_count = viewer_count;
        }

        public int getCollection_count() {
            return collection_count;
        }

        public void setCollection_count(int collection_count) {
            this.collection_count = collection_count;
        }

        /**
         * The getter is named isIs_collection because the JavaBean "is" prefix is added to the
         * field name is_collection.
         */
        public boolean isIs_collection() {
            return is_collection;
        }

        public void setIs_collection(boolean is_collection) {
            this.is_collection = is_collection;
        }
    }
}
