/*
 * Holds a payment's local and platform order ids and its product data as public strings.
 */
package com.obvifen.platform;

public class IapPay {
    public String cyAppKey;
    public String local_order;
    public String platform_order;
    public String product_id;
    public String product_platformdata;
    public String product_registerid;
}
