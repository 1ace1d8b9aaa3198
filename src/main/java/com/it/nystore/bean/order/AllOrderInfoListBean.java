/*
 * Holds one page of orders. Each order owns its goods list, and each goods holds its chosen
 * specification as raw JSON that the nested Specifications class reads. The order and goods
 * classes are Serializable, so a whole order, goods included, can go into an Intent extra. Their
 * setters let an order be rebuilt by hand, for example from a return request's goods. Money and
 * status fields are mostly text as the server sends them, while ids and counts are ints that read
 * 0 when absent.
 */
package com.it.nystore.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * One page of getOrderList. An order (UserOrderInfoList) travels in Intents, so it and its goods
 * are Serializable.
 */
public class AllOrderInfoListBean {

    /**
     * Reads 0 when the answer omits it.
     */
    private int totalPage;//总页数
    /**
     * Null, not empty, when the key is missing; an empty list appears only if the server sends [].
     */
    private List<UserOrderInfoList> userOrderInfoList;//订单列表

    public int getTotalPage() {
        return totalPage;
    }

    public List<UserOrderInfoList> getUserOrderInfoList() {
        return userOrderInfoList;
    }

    /**
     * One order. The money fields are numeric text. payStatus (shown for payType 6 and 8): 0 paid,
     * 1 unpaid, 2 expired, 3 awaiting confirmation, 4 prepaid. backStockCheckStatus is "" (never
     * null) while no after-sale request exists; a non-empty value hides the after-sale button.
     */
    public static class UserOrderInfoList implements Serializable {

        /**
         * The same order number is also held in each goods' own orderNo, and nothing here keeps
         * the two equal, so code that sets one by hand must set the other.
         */
        private String orderNo;//订单号
        private String createdTime;//下单时间
        private int shopId;//店铺ID
        private String orderMoney;//订单金额
        private String actualMoney;//实付金额
        private String pointsPrice;//积分抵扣
        private String integralPrice;//余额抵扣
        /**
         * Text, not int: a payment method is matched as the string "6", never the number 6.
         */
        private String payType;//支付方式 1余额 2积分 3微信 4支付宝 5支付宝+余额 6聚合 7微信+余额 8聚合+余额
        /**
         * An int, so a missing status reads 0, the same value as paid; an absent status cannot be
         * told from a paid one.
         */
        private int payStatus;//支付状态
        private String trackNo;//物流单号
        private String backStockCheckStatus;//售后状态
        /**
         * The first element decides the order's state, so a null or empty list leaves no state to
         * read.
         */
        private List<GoodsList> goodsList;//订单商品

        public String getOrderNo() {
            return orderNo;
        }

        /**
         * Setters exist only for the fields a hand-built order needs; the money and status fields
         * keep what Gson put there.
         */
        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getOrderMoney() {
            return orderMoney;
        }

        public String getActualMoney() {
            return actualMoney;
        }

        public String getPointsPrice() {
            return pointsPrice;
        }

        public String getIntegralPrice() {
            return integralPrice;
        }

        public String getPayType() {
            return payType;
        }

        public int getPayStatus() {
            return payStatus;
        }

        public String getTrackNo() {
            return trackNo;
        }

        public String getBackStockCheckStatus() {
            return backStockCheckStatus;
        }

        public List<GoodsList> getGoodsList() {
            return goodsList;
        }

        /**
         * Stores the given list itself, so the order shares it with the caller and later changes
         * to that list show here.
         */
        public void setGoodsList(List<GoodsList> goodsList) {
            this.goodsList = goodsList;
        }

        /**
         * One goods of an order; the order's state is the orderStatus of its first goods: 1 待付款, 2
         * 待发货, 3 待收货, 5 退款/退货中, 6 取消订单, 7 finished (may be reviewed), 8 交易关闭, 9 退款/退货完成, 10
         * 退款/退货失败. goodsStatus "2" = still on sale. specifications is the chosen specification as
         * JSON text (read through the nested Specifications class).
         */
        public static class GoodsList implements Serializable {

            private String orderNo;//订单号
            /**
             * Keeps the underscore of the JSON key, because Gson matches field names exactly by
             * default; a renamed field would stay 0.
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
             * Text, so states are matched by equality as "1" to "10"; as text "10" sorts before
             * "2", so a string comparison would order the states wrongly.
             */
            private String orderStatus;//订单状态
            private String goodsStatus;//商品状态 2:上架
            /**
             * Text here but an int in GoodsListDetailBean, so the same flag is compared as "1" on
             * an order and as 1 in a list.
             */
            private String isRedeem;//是否能兑换商品 1:现金+积分
            private String isfirst;//为1时代理显示实际价格
            private String pointsPrice;//积分价
            private String needIntegral;//兑换积分
            private String memberPointsPrice;//电影积分价格
            private String memberNeedPoints;//电影积分兑换分数
            private String createdTime;//下单时间
            /**
             * Raw JSON that must be parsed into Specifications before use; a null or empty value
             * gives nothing to parse.
             */
            private String specifications;//所选规格(JSON)

            public String getOrderNo() {
                return orderNo;
            }

            public void setOrderNo(String orderNo) {
                this.orderNo = orderNo;
            }

            public int getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(int goods_id) {
                this.goods_id = goods_id;
            }

            public int getShopId() {
                return shopId;
            }

            public void setShopId(int shopId) {
                this.shopId = shopId;
            }

            public String getShopName() {
                return shopName;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            /**
             * shopCover, uid and orderMoney have setters but no getters on this class, so a
             * rebuilt goods only carries them along with the object.
             */
            public void setShopCover(String shopCover) {
                this.shopCover = shopCover;
            }

            public void setUid(String uid) {
                this.uid = uid;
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

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getTotalPrice() {
                return totalPrice;
            }

            public void setTotalPrice(String totalPrice) {
                this.totalPrice = totalPrice;
            }

            public void setOrderMoney(String orderMoney) {
                this.orderMoney = orderMoney;
            }

            public String getOrderStatus() {
                return orderStatus;
            }

            public void setOrderStatus(String orderStatus) {
                this.orderStatus = orderStatus;
            }

            public String getGoodsStatus() {
                return goodsStatus;
            }

            public String getIsRedeem() {
                return isRedeem;
            }

            public String getIsfirst() {
                return isfirst;
            }

            public String getPointsPrice() {
                return pointsPrice;
            }

            public String getNeedIntegral() {
                return needIntegral;
            }

            public String getMemberPointsPrice() {
                return memberPointsPrice;
            }

            public String getMemberNeedPoints() {
                return memberNeedPoints;
            }

            public String getCreatedTime() {
                return createdTime;
            }

            public void setCreatedTime(String createdTime) {
                this.createdTime = createdTime;
            }

            public String getSpecifications() {
                return specifications;
            }

            public void setSpecifications(String specifications) {
                this.specifications = specifications;
            }

            /**
             * The chosen specification, parsed from GoodsList.specifications.
             */
            public static class Specifications implements Serializable {

                /**
                 * Gson maps these fields by the key names in the parsed text; keys that are
                 * missing leave the fields null.
                 */
                private String value;//规格值
                private String childSpecification;//子规格
                /**
                 * Like the rest of the order, the prices here are text, so any sum needs an
                 * explicit parse.
                 */
                private String salePrice;//实际价格
                /**
                 * Text "1" for cash plus points, repeating the goods-level flag for this
                 * specification.
                 */
                private String isRedeem;//是否能兑换商品 1:现金+积分
                private String pointsPrice;//积分价
                private String memberPointsPrice;//电影积分价格
                private String memberNeedPoints;//电影积分兑换分数

                public String getValue() {
                    return value;
                }

                public String getChildSpecification() {
                    return childSpecification;
                }

                public String getSalePrice() {
                    return salePrice;
                }

                public String getIsRedeem() {
                    return isRedeem;
                }

                public String getPointsPrice() {
                    return pointsPrice;
                }

                public String getMemberPointsPrice() {
                    return memberPointsPrice;
                }

                public String getMemberNeedPoints() {
                    return memberNeedPoints;
                }
            }
        }
    }
}
