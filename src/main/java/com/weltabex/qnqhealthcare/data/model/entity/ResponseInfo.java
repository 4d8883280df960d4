package com.weltabex.qnqhealthcare.data.model.entity;

/**
 * A service's answer: the error flag and the output, which is JSON text (a customer for
 * updatecustomer).
 */
public class ResponseInfo {

    public boolean IsError;
    public String Output;

    public boolean getIsError() {
        return IsError;
    }

    public String getOutput() {
        return Output;
    }
}
