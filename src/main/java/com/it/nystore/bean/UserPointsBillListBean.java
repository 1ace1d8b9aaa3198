/*
 * A page of a points bill together with its income and spending totals; each row is a nested
 * static class read only through getters.
 */
package com.it.nystore.bean;

import java.util.List;

//积分账单的一页
public class UserPointsBillListBean {

    /**
     * The totals are numeric text, while totalCount is an int that reads 0 when omitted.
     */
    private String totalCome;//总收入
    private String totalOut;//总支出
    private int totalCount;//账单总条数
    private List<UserPointsBillListBeans> userPointsBillList;

    public String getTotalCome() {
        return totalCome;
    }

    public String getTotalOut() {
        return totalOut;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public List<UserPointsBillListBeans> getUserPointsBillList() {
        return userPointsBillList;
    }

    public static final class UserPointsBillListBeans {

        /**
         * An int, so a missing value reads 0, which is neither spending nor income.
         */
        private int payment;//1支出 2收入
        private String type;//账单类型名称
        private String createdTime;//时间
        private String consumeIntegral;//积分数

        public int getPayment() {
            return payment;
        }

        public String getType() {
            return type;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getConsumeIntegral() {
            return consumeIntegral;
        }
    }
}
