/*
 * Stand-in for the host SDK's order: the amount in yuan and the goods' name.
 */
package com.quicksdk.entity;

public class OrderInfo {
    private double amount;
    private String goodsName;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }
}
