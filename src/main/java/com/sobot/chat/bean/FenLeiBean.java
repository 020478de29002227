package com.sobot.chat.bean;

import java.util.List;

/**
 * Reply to scenic_home_page_category: the category tiles.
 */
public class FenLeiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A category tile: its icon url and its title.
     */
    public static class DataBean {
        private String url;
        private String type;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
