/*
 * Holds an uploaded image order: the user id, the stored image path, who created it and when,
 * remarks and a status number.
 */
package com.weltabex.qnqhealthcare.data.model.entity;

import java.sql.Timestamp;

public class ImageOrder {
    public Integer id;
    public String userid;
    public String imagepath;
    public String created_by;
    public Timestamp created_date;
    public String remarks;
    public Integer status;

}
