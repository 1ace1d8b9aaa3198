/*
 * Read-only goods record filled by Gson, with no setters. The int fields read 0 when the answer
 * omits them, so id becomes 0 and isRedeem is not the cash plus points case.
 */
package com.it.nystore.bean;

/**
 * One goods of a goods list. The prices are numeric text (the lists parse and compare them);
 * isRedeem 1 means the goods is paid with cash plus points.
 */
public class GoodsListDetailBean {

    private int id;//商品id
    private int shopId;//店铺ID
    private String shopName;//店铺名称
    private String goodsName;//商品名称
    private String picUrl;//商品图片地址
    /**
     * Only 1 carries a meaning here; any other value, including 0 for a missing key, is not the
     * cash plus points case.
     */
    private int isRedeem;//是否能兑换商品 1:现金+积分
    /**
     * Prices are kept as text exactly as sent, so "19.90" keeps its trailing zero; whoever parses
     * them must handle null or empty text.
     */
    private String retailPrice;//零售原价
    private String memberPointsPrice;//电影积分价格
    private String memberNeedPoints;//电影积分兑换分数
    private String pointsPrice;//积分价
    private String needIntegral;//兑换积分

    public int getId() {
        return id;
    }

    public int getShopId() {
        return shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public int getIsRedeem() {
        return isRedeem;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public String getMemberPointsPrice() {
        return memberPointsPrice;
    }

    public String getMemberNeedPoints() {
        return memberNeedPoints;
    }

    public String getPointsPrice() {
        return pointsPrice;
    }

    public String getNeedIntegral() {
        return needIntegral;
    }
}
