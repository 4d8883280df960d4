/*
 * Holds the fields of a payment result as strings: order, reference and transaction details, a
 * signature and token, and a status and message.
 */
package com.weltabex.qnqhealthcare.data.model.entity;

public class CashFree {

    public  String type;
    public  String orderId;
    public  String referenceId;
    public  String txStatus;
    public  String paymentMode;
    public  String orderAmount;
    public  String txMsg;
    public  String txTime;
    public  String signature;
    public  String cftoken;
    public  String status;
    public  String message;



}
