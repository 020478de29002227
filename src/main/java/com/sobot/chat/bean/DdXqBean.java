/*
 * Holds one record's values in private fields, each exposed through a plain getter and setter pair
 * with no validation, conversion or cross-field checks. Values go in only through the setters and
 * come back unchanged from the getters, and nothing is computed or derived. The fields mix types:
 * some are String, four are int, and many are declared as Object, so callers reading those must
 * check the runtime type before use. A new instance starts with every reference field null and
 * every int field 0.
 */
package com.sobot.chat.bean;

public class DdXqBean {

    private String oid;
    private String consignee;
    private String address;
    /**
     * zip is an int, so a value such as 012345 passed to setZip comes back as 12345; leading zeros
     * and non-digit characters cannot be stored here.
     */
    private int zip;
    private String tel;
    private String email;
    private String des;
    /**
     * Declared as Object, so any value type fits; getFapiaos hands back that same reference, and a
     * caller casting it must handle null and unexpected types.
     */
    private Object fapiaos;
    private Object company;
    private String fasong_type;
    private String delivername;
    private String deliverid;
    private String IDcard;
    private String state;
    /**
     * The finance, shen, Arefund and refund_oid fields below share the Object typing, so their
     * setters accept anything, including null, and their getters return the stored reference
     * unchanged.
     */
    private Object financeprice;
    private Object financetime;
    private Object financename;
    private Object financetype;
    private Object shentname;
    private Object shenttime;
    private Object shenremark;
    private Object shenjiaji;
    /**
     * caitime is an int defaulting to 0, so a bean whose setter was never called reads as 0, which
     * cannot be told apart from an explicit 0.
     */
    private int caitime;
    private String cainame;
    private Object Arefundreason;
    private Object Arefundinstructions;
    private Object Arefundtype;
    private Object refund_oid;
    /**
     * userid also defaults to 0, like caitime and zip, until setUserid runs.
     */
    private int userid;

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public String getOid() {
        return oid;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getZip() {
        return zip;
    }

    public void setZip(int zip) {
        this.zip = zip;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public Object getFapiaos() {
        return fapiaos;
    }

    public void setFapiaos(Object fapiaos) {
        this.fapiaos = fapiaos;
    }

    public Object getCompany() {
        return company;
    }

    public void setCompany(Object company) {
        this.company = company;
    }

    /**
     * Accessor names copy the field names exactly, underscores and capitals included
     * (getFasong_type, getIDcard, getArefundreason), so renaming a field means renaming its pair
     * too to keep them aligned.
     */
    public String getFasong_type() {
        return fasong_type;
    }

    public void setFasong_type(String fasong_type) {
        this.fasong_type = fasong_type;
    }

    public String getDelivername() {
        return delivername;
    }

    public void setDelivername(String delivername) {
        this.delivername = delivername;
    }

    public String getDeliverid() {
        return deliverid;
    }

    public void setDeliverid(String deliverid) {
        this.deliverid = deliverid;
    }

    public String getIDcard() {
        return IDcard;
    }

    public void setIDcard(String IDcard) {
        this.IDcard = IDcard;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Object getFinanceprice() {
        return financeprice;
    }

    public void setFinanceprice(Object financeprice) {
        this.financeprice = financeprice;
    }

    public Object getFinancetime() {
        return financetime;
    }

    public void setFinancetime(Object financetime) {
        this.financetime = financetime;
    }

    public Object getFinancename() {
        return financename;
    }

    public void setFinancename(Object financename) {
        this.financename = financename;
    }

    public Object getFinancetype() {
        return financetype;
    }

    public void setFinancetype(Object financetype) {
        this.financetype = financetype;
    }

    public Object getShentname() {
        return shentname;
    }

    public void setShentname(Object shentname) {
        this.shentname = shentname;
    }

    public Object getShenttime() {
        return shenttime;
    }

    public void setShenttime(Object shenttime) {
        this.shenttime = shenttime;
    }

    public Object getShenremark() {
        return shenremark;
    }

    public void setShenremark(Object shenremark) {
        this.shenremark = shenremark;
    }

    public Object getShenjiaji() {
        return shenjiaji;
    }

    public void setShenjiaji(Object shenjiaji) {
        this.shenjiaji = shenjiaji;
    }

    public int getCaitime() {
        return caitime;
    }

    public void setCaitime(int caitime) {
        this.caitime = caitime;
    }

    public String getCainame() {
        return cainame;
    }

    public void setCainame(String cainame) {
        this.cainame = cainame;
    }

    public Object getArefundreason() {
        return Arefundreason;
    }

    /**
     * The parameter shadows the field, which is why the assignment goes through this.; dropping
     * this. would assign the parameter to itself and leave the field unchanged.
     */
    public void setArefundreason(Object Arefundreason) {
        this.Arefundreason = Arefundreason;
    }

    public Object getArefundinstructions() {
        return Arefundinstructions;
    }

    public void setArefundinstructions(Object Arefundinstructions) {
        this.Arefundinstructions = Arefundinstructions;
    }

    public Object getArefundtype() {
        return Arefundtype;
    }

    public void setArefundtype(Object Arefundtype) {
        this.Arefundtype = Arefundtype;
    }

    public Object getRefund_oid() {
        return refund_oid;
    }

    public void setRefund_oid(Object refund_oid) {
        this.refund_oid = refund_oid;
    }
}
