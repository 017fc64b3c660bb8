/*
 * Holds one in-game purchase: the game order id, a product description, the money spent and its
 * currency type, and the virtual currency received with its type and how it was obtained. The
 * constructor sets all seven fields at once, and each field also has a plain getter and setter, so
 * any value can be changed after construction. It implements Serializable so instances can go
 * through Java serialization, and toString renders every field on one line.
 */
package com.belrilor.android.gamedata.sdk.bean;

import java.io.Serializable;

public class JSGAPay implements Serializable {
    private String gameOrderId;     //游戏交易订单号
    private String productDescription;  //商品描述
    private double amount;  //消费金额
    private String currencyType;    //消费货币类型
    private double virturalAmount;  //获得的虚拟币数量
    private String payType; //虚拟币获得途径
    private String virturalType;    //虚拟币类型

    /**
     * Arguments follow the field order. amount and virturalAmount are both doubles, so passing
     * them in swapped order still compiles.
     */
    public JSGAPay(String gameOrderId, String productDescription, double amount, String currencyType, double virturalAmount, String payType, String virturalType) {
        this.gameOrderId = gameOrderId;
        this.productDescription = productDescription;
        this.amount = amount;
        this.currencyType = currencyType;
        this.virturalAmount = virturalAmount;
        this.payType = payType;
        this.virturalType = virturalType;
    }

    public double getAmount() {
        return amount;
    }

    public String getCurrencyType() {
        return currencyType;
    }

    public String getGameOrderId() {
        return gameOrderId;
    }

    public String getPayType() {
        return payType;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public double getVirturalAmount() {
        return virturalAmount;
    }

    public String getVirturalType() {
        return virturalType;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public void setCurrencyType(String currencyType) {
        this.currencyType = currencyType;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public void setVirturalAmount(double virturalAmount) {
        this.virturalAmount = virturalAmount;
    }

    public void setVirturalType(String virturalType) {
        this.virturalType = virturalType;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the two doubles are not. A null field
        // appears as the text null.
        return "JSGAPay{" +
                "gameOrderId='" + gameOrderId + '\'' +
                ", productDescription='" + productDescription + '\'' +
                ", amount=" + amount +
                ", currencyType='" + currencyType + '\'' +
                ", virturalAmount=" + virturalAmount +
                ", payType='" + payType + '\'' +
                ", virturalType='" + virturalType + '\'' +
                '}';
    }
}
