/*
 * Holds one currency as a single text value, returned exactly as set.
 */
package com.galmetra.apartsman.model;

/**
 * Currency (Type/GetMonetary).
 */
public class MoneyRateMode {
    private String monetary;

    public String getMonetary() {
        return monetary;
    }

    public void setMonetary(String monetary) {
        this.monetary = monetary;
    }
}
