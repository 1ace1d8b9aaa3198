/*
 * Holds one shop's merchant application as plain mutable properties: banking and payment details,
 * shop images, identity and licence documents, contact data and the shop id. It has only getters
 * and setters, and each one reads or writes its own field directly. No value is checked, trimmed
 * or converted. Fields that are never set keep the Java defaults, which are null for the strings
 * and 0 for shopId.
 */
package com.it.nystore.bean.shop;

public class ApplyMerchantInfoBean {

    /**
     * The bank account fields and the payment fields are independent strings, and nothing here
     * ties a payment type to a particular account or configuration id.
     */
    private String bankAccount;
    private String bankAccountName;
    private String cover;
    private String paymentType;
    private String shopPayConfigId;

    /**
     * The two credentials fields are separate, unrelated slots, and either one, both or neither
     * may be filled.
     */
    private String credentials2;
    private String businessLicense;
    private String identityNegative;
    private String name;
    private String mobile;
    private String identityPositive;
    private String tel;
    /**
     * This is the only non-string field, so an unset shop reads as 0 rather than null; callers
     * cannot tell "not set" from a real id of 0.
     */
    private int shopId;
    private String addr;
    private String credentials1;

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public String getBankAccountName() {
        return bankAccountName;
    }

    public void setBankAccountName(String bankAccountName) {
        this.bankAccountName = bankAccountName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getShopPayConfigId() {
        return shopPayConfigId;
    }

    public void setShopPayConfigId(String shopPayConfigId) {
        this.shopPayConfigId = shopPayConfigId;
    }

    public String getCredentials2() {
        return credentials2;
    }

    public void setCredentials2(String credentials2) {
        this.credentials2 = credentials2;
    }

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getIdentityNegative() {
        return identityNegative;
    }

    public void setIdentityNegative(String identityNegative) {
        this.identityNegative = identityNegative;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getIdentityPositive() {
        return identityPositive;
    }

    public void setIdentityPositive(String identityPositive) {
        this.identityPositive = identityPositive;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public int getShopId() {
        return shopId;
    }

    /**
     * Any int is accepted, including zero and negative values.
     */
    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCredentials1() {
        return credentials1;
    }

    public void setCredentials1(String credentials1) {
        this.credentials1 = credentials1;
    }
}
