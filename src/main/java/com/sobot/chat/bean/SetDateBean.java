/*
 * Holds the same kind of seat tree as SetDataBean: an int code and a DataBean whose ordinary_seat
 * and combine_seat fields are typed lists. Each CombineSeatBean nests an OrdinaryTicketsBean,
 * which holds a list of OrdinarySeatDtoBean seats. Unlike SetDataBean, no class here implements
 * Serializable, so passing an instance to ObjectOutputStream.writeObject throws
 * NotSerializableException. Accessors only store and return values.
 */
package com.sobot.chat.bean;

import java.util.List;

public class SetDateBean {
    /**
     * code defaults to 0; nothing here checks or interprets it.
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
     * These nested types are separate from SetDataBean's even where names and fields match, so an
     * instance of one cannot be assigned to the other; moving data between them means copying
     * field by field.
     */
    public static class DataBean {
        /**
         * Typed lists let a reader get OrdinarySeatBean and CombineSeatBean elements without
         * casting. Both stay null until set, and the getters return the stored reference, so edits
         * by callers change this bean.
         */
        private List<OrdinarySeatBean> ordinary_seat;
        private List<CombineSeatBean> combine_seat;

        public List<OrdinarySeatBean> getOrdinary_seat() {
            return ordinary_seat;
        }

        public void setOrdinary_seat(List<OrdinarySeatBean> ordinary_seat) {
            this.ordinary_seat = ordinary_seat;
        }

        public List<CombineSeatBean> getCombine_seat() {
            return combine_seat;
        }

        public void setCombine_seat(List<CombineSeatBean> combine_seat) {
            this.combine_seat = combine_seat;
        }

        /**
         * One seat; the three int ids read 0 when unset, and the four position fields plus price
         * are Strings that read null.
         */
        public static class OrdinarySeatBean {
            private String floor_name;
            private String stand_name;
            private String row_no;
            private int price_id;
            /**
             * price is text; numeric use needs parsing, and Double.parseDouble throws
             * NumberFormatException on non-numeric text and NullPointerException on null.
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
         * A combined ticket with three int ids, a name, a String price and one OrdinaryTicketsBean
         * holding its seats; nothing here links these ids to seat_id or price_id.
         */
        public static class CombineSeatBean {
            private int combine_ticket_id;
            private int third_combine_ticket_id;
            private int third_combine_joint_ticket_id;
            private String combine_ticket_name;
            private String combine_ticket_price;
            /**
             * Null until setOrdinary_tickets runs; reaching the seats takes two getters, each
             * needing a null check.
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
             * Its only field is the list of seat entries for the enclosing combined ticket.
             */
            public static class OrdinaryTicketsBean {
                private List<OrdinarySeatDtoBean> ordinary_seat_dto;

                public List<OrdinarySeatDtoBean> getOrdinary_seat_dto() {
                    return ordinary_seat_dto;
                }

                public void setOrdinary_seat_dto(List<OrdinarySeatDtoBean> ordinary_seat_dto) {
                    this.ordinary_seat_dto = ordinary_seat_dto;
                }

                /**
                 * Has the same eight fields as DataBean.OrdinarySeatBean above but is its own
                 * class, so seats listed under a combined ticket and plain seats are different
                 * types even when their values match.
                 */
                public static class OrdinarySeatDtoBean {
                    private String floor_name;
                    private String stand_name;
                    private String row_no;
                    private int price_id;
                    private String price;
                    private int seat_id;
                    private String seat_no;
                    /**
                     * stand_id reads 0 when unset, like price_id and seat_id, so an unset id
                     * cannot be told apart from an explicit 0.
                     */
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
