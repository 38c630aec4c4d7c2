package com.galmetra.apartsman.model;

/**
 * Search hit. Callers read nothing from it.
 */
public class SearchMode {
}
