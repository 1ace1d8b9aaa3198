package com.it.nystore.server;

/*
 * Part of the stand-in for the shop's backend (stubs/server): the small working replacement of the
 * server that api.ApiServise talks to.
 */

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * The catalogue: shops, categories, goods with their specs, prices and stock, the banners and
 * notices of the home page, and the goods' comments. Seeded from the data file; stock changes with
 * the orders, comments come from the buyers, shops are added when a merchant application passes.
 * Browsing needs no login.
 */
class Catalogue {

    private final DataFile data;
    private final List<Comment> comments = new ArrayList<>();

    private static class Comment {
        int goodsId;
        Accounts.User user;
        String content;
        String picUrls;
        long time;
    }

    Catalogue(ShopServer server) {
        data = server.data;
        data.goods.sort(Comparator.comparingInt((DataFile.Goods goods) -> goods.sortorder).thenComparingInt(goods -> goods.id));
        server.open("getBannerAndNoticeInfo", this::getBannerAndNoticeInfo);
        server.open("getCategoryInfo", this::getCategoryInfo);
        server.open("getGoodsList", this::getGoodsList);
        server.open("getGoodsDetails", this::getGoodsDetails);
        server.open("getSpecificationInfo", this::getSpecificationInfo);
        server.open("findCommentList", this::findCommentList);
    }

    DataFile.Goods goods(int goodsId) {
        for (DataFile.Goods goods : data.goods) {
            if (goods.id == goodsId) {
                return goods;
            }
        }
        return null;
    }

    DataFile.Shop shop(int shopId) {
        for (DataFile.Shop shop : data.shops) {
            if (shop.id == shopId) {
                return shop;
            }
        }
        return null;
    }

    int nextShopId() {
        int max = 0;
        for (DataFile.Shop shop : data.shops) {
            max = Math.max(max, shop.id);
        }
        return max + 1;
    }

    void addShop(int shopId, String name, String cover) {
        DataFile.Shop shop = new DataFile.Shop();
        shop.id = shopId;
        shop.name = name;
        shop.cover = cover;
        data.shops.add(shop);
    }

    void addComment(int goodsId, Accounts.User user, String content, String picUrls) {
        Comment comment = new Comment();
        comment.goodsId = goodsId;
        comment.user = user;
        comment.content = content;
        comment.picUrls = picUrls;
        comment.time = System.currentTimeMillis();
        comments.add(comment);
    }

    /** A spec as bean.shoppingcart.Specifications reads it: every field a string. */
    static Fields specFields(DataFile.Goods goods, DataFile.Spec spec) {
        return new Fields()
                .with("id", String.valueOf(spec.id))
                .with("specification", spec.specification)
                .with("specificationValue", spec.specificationValue)
                .with("childSpecification", spec.childSpecification)
                .with("childSpecificatioName", spec.childSpecificatioName)
                .with("value", (spec.specificationValue + " " + spec.childSpecification).trim())
                .with("salePrice", spec.salePrice)
                .with("pointsPrice", spec.pointsPrice)
                .with("needIntegral", spec.needIntegral)
                .with("memberPrice", spec.memberPrice)
                .with("memberPointsPrice", spec.memberPointsPrice)
                .with("memberNeedPoints", spec.memberNeedPoints)
                .with("isRedeem", String.valueOf(goods.isRedeem))
                .with("isDefault", String.valueOf(spec.isDefault))
                .with("picUrl", spec.picUrl)
                .with("stock", String.valueOf(spec.stock));
    }

    private String shopName(DataFile.Goods goods) {
        DataFile.Shop shop = shop(goods.shopId);
        return shop == null ? "" : shop.name;
    }

    private Reply getBannerAndNoticeInfo(Call call) {
        String now = Fields.time(System.currentTimeMillis());
        List<Fields> banners = new ArrayList<>();
        for (DataFile.Banner banner : data.banners) {
            boolean valid = banner.begin.compareTo(now) <= 0 && banner.end.compareTo(now) >= 0;
            boolean here = (!call.has("appEnv") || call.text("appEnv").equals(String.valueOf(banner.appEnv)))
                    && (!call.has("code") || call.text("code").equals(banner.code));
            if (valid && here) {
                banners.add(new Fields()
                        .with("id", banner.id)
                        .with("imgPath", banner.imgPath)
                        .with("content", banner.content)
                        .with("skipUrl", banner.skipUrl)
                        .with("skipType", banner.skipType)
                        .with("appEnv", banner.appEnv)
                        .with("mediaType", banner.mediaType)
                        .with("code", banner.code)
                        .with("vlidity_begin_time", banner.begin)
                        .with("vlidity_end_time", banner.end));
            }
        }
        return Reply.ok(new Fields().with("result", new Fields()
                .with("categoryList", data.categories)
                .with("bannerList", banners)));
    }

    private Reply getCategoryInfo(Call call) {
        return Reply.ok(data.categories);
    }

    /**
     * Goods on sale, paged: all of them, or those of a category, of a shop (isNew 1: only its new
     * ones), or whose name holds goodsName.
     */
    private Reply getGoodsList(Call call) {
        List<DataFile.Goods> found = new ArrayList<>();
        String name = call.text("goodsName").toLowerCase();
        for (DataFile.Goods goods : data.goods) {
            if (goods.onSale()
                    && (!call.has("categoryId") || call.number("categoryId", 0) == goods.categoryId)
                    && (!call.has("shopId") || call.number("shopId", 0) == goods.shopId)
                    && (call.number("isNew", 0) != 1 || goods.isNew == 1)
                    && goods.goodsName.toLowerCase().contains(name)) {
                found.add(goods);
            }
        }
        List<Fields> rows = new ArrayList<>();
        for (DataFile.Goods goods : call.page(found)) {
            DataFile.Spec spec = goods.defaultSpec();
            rows.add(new Fields()
                    .with("id", goods.id)
                    .with("shopId", goods.shopId)
                    .with("shopName", shopName(goods))
                    .with("goodsName", goods.goodsName)
                    .with("picUrl", goods.picUrl)
                    .with("brandDescription", goods.brandDescription)
                    .with("isRedeem", goods.isRedeem)
                    .with("retailPrice", spec.salePrice)
                    .with("pointsPrice", spec.pointsPrice)
                    .with("needIntegral", spec.needIntegral)
                    .with("memberPointsPrice", spec.memberPointsPrice)
                    .with("memberNeedPoints", spec.memberNeedPoints));
        }
        return Reply.ok(new Fields()
                .with("totalCount", found.size())
                .with("totalPage", call.totalPage(found))
                .with("goodsInfos", rows));
    }

    private Reply getGoodsDetails(Call call) {
        DataFile.Goods goods = goods(call.number("goodsId", 0));
        if (goods == null || !goods.onSale()) {
            return Reply.code("145", "商品已下架");
        }
        DataFile.Spec first = goods.defaultSpec();
        List<Fields> specs = new ArrayList<>();
        for (DataFile.Spec spec : goods.specs) {
            specs.add(new Fields()
                    .with("id", spec.id)
                    .with("specification", spec.specification)
                    .with("specificationValue", spec.specificationValue)
                    .with("childSpecification", spec.childSpecification)
                    .with("childSpecificatioName", spec.childSpecificatioName)
                    .with("salePrice", spec.salePrice)
                    .with("pointsPrice", spec.pointsPrice)
                    .with("needIntegral", spec.needIntegral)
                    .with("memberPrice", spec.memberPrice)
                    .with("memberPointsPrice", spec.memberPointsPrice)
                    .with("memberNeedPoints", spec.memberNeedPoints)
                    .with("isRedeem", String.valueOf(goods.isRedeem))
                    .with("isDefault", spec.isDefault)
                    .with("picUrl", spec.picUrl)
                    .with("stock", spec.stock));
        }
        return Reply.ok(new Fields()
                .with("id", goods.id)
                .with("shopId", goods.shopId)
                .with("shopName", shopName(goods))
                .with("goodsName", goods.goodsName)
                .with("brandName", goods.brandName)
                .with("brandDescription", goods.brandDescription)
                .with("unit", goods.unit)
                .with("picUrl", goods.picUrl)
                .with("gallery", goods.gallery)
                .with("detailsPicUrl", goods.detailsPicUrl)
                .with("shippingAddress", goods.shippingAddress)
                .with("createdTime", goods.createdTime)
                .with("sortorder", goods.sortorder)
                .with("isNew", goods.isNew)
                .with("isHot", goods.isHot)
                .with("isRedeem", goods.isRedeem)
                .with("STATUS", goods.status)
                .with("retailPrice", first.salePrice)
                .with("pointsPrice", first.pointsPrice)
                .with("needIntegral", first.needIntegral)
                .with("memberPrice", first.memberPrice)
                .with("memberPointsPrice", first.memberPointsPrice)
                .with("memberNeedPoints", first.memberNeedPoints)
                .with("categoryList", specs));
    }

    /** The specs of a goods, also of one taken off sale (the cart marks its lines invalid then). */
    private Reply getSpecificationInfo(Call call) {
        DataFile.Goods goods = goods(call.number("id", 0));
        if (goods == null) {
            return Reply.refuse("商品不存在");
        }
        List<Fields> specs = new ArrayList<>();
        for (DataFile.Spec spec : goods.specs) {
            specs.add(specFields(goods, spec));
        }
        return Reply.ok(specs);
    }

    private Reply findCommentList(Call call) {
        int goodsId = call.number("goodsId", 0);
        List<Comment> found = new ArrayList<>();
        for (int i = comments.size() - 1; i >= 0; i--) {
            if (comments.get(i).goodsId == goodsId) {
                found.add(comments.get(i));
            }
        }
        List<Fields> rows = new ArrayList<>();
        for (Comment comment : call.page(found)) {
            rows.add(new Fields()
                    .with("avatar", comment.user.avatar)
                    .with("userName", comment.user.userName)
                    .with("content", comment.content)
                    .with("createdTime", Fields.time(comment.time))
                    .with("picUrls", comment.picUrls));
        }
        return Reply.ok(new Fields()
                .with("totalPage", call.totalPage(found))
                .with("commentList", rows));
    }
}
