package com.galmetra.apartsman.model;

/**
 * Result of a file upload. Callers read nothing from it.
 */
public class UpLoadFilModel {
}
