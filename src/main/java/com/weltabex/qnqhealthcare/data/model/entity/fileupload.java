/*
 * Holds a file name and whether that file was uploaded; uploaded is false by default.
 */
package com.weltabex.qnqhealthcare.data.model.entity;

public class fileupload {

    public String filename;
    public boolean uploaded;
}
