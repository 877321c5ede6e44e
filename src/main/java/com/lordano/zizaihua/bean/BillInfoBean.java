/*
 * Wraps one InfoBillBean under infoBill. InfoBillBean holds five String values with plain getters
 * and setters and no logic, so each reads back null until it is set.
 */
package com.lordano.zizaihua.bean;

public class BillInfoBean {

    private InfoBillBean infoBill;

    public InfoBillBean getInfoBill() {
        return infoBill;
    }

    public void setInfoBill(InfoBillBean infoBill) {
        this.infoBill = infoBill;
    }

    public static class InfoBillBean {

        /**
         * These properties use camelCase names, unlike the underscore names in the other bill
         * beans, so code that maps them by name must use this spelling.
         */
        private String userIphone;
        private String bilMoney;
        private String bilBalance;
        private String wifi;
        private String cash;

        public String getUserIphone() {
            return userIphone;
        }

        public void setUserIphone(String userIphone) {
            this.userIphone = userIphone;
        }

        public String getBilMoney() {
            return bilMoney;
        }

        public void setBilMoney(String bilMoney) {
            this.bilMoney = bilMoney;
        }

        public String getBilBalance() {
            return bilBalance;
        }

        public void setBilBalance(String bilBalance) {
            this.bilBalance = bilBalance;
        }

        public String getWifi() {
            return wifi;
        }

        public void setWifi(String wifi) {
            this.wifi = wifi;
        }

        public String getCash() {
            return cash;
        }

        public void setCash(String cash) {
            this.cash = cash;
        }
    }
}
