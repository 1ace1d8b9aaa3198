/*
 * Unchanging after construction: all four values come in through the constructor, and only getters
 * follow.
 */
package com.it.nystore.bean.goods;

import java.math.BigDecimal;

/**
 * One recommended goods shown in the goods detail recommendation pager.
 */
public class RecommendGoodsBean {

    private String name;//商品名称
    private String imgUrl;//商品图片
    /**
     * The current price is an exact BigDecimal while the old price stays text, so the two are
     * formatted differently, for example price.toPlainString() against oldPrice as it is.
     */
    private BigDecimal price;//现价
    private String oldPrice;//原价

    public RecommendGoodsBean(String name, String imgUrl, BigDecimal price, String oldPrice) {
        this.name = name;
        this.imgUrl = imgUrl;
        this.price = price;
        this.oldPrice = oldPrice;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public String getOldPrice() {
        return oldPrice;
    }
}
