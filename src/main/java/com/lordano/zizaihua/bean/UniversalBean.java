package com.lordano.zizaihua.bean;

/**
 * Response model for requests that answer with a result flag only.
 */
public class UniversalBean {
    /**
     * The result flag. The shown callers test it for "succ" and "differ". It is null when the
     * reply lacks the field.
     */
    private String re;

    public String getRe() {
        return re;
    }

    public void setRe(String re) {
        this.re = re;
    }
}
