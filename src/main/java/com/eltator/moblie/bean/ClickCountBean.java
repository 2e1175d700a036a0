/*
 * Click and customer counts, read-only; each reads 0 when absent.
 */
package com.eltator.moblie.bean;

public class ClickCountBean {
    private int clickCount;
    private int customerCount;

    public int getClickCount() {
        return clickCount;
    }

    public int getCustomerCount() {
        return customerCount;
    }
}
