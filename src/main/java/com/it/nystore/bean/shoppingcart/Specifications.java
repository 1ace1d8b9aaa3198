/*
 * Describes one purchasable specification of a product as loose string properties: prices, point
 * costs, stock, picture, default and redeem flags, and parent and child specification labels. It
 * implements Serializable, so whole instances can travel through Java object streams. No
 * serialVersionUID is declared, so the JVM derives one from the class shape, and adding or
 * removing fields makes older serialized copies unreadable.
 */
package com.it.nystore.bean.shoppingcart;

import java.io.Serializable;

public class Specifications implements Serializable {

    /**
     * The flags, prices, points and stock below are all kept as text, so any numeric or boolean
     * reading, and any failure on null or malformed text, is left to the caller.
     */
    private String isRedeem;
    private String memberPointsPrice;
    private String memberNeedPoints;
    private String memberPrice;
    private String needIntegral;
    private String pointsPrice;
    private String specificationValue;
    private String id;
    private String specification;
    private String childSpecification;
    /**
     * The misspelled name is shared by its getter and setter, so the three must be renamed
     * together to keep the property name consistent.
     */
    private String childSpecificatioName;
    private String salePrice;
    private String picUrl;
    private String isDefault;
    /**
     * Stock is text, so it is never decremented or bounds-checked here; for example, "0" and "-1"
     * are stored unchanged.
     */
    private String stock;
    private String value;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getNeedIntegral() {
        return needIntegral;
    }

    public void setNeedIntegral(String needIntegral) {
        this.needIntegral = needIntegral;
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

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStock() {
        return stock;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }
}
