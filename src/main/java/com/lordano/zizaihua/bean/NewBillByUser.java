/*
 * Pairs a string re with a nested BilidBean whose eighteen String fields use the same bil_ names
 * as the other bill records. Getters and setters pass values through unchanged, so every field is
 * null until set, and no amount is parsed or checked. Unlike NewBillBean.BillBean, bil_userid is a
 * String here, so a value taken from that class needs converting before it is copied into this
 * one.
 */
package com.lordano.zizaihua.bean;

public class NewBillByUser {

    private String re;
    /**
     * The nested record is held under the name bilid rather than bill, so code reading it goes
     * through getBilid.
     */
    private BilidBean bilid;

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }

    public BilidBean getBilid() {
        return bilid;
    }

    public void setBilid(BilidBean bilid) {
        this.bilid = bilid;
    }

    /**
     * Static nested class with the same fields as BillPayedBean.BillBean minus user_iphone. The
     * types are unrelated, so moving data between them means copying field by field.
     */
    public static class BilidBean {

        private String bil_id;
        private String bil_braid;
        private String bil_money;
        private String bil_bacid;
        private String bil_mymoney;
        private String bil_commoney;
        private String bil_state;
        /**
         * bil_balance, bil_alipay, bil_wechat and bil_cash are independent strings; the class
         * keeps no relation between them and bil_money.
         */
        private String bil_balance;
        private String bil_alipay;
        private String bil_wechat;
        private String bil_cash;
        private String bil_orderstr;
        private String bil_pubtime;
        private String bil_num;
        private String bil_userid;
        private String bil_remark;
        private String bil_empid;
        private String bil_ustate;

        public String getBil_id() {
            return bil_id;
        }

        public void setBil_id(String bil_id) {
            this.bil_id = bil_id;
        }

        public String getBil_braid() {
            return bil_braid;
        }

        public void setBil_braid(String bil_braid) {
            this.bil_braid = bil_braid;
        }

        public String getBil_money() {
            return bil_money;
        }

        public void setBil_money(String bil_money) {
            this.bil_money = bil_money;
        }

        public String getBil_bacid() {
            return bil_bacid;
        }

        public void setBil_bacid(String bil_bacid) {
            this.bil_bacid = bil_bacid;
        }

        public String getBil_mymoney() {
            return bil_mymoney;
        }

        public void setBil_mymoney(String bil_mymoney) {
            this.bil_mymoney = bil_mymoney;
        }

        public String getBil_commoney() {
            return bil_commoney;
        }

        public void setBil_commoney(String bil_commoney) {
            this.bil_commoney = bil_commoney;
        }

        public String getBil_state() {
            return bil_state;
        }

        public void setBil_state(String bil_state) {
            this.bil_state = bil_state;
        }

        public String getBil_balance() {
            return bil_balance;
        }

        public void setBil_balance(String bil_balance) {
            this.bil_balance = bil_balance;
        }

        public String getBil_alipay() {
            return bil_alipay;
        }

        public void setBil_alipay(String bil_alipay) {
            this.bil_alipay = bil_alipay;
        }

        public String getBil_wechat() {
            return bil_wechat;
        }

        public void setBil_wechat(String bil_wechat) {
            this.bil_wechat = bil_wechat;
        }

        public String getBil_cash() {
            return bil_cash;
        }

        public void setBil_cash(String bil_cash) {
            this.bil_cash = bil_cash;
        }

        public String getBil_orderstr() {
            return bil_orderstr;
        }

        public void setBil_orderstr(String bil_orderstr) {
            this.bil_orderstr = bil_orderstr;
        }

        public String getBil_pubtime() {
            return bil_pubtime;
        }

        public void setBil_pubtime(String bil_pubtime) {
            this.bil_pubtime = bil_pubtime;
        }

        public String getBil_num() {
            return bil_num;
        }

        public void setBil_num(String bil_num) {
            this.bil_num = bil_num;
        }

        /**
         * Returns a String, so an unset value comes back as null, not as an empty string.
         */
        public String getBil_userid() {
            return bil_userid;
        }

        public void setBil_userid(String bil_userid) {
            this.bil_userid = bil_userid;
        }

        public String getBil_remark() {
            return bil_remark;
        }

        public void setBil_remark(String bil_remark) {
            this.bil_remark = bil_remark;
        }

        public String getBil_empid() {
            return bil_empid;
        }

        public void setBil_empid(String bil_empid) {
            this.bil_empid = bil_empid;
        }

        public String getBil_ustate() {
            return bil_ustate;
        }

        public void setBil_ustate(String bil_ustate) {
            this.bil_ustate = bil_ustate;
        }
    }
}
