/*
 * Describes one purchasable specification of a product: identity, specification labels, several
 * price and points figures, image, redeemability, default flag and stock, each behind a plain
 * getter and setter. It implements Serializable, so instances can be serialized, including as
 * entries in a GoodsDetailShowBean's list. Money and points figures are strings while id,
 * isDefault and stock are ints, so the numeric ones default to 0 and the rest to null.
 */
package com.it.nystore.bean.goods;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding or removing
 * a field changes it, and previously serialized instances then fail to load.
 */
public class GoodsDetailListBean implements Serializable {


    private String childSpecificatioName;//商品子规格
    private String childSpecification;//商品子规格 ID
    private int id;//商品规格id
    private String memberPointsPrice;//电影积分价格
    private String memberNeedPoints;//电影积分兑换分数
    /**
     * Prices are text, so compare them only after parsing: as strings, "9.00" sorts after "10.00"
     * because '9' is greater than '1'.
     */
    private String needIntegral;//兑换金额
    private String memberPrice;//会员价
    private String pointsPrice;//积分价
    private String specification;//商品规格
    private String specificationValue;//规格值
    private String picUrl;//	商品图片地址
    /**
     * Kept as a String here, while GoodsDetailShowBean keeps its isRedeem as an int, so code
     * moving the value between the two needs a conversion.
     */
    private String isRedeem;//是否可兑换
    private int isDefault;//是否为默认的规格
    private String salePrice;//	实际价格（正常购买）
    /**
     * Stock is an int with no lower bound enforced, so the setter accepts negative values as
     * given.
     */
    private int stock;//商品库存


    public String getIsRedeem() {
        return isRedeem;
    }

    public void setIsRedeem(String isRedeem) {
        this.isRedeem = isRedeem;
    }

    public String getMemberPointsPrice() {
        return memberPointsPrice;
    }

    public void setMemberPointsPrice(String memberPointsPrice) {
        this.memberPointsPrice = memberPointsPrice;
    }

    public String getMemberNeedPoints() {
        return memberNeedPoints;
    }

    public void setMemberNeedPoints(String memberNeedPoints) {
        this.memberNeedPoints = memberNeedPoints;
    }

    public String getNeedIntegral() {
        return needIntegral;
    }

    public void setNeedIntegral(String needIntegral) {
        this.needIntegral = needIntegral;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getPointsPrice() {
        return pointsPrice;
    }

    public void setPointsPrice(String pointsPrice) {
        this.pointsPrice = pointsPrice;
    }

    public String getSpecificationValue() {
        return specificationValue;
    }

    public void setSpecificationValue(String specificationValue) {
        this.specificationValue = specificationValue;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getSpecification() {
        return specification;
    }

    public void setSpecification(String specification) {
        this.specification = specification;
    }

    public String getChildSpecification() {
        return childSpecification;
    }

    public void setChildSpecification(String childSpecification) {
        this.childSpecification = childSpecification;
    }

    public String getChildSpecificatioName() {
        return childSpecificatioName;
    }

    public void setChildSpecificatioName(String childSpecificatioName) {
        this.childSpecificatioName = childSpecificatioName;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
