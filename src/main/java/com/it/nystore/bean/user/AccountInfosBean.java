/*
 * Write-only: the class exposes setters and no getters, so its three values are read only by
 * whatever serializes the whole object for submission.
 */
package com.it.nystore.bean.user;

//绑定的提现账号信息(boundWithDrawAccount 提交)
public class AccountInfosBean {

    private String accountType;//账号类型 0支付宝 1微信 2银行卡
    private String open_id;//账号
    private String uid;

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
