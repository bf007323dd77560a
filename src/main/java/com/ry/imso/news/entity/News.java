package com.ry.imso.news.entity;

import java.util.List;

/**
 * A news server's answer for one channel: {"reason": ..., "error_code": 0, "result": {"data": [
 * {title, author_name, url, thumbnail_pic_s, thumbnail_pic_s02, thumbnail_pic_s03}, ... ]}}; an
 * error reply has a non-zero error_code and its reason. The field names follow the JSON keys, so
 * Gson fills the classes as they are. Any field may be missing (null, 0).
 */
public class News {

    private int error_code;

    private String reason;

    private ResultBean result;

    public int getError_code() {
        return error_code;
    }

    public String getReason() {
        return reason;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        private List<Data> data;

        public List<Data> getData() {
            return data;
        }

        /**
         * One story: its title, source, page url and up to three thumbnail urls.
         */
        public static class Data {
            private String title;
            private String author_name;
            private String url;
            private String thumbnail_pic_s;
            private String thumbnail_pic_s02;
            private String thumbnail_pic_s03;

            public String getTitle() {
                return title;
            }

            public String getAuthor_name() {
                return author_name;
            }

            public String getUrl() {
                return url;
            }

            public String getThumbnail_pic_s() {
                return thumbnail_pic_s;
            }

            public String getThumbnail_pic_s02() {
                return thumbnail_pic_s02;
            }

            public String getThumbnail_pic_s03() {
                return thumbnail_pic_s03;
            }
        }
    }
}
