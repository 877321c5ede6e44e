/*
 * Holds two strings, re and string, with plain accessors; the string field is declared after them.
 */
package com.lordano.zizaihua.bean;

public class VerifyCodeBean {
    private String re;

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    private String string;
}
