/*
 * Serializable holder for a seller's merchant id, name and company, each stored and returned
 * unchanged. All three fields are primitives or strings, which keeps Java serialization of the
 * object working.
 */
package com.galmetra.apartsman.model;

import java.io.Serializable;

/**
 * Seller of the items being ordered. Passed to ConfirmOrderActivity in an Intent.
 */
public class OrderProviderInfo implements Serializable {
    /**
     * Defaults to 0 until setMerchantID is called.
     */
    private int merchantID;
    private String providerName;
    private String company;

    public int getMerchantID() {
        return merchantID;
    }

    public void setMerchantID(int merchantID) {
        this.merchantID = merchantID;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }
}
