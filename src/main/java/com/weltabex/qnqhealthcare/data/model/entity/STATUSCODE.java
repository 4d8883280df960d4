/*
 * Pairs SUCCESS with "200" and ERROR with "400". getCode returns the code as a string, for
 * comparison with text codes.
 */
package com.weltabex.qnqhealthcare.data.model.entity;

public enum  STATUSCODE {

    SUCCESS("200"),
    ERROR("400");

    private String code;

    STATUSCODE(String s) {
        code=s;
    }
    public String getCode(){
        return code;
    }
}
