/*
 * Holds a parsed goods list reply: its data object carries a list of goods, each with a name,
 * picture address, brand description and retail price. The classes have only getters and no
 * constructor that sets anything, so each field holds what the reply filled in, and a field the
 * reply leaves out stays null.
 */
package com.it.nystore.page.ui.goodsClassify;

import java.util.List;

/**
 * A whole getGoodsList answer read by AdapterDashContent: the goods under data.goodsInfos.
 */
public class GGetGoodsList {

    private DataBean data;//商品分页数据

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<GoodsInfosBean> goodsInfos;//商品列表

        public List<GoodsInfosBean> getGoodsInfos() {
            return goodsInfos;
        }

        public static class GoodsInfosBean {

            private String goodsName;//商品名称
            private String picUrl;//商品图片地址
            private String brandDescription;//品牌描述
            /**
             * The price is kept as the string the reply sends, not as a number.
             */
            private String retailPrice;//零售原价

            public String getGoodsName() {
                return goodsName;
            }

            public String getPicUrl() {
                return picUrl;
            }

            public String getBrandDescription() {
                return brandDescription;
            }

            public String getRetailPrice() {
                return retailPrice;
            }
        }
    }
}
