/*
 * Pairs a string re with one nested EmpBean whose eleven fields are all String, exposed only
 * through plain getters and setters with no checks. A fresh instance has every field null. setEmp
 * stores the given object itself, so later edits made through getEmp reach the same record.
 */
package com.lordano.zizaihua.bean;

public class LoginBean {

    private String re;
    private EmpBean emp;

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }

    public EmpBean getEmp() {
        return emp;
    }

    public void setEmp(EmpBean emp) {
        this.emp = emp;
    }

    /**
     * Static nested class, so an EmpBean can exist without a LoginBean and be attached later with
     * setEmp.
     */
    public static class EmpBean {

        /**
         * Identifiers and numeric-looking values are text here. Comparing two ids needs equals
         * rather than ==, and an absent value shows up as null, not as an empty string.
         */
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
         * emp_mac is the one field this record has beyond the ten emp_ fields it shares with
         * MyBean.EmployeeBean.
         */
        private String emp_mac;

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

        public String getEmp_mac() {
            return emp_mac;
        }

        public void setEmp_mac(String emp_mac) {
            this.emp_mac = emp_mac;
        }
    }
}
