/*
 * Holds a dialog's id and image URL plus two nested beans: CloseOriginBean, with an x and a y kept
 * as text, and ActiveBean, with a skip_code and a url.
 */
package com.garrino.huigeshou.repository.http.entity.app;

public class DialogBean {

    private String id;
    private String img_url;
    /**
     * Both nested bean fields start null, and nothing here creates them, so readers check them
     * before use.
     */
    private CloseOriginBean close_origin;
    private ActiveBean active;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public CloseOriginBean getClose_origin() {
        return close_origin;
    }

    public void setClose_origin(CloseOriginBean close_origin) {
        this.close_origin = close_origin;
    }

    public ActiveBean getActive() {
        return active;
    }

    public void setActive(ActiveBean active) {
        this.active = active;
    }

    public static class CloseOriginBean {

        /**
         * x and y are strings, so any numeric use needs parsing by the reader.
         */
        private String x;
        private String y;

        public String getX() {
            return x;
        }

        public void setX(String x) {
            this.x = x;
        }

        public String getY() {
            return y;
        }

        public void setY(String y) {
            this.y = y;
        }
    }

    public static class ActiveBean {

        private String skip_code;
        private String url;

        public String getSkip_code() {
            return skip_code;
        }

        public void setSkip_code(String skip_code) {
            this.skip_code = skip_code;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
