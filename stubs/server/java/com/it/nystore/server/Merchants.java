package com.it.nystore.server;

/*
 * Part of the stand-in for the shop's backend (stubs/server): the small working replacement of the
 * server that api.ApiServise talks to.
 */

import java.util.ArrayList;
import java.util.List;

/**
 * Own stores: a user applies for a self-operated shop (checkedStatus 1 待审核), edits a refused
 * application (2 审核失败) and sees his applications; when the back office approves one (0 审核通过)
 * the shop opens in the catalogue under the application's shopId. The payee configs come from the
 * data file.
 */
class Merchants {

    private final ShopServer server;
    private final List<Application> applications = new ArrayList<>();

    private static class Application {
        int shopId;
        Accounts.User user;
        String name;
        String addr;
        String mobile;
        String tel;
        String businessLicense;
        String identityPositive;
        String identityNegative;
        String credentials1;
        String credentials2;
        String cover;
        String paymentType;
        String shopPayConfigId;
        String bankAccount;
        String bankAccountName;
        int checkedStatus = 1;
        String checkedReason;
        long time;
    }

    Merchants(ShopServer server) {
        this.server = server;
        server.user("getMerchantList", this::getMerchantList);
        server.user("getShopPayConfigList", this::getShopPayConfigList);
        server.user("getApplyMerchantInfo", this::getApplyMerchantInfo);
        server.user("merchantRegister", this::merchantRegister);
    }

    private Application application(Accounts.User user, int shopId) {
        for (Application application : applications) {
            if (application.user == user && application.shopId == shopId) {
                return application;
            }
        }
        return null;
    }

    /** The back office's decision on a pending application; an approved shop opens at once. */
    boolean review(int shopId, boolean approve, String reason) {
        for (Application application : applications) {
            if (application.shopId == shopId && application.checkedStatus == 1) {
                application.checkedStatus = approve ? 0 : 2;
                application.checkedReason = reason;
                if (approve) {
                    server.catalogue.addShop(shopId, application.name, application.cover);
                }
                server.messages.send(application.user, "1", "门店审核", "您申请的门店" + application.name
                        + (approve ? "已通过审核" : "未通过审核" + (reason == null ? "" : ":" + reason)));
                return true;
            }
        }
        return false;
    }

    private Reply getMerchantList(Call call) {
        int exitCount = 0;
        List<Fields> rows = new ArrayList<>();
        for (Application application : applications) {
            if (application.user != call.user) {
                continue;
            }
            if (application.checkedStatus != 2) {
                exitCount = 1;
            }
            rows.add(new Fields()
                    .with("shopId", application.shopId)
                    .with("name", application.name)
                    .with("addr", application.addr)
                    .with("tel", application.tel)
                    .with("mobile", application.mobile)
                    .with("createdTime", Fields.time(application.time))
                    .with("checkedStatus", application.checkedStatus)
                    .with("checkedReason", application.checkedReason));
        }
        return Reply.ok(new Fields().with("exitCount", exitCount).with("merchantList", rows));
    }

    private Reply getShopPayConfigList(Call call) {
        return Reply.ok(server.data.shopPayConfigs);
    }

    private Reply getApplyMerchantInfo(Call call) {
        Application application = application(call.user, call.number("shopId", 0));
        if (application == null) {
            return Reply.refuse("申请不存在");
        }
        return Reply.ok(new Fields()
                .with("shopId", application.shopId)
                .with("name", application.name)
                .with("addr", application.addr)
                .with("mobile", application.mobile)
                .with("tel", application.tel)
                .with("businessLicense", application.businessLicense)
                .with("identityPositive", application.identityPositive)
                .with("identityNegative", application.identityNegative)
                .with("credentials1", application.credentials1)
                .with("credentials2", application.credentials2)
                .with("cover", application.cover)
                .with("paymentType", application.paymentType)
                .with("shopPayConfigId", application.shopPayConfigId)
                .with("bankAccount", application.bankAccount)
                .with("bankAccountName", application.bankAccountName));
    }

    /** id 0 applies for a new shop; the id of a refused application sends it again, edited. */
    private Reply merchantRegister(Call call) {
        int shopId = call.number("id", 0);
        Application application;
        if (shopId == 0) {
            for (Application other : applications) {
                if (other.user == call.user && other.checkedStatus != 2) {
                    return Reply.refuse("您已有待审核或已通过的门店申请");
                }
            }
            application = new Application();
            application.user = call.user;
        } else {
            application = application(call.user, shopId);
            if (application == null) {
                return Reply.refuse("申请不存在");
            }
            if (application.checkedStatus != 2) {
                return Reply.refuse("只能修改未通过审核的申请");
            }
        }
        if (!call.has("name") || !call.has("addr")) {
            return Reply.refuse("请填写门店名称和地址");
        }
        if (!call.text("mobile").matches(Accounts.MOBILE)) {
            return Reply.refuse("请输入正确的手机号");
        }
        if (!call.has("businessLicense") || !call.has("identityPositive") || !call.has("identityNegative") || !call.has("credentials1")) {
            return Reply.refuse("请上传营业执照、身份证和许可证照片");
        }
        String paymentType = call.text("paymentType");
        if (!paymentType.equals("1") && !paymentType.equals("2")) {
            return Reply.refuse("请选择收款方式");
        }
        if (paymentType.equals("2") && !call.has("shopPayConfigId")) {
            return Reply.refuse("请选择收款商户");
        }
        if (shopId == 0) {
            application.shopId = Math.max(server.catalogue.nextShopId(), nextApplicationId());
            applications.add(application);
        }
        application.name = call.text("name");
        application.addr = call.text("addr");
        application.mobile = call.text("mobile");
        application.tel = call.text("tel");
        application.businessLicense = call.text("businessLicense");
        application.identityPositive = call.text("identityPositive");
        application.identityNegative = call.text("identityNegative");
        application.credentials1 = call.text("credentials1");
        application.credentials2 = call.text("credentials2");
        application.cover = call.text("cover");
        application.paymentType = paymentType;
        application.shopPayConfigId = call.text("shopPayConfigId");
        application.bankAccount = call.text("bankAccount");
        application.bankAccountName = call.text("bankAccountName");
        application.checkedStatus = 1;
        application.checkedReason = null;
        application.time = System.currentTimeMillis();
        server.log("门店申请 " + application.name + " (shopId " + application.shopId + ")");
        return Reply.ok("提交成功，请等待审核", null);
    }

    private int nextApplicationId() {
        int max = 0;
        for (Application application : applications) {
            max = Math.max(max, application.shopId);
        }
        return max + 1;
    }
}
