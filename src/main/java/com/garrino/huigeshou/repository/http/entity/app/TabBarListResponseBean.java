/*
 * Holds the tab bar data: a list of ItemBean entries, each with a title and three image strings,
 * plus one bg_color for the whole bar. It extends BaseResponseBean, which adds no fields.
 */
package com.garrino.huigeshou.repository.http.entity.app;

import com.garrino.huigeshou.repository.http.entity.BaseResponseBean;

import java.util.List;

public class TabBarListResponseBean extends BaseResponseBean {

    /**
     * Starts null, so callers see null rather than an empty list when nothing was set.
     */
    private List<ItemBean> item;
    private String bg_color;

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public static class ItemBean {

        private String title;
        private String image;
        /**
         * Each item holds image, sel_image and red_image separately, with no rule here linking
         * them.
         */
        private String sel_image;
        private String red_image;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSel_image() {
            return sel_image;
        }

        public void setSel_image(String sel_image) {
            this.sel_image = sel_image;
        }

        public String getRed_image() {
            return red_image;
        }

        public void setRed_image(String red_image) {
            this.red_image = red_image;
        }
    }
}
