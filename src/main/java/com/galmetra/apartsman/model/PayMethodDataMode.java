package com.galmetra.apartsman.model;

/**
 * Pay methods of an order. Callers read nothing from it.
 */
public class PayMethodDataMode {
}
