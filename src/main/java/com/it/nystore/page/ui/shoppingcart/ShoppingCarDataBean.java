/*
 * Holds the cart in the form the cart list draws it: the outer class only groups the types,
 * DatasBean is one shop group and GoodsBean is one line. Every field has a setter because these
 * objects are built by hand from the parsed cart and then changed as the user ticks boxes.
 * Shop-level and line-level selection are separate flags that nothing here keeps in step, so code
 * that toggles one must update the other.
 */
package com.it.nystore.page.ui.shoppingcart;

import com.it.nystore.bean.shoppingcart.Specifications;

import java.util.List;

/**
 * The cart as the cart list shows it: one DatasBean per shop, built from CartListBean, with the
 * selection state of shops and lines.
 */
public class ShoppingCarDataBean {

    /**
     * One shop group; goods is whatever list was set, and null until setGoods is called.
     */
    public static class DatasBean {

        /**
         * Text here, while CartBean.shopId is an int, so copying converts the value, for example
         * 12 becomes "12".
         */
        private String store_id;//店铺ID
        private String store_name;//店铺名称
        /**
         * Starts false for a new group and does not follow its goods' isSelect flags by itself, so
         * once every line is ticked it still has to be set to true.
         */
        private boolean isSelect_shop;//店铺是否选中
        private List<GoodsBean> goods;//店铺的商品

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public boolean getIsSelect_shop() {
            return isSelect_shop;
        }

        public void setIsSelect_shop(boolean isSelect_shop) {
            this.isSelect_shop = isSelect_shop;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class GoodsBean {

            /**
             * Unlike the parsed line, this one has a setter, so cartId must be copied explicitly
             * or the line keeps a null cart id.
             */
            private String cartId;//购物车ID
            private String goods_id;//商品id
            private String goods_name;//商品名称
            /**
             * goods_image and goods_num carry what the parsed line calls picUrl and goodsNumber,
             * so a copy must map these names by hand.
             */
            private String goods_image;//商品图片地址
            /**
             * Kept as text: a quantity change writes a new string, so "2" plus one becomes "3",
             * and totals parse it together with goods_price.
             */
            private String goods_num;//购买数量
            private String goods_price;//商品价格
            private String goodsStatus;//商品状态 2:上架
            private String isRedeem;//是否能兑换商品 1:现金+积分
            private String memberPrice;//会员价
            private String memberPointsPrice;//电影积分价格
            private String memberNeedPoints;//电影积分兑换分数
            private String pointsPrice;//积分价
            private String needIntegral;//兑换积分
            /**
             * The setter stores the reference it is given, so a Specifications taken from the
             * parsed line is the same object in both places.
             */
            private Specifications specifications;//所选规格
            /**
             * False until setIsSelect(true) is called, so a fresh line starts unticked.
             */
            private boolean isSelect;//商品是否选中

            public String getCartId() {
                return cartId;
            }

            public void setCartId(String cartId) {
                this.cartId = cartId;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_image() {
                return goods_image;
            }

            public void setGoods_image(String goods_image) {
                this.goods_image = goods_image;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public void setGoods_num(String goods_num) {
                this.goods_num = goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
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

            public boolean getIsSelect() {
                return isSelect;
            }

            public void setIsSelect(boolean isSelect) {
                this.isSelect = isSelect;
            }
        }
    }
}
