/*
 * Holds a single endpoint string for uploads, stored and returned with no checks or defaults.
 */
package com.galmetra.apartsman.model;

/**
 * Upload storage settings (Common/selectOSSParams).
 */
public class OSSParams {
    private String endpoint;

    public String getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }
}
