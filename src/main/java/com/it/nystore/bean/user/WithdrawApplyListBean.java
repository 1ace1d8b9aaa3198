/*
 * Represents one page of withdrawal applications: the total page count plus that page's list of
 * applications. Each nested application carries the requested money, the fees, the actual money, a
 * status code, an apply number, a creation time and a data source. All members are direct getters
 * and setters with no validation.
 */
package com.it.nystore.bean.user;

import java.util.List;

public class WithdrawApplyListBean {

    /**
     * Nothing here links totalPage to the size of applyList, and an empty or null list can appear
     * next to any page count.
     */
    private int totalPage;
    private List<ApplyList> applyList;

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public List<ApplyList> getApplyList() {
        return applyList;
    }

    public void setApplyList(List<ApplyList> applyList) {
        this.applyList = applyList;
    }

    /**
     * Static and final, so entries need no outer instance and cannot be subclassed.
     */
    final public static class ApplyList {

        /**
         * The three amounts are independent doubles; for example, money 100.0 with fees 2.0 does
         * not make actualMoney 98.0 unless the caller sets it that way.
         */
        private double actualMoney;
        private String applyNo;
        private String createdTime;
        private String dataSrc;
        private double fees;
        private double money;
        /**
         * An int status code with no named values here, so 0 is both the default and a possible
         * real status.
         */
        private int withdrawalsStatus;

        public double getActualMoney() {
            return actualMoney;
        }

        public void setActualMoney(double actualMoney) {
            this.actualMoney = actualMoney;
        }

        public double getFees() {
            return fees;
        }

        public void setFees(double fees) {
            this.fees = fees;
        }

        public int getWithdrawalsStatus() {
            return withdrawalsStatus;
        }

        public void setWithdrawalsStatus(int withdrawalsStatus) {
            this.withdrawalsStatus = withdrawalsStatus;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public String getApplyNo() {
            return applyNo;
        }

        public void setApplyNo(String applyNo) {
            this.applyNo = applyNo;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getDataSrc() {
            return dataSrc;
        }

        public void setDataSrc(String dataSrc) {
            this.dataSrc = dataSrc;
        }
    }
}
