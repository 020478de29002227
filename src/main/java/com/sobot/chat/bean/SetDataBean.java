/*
 * Serializable tree of seat data: the top level pairs an int code with one DataBean, which holds
 * lists of OrdinarySeatBean and CombineSeatBean. Each CombineSeatBean owns an OrdinaryTicketsBean
 * whose list holds OrdinarySeatDtoBean entries. Every class in the tree implements Serializable,
 * so the whole graph can go through Java serialization as long as each value actually stored is
 * serializable too. All members are plain fields behind getters and setters with no validation.
 */
package com.sobot.chat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The Serializable contract reaches only as far as the stored values: standard java.util lists
 * such as ArrayList serialize, but a non-serializable list or element makes writeObject throw
 * NotSerializableException.
 */
public class SetDataBean implements Serializable {


    /**
     * code defaults to 0 and is not read anywhere in this class.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * DataBean carries two sets of fields: typed lists named ordinarySeatBeans and
     * combineSeatBeans, and untyped Object fields ordinary_seat and combine_seat. They are
     * independent storage; setting one never fills or clears the other, so a caller must know
     * which pair was populated.
     */
    public static class DataBean implements Serializable {
        private List<OrdinarySeatBean> ordinarySeatBeans;
        private List<CombineSeatBean> combineSeatBeans;
        /**
         * Being typed Object, these fields accept any value; readers must check the runtime type
         * before casting, and when serializing, the stored value must itself be Serializable.
         */
        private Object ordinary_seat;
        private Object combine_seat;

        public Object getOrdinary_seat() {
            return ordinary_seat;
        }

        public void setOrdinary_seat(Object ordinary_seat) {
            this.ordinary_seat = ordinary_seat;
        }

        public Object getCombine_seat() {
            return combine_seat;
        }

        public void setCombine_seat(Object combine_seat) {
            this.combine_seat = combine_seat;
        }

        /**
         * Returns the stored list reference, not a copy, so edits through it change this bean; it
         * is null until setOrdinarySeatBeans runs.
         */
        public List<OrdinarySeatBean> getOrdinarySeatBeans() {
            return ordinarySeatBeans;
        }

        public void setOrdinarySeatBeans(List<OrdinarySeatBean> ordinarySeatBeans) {
            this.ordinarySeatBeans = ordinarySeatBeans;
        }

        public List<CombineSeatBean> getCombineSeatBeans() {
            return combineSeatBeans;
        }

        public void setCombineSeatBeans(List<CombineSeatBean> combineSeatBeans) {
            this.combineSeatBeans = combineSeatBeans;
        }

        /**
         * One seat: position text in floor_name, stand_name, row_no and seat_no, int ids price_id,
         * seat_id and stand_id, and a String price. The ids default to 0, so an unset id looks
         * like id 0.
         */
        public static class OrdinarySeatBean implements Serializable {
            private String floor_name;
            private String stand_name;
            private String row_no;
            private int price_id;
            /**
             * price is text, not a number; summing seats means parsing each value, and
             * Double.parseDouble throws NumberFormatException on non-numeric text.
             */
            private String price;
            private int seat_id;
            private String seat_no;
            private int stand_id;

            public String getFloor_name() {
                return floor_name;
            }

            public void setFloor_name(String floor_name) {
                this.floor_name = floor_name;
            }

            public String getStand_name() {
                return stand_name;
            }

            public void setStand_name(String stand_name) {
                this.stand_name = stand_name;
            }

            public String getRow_no() {
                return row_no;
            }

            public void setRow_no(String row_no) {
                this.row_no = row_no;
            }

            public int getPrice_id() {
                return price_id;
            }

            public void setPrice_id(int price_id) {
                this.price_id = price_id;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public int getSeat_id() {
                return seat_id;
            }

            public void setSeat_id(int seat_id) {
                this.seat_id = seat_id;
            }

            public String getSeat_no() {
                return seat_no;
            }

            public void setSeat_no(String seat_no) {
                this.seat_no = seat_no;
            }

            public int getStand_id() {
                return stand_id;
            }

            public void setStand_id(int stand_id) {
                this.stand_id = stand_id;
            }
        }

        /**
         * One combined ticket: three int ids, a name, a String price and a nested
         * OrdinaryTicketsBean listing the seats it includes.
         */
        public static class CombineSeatBean implements Serializable {
            private int combine_ticket_id;
            private int third_combine_ticket_id;
            private int third_combine_joint_ticket_id;
            private String combine_ticket_name;
            private String combine_ticket_price;
            /**
             * Null until set, so reaching the seat list means calling getOrdinary_tickets() and
             * then getOrdinary_seat_dto(), checking each result for null.
             */
            private OrdinaryTicketsBean ordinary_tickets;

            public int getCombine_ticket_id() {
                return combine_ticket_id;
            }

            public void setCombine_ticket_id(int combine_ticket_id) {
                this.combine_ticket_id = combine_ticket_id;
            }

            public int getThird_combine_ticket_id() {
                return third_combine_ticket_id;
            }

            public void setThird_combine_ticket_id(int third_combine_ticket_id) {
                this.third_combine_ticket_id = third_combine_ticket_id;
            }

            public int getThird_combine_joint_ticket_id() {
                return third_combine_joint_ticket_id;
            }

            public void setThird_combine_joint_ticket_id(int third_combine_joint_ticket_id) {
                this.third_combine_joint_ticket_id = third_combine_joint_ticket_id;
            }

            public String getCombine_ticket_name() {
                return combine_ticket_name;
            }

            public void setCombine_ticket_name(String combine_ticket_name) {
                this.combine_ticket_name = combine_ticket_name;
            }

            public String getCombine_ticket_price() {
                return combine_ticket_price;
            }

            public void setCombine_ticket_price(String combine_ticket_price) {
                this.combine_ticket_price = combine_ticket_price;
            }

            public OrdinaryTicketsBean getOrdinary_tickets() {
                return ordinary_tickets;
            }

            public void setOrdinary_tickets(OrdinaryTicketsBean ordinary_tickets) {
                this.ordinary_tickets = ordinary_tickets;
            }

            /**
             * Wrapper whose only content is the seat list, adding one level of nesting between a
             * combined ticket and its seats.
             */
            public static class OrdinaryTicketsBean implements Serializable {
                private List<OrdinarySeatDtoBean> ordinary_seat_dto;

                public List<OrdinarySeatDtoBean> getOrdinary_seat_dto() {
                    return ordinary_seat_dto;
                }

                public void setOrdinary_seat_dto(List<OrdinarySeatDtoBean> ordinary_seat_dto) {
                    this.ordinary_seat_dto = ordinary_seat_dto;
                }

                /**
                 * Same eight fields, types and accessors as OrdinarySeatBean, but a distinct
                 * class; one cannot be cast to the other, so converting means copying each field.
                 */
                public static class OrdinarySeatDtoBean implements Serializable {
                    private String floor_name;
                    private String stand_name;
                    private String row_no;
                    private int price_id;
                    private String price;
                    private int seat_id;
                    private String seat_no;
                    private int stand_id;

                    public String getFloor_name() {
                        return floor_name;
                    }

                    public void setFloor_name(String floor_name) {
                        this.floor_name = floor_name;
                    }

                    public String getStand_name() {
                        return stand_name;
                    }

                    public void setStand_name(String stand_name) {
                        this.stand_name = stand_name;
                    }

                    public String getRow_no() {
                        return row_no;
                    }

                    public void setRow_no(String row_no) {
                        this.row_no = row_no;
                    }

                    public int getPrice_id() {
                        return price_id;
                    }

                    public void setPrice_id(int price_id) {
                        this.price_id = price_id;
                    }

                    public String getPrice() {
                        return price;
                    }

                    public void setPrice(String price) {
                        this.price = price;
                    }

                    public int getSeat_id() {
                        return seat_id;
                    }

                    public void setSeat_id(int seat_id) {
                        this.seat_id = seat_id;
                    }

                    public String getSeat_no() {
                        return seat_no;
                    }

                    public void setSeat_no(String seat_no) {
                        this.seat_no = seat_no;
                    }

                    public int getStand_id() {
                        return stand_id;
                    }

                    public void setStand_id(int stand_id) {
                        this.stand_id = stand_id;
                    }
                }
            }
        }
    }

}
