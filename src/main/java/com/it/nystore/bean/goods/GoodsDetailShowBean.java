/*
 * Holds the full detail of one product for display: shop and brand data, names, flags, several
 * price and points figures, images, and its specifications as a list of GoodsDetailListBean
 * entries. Every field is reached only through its own getter and setter, with no validation,
 * derivation or defaults beyond Java's null and 0. Because the specification list is a field,
 * serializing an instance also serializes each entry, which works when the List implementation
 * supplied is itself serializable, as GoodsDetailListBean is.
 */
package com.it.nystore.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the computed one changes whenever fields change, and older
 * serialized copies then stop loading.
 */
public class GoodsDetailShowBean implements Serializable {

    private String brandDescription;//品牌描述
    /**
     * An int here but a String in GoodsDetailListBean, so treat the product-level and
     * specification-level values as separate fields of different types.
     */
    private int isRedeem;// 是否能兑换商品
    private String detailsPicUrl;//详情图片url
    private String createdTime;//商品创建时间
    private String shippingAddress;//发货地址
    /**
     * Sort key with no enforced range; instances where it was never set all carry 0 and so tie
     * with any item given 0.
     */
    private int sortorder;//排序
    private int id;//商品id
    private String memberPointsPrice;//电影积分价格
    private String memberNeedPoints;//电影积分兑换分数
    private String needIntegral;//兑换金额
    private int shopId;//店铺ID
    private String goodsName;//商品名称
    /**
     * isHot and isNew are plain ints with no enforced range; an instance whose flag was never set
     * reads 0.
     */
    private int isHot;//是否热销商品
    private String memberPrice;//会员价
    private String pointsPrice;//积分价
    private String brandName;//品牌名称
    private String shopName;//店铺名称
    private int isNew;//是否新商品推荐
    private String picUrl;//	商品图片地址
    /**
     * The upper-case name gives the accessors getSTATUS and setSTATUS, so reflective bean lookup
     * sees this property under that spelling.
     */
    private String STATUS;
    private String retailPrice;//零售原价
    /**
     * Gallery is a single string, not a list; this class does no splitting of it.
     */
    private String gallery;//商品轮播图
    private String unit;//单位
    /**
     * Stored by reference: getCategoryList returns the same list the setter received, so edits
     * through either side change the bean, and it is null until set.
     */
    private List<GoodsDetailListBean> categoryList;//商品规格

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

    public String getPointsPrice() {
        return pointsPrice;
    }

    public void setPointsPrice(String pointsPrice) {
        this.pointsPrice = pointsPrice;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public void setMemberPrice(String memberPrice) {
        this.memberPrice = memberPrice;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getBrandDescription() {
        return brandDescription;
    }

    public void setBrandDescription(String brandDescription) {
        this.brandDescription = brandDescription;
    }

    public int getIsRedeem() {
        return isRedeem;
    }

    public void setIsRedeem(int isRedeem) {
        this.isRedeem = isRedeem;
    }

    public String getDetailsPicUrl() {
        return detailsPicUrl;
    }

    public void setDetailsPicUrl(String detailsPicUrl) {
        this.detailsPicUrl = detailsPicUrl;
    }

    public List<GoodsDetailListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<GoodsDetailListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public int getSortorder() {
        return sortorder;
    }

    public void setSortorder(int sortorder) {
        this.sortorder = sortorder;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getRetailPrice() {
        return retailPrice;
    }

    public void setRetailPrice(String retailPrice) {
        this.retailPrice = retailPrice;
    }

    public String getGallery() {
        return gallery;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }
}
