package com.galmetra.apartsman.model;

/**
 * Result of a feedback submission. Callers read nothing from it.
 */
public class FeedBackMode {
}
