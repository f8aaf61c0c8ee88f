/*
 * Holds a list of MoreItem entries, each with key, title and url strings. The outer class and
 * MoreItem both implement Serializable, so a whole instance can be written with Java
 * serialization. MoreItem must stay Serializable as well, or writing the outer list fails at run
 * time.
 */
package com.garrino.huigeshou.repository.http.entity.user;

import java.io.Serializable;
import java.util.List;

public class MoreContentBean implements Serializable {

    private List<MoreItem> list;

    public List<MoreItem> getList() {
        return list;
    }

    public void setList(List<MoreItem> list) {
        this.list = list;
    }

    public static class MoreItem implements Serializable {

        private String key;
        private String title;
        private String url;

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
