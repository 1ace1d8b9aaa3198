/*
 * Describes the withdrawal accounts a user has bound: two per-channel counts plus the full list,
 * all filled by parsing and read through getters. The counts arrive separately from the list, and
 * nothing here checks that they match its entries.
 */
package com.it.nystore.bean.user;

import java.util.List;

//用户绑定的提现账号
public class BindBankUserInfoBean {

    private int alipayAccount;//绑定的支付宝账号数
    private int wxAccount;//绑定的微信账号数
    private List<AccountListBean> accountList;

    public int getAlipayAccount() {
        return alipayAccount;
    }

    public int getWxAccount() {
        return wxAccount;
    }

    public List<AccountListBean> getAccountList() {
        return accountList;
    }

    public static final class AccountListBean {

        /**
         * An int code here, whereas AccountInfosBean sends the same type as text; 2 marks a bank
         * card, which uses bank_name and bank_card_type rather than nickName and headImg.
         */
        private int account_type;//0支付宝 1微信 2银行卡
        private String open_id;//支付宝账号、微信openid或银行卡号
        private String nickName;//微信昵称
        private String headImg;//微信头像
        private String bank_name;//开户行
        private String bank_card_type;//卡类型

        public int getAccount_type() {
            return account_type;
        }

        public String getOpen_id() {
            return open_id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBank_card_type() {
            return bank_card_type;
        }
    }
}
