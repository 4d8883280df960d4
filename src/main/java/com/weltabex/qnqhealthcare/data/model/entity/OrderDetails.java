/*
 * Holds one line item of an order: item, batch and expiry data, quantity, prices, tax, discounts,
 * costs and audit fields. Most numbers are strings, so callers must parse them, as
 * OrderHistoryDetailsAdapter does with Rate. Qty is an Integer and a few costs are Floats; any of
 * these left unset is null, not zero.
 */
package com.weltabex.qnqhealthcare.data.model.entity;

import java.sql.Timestamp;

public class OrderDetails{

    public Integer id;
    public String ItemRefId;
    public String ItemCode;
    public String ItemName;
    public Integer Qty;
    public String Exp_Date;
    public String Rate;
    public String MRP;
    public String Amount;
    public String Reason;
    public String RefId;
    public Float RefMRP;
    public String BatchNo;
    public String GST;
    public String DiscPercentage;
    public String DiscAmount;
    public String NetAmt;
    public Float PurRate;
    public Float LandingCost;
    public Float NetLandingCost;
    public String Packsize;
    public String MfgName;
    public String MolecularCode;
    public String RtnRefId;
    public Float UnitRate;
    public String Uom;
    public String CusRefId;
    public String CreatedBy;
    public String RefBrandName;
    public String RefItemName;
    public String ModifiedBy;
    public Integer active;
    public Timestamp modified_date;
    public Timestamp created_date;
    public String classify;
    public String packagename;
    public String packagecost;
    public String BranchRefId;
    public String Batch_No;
    public String ExpiryDate;
    public String HSN;
    public String Quantity;
    public String Points;
}
