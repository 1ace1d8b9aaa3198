/*
 * Gson-filled page. totalCount counts goods over all pages, while totalPage counts pages; an
 * absent number reads as 0 and an absent list as null.
 */
package com.it.nystore.bean;

import java.util.List;

/**
 * One page of getGoodsList. The home and classify pages stop loading at totalCount, the shop pages
 * at totalPage.
 */
public class GoodsListBean {

    private int totalCount;//商品总数
    private int totalPage;//总页数
    private List<GoodsListDetailBean> goodsInfos;//商品列表

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<GoodsListDetailBean> getGoodsInfos() {
        return goodsInfos;
    }
}
