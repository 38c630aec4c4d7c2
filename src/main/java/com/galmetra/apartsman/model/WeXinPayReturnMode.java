package com.galmetra.apartsman.model;

/**
 * WeChat pay parameters. Callers read nothing from it.
 */
public class WeXinPayReturnMode {
}
