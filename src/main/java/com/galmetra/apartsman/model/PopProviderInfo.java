package com.galmetra.apartsman.model;

/**
 * Provider summary. Callers read nothing from it.
 */
public class PopProviderInfo {
}
