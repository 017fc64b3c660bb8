/*
 * Holds one purchase. The game fills in product, count, amount and order id, and GemOnlineApi.pay
 * adds the login user plus the server order id and sign before the channel proxy sees it. Setters
 * may be called in any order; unset fields stay 0 or null.
 */
package com.android.gemstone.sdk.online;

import java.math.BigDecimal;

public class GemPayment {
    private String productName;
    private int count;          //购买数量
    private String description;
    private String extendsData;
    private String gameOrderID; //游戏订单号
    private long amountByCent;  //金额，单位为分
    private String gameMoneyName;
    private int rate;
    private int gameMoney;
    private String productID;
    private GemUser loginUser;
    private String serverOrderID;   //服务端订单号
    private ServerOrderExtra serverOrderExtra;

    /**
     * 服务端下单返回的附加信息
     */
    public static class ServerOrderExtra {
        /**
         * Set once by the constructor from the sign in the server's order reply.
         */
        private final String sign;

        public ServerOrderExtra(String sign) {
            this.sign = sign;
        }

        public String getSign() {
            return sign;
        }
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * pay sends this to the server as a decimal string; it is 0 if setCount was never called.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setExtendsData(String extendsData) {
        this.extendsData = extendsData;
    }

    public String getGameOrderID() {
        return gameOrderID;
    }

    public void setGameOrderID(String gameOrderID) {
        this.gameOrderID = gameOrderID;
    }

    /**
     * pay sends this to the server as a decimal string.
     */
    public long getAmountByCent() {
        return amountByCent;
    }

    public void setAmountByCent(long amountByCent) {
        this.amountByCent = amountByCent;
    }

    /**
     * 金额，单位为元，两位小数
     */
    public String getAmountsByYuan() {
        // Scale 2 puts the decimal point two digits from the right: 12345 gives "123.45" and 5
        // gives "0.05". toPlainString avoids exponent notation.
        return BigDecimal.valueOf(amountByCent, 2).toPlainString();
    }

    public void setGameMoneyName(String gameMoneyName) {
        this.gameMoneyName = gameMoneyName;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setGameMoney(int gameMoney) {
        this.gameMoney = gameMoney;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    /**
     * Null when pay runs before a successful login.
     */
    public GemUser getLoginUser() {
        return loginUser;
    }

    public void setLoginUser(GemUser loginUser) {
        this.loginUser = loginUser;
    }

    /**
     * Null until the server order has been created in GemOnlineApi.pay.
     */
    public String getServerOrderID() {
        return serverOrderID;
    }

    public void setServerOrderID(String serverOrderID) {
        this.serverOrderID = serverOrderID;
    }

    public ServerOrderExtra getServerOrderExtra() {
        return serverOrderExtra;
    }

    public void setServerOrderExtra(ServerOrderExtra serverOrderExtra) {
        this.serverOrderExtra = serverOrderExtra;
    }
}
