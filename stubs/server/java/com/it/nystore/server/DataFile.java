package com.it.nystore.server;

/*
 * Part of the stand-in for the shop's backend (stubs/server): the small working replacement of the
 * server that api.ApiServise talks to.
 */

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The data file the server starts from (stubs/server/catalog.json, or the file named by the system
 * property nystore.catalog): the shops, their owners' accounts, categories, goods with their specs
 * and stock, banners and notices, payee configs and the few numbers the rules use. The goods and
 * specs read here are the live catalogue: their stock changes as orders are placed and cancelled.
 */
class DataFile {

    static final String DEFAULT_PATH = "stubs/server/catalog.json";

    Gift registerGift;//注册赠送
    String rewardRate;//下级付款时推荐人得到的推广积分比例
    String withdrawFeeRate;//提现手续费率
    String withdrawMin;//最低提现金额
    int[] levelUpSubordinates;//升到 2、3、4 级各需要的直推人数
    Payment payment;
    List<Owner> shopOwners = new ArrayList<>();
    List<Shop> shops = new ArrayList<>();
    List<Category> categories = new ArrayList<>();
    List<Goods> goods = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<PayConfig> shopPayConfigs = new ArrayList<>();

    static DataFile read() throws IOException {
        Path path = Paths.get(System.getProperty("nystore.catalog", DEFAULT_PATH));
        try (Reader reader = Files.newBufferedReader(path, StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, DataFile.class);
        }
    }

    static class Gift {
        String balance;
        String points;
    }

    static class Payment {
        String wxAppId;
        String wxPartnerId;
        String alipayAppId;
    }

    static class Owner {
        String userName;
        String mobile;
        String password;
    }

    static class Shop {
        int id;
        String name;
        String cover;
    }

    static class Category {
        String id;
        String categoryName;
        String icon;
    }

    static class Goods {
        int id;
        int shopId;
        int categoryId;
        String goodsName;
        String brandName;
        String brandDescription;
        String unit;
        String picUrl;
        String gallery;//轮播图,逗号分隔
        String detailsPicUrl;//详情图,逗号分隔
        String shippingAddress;
        int isNew;
        int isHot;
        int sortorder;
        int isRedeem;//1 现金+积分
        String status;//2 上架
        String createdTime;
        List<Spec> specs = new ArrayList<>();

        Spec spec(int specId) {
            for (Spec spec : specs) {
                if (spec.id == specId) {
                    return spec;
                }
            }
            return null;
        }

        /** The spec marked default, else the first; goods lists show its prices. */
        Spec defaultSpec() {
            for (Spec spec : specs) {
                if (spec.isDefault == 1) {
                    return spec;
                }
            }
            return specs.get(0);
        }

        boolean onSale() {
            return "2".equals(status);
        }
    }

    static class Spec {
        int id;
        String specification;
        String specificationValue;
        String childSpecification = "";
        String childSpecificatioName = "";
        String salePrice;//原价
        String pointsPrice;//现金价
        String needIntegral;//另需积分
        String memberPrice;
        String memberPointsPrice;//代理现金价
        String memberNeedPoints;//代理另需积分
        int stock;
        int isDefault;
        String picUrl;

        /** What one piece costs in money: the agents' price for agents. */
        BigDecimal cash(boolean agent) {
            return new BigDecimal(agent ? memberPointsPrice : pointsPrice);
        }

        /** The points one piece needs on top of the money; none unless the goods is cash + points. */
        BigDecimal points(Goods goods, boolean agent) {
            if (goods.isRedeem != 1) {
                return BigDecimal.ZERO;
            }
            return new BigDecimal(agent ? memberNeedPoints : needIntegral);
        }
    }

    static class Banner {
        int id;
        int mediaType;//1 轮播图, 其他为公告
        String imgPath;
        String content;
        int skipType;//1 打开商品
        String skipUrl;
        int appEnv;
        String code;
        String begin;
        String end;
    }

    static class PayConfig {
        String id;
        String accountName;
    }
}
