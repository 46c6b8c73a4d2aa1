/*
 * Stand-in for the Muzhiwan store SDK's order, which no registry serves.
 */
package com.muzhiwan.sdk.pay.domain;

public class Order {
    private String extern;
    private int money;
    private String productdesc;
    private String productid;
    private String productname;

    public String getExtern() {
        return extern;
    }

    public void setExtern(String extern) {
        this.extern = extern;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setProductdesc(String productdesc) {
        this.productdesc = productdesc;
    }

    public void setProductid(String productid) {
        this.productid = productid;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    @Override
    public String toString() {
        return "money=" + money + " productid=" + productid + " productname=" + productname
                + " productdesc=" + productdesc + " extern=" + extern;
    }
}
