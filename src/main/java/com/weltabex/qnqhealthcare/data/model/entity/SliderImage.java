/*
 * Holds one slider image record: its id, image path, creator, creation and change timestamps, and
 * an active flag.
 */
package com.weltabex.qnqhealthcare.data.model.entity;

import java.sql.Timestamp;

public class SliderImage {

    public Integer Id;
    public String ImagePath;
    public String Createdby;
    public Timestamp Created_Date;
    public Timestamp Modified_Date;
    public Integer Active;
}
