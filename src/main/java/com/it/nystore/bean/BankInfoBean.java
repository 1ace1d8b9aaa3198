/*
 * Gson fills the single bank field from the lookup answer; toString prints it for inspection.
 */
package com.it.nystore.bean;

//银行卡号查询的开户行
public class BankInfoBean {

    private String bank;//银行简称,用作银行图标的文件名

    public String getBank() {
        return bank;
    }

    @Override
    public String toString() {
        return "BankInfoBean{" +
                "bank='" + bank + '\'' +
                '}';
    }
}
