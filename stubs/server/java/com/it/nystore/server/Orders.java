package com.it.nystore.server;

/*
 * Part of the stand-in for the shop's backend (stubs/server): the small working replacement of the
 * server that api.ApiServise talks to.
 */

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart, the delivery addresses and the orders with their payment, shipping, comments and
 * after-sale requests.
 * An order is made per shop from the lines the app sends; the stock of their specs is taken then
 * and given back if the order is cancelled or refunded. What it costs is worked out here from the
 * catalogue: the money price plus, for cash + points goods, the points (counted one point to one
 * yuan, as the app does). The balance and points the buyer chose to use are recorded with the order
 * and leave his account when the order is paid: payOrderByMoney settles it when they cover the whole
 * amount; a WeChat, Alipay or other payment gets its payment parameters and the order stays unpaid,
 * as nothing here can take that money.
 * Order status (orderStatus of its goods): 1 待付款, 2 待发货, 3 待收货, 5 退款/退货中, 6 已取消,
 * 7 已完成, 9 退款/退货完成, 10 退款/退货失败. Shipping and the after-sale decisions are the shop's
 * side, which the app has not: the back office calls of ShopServer stand in for it.
 */
class Orders {

    private final ShopServer server;
    private final List<CartLine> cart = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextCartId = 1;
    private int nextAddressId = 1;

    private static class CartLine {
        String id;
        Accounts.User user;
        DataFile.Goods goods;
        DataFile.Spec spec;
        int number;
        long time;
    }

    private static class Address {
        String id;
        Accounts.User user;
        String name;
        String mobile;
        String postalCode;
        String province;
        String city;
        String area;
        String addressDetail;
        boolean isDefault;
    }

    static class Order {
        String orderNo;
        Accounts.User user;
        DataFile.Shop shop;
        String reciveName;
        String recivePhone;
        String reciveAddress;
        String payType;
        int payStatus = 1;//0 已付款 1 未付款
        String status = "1";
        BigDecimal orderMoney = BigDecimal.ZERO;//现金 + 积分
        BigDecimal balanceUsed = BigDecimal.ZERO;//余额抵扣 integralPrice
        BigDecimal pointsUsed = BigDecimal.ZERO;//积分抵扣 pointsPrice
        final List<Line> lines = new ArrayList<>();
        String trackNo;
        final List<Fields> traces = new ArrayList<>();
        AfterSale afterSale;
        long time;
        boolean deleted;

        /** What is left to pay after the balance and points used. */
        BigDecimal due() {
            return orderMoney.subtract(balanceUsed).subtract(pointsUsed);
        }
    }

    private static class Line {
        DataFile.Goods goods;
        DataFile.Spec spec;
        int number;
        BigDecimal cash;//单价(现金)
        BigDecimal points;//单价(积分)
        String specifications;//下单时的规格(JSON)
        boolean commented;
    }

    private static class AfterSale {
        String backType;//1 仅退款 2 退货退款
        String checkStatus = "0";//0 提交申请, 1/3 处理中, 2 拒绝, 5 完成
        String status = "";//2 待买家寄回, 3 已寄回
        String trackNo;
        long time;
    }

    Orders(ShopServer server) {
        this.server = server;
        server.user("addCart", this::addCart);
        server.user("getCartList", this::getCartList);
        server.user("updateCart", this::updateCart);
        server.user("updateSpecifications", this::updateSpecifications);
        server.user("delCart", this::delCart);
        server.user("getAddressList", this::getAddressList);
        server.user("addAddress", this::addAddress);
        server.user("updateAddress", this::updateAddress);
        server.user("delAddress", this::delAddress);
        server.user("orderGenerate", this::orderGenerate);
        server.user("payOrderByMoney", this::payOrderByMoney);
        server.user("getOrderList", this::getOrderList);
        server.user("getOrderDetail", this::getOrderDetail);
        server.user("userCancelOrder", this::userCancelOrder);
        server.user("delOrder", this::delOrder);
        server.user("confirmReceipt", this::confirmReceipt);
        server.user("updateShippingAddress", this::updateShippingAddress);
        server.user("getLogisticsInfo", this::getLogisticsInfo);
        server.user("addComment", this::addComment);
        server.user("applyAfterSale", this::applyAfterSale);
        server.user("getUserBackStockList", this::getUserBackStockList);
        server.user("getBackStockDetail", this::getBackStockDetail);
        server.user("addTrackNo", this::addTrackNo);
    }

    // ---------------------------------------------------------------- for the other areas and tests

    List<Fields> orderCounts(Accounts.User user) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        counts.put("1", 0);
        counts.put("2", 0);
        counts.put("3", 0);
        for (Order order : orders) {
            if (order.user == user && !order.deleted && counts.containsKey(order.status)) {
                counts.put(order.status, counts.get(order.status) + 1);
            }
        }
        List<Fields> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : counts.entrySet()) {
            list.add(new Fields().with("order_status", entry.getKey()).with("num", entry.getValue()));
        }
        return list;
    }

    int afterSalesInProgress(Accounts.User user) {
        int count = 0;
        for (Order order : orders) {
            if (order.user == user && order.status.equals("5")) {
                count++;
            }
        }
        return count;
    }

    List<Order> orders(Accounts.User user) {
        List<Order> list = new ArrayList<>();
        for (Order order : orders) {
            if (order.user == user) {
                list.add(order);
            }
        }
        return list;
    }

    Order order(String orderNo) {
        for (Order order : orders) {
            if (order.orderNo.equals(orderNo)) {
                return order;
            }
        }
        return null;
    }

    private Order mine(Call call) {
        Order order = order(call.text("orderNo"));
        return order != null && order.user == call.user && !order.deleted ? order : null;
    }

    /** The shop hands a paid order to the carrier. */
    boolean ship(String orderNo) {
        Order order = order(orderNo);
        if (order == null || !order.status.equals("2")) {
            return false;
        }
        order.status = "3";
        order.trackNo = "SF" + Fields.digits(12);
        trace(order, "【" + order.shop.name + "】商家已发货，快递单号" + order.trackNo);
        trace(order, "快件已揽收，正在发往" + order.reciveAddress);
        server.messages.send(order.user, "2", "订单已发货", "您的订单" + orderNo + "已发货，快递单号" + order.trackNo);
        server.log("发货 " + orderNo + " " + order.trackNo);
        return true;
    }

    /**
     * The shop's decision on an after-sale request, one step at a time: a refund is paid back at
     * once; a return is first accepted (the buyer then sends the goods and their tracking number)
     * and refunded when the goods are back. Refusing ends the request.
     */
    boolean decideAfterSale(String orderNo, boolean approve) {
        Order order = order(orderNo);
        if (order == null || order.afterSale == null || !order.status.equals("5")) {
            return false;
        }
        AfterSale afterSale = order.afterSale;
        if (!approve) {
            afterSale.checkStatus = afterSale.backType.equals("2") ? "4" : "2";
            order.status = "10";
        } else if (afterSale.backType.equals("2") && afterSale.checkStatus.equals("0")) {
            afterSale.checkStatus = "1";
            afterSale.status = "2";
        } else if (afterSale.backType.equals("2") && afterSale.trackNo == null) {
            return false;
        } else {
            afterSale.checkStatus = "5";
            afterSale.status = "3";
            order.status = "9";
            refund(order);
        }
        server.messages.send(order.user, "4", "售后进度", "您的订单" + orderNo + "售后申请" + (approve ? "已处理" : "未通过"));
        return true;
    }

    private void refund(Order order) {
        server.money.changeBalance(order.user, order.balanceUsed, "订单退款");
        server.money.changePoints(order.user, order.pointsUsed, "订单退款");
        giveBackStock(order);
        server.log("退款 " + order.orderNo + " 余额" + Fields.money(order.balanceUsed) + " 积分" + Fields.money(order.pointsUsed));
    }

    private void giveBackStock(Order order) {
        for (Line line : order.lines) {
            line.spec.stock += line.number;
        }
    }

    private void trace(Order order, String station) {
        order.traces.add(0, new Fields().with("acceptStation", station).with("acceptTime", Fields.time(System.currentTimeMillis())));
    }

    // ---------------------------------------------------------------- cart

    /** The spec id inside the Specifications JSON text the app sends. */
    private static int specId(Call call) {
        JsonObject spec = call.object("specifications");
        try {
            return spec == null ? 0 : Integer.parseInt(Call.text(spec, "id"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private CartLine cartLine(Call call) {
        for (CartLine line : cart) {
            if (line.id.equals(call.text("id")) && line.user == call.user) {
                return line;
            }
        }
        return null;
    }

    private Reply addCart(Call call) {
        DataFile.Goods goods = server.catalogue.goods(call.number("goodsId", 0));
        if (goods == null || !goods.onSale()) {
            return Reply.refuse("商品已下架");
        }
        DataFile.Spec spec = goods.spec(specId(call));
        if (spec == null) {
            return Reply.refuse("请选择商品规格");
        }
        int number = call.number("goodsNumber", 0);
        if (number < 1) {
            return Reply.refuse("商品数量不能为空");
        }
        CartLine line = null;
        for (CartLine other : cart) {
            if (other.user == call.user && other.spec == spec) {
                line = other;
            }
        }
        int total = number + (line == null ? 0 : line.number);
        if (total > spec.stock) {
            return Reply.refuse("库存不足，仅剩" + spec.stock + "件");
        }
        if (line == null) {
            line = new CartLine();
            line.id = String.valueOf(nextCartId++);
            line.user = call.user;
            line.goods = goods;
            line.spec = spec;
            cart.add(line);
        }
        line.number = total;
        line.time = System.currentTimeMillis();
        return Reply.ok("添加购物车成功", new Fields().with("cartId", line.id).with("goodsNumber", line.number));
    }

    private Reply getCartList(Call call) {
        Map<Integer, Fields> shops = new LinkedHashMap<>();
        for (CartLine line : cart) {
            if (line.user != call.user) {
                continue;
            }
            DataFile.Shop shop = server.catalogue.shop(line.goods.shopId);
            Fields group = shops.get(shop.id);
            if (group == null) {
                group = new Fields().with("shopId", shop.id).with("shopName", shop.name).with("list", new ArrayList<Fields>());
                shops.put(shop.id, group);
            }
            @SuppressWarnings("unchecked")
            List<Fields> list = (List<Fields>) group.get("list");
            list.add(new Fields()
                    .with("cartId", line.id)
                    .with("goodsId", String.valueOf(line.goods.id))
                    .with("shopName", shop.name)
                    .with("goodsName", line.goods.goodsName)
                    .with("picUrl", line.spec.picUrl)
                    .with("goodsNumber", String.valueOf(line.number))
                    .with("goodsPrice", line.spec.salePrice)
                    .with("goodsStatus", line.goods.status)
                    .with("isRedeem", String.valueOf(line.goods.isRedeem))
                    .with("memberPrice", line.spec.memberPrice)
                    .with("memberPointsPrice", line.spec.memberPointsPrice)
                    .with("memberNeedPoints", line.spec.memberNeedPoints)
                    .with("pointsPrice", line.spec.pointsPrice)
                    .with("needIntegral", line.spec.needIntegral)
                    .with("specifications", Catalogue.specFields(line.goods, line.spec))
                    .with("updatedTime", Fields.time(line.time)));
        }
        return Reply.ok(new Fields().with("cartList", new ArrayList<>(shops.values())));
    }

    private Reply updateCart(Call call) {
        CartLine line = cartLine(call);
        if (line == null) {
            return Reply.refuse("购物车中没有该商品");
        }
        int number = call.number("goodsNumber", 0);
        if (number < 1) {
            return Reply.refuse("商品数量不能少于1件");
        }
        if (number > line.spec.stock) {
            return Reply.refuse("库存不足，仅剩" + line.spec.stock + "件");
        }
        line.number = number;
        line.time = System.currentTimeMillis();
        return Reply.ok("修改成功", new Fields().with("cartId", line.id).with("goodsNumber", line.number));
    }

    /** Another spec of the same goods for a cart line; a line that already holds it is merged in. */
    private Reply updateSpecifications(Call call) {
        CartLine line = cartLine(call);
        if (line == null) {
            return Reply.refuse("购物车中没有该商品");
        }
        DataFile.Spec spec = line.goods.spec(specId(call));
        if (spec == null) {
            return Reply.refuse("请选择商品规格");
        }
        int number = call.has("goodsNumber") ? call.number("goodsNumber", 0) : line.number;
        CartLine same = null;
        for (CartLine other : cart) {
            if (other != line && other.user == call.user && other.spec == spec) {
                same = other;
            }
        }
        int total = number + (same == null ? 0 : same.number);
        if (number < 1) {
            return Reply.refuse("商品数量不能少于1件");
        }
        if (total > spec.stock) {
            return Reply.refuse("库存不足，仅剩" + spec.stock + "件");
        }
        cart.remove(same);
        line.spec = spec;
        line.number = total;
        line.time = System.currentTimeMillis();
        return Reply.ok("规格修改成功", new Fields().with("cartId", line.id).with("goodsNumber", line.number));
    }

    private Reply delCart(Call call) {
        CartLine line = cartLine(call);
        if (line == null) {
            return Reply.refuse("购物车中没有该商品");
        }
        cart.remove(line);
        return Reply.ok("删除成功", null);
    }

    // ---------------------------------------------------------------- addresses

    private Reply getAddressList(Call call) {
        List<Fields> rows = new ArrayList<>();
        for (Address address : addresses) {
            if (address.user == call.user) {
                rows.add(new Fields()
                        .with("id", address.id)
                        .with("name", address.name)
                        .with("mobile", address.mobile)
                        .with("postalCode", address.postalCode)
                        .with("province", address.province)
                        .with("city", address.city)
                        .with("area", address.area)
                        .with("addressDetail", address.addressDetail)
                        .with("isDefault", address.isDefault ? "1" : "0"));
            }
        }
        return Reply.ok(rows);
    }

    private Address address(Call call) {
        for (Address address : addresses) {
            if (address.id.equals(call.text("id")) && address.user == call.user) {
                return address;
            }
        }
        return null;
    }

    /** Fills the address from the request, or answers why it cannot. */
    private String fill(Address address, Call call) {
        if (!call.has("name")) {
            return "请输入收货人";
        }
        if (!call.text("mobile").matches(Accounts.MOBILE)) {
            return "请输入正确的手机号";
        }
        if (!call.has("province") || !call.has("city") || !call.has("area")) {
            return "请选择所在地区";
        }
        if (!call.has("addressDetail")) {
            return "请输入详细地址";
        }
        address.name = call.text("name");
        address.mobile = call.text("mobile");
        address.postalCode = call.text("postalCode");
        address.province = call.text("province");
        address.city = call.text("city");
        address.area = call.text("area");
        address.addressDetail = call.text("addressDetail");
        boolean first = true;
        for (Address other : addresses) {
            if (other.user == call.user && other != address) {
                first = false;
            }
        }
        if (call.text("isDefault").equals("1") || first) {
            for (Address other : addresses) {
                if (other.user == call.user) {
                    other.isDefault = false;
                }
            }
            address.isDefault = true;
        } else {
            address.isDefault = false;
        }
        return null;
    }

    private Reply addAddress(Call call) {
        Address address = new Address();
        address.id = String.valueOf(nextAddressId++);
        address.user = call.user;
        String refusal = fill(address, call);
        if (refusal != null) {
            return Reply.refuse(refusal);
        }
        addresses.add(address);
        return Reply.ok("添加成功", null);
    }

    private Reply updateAddress(Call call) {
        Address address = address(call);
        if (address == null) {
            return Reply.refuse("地址不存在");
        }
        String refusal = fill(address, call);
        return refusal != null ? Reply.refuse(refusal) : Reply.ok("保存成功", null);
    }

    private Reply delAddress(Call call) {
        Address address = address(call);
        if (address == null) {
            return Reply.refuse("地址不存在");
        }
        addresses.remove(address);
        if (address.isDefault) {
            for (Address other : addresses) {
                if (other.user == call.user) {
                    other.isDefault = true;
                    break;
                }
            }
        }
        return Reply.ok("删除成功", null);
    }

    // ---------------------------------------------------------------- ordering and paying

    /**
     * One order per shop of listData. Every line must be a goods on sale with a spec in stock; the
     * balance and points to use (isUsedIntegral / usedIntegralNum, isRedeem / usedPointsNum) must
     * be at hand and may not exceed what the orders cost. The ordered cart lines leave the cart.
     * Answers "orderNo_shopId" per order.
     */
    private Reply orderGenerate(Call call) {
        Accounts.User user = call.user;
        String payType = call.text("payType");
        if (!payType.matches("[1-8]")) {
            return Reply.refuse("还没有选择支付方式");
        }
        JsonArray listData = call.array("listData");
        if (listData.size() == 0) {
            return Reply.refuse("没有要购买的商品");
        }
        boolean agent = server.accounts.isAgent(user);
        List<Order> made = new ArrayList<>();
        List<String> cartIds = new ArrayList<>();
        Map<DataFile.Spec, Integer> wanted = new LinkedHashMap<>();
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < listData.size(); i++) {
            Call shopData = new Call(listData.get(i).getAsJsonObject(), user, null);
            DataFile.Shop shop = server.catalogue.shop(shopData.number("shopId", 0));
            if (shop == null) {
                return Reply.refuse("店铺不存在");
            }
            if (!shopData.has("reciveName") || !shopData.has("recivePhone") || !shopData.has("reciveAddress")) {
                return Reply.refuse("还没有添加收货地址");
            }
            Order order = new Order();
            order.user = user;
            order.shop = shop;
            order.payType = payType;
            order.reciveName = shopData.text("reciveName");
            order.recivePhone = shopData.text("recivePhone");
            order.reciveAddress = shopData.text("reciveAddress");
            JsonArray list = shopData.array("list");
            if (list.size() == 0) {
                return Reply.refuse("没有要购买的商品");
            }
            for (int j = 0; j < list.size(); j++) {
                Call lineData = new Call(list.get(j).getAsJsonObject(), user, null);
                DataFile.Goods goods = server.catalogue.goods(lineData.number("goodsId", 0));
                if (goods == null || !goods.onSale() || goods.shopId != shop.id) {
                    return Reply.refuse("商品已下架，请重新购买");
                }
                DataFile.Spec spec = goods.spec(specId(lineData));
                int number = lineData.number("goodsNumber", 0);
                if (spec == null || number < 1) {
                    return Reply.refuse(goods.goodsName + "的规格或数量不正确");
                }
                int sum = number + (wanted.containsKey(spec) ? wanted.get(spec) : 0);
                if (sum > spec.stock) {
                    return Reply.refuse(goods.goodsName + "库存不足，仅剩" + spec.stock + "件");
                }
                wanted.put(spec, sum);
                Line line = new Line();
                line.goods = goods;
                line.spec = spec;
                line.number = number;
                line.cash = spec.cash(agent);
                line.points = spec.points(goods, agent);
                line.specifications = new Gson().toJson(Catalogue.specFields(goods, spec));
                order.lines.add(line);
                order.orderMoney = order.orderMoney.add(line.cash.add(line.points).multiply(BigDecimal.valueOf(number)));
                if (lineData.has("cartId")) {
                    cartIds.add(lineData.text("cartId"));
                }
            }
            total = total.add(order.orderMoney);
            made.add(order);
        }
        BigDecimal balance = call.text("isUsedIntegral").equals("1") ? call.amount("usedIntegralNum") : BigDecimal.ZERO;
        BigDecimal points = call.text("isRedeem").equals("1") ? call.amount("usedPointsNum") : BigDecimal.ZERO;
        if (balance == null || balance.signum() < 0 || points == null || points.signum() < 0) {
            return Reply.refuse("抵扣金额不正确");
        }
        balance = balance.setScale(2, RoundingMode.HALF_UP);//the app sends sums of doubles
        points = points.setScale(2, RoundingMode.HALF_UP);
        if (balance.compareTo(user.balance) > 0) {
            return Reply.refuse("余额不足");
        }
        if (points.compareTo(user.points) > 0) {
            return Reply.refuse("积分不足");
        }
        if (balance.add(points).compareTo(total) > 0) {
            return Reply.refuse("抵扣金额不能超过订单金额");
        }
        List<String> numbers = new ArrayList<>();
        for (Order order : made) {//余额和积分依次抵扣各店铺的订单
            order.pointsUsed = points.min(order.orderMoney);
            points = points.subtract(order.pointsUsed);
            order.balanceUsed = balance.min(order.due());
            balance = balance.subtract(order.balanceUsed);
            order.orderNo = Fields.serial("");
            order.time = System.currentTimeMillis();
            for (Line line : order.lines) {
                line.spec.stock -= line.number;
            }
            orders.add(order);
            numbers.add(order.orderNo + "_" + order.shop.id);
            server.log("下单 " + user.userName + " " + order.orderNo + " 金额" + Fields.money(order.orderMoney));
        }
        for (Iterator<CartLine> it = cart.iterator(); it.hasNext(); ) {
            CartLine line = it.next();
            if (line.user == user && cartIds.contains(line.id)) {
                it.remove();
            }
        }
        return Reply.ok("下单成功", numbers);
    }

    /**
     * Pays an unpaid order. When the balance and points recorded with it cover the whole amount,
     * they leave the buyer's account and the order is paid (to be shipped). Otherwise payType tells
     * how the rest is paid: WeChat (3, 7) and Alipay (4, 5) get the parameters of their payment
     * and the other way (6, 8) gets nothing; the order stays unpaid in every case.
     */
    private Reply payOrderByMoney(Call call) {
        Order order = mine(call);
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        if (!order.status.equals("1")) {
            return Reply.refuse("订单已支付或已关闭");
        }
        String payType = call.text("payType");
        if (!payType.matches("[1-8]")) {
            return Reply.refuse("还没有选择支付方式");
        }
        BigDecimal due = order.due();
        if (due.signum() <= 0) {
            Accounts.User user = order.user;
            if (order.balanceUsed.compareTo(user.balance) > 0) {
                return Reply.refuse("余额不足");
            }
            if (order.pointsUsed.compareTo(user.points) > 0) {
                return Reply.refuse("积分不足");
            }
            server.money.changeBalance(user, order.balanceUsed.negate(), "订单支付");
            server.money.changePoints(user, order.pointsUsed.negate(), "订单抵扣");
            order.payType = payType;
            order.status = "2";
            order.payStatus = 0;
            server.money.reward(user, order.orderMoney);
            server.messages.send(user, "4", "支付成功", "您的订单" + order.orderNo + "已支付，商家将尽快发货");
            server.log("支付 " + order.orderNo + " 余额" + Fields.money(order.balanceUsed) + " 积分" + Fields.money(order.pointsUsed));
            return Reply.ok("支付成功", new Fields());
        }
        if (payType.equals("1") || payType.equals("2")) {
            return Reply.refuse("余额和积分不足以支付，还需支付" + Fields.money(due) + "元");
        }
        order.payType = payType;
        DataFile.Payment payment = server.data.payment;
        Fields data = new Fields();
        // The WeChat parameters are made up here: prepayid is "wx" plus the order number, and
        // noncestr and paySign are random hex. With WeChat Pay, the prepay id comes from WeChat's
        // own order API, and paySign is a signature computed over these parameters.
        if (payType.equals("3") || payType.equals("7")) {
            data.with("wxPayResultMap", new Fields()
                    .with("appid", payment.wxAppId)
                    .with("partnerid", payment.wxPartnerId)
                    .with("prepayid", "wx" + order.orderNo)
                    .with("noncestr", Fields.hex(16))
                    .with("timestamp", String.valueOf(System.currentTimeMillis() / 1000))
                    .with("paySign", Fields.hex(16)));
        } else if (payType.equals("4") || payType.equals("5")) {
            // The Alipay order string is built here without a sign field, while Alipay's app
            // payment string carries a signature over its parameters.
            data.with("returnPayMap", new Fields().with("responseStr", "app_id=" + payment.alipayAppId
                    + "&out_trade_no=" + order.orderNo + "&total_amount=" + Fields.money(due)
                    + "&subject=" + call.text("goodsName")));
        }
        server.log("待支付 " + order.orderNo + " 方式" + payType + " 金额" + Fields.money(due) + " " + call.text("goodsName"));
        return Reply.ok("请完成支付", data);
    }

    private Fields orderFields(Order order) {
        List<Fields> goodsList = new ArrayList<>();
        for (Line line : order.lines) {
            goodsList.add(new Fields()
                    .with("orderNo", order.orderNo)
                    .with("goods_id", line.goods.id)
                    .with("shopId", order.shop.id)
                    .with("shopName", order.shop.name)
                    .with("shopCover", order.shop.cover)
                    .with("uid", order.user.id)
                    .with("goodsName", line.goods.goodsName)
                    .with("picUrl", line.spec.picUrl)
                    .with("number", line.number)
                    .with("totalPrice", Fields.money(line.cash.add(line.points).multiply(BigDecimal.valueOf(line.number))))
                    .with("orderMoney", Fields.money(order.orderMoney))
                    .with("orderStatus", order.status)
                    .with("goodsStatus", line.goods.status)
                    .with("isRedeem", String.valueOf(line.goods.isRedeem))
                    .with("isfirst", "0")
                    .with("pointsPrice", Fields.money(line.cash))
                    .with("needIntegral", Fields.money(line.points))
                    .with("memberPointsPrice", line.spec.memberPointsPrice)
                    .with("memberNeedPoints", line.spec.memberNeedPoints)
                    .with("createdTime", Fields.time(order.time))
                    .with("specifications", line.specifications));
        }
        return new Fields()
                .with("orderNo", order.orderNo)
                .with("createdTime", Fields.time(order.time))
                .with("shopId", order.shop.id)
                .with("orderMoney", Fields.money(order.orderMoney))
                .with("actualMoney", Fields.money(order.due()))
                .with("pointsPrice", Fields.money(order.pointsUsed))
                .with("integralPrice", Fields.money(order.balanceUsed))
                .with("payType", order.payType)
                .with("payStatus", order.payStatus)
                .with("trackNo", order.trackNo)
                .with("backStockCheckStatus", order.afterSale == null ? "" : order.afterSale.checkStatus)
                .with("reciveName", order.reciveName)
                .with("recivePhone", order.recivePhone)
                .with("reciveAddress", order.reciveAddress)
                .with("goodsList", goodsList);
    }

    /** showType "0" all, "1" to pay, "2" to ship, "3" to receive; newest first. */
    private Reply getOrderList(Call call) {
        String showType = call.text("showType");
        List<Order> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.user == call.user && !order.deleted
                    && (showType.isEmpty() || showType.equals("0") || showType.equals(order.status))) {
                found.add(order);
            }
        }
        List<Fields> rows = new ArrayList<>();
        for (Order order : call.page(found)) {
            rows.add(orderFields(order));
        }
        return Reply.ok(new Fields()
                .with("totalPage", call.totalPage(found))
                .with("userOrderInfoList", rows));
    }

    /** Per goods of the order, in its order: whether the buyer has reviewed it. */
    private Reply getOrderDetail(Call call) {
        Order order = mine(call);
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        List<Fields> rows = new ArrayList<>();
        for (Line line : order.lines) {
            rows.add(new Fields().with("hasComment", String.valueOf(line.commented)));
        }
        return Reply.ok(rows);
    }

    private Reply userCancelOrder(Call call) {
        Order order = mine(call);
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        if (!order.status.equals("1")) {
            return Reply.refuse("只能取消待付款的订单");
        }
        order.status = "6";
        order.payStatus = 2;
        giveBackStock(order);
        return Reply.ok("订单已取消", null);
    }

    private Reply delOrder(Call call) {
        Order order = mine(call);
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        if (!order.status.matches("6|7|8|9|10")) {
            return Reply.refuse("订单进行中，不能删除");
        }
        order.deleted = true;
        return Reply.ok("删除成功", null);
    }

    private Reply confirmReceipt(Call call) {
        Order order = mine(call);
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        if (!order.status.equals("3")) {
            return Reply.refuse("订单还未发货");
        }
        order.status = "7";
        trace(order, "已签收，签收人:" + order.reciveName);
        return Reply.ok("确认收货成功", null);
    }

    private Reply updateShippingAddress(Call call) {
        Order order = mine(call);
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        if (!order.status.equals("1") && !order.status.equals("2")) {
            return Reply.refuse("订单已发货，不能修改地址");
        }
        if (!call.has("reciveName") || !call.has("recivePhone") || !call.has("reciveAddress")) {
            return Reply.refuse("收货地址不完整");
        }
        order.reciveName = call.text("reciveName");
        order.recivePhone = call.text("recivePhone");
        order.reciveAddress = call.text("reciveAddress");
        return Reply.ok("修改成功", null);
    }

    private Reply getLogisticsInfo(Call call) {
        for (Order order : orders) {
            if (order.user == call.user && call.text("trackNo").equals(order.trackNo)) {
                return Reply.ok(order.traces);
            }
        }
        return Reply.ok(new ArrayList<Fields>());
    }

    private Reply addComment(Call call) {
        Order order = mine(call);
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        if (!order.status.equals("7")) {
            return Reply.refuse("确认收货后才能评价");
        }
        if (!call.has("content")) {
            return Reply.refuse("还没填写评价内容");
        }
        for (Line line : order.lines) {
            if (line.goods.id == call.number("goodsId", 0) && !line.commented) {
                line.commented = true;
                server.catalogue.addComment(line.goods.id, call.user, call.text("content"),
                        call.has("picUrl") ? call.text("picUrl") : null);
                return Reply.ok("评论成功", null);
            }
        }
        return Reply.refuse("该商品已评价");
    }

    // ---------------------------------------------------------------- after-sale

    private Reply applyAfterSale(Call call) {
        Order order = mine(call);
        if (order == null) {
            return Reply.refuse("订单不存在");
        }
        if (!order.status.matches("2|3|7")) {
            return Reply.refuse("该订单不能申请售后");
        }
        if (order.afterSale != null) {
            return Reply.refuse("该订单已申请过售后");
        }
        String backType = call.text("backType");
        if (!backType.equals("1") && !backType.equals("2")) {
            return Reply.refuse("请选择售后类型");
        }
        if (!call.has("reason")) {
            return Reply.refuse("请选择退款原因");
        }
        AfterSale afterSale = new AfterSale();
        afterSale.backType = backType;
        afterSale.time = System.currentTimeMillis();
        order.afterSale = afterSale;
        order.status = "5";
        server.log("售后申请 " + order.orderNo + (backType.equals("1") ? " 仅退款" : " 退货退款"));
        return Reply.ok("申请成功，请等待商家处理", null);
    }

    private Reply getUserBackStockList(Call call) {
        List<Order> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            if (order.user == call.user && order.afterSale != null) {
                found.add(order);
            }
        }
        List<Fields> rows = new ArrayList<>();
        for (Order order : call.page(found)) {
            List<Fields> goodsList = new ArrayList<>();
            BigDecimal balanceLeft = order.balanceUsed;//每件商品分摊的余额, 合计为订单所用余额
            for (Line line : order.lines) {
                BigDecimal balance = balanceLeft;
                if (line != order.lines.get(order.lines.size() - 1)) {
                    BigDecimal value = line.cash.add(line.points).multiply(BigDecimal.valueOf(line.number));
                    balance = order.balanceUsed.multiply(value).divide(order.orderMoney, 2, RoundingMode.HALF_UP).min(balanceLeft);
                }
                balanceLeft = balanceLeft.subtract(balance);
                goodsList.add(new Fields()
                        .with("goodsName", line.goods.goodsName)
                        .with("picUrl", line.spec.picUrl)
                        .with("shopCover", order.shop.cover)
                        .with("number", line.number)
                        .with("orderMoney", Fields.money(order.orderMoney))
                        .with("integralPrice", Fields.money(balance))
                        .with("specifications", line.specifications));
            }
            rows.add(new Fields()
                    .with("orderNo", order.orderNo)
                    .with("createdTime", Fields.time(order.afterSale.time))
                    .with("paymentAmount", Fields.money(BigDecimal.ZERO))
                    .with("checkStatus", order.afterSale.checkStatus)
                    .with("status", order.afterSale.status)
                    .with("goodsList", goodsList));
        }
        return Reply.ok(new Fields()
                .with("totalPage", call.totalPage(found))
                .with("resultList", rows));
    }

    private Reply getBackStockDetail(Call call) {
        Order order = mine(call);
        if (order == null || order.afterSale == null) {
            return Reply.refuse("没有该订单的售后申请");
        }
        return Reply.ok(orderFields(order).get("goodsList"));
    }

    private Reply addTrackNo(Call call) {
        Order order = mine(call);
        if (order == null || order.afterSale == null) {
            return Reply.refuse("没有该订单的售后申请");
        }
        if (!order.afterSale.status.equals("2")) {
            return Reply.refuse("商家同意退货后才能填写物流信息");
        }
        if (!call.has("trackNo")) {
            return Reply.refuse("请输入物流单号");
        }
        order.afterSale.trackNo = call.text("trackNo");
        order.afterSale.status = "3";
        order.afterSale.checkStatus = "3";
        return Reply.ok("添加成功", null);
    }
}
