/*
 * Holds a list of RefundBean records, each with fourteen String fields: twelve ref_ values plus
 * emp_username and user_iphone. The list is stored and returned as the same reference, so it is
 * null until setRefund is called and may also be empty; callers should handle both cases before
 * iterating. Each record has the same shape as RefundDetailsBean.RefundBean, which carries a
 * single refund instead of a list.
 */
package com.lordano.zizaihua.bean;

import java.util.List;

public class RefundBillBean {

    /**
     * No copy is made, so changes to the list passed to setRefund, or to the list obtained from
     * getRefund, alter this bean's contents.
     */
    private List<RefundBean> refund;

    public List<RefundBean> getRefund() {
        return refund;
    }

    public void setRefund(List<RefundBean> refund) {
        this.refund = refund;
    }

    /**
     * Static nested class, so list elements can be built without an outer RefundBillBean instance.
     */
    public static class RefundBean {

        private String ref_id;
        private String ref_braid;
        private String ref_empid;
        private String ref_userid;
        private String ref_money;
        private String ref_remark;
        private String ref_pubtime;
        private String ref_balance;
        private String ref_mymoney;
        private String ref_orderstr;
        private String ref_state;
        /**
         * ref_bilid is a String, so comparing it with another id needs equals, not ==.
         */
        private String ref_bilid;
        /**
         * emp_username and user_iphone lack the ref_ prefix, so any name-based mapping must use
         * these exact spellings.
         */
        private String emp_username;
        private String user_iphone;

        public String getRef_id() {
            return ref_id;
        }

        public void setRef_id(String ref_id) {
            this.ref_id = ref_id;
        }

        public String getRef_braid() {
            return ref_braid;
        }

        public void setRef_braid(String ref_braid) {
            this.ref_braid = ref_braid;
        }

        public String getRef_empid() {
            return ref_empid;
        }

        public void setRef_empid(String ref_empid) {
            this.ref_empid = ref_empid;
        }

        public String getRef_userid() {
            return ref_userid;
        }

        public void setRef_userid(String ref_userid) {
            this.ref_userid = ref_userid;
        }

        public String getRef_money() {
            return ref_money;
        }

        public void setRef_money(String ref_money) {
            this.ref_money = ref_money;
        }

        public String getRef_remark() {
            return ref_remark;
        }

        public void setRef_remark(String ref_remark) {
            this.ref_remark = ref_remark;
        }

        public String getRef_pubtime() {
            return ref_pubtime;
        }

        public void setRef_pubtime(String ref_pubtime) {
            this.ref_pubtime = ref_pubtime;
        }

        public String getRef_balance() {
            return ref_balance;
        }

        public void setRef_balance(String ref_balance) {
            this.ref_balance = ref_balance;
        }

        public String getRef_mymoney() {
            return ref_mymoney;
        }

        public void setRef_mymoney(String ref_mymoney) {
            this.ref_mymoney = ref_mymoney;
        }

        public String getRef_orderstr() {
            return ref_orderstr;
        }

        public void setRef_orderstr(String ref_orderstr) {
            this.ref_orderstr = ref_orderstr;
        }

        public String getRef_state() {
            return ref_state;
        }

        public void setRef_state(String ref_state) {
            this.ref_state = ref_state;
        }

        public String getRef_bilid() {
            return ref_bilid;
        }

        public void setRef_bilid(String ref_bilid) {
            this.ref_bilid = ref_bilid;
        }

        public String getEmp_username() {
            return emp_username;
        }

        public void setEmp_username(String emp_username) {
            this.emp_username = emp_username;
        }

        public String getUser_iphone() {
            return user_iphone;
        }

        public void setUser_iphone(String user_iphone) {
            this.user_iphone = user_iphone;
        }
    }
}
