package com.galmetra.apartsman.model;

/**
 * Result of publishing an item or a buy request. Callers read nothing from it.
 */
public class PublishSuccessReturnMode {
}
