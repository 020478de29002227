/*
 * Holds one address with pass-through accessors and no validation. Unset ints read as 0 and unset
 * strings as null, so an address whose state is missing looks the same as one whose state is 0.
 */
package com.sobot.chat.bean;

/**
 * One delivery address from getAddress; state 1 marks the default address, selete is a local flag.
 */
public class QueryAddressBean {
    private int id;
    private String truename;
    /**
     * The field is spelled moblie and its accessors are getMoblie and setMoblie; renaming the
     * field would break every caller of those accessor names.
     */
    private String moblie;
    private String straddress;
    private String address;
    private int state;
    private int label;
    private int gender;
    /**
     * selete starts false and changes only through setSelete. Nothing here clears it on other
     * addresses, so keeping a single address selected is left to the caller.
     */
    private boolean selete;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTruename() {
        return truename;
    }

    public void setTruename(String truename) {
        this.truename = truename;
    }

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public String getStraddress() {
        return straddress;
    }

    public void setStraddress(String straddress) {
        this.straddress = straddress;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getLabel() {
        return label;
    }

    public void setLabel(int label) {
        this.label = label;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public boolean isSelete() {
        return selete;
    }

    public void setSelete(boolean selete) {
        this.selete = selete;
    }
}
