/*
 * Wraps the list of ListBean entries. The accessors pass the list reference through unchanged, and
 * the list is null until set.
 */
package com.sobot.chat.bean;

import java.util.List;

/**
 * The visitors saved for the account: one ListBean per visitor.
 */
public class SelectYouKeBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        /**
         * id is an int, like IDBean.ids, so a value moves between them without conversion.
         */
        private int id;
        private String name;
        /**
         * The field is tel here but phone in JqPreseonBean, which also has name and id_card
         * fields, so copying between them means pairing the fields by hand.
         */
        private String tel;
        private String id_card;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getId_card() {
            return id_card;
        }

        public void setId_card(String id_card) {
            this.id_card = id_card;
        }
    }
}
