/*
 * Passed to AlertUtils.saveToFile; each implementation finishes one cache step in onSaveComplete.
 */
package com.galmetra.apartsman.biz.service;

public interface FileSaveCallback {
    void onSaveComplete();
}
