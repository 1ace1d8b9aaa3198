/*
 * Holds only the per-goods part of a request's detail. Its fields mirror an order's goods field
 * for field, so another class can rebuild an order goods from them through that class's setters.
 */
package com.it.nystore.bean.order;

/**
 * Detail of one return or refund request.
 */
public class RetrunGoodsMoneyDetailBean {

    /**
     * One goods of the request; the fields match AllOrderInfoListBean.UserOrderInfoList.GoodsList,
     * which is rebuilt from it.
     */
    public static class GoodsMapBean {

        /**
         * Getters cover every field, including shopCover and uid, which the order goods class can
         * only set.
         */
        private String orderNo;//订单号
        /**
         * Keeps the underscore of the JSON key, matching the order goods class; Gson maps by field
         * name, so a renamed field would stay 0.
         */
        private int goods_id;//商品id
        private int shopId;//店铺ID
        private String shopName;//店铺名称
        private String shopCover;//店铺图片
        private String uid;//用户ID
        private String goodsName;//商品名称
        private String picUrl;//商品图片地址
        private int number;//购买数量
        private String totalPrice;//商品总价
        private String orderMoney;//订单金额
        /**
         * Text with the same codes as an order goods, so a rebuilt goods is shown in the right
         * state.
         */
        private String orderStatus;//订单状态
        private String createdTime;//下单时间
        private String specifications;//所选规格(JSON)

        public String getOrderNo() {
            return orderNo;
        }

        public int getGoods_id() {
            return goods_id;
        }

        public int getShopId() {
            return shopId;
        }

        public String getShopName() {
            return shopName;
        }

        public String getShopCover() {
            return shopCover;
        }

        public String getUid() {
            return uid;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getNumber() {
            return number;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getSpecifications() {
            return specifications;
        }
    }
}
