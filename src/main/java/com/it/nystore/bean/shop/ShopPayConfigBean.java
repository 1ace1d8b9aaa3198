/*
 * Read-only pair filled only by parsing: accountName is what the user sees, and id is what
 * identifies the chosen account.
 */
package com.it.nystore.bean.shop;

//店铺的收款配置(收款商户)
public class ShopPayConfigBean {

    private String id;//配置id,提交为shopPayConfigId
    private String accountName;//收款商户名称

    public String getId() {
        return id;
    }

    public String getAccountName() {
        return accountName;
    }
}
