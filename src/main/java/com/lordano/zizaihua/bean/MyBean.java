/*
 * Wraps a single EmployeeBean that merges three groups of String fields into one flat object: emp_
 * values, bra_ values and bill totals. Unlike LoginBean, this wrapper has no re field, so it
 * carries only the record. All fields start null and are stored and returned by reference with no
 * conversion or validation. Any arithmetic on the counts or amounts is left to callers.
 */
package com.lordano.zizaihua.bean;

public class MyBean {

    /**
     * employee is null until setEmployee runs; getEmployee returns the stored object, not a copy.
     */
    private EmployeeBean employee;

    public EmployeeBean getEmployee() {
        return employee;
    }

    public void setEmployee(EmployeeBean employee) {
        this.employee = employee;
    }

    /**
     * Static nested class holding 24 String fields. It repeats ten emp_ fields of
     * LoginBean.EmpBean but has no emp_mac, and the two classes are unrelated types, so an
     * instance of one cannot stand in for the other.
     */
    public static class EmployeeBean {

        private String emp_id;
        private String emp_loginname;
        private String emp_password;
        private String emp_username;
        private String emp_iphone;
        private String emp_state;
        private String emp_job;
        private String emp_braid;
        private String emp_pubtime;
        private String emp_invitation;
        /**
         * The bra_ group sits in the same object as the employee data, so one instance describes
         * an employee and one bra_ record together.
         */
        private String bra_id;
        private String bra_selid;
        private String bra_name;
        private String bra_address;
        private String bra_image;
        private String bra_tel;
        /**
         * bra_long and bra_lati are text, so turning them into numbers needs a parse that copes
         * with null or malformed content.
         */
        private String bra_long;
        private String bra_lati;
        private String bra_busid;
        private String bra_type;
        /**
         * billCount through billWifi use camelCase, unlike the prefixed fields, so any name-based
         * mapping must use these exact spellings. Because they are Strings, adding "3" and "4"
         * with + gives "34" rather than 7 unless each value is parsed first.
         */
        private String billCount;//账单总量
        private String billNum;
        private String billCash;
        private String billWifi;

        public String getEmp_id() {
            return emp_id;
        }

        public void setEmp_id(String emp_id) {
            this.emp_id = emp_id;
        }

        public String getEmp_loginname() {
            return emp_loginname;
        }

        public void setEmp_loginname(String emp_loginname) {
            this.emp_loginname = emp_loginname;
        }

        public String getEmp_password() {
            return emp_password;
        }

        public void setEmp_password(String emp_password) {
            this.emp_password = emp_password;
        }

        public String getEmp_username() {
            return emp_username;
        }

        public void setEmp_username(String emp_username) {
            this.emp_username = emp_username;
        }

        public String getEmp_iphone() {
            return emp_iphone;
        }

        public void setEmp_iphone(String emp_iphone) {
            this.emp_iphone = emp_iphone;
        }

        public String getEmp_state() {
            return emp_state;
        }

        public void setEmp_state(String emp_state) {
            this.emp_state = emp_state;
        }

        public String getEmp_job() {
            return emp_job;
        }

        public void setEmp_job(String emp_job) {
            this.emp_job = emp_job;
        }

        public String getEmp_braid() {
            return emp_braid;
        }

        public void setEmp_braid(String emp_braid) {
            this.emp_braid = emp_braid;
        }

        public String getEmp_pubtime() {
            return emp_pubtime;
        }

        public void setEmp_pubtime(String emp_pubtime) {
            this.emp_pubtime = emp_pubtime;
        }

        public String getEmp_invitation() {
            return emp_invitation;
        }

        public void setEmp_invitation(String emp_invitation) {
            this.emp_invitation = emp_invitation;
        }

        public String getBra_id() {
            return bra_id;
        }

        public void setBra_id(String bra_id) {
            this.bra_id = bra_id;
        }

        public String getBra_selid() {
            return bra_selid;
        }

        public void setBra_selid(String bra_selid) {
            this.bra_selid = bra_selid;
        }

        public String getBra_name() {
            return bra_name;
        }

        public void setBra_name(String bra_name) {
            this.bra_name = bra_name;
        }

        public String getBra_address() {
            return bra_address;
        }

        public void setBra_address(String bra_address) {
            this.bra_address = bra_address;
        }

        public String getBra_image() {
            return bra_image;
        }

        public void setBra_image(String bra_image) {
            this.bra_image = bra_image;
        }

        public String getBra_tel() {
            return bra_tel;
        }

        public void setBra_tel(String bra_tel) {
            this.bra_tel = bra_tel;
        }

        public String getBra_long() {
            return bra_long;
        }

        public void setBra_long(String bra_long) {
            this.bra_long = bra_long;
        }

        public String getBra_lati() {
            return bra_lati;
        }

        public void setBra_lati(String bra_lati) {
            this.bra_lati = bra_lati;
        }

        public String getBra_busid() {
            return bra_busid;
        }

        public void setBra_busid(String bra_busid) {
            this.bra_busid = bra_busid;
        }

        public String getBra_type() {
            return bra_type;
        }

        public void setBra_type(String bra_type) {
            this.bra_type = bra_type;
        }

        public String getBillCount() {
            return billCount;
        }

        public void setBillCount(String billCount) {
            this.billCount = billCount;
        }

        public String getBillNum() {
            return billNum;
        }

        public void setBillNum(String billNum) {
            this.billNum = billNum;
        }

        public String getBillCash() {
            return billCash;
        }

        public void setBillCash(String billCash) {
            this.billCash = billCash;
        }

        public String getBillWifi() {
            return billWifi;
        }

        public void setBillWifi(String billWifi) {
            this.billWifi = billWifi;
        }
    }
}
