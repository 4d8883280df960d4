/*
 * Holds an order header together with fields for its lines, delivery, points and returns, so one
 * type serves several kinds of order data. OrderHistoryAdapter reads InvoiceDate, InvoiceNo,
 * netamount and BillStatus from it. Numeric fields are boxed and start as null, so using an unset
 * one in arithmetic or a comparison throws on unboxing. Line data is held in molecularlist and
 * read through getimageDetailses.
 */
package com.weltabex.qnqhealthcare.data.model.entity;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class OrderMaster {
    /**
     * id and Id are separate fields. Each holds its own value, and setting one leaves the other
     * unchanged.
     */
    public Integer id;
    public Integer Id;
    public String InvoiceNo;
    /**
     * Kept as text. OrderHistoryAdapter expects yyyy-MM-dd and falls back to showing the raw text.
     */
    public String InvoiceDate;
    public Float netamount;
    /**
     * OrderHistoryAdapter shows the cancel button only when this equals 0.
     */
    public Integer BillStatus;
    public Timestamp date;
    public String BranchRefId;
    public String RefId;
    public String RefNo;
    public String CustomerRefId;
    public String CustomerName;
    public String MobileNo;
    public String Address;
    public String City;
    public String State;
    public String Locality;
    public String Street;
    public String Landmark;
    public String PinCode;
    public String Endtime;
    public String Starttime;
    public String ItemRefId;
    public String ItemCode;
    public String ItemName;
    public Integer Qty;
    public String Exp_Date;
    public Float Rate;
    public String MRP;
    public String Amount;
    public String Reason;
    public Float RefMRP;
    public String BatchNo;
    public String GST;
    public String DiscPercentage;
    public String DiscAmount;
    public String NetAmt;
    public Float PurRate;
    public String Packsize;
    public String MfgName;
    public String MolecularCode;
    public String RtnRefId;
    public Float UnitRate;
    public String Uom;
    public String CusRefId;
    public String CreatedBy;
    public String Created_By;
    public String RefBrandName;
    public String RefItemName;
    public String ModifiedBy;
    public Integer active;
    public Timestamp modified_date;
    public Timestamp created_date;
    public String classify;
    public String packagename;
    public String packagecost;
    public String Batch_No;
    public String ExpiryDate;
    public String HSN;
    public Integer Quantity;
    public Float Points;
    public Float Deliverycharges;
    public Float OldPoints;
    public Float NewPoints;
    public Integer Status;
    public Integer total_bill;
    public Float total_sales;
    public String paymenttype;
    public String OrderNo;
    public String OrderDate;
/**
 * Four Integer fields declared on one line, all null until set.
 */
public Integer maxid,Stock,newqty,oldqty;
    public String PosType;
    public String PrescriptionImage;
    /**
     * Starts as an empty list, so getimageDetailses returns a non-null list until the field is
     * reassigned.
     */
    public List<OrderDetails> molecularlist=new ArrayList<>();
    public Float PurchaseRateNos;
public String remaindercall;
    public String prescriptionby;
    public String ReturnReason;
    public String ClientName;
    public String ClinicName;
    public String DeliveryTime;
    public String DeliveryDate;
    public String MobileNo2;

    public String Doctor;

    public String StockReturnNo;
    public String ReturnNo;
    public String ReturnDate;

    public Integer requestcount;
    public Integer favouritecount;

    public String OrderRefId;
    public Integer getFavouritecount() {
        return favouritecount;
    }

    public void setFavouritecount(Integer favouritecount) {
        this.favouritecount = favouritecount;
    }

    public OrderMaster() {
    }

    /**
     * Returns the same list object, not a copy, so changes made to it show in the order.
     */
    public List<OrderDetails> getimageDetailses() {
        return molecularlist;
    }

    public Integer getRequestcount() {
        return requestcount;
    }

    public void setRequestcount(Integer requestcount) {
        this.requestcount = requestcount;
    }
}
