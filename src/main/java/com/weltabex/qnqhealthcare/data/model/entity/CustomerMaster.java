/*
 * Holds one customer's record: contact details, address parts, tax and licence numbers, audit
 * names and timestamps, and status flags. Comman.getuser fills it from saved JSON with Gson, which
 * matches keys to these field names exactly. So the mixed casing of the names must stay as it is.
 */
package com.weltabex.qnqhealthcare.data.model.entity;

import java.sql.Timestamp;

public class CustomerMaster {

    public Integer Id;
    public String CustomerName;
    public String MobileNo;
    public String Email;
    public String otp;
    public String PinCode;
    public String Address;
    public String Locality;
    public String City;
    public String Landmark;
    public String Country;
    public String Category;
    public String MobileNo2;
    public Integer LeadTime;
    public Integer PaymentInterval;
    public String Created_By;
    public Timestamp Created_Date;
    public String Modified_By;
    public Timestamp Modified_Date;
    public Integer Status;
    public Integer Active;
    public String GSTIN;
    public String GSTState;
    public String DrugLicenceNo;
    public String LedgerType;
    public String Street;
    public String PrintName;
    public String Points;

}
