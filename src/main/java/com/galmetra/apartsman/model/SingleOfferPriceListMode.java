package com.galmetra.apartsman.model;

/**
 * Quote on one buy request. Callers read nothing from it.
 */
public class SingleOfferPriceListMode {
}
