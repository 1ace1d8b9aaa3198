/*
 * Models the cart answer as shops that hold lines: CartListBean wraps the list, each CartBean
 * names one shop and holds its CartListShopBean lines, and every value except shopId arrives as
 * text. The outer wrapper is read-only, while the nested types also have setters, so a shop or a
 * line can be rebuilt or edited before it is passed on. Only CartBean and its lines implement
 * Serializable, which passing them as an extra requires; CartListBean itself does not and cannot
 * go into an extra.
 */
package com.it.nystore.bean.shoppingcart;

import java.io.Serializable;
import java.util.List;

/**
 * The answer of getCartList: one CartBean per shop. CartBean lists also travel in the "goodsselect"
 * extra to the order pages, so they are Serializable.
 */
public class CartListBean {

    /**
     * Null if the answer lacks the key, so check for null as well as for empty before iterating.
     */
    private List<CartBean> cartList;//购物车(按店铺分组)

    public List<CartBean> getCartList() {
        return cartList;
    }

    /**
     * Serializing a CartBean also writes its list and every line in it, so the List implementation
     * in use must itself be Serializable, as ArrayList is.
     */
    public static class CartBean implements Serializable {

        /**
         * An int, unlike the text ids of the lines, so it reads 0 when the key is missing.
         */
        private int shopId;//店铺ID
        private String shopName;//店铺名称
        private List<CartListShopBean> list;//该店铺的购物车商品

        public int getShopId() {
            return shopId;
        }

        /**
         * The setters let a CartBean be filled by hand as well as by parsing, so its shop fields
         * and list can be replaced before the bean is passed on.
         */
        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public List<CartListShopBean> getList() {
            return list;
        }

        public void setList(List<CartListShopBean> list) {
            this.list = list;
        }

        /**
         * One cart line. Numbers are text: goodsNumber an int, the prices decimals. goodsStatus "2"
         * = on sale (only such lines can be ordered).
         */
        public static class CartListShopBean implements Serializable {

            /**
             * cartId has no setter, so it is filled only when a line is parsed; a line built by
             * hand keeps it null.
             */
            private String cartId;//购物车ID
            private String goodsId;//商品id
            private String shopName;//店铺名称
            private String goodsName;//商品名称
            private String picUrl;//商品图片地址
            /**
             * Text, so counts must be parsed: goodsNumber "2" with goodsPrice "19.90" gives a
             * total of 39.80.
             */
            private String goodsNumber;//购买数量
            private String goodsPrice;//商品价格
            /**
             * A String, so any test against "2" is a text match; a value such as "02" would not
             * count as on sale.
             */
            private String goodsStatus;//商品状态 2:上架
            private String isRedeem;//是否能兑换商品 1:现金+积分
            private String memberPrice;//会员价
            private String memberPointsPrice;//电影积分价格
            private String memberNeedPoints;//电影积分兑换分数
            private String pointsPrice;//积分价
            private String needIntegral;//兑换积分
            /**
             * Serializing the line writes this object too, so Specifications must implement
             * Serializable, or serializing the line throws NotSerializableException.
             */
            private Specifications specifications;//所选规格
            private String updatedTime;//更新时间

            public String getCartId() {
                return cartId;
            }

            public String getGoodsId() {
                return goodsId;
            }

            public void setGoodsId(String goodsId) {
                this.goodsId = goodsId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public void setGoodsName(String goodsName) {
                this.goodsName = goodsName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public void setPicUrl(String picUrl) {
                this.picUrl = picUrl;
            }

            public String getGoodsNumber() {
                return goodsNumber;
            }

            public void setGoodsNumber(String goodsNumber) {
                this.goodsNumber = goodsNumber;
            }

            public String getGoodsPrice() {
                return goodsPrice;
            }

            public void setGoodsPrice(String goodsPrice) {
                this.goodsPrice = goodsPrice;
            }

            public String getGoodsStatus() {
                return goodsStatus;
            }

            public void setGoodsStatus(String goodsStatus) {
                this.goodsStatus = goodsStatus;
            }

            public String getIsRedeem() {
                return isRedeem;
            }

            public void setIsRedeem(String isRedeem) {
                this.isRedeem = isRedeem;
            }

            public void setMemberPrice(String memberPrice) {
                this.memberPrice = memberPrice;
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

            public String getPointsPrice() {
                return pointsPrice;
            }

            public void setPointsPrice(String pointsPrice) {
                this.pointsPrice = pointsPrice;
            }

            public String getNeedIntegral() {
                return needIntegral;
            }

            public void setNeedIntegral(String needIntegral) {
                this.needIntegral = needIntegral;
            }

            public Specifications getSpecifications() {
                return specifications;
            }

            public void setSpecifications(Specifications specifications) {
                this.specifications = specifications;
            }

            public void setUpdatedTime(String updatedTime) {
                this.updatedTime = updatedTime;
            }
        }
    }
}
