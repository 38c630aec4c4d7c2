package com.galmetra.apartsman.net.exception;

/**
 * Failure reported by the server: the reply's success flag, error_code and error_msg. The response
 * handlers create it and fill it through the setters.
 */
public class ServiceException extends Exception {
    private boolean success;
    private int error_code;
    private String error_msg;

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
