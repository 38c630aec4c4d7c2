package com.galmetra.apartsman.net.exception;

/**
 * Auth点异常<br>
 *
 */
public class OAuthException extends ServiceException {

}
