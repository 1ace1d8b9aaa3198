/*
 * A page of after-sale requests filled by Gson; each request carries its goods, and every field is
 * read-only. Status codes and amounts are text, so whoever reads them matches or parses each one.
 */
package com.it.nystore.bean.order;

import java.util.List;

/**
 * One page of getUserBackStockList (return and refund requests).
 */
public class RetrunBackInfoBean {

    /**
     * Reads 0 when the answer omits it.
     */
    private int totalPage;//总页数
    private List<ResultListBean> resultList;//售后申请列表

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    /**
     * One request. checkStatus 0..10: 0 submitted, 1 3 7 8 9 in progress, 2 4 6 refused, 5 10 done.
     * status "2" = the user must send the goods back and enter the tracking number.
     */
    public static class ResultListBean {

        private String orderNo;//订单号
        private String createdTime;//申请时间
        /**
         * Cash and balance refunds are kept in separate fields, one on the request and one on each
         * goods, and none of them is summed here.
         */
        private String paymentAmount;//退款现金
        /**
         * Text from "0" to "10", matched by equality; a value outside that range falls in none of
         * the groups.
         */
        private String checkStatus;//审核状态
        /**
         * Read separately from checkStatus; only the value "2" has a meaning given here.
         */
        private String status;//售后状态
        private List<GoodsListBean> goodsList;//售后商品

        public String getOrderNo() {
            return orderNo;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public String getCheckStatus() {
            return checkStatus;
        }

        public String getStatus() {
            return status;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /**
         * Static and read-only, filled by Gson for each goods; it carries fewer fields than an
         * order's goods, with no ids and no status.
         */
        public static class GoodsListBean {

            private String goodsName;//商品名称
            private String picUrl;//商品图片地址
            private String shopCover;//店铺图片
            private int number;//购买数量
            private String orderMoney;//订单金额
            private String integralPrice;//退款余额
            /**
             * Raw JSON that its reader parses; null when the key is missing.
             */
            private String specifications;//所选规格(JSON)

            public String getGoodsName() {
                return goodsName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getShopCover() {
                return shopCover;
            }

            public int getNumber() {
                return number;
            }

            public String getOrderMoney() {
                return orderMoney;
            }

            public String getIntegralPrice() {
                return integralPrice;
            }

            public String getSpecifications() {
                return specifications;
            }
        }
    }
}
