/*
 * Declares constants only: integer row-type codes, string keys for message, conversation,
 * supplier, product, trade and user fields, and integer freight-type codes. Each key's value
 * equals its own field name; for example, uid is "uid". offered_price, freight_type and
 * offered_date use underscore spellings, unlike ProductDetail's camelCase fields.
 */
package com.hyphenate.easeui.model;

import java.io.Serializable;

public class ProductRowMode implements Serializable{
    /**
     * Row-type codes start at 0.
     */
    public static final int ROW_TYPE_PROVIDER = 0;
    public static final int ROW_TYPE_PRODUCT = 1;
    public static final int ROW_TYPE_BUY = 2;

    public static final int ROW_TYPE_OFFER_PRICE = 2;

    /**
     * Keys that identify the message row itself and its read state.
     */
    public static final String messageID = "messageID";
    public static final String conversationMark = "conversationMark";
    public static final String isUnRead = "isUnRead";

    //供应商信息
    public static final String uid = "uid";
    public static final String head = "head";
    public static final String nickName = "nickName";

    //商品信息
    public static final String productType = "productType";
    public static final String itemID = "itemID";
    public static final String title = "title";
    public static final String picUrl = "picUrl";
    public static final String unit = "unit";
    public static final String price = "price";

    public static final String offered_price = "offered_price";//出价

    //买卖信息
    // 过期时间 deadDate
    // 路径 country  city
    //交货方式、
    public static final String city = "city";
    public static final String country = "country";
    public static final String deadDate = "deadDate";
    public static final String freight_type = "freight_type";
    public static final String offered_date = "offered_date";


    /**
     * Freight codes start at 1, so 0 matches none of them.
     */
    public static final int FREIGHT_TYPE_ZI_TI = 1; //自提
    public static final int FREIGHT_TYPE_BAO_YOU = 2; //包邮
    public static final int FREIGHT_TYPE_DAO_FU = 3; //到付

    /**
     * Keys for the two participants: the other party and the logged-in user.
     */
    public static final String otherUserID="otherUserID";
    public static final String loginUserID="loginUserID";
}
