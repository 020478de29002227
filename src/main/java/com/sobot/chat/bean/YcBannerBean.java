/*
 * Holds the id, picture and short title of one banner show, plus a boolean that only the app
 * changes.
 */
package com.sobot.chat.bean;

/**
 * One show of getycBanner; check is a local flag for the highlighted row.
 */
public class YcBannerBean {
    private int id;
    private String listpic;
    private String shorttitle;
    /**
     * Starts false on every new instance; setCheck changes only this object, so clearing the other
     * rows is left to the caller.
     */
    private boolean check;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getListpic() {
        return listpic;
    }

    public void setListpic(String listpic) {
        this.listpic = listpic;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
