package com.sobot.chat.bean;

import java.util.List;

/**
 * Reply to getStartPagePicture. msg is either an array of slides or an object keyed by entry,
 * so it is kept as read; msgBean holds the slides once the array form has been converted.
 */
public class BeankaiPing {
    private Object msg;
    private List<MsgBean> msgBean;

    public Object getMsg() {
        return msg;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public List<MsgBean> getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(List<MsgBean> msgBean) {
        this.msgBean = msgBean;
    }

    /**
     * One start-page slide: the picture, its kind ("show" or another) and the item id.
     */
    public static class MsgBean {
        private String img;
        private String type;
        private int id;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }
    }
}
