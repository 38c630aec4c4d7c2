package com.galmetra.apartsman.model;

/**
 * Message detail. Callers read nothing from it.
 */
public class MessageDetailMode {
}
