/*
 * Holds the server's reply about the latest version through plain getters and setters, storing
 * each value unchanged.
 */
package com.galmetra.apartsman.model;

/**
 * Latest app version (UpdateVersions/Get).
 */
public class VersionCheckMode {
    /**
     * An int flag rather than a boolean; unset, it reads 0, and this class gives no meaning to any
     * other value.
     */
    private int forceUpdate;
    private String updateInFormation;
    private String downloadUrl;

    public int getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(int forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUpdateInFormation() {
        return updateInFormation;
    }

    public void setUpdateInFormation(String updateInFormation) {
        this.updateInFormation = updateInFormation;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
