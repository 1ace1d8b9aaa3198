/*
 * Only setters exist, so each instance is built field by field, one per shop, and is read only
 * when it is serialized into the order request.
 */
package com.it.nystore.bean.order;

import com.it.nystore.bean.shoppingcart.CartListBean;

import java.util.List;

/**
 * One shop's part of an order, sent in the listData of orderGenerate.
 */
public class CreateOrderInfoBean {

    private int shopId;//店铺ID
    private String shopName;//店铺名称
    private String reciveName;//收货人
    private String recivePhone;//收货人电话
    private String reciveAddress;//收货地址
    /**
     * Reuses the cart's shop entries as they are, so the order sends goods in the cart's own
     * format.
     */
    private List<CartListBean.CartBean.CartListShopBean> list;//下单商品

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setReciveName(String reciveName) {
        this.reciveName = reciveName;
    }

    public void setRecivePhone(String recivePhone) {
        this.recivePhone = recivePhone;
    }

    public void setReciveAddress(String reciveAddress) {
        this.reciveAddress = reciveAddress;
    }

    /**
     * Stores the caller's list itself, not a copy.
     */
    public void setList(List<CartListBean.CartBean.CartListShopBean> list) {
        this.list = list;
    }
}
