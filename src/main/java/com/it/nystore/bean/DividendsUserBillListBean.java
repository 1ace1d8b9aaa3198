/*
 * Carries six summary totals as strings alongside a list of per-entry records, all exposed through
 * plain accessors. Nothing here computes the totals from resultList, so the two can disagree
 * unless whoever fills the bean keeps them consistent.
 */
package com.it.nystore.bean;

import java.util.List;

public class DividendsUserBillListBean {


    private String paySum;//消费总数
    private String incomeSum;//收入总积分
    private String totalIntegral;//合计总分润
    private String totalRemonnd;//总直推分润
    private String totalCultivation;//总培育分润
    private String totalDividends;//总分润

    /**
     * The getter returns and the setter stores this same reference, so edits made to the list
     * through either side show up in the bean; it is null until set.
     */
    private List<ResultList> resultList;

    public String getPaySum() {
        return paySum;
    }

    public void setPaySum(String paySum) {
        this.paySum = paySum;
    }

    public String getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public String getTotalRemonnd() {
        return totalRemonnd;
    }

    public void setTotalRemonnd(String totalRemonnd) {
        this.totalRemonnd = totalRemonnd;
    }

    public String getTotalCultivation() {
        return totalCultivation;
    }

    public void setTotalCultivation(String totalCultivation) {
        this.totalCultivation = totalCultivation;
    }

    public String getIncomeSum() {
        return incomeSum;
    }

    public void setIncomeSum(String incomeSum) {
        this.incomeSum = incomeSum;
    }

    public String getTotalDividends() {
        return totalDividends;
    }

    public void setTotalDividends(String totalDividends) {
        this.totalDividends = totalDividends;
    }

    public List<ResultList> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultList> resultList) {
        this.resultList = resultList;
    }

    /**
     * Static, so it can be built without an outer instance, and final, so it cannot be subclassed;
     * each record holds a time and an amount as strings and an int type code.
     */
    public static final class ResultList {
        private String createdTime;
        private String dividendsAmount;
        /**
         * Defaults to 0 when never set, so an unset type and a real type code of 0 look the same.
         */
        private int dividendsType;

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public String getDividendsAmount() {
            return dividendsAmount;
        }

        public void setDividendsAmount(String dividendsAmount) {
            this.dividendsAmount = dividendsAmount;
        }

        public int getDividendsType() {
            return dividendsType;
        }

        public void setDividendsType(int dividendsType) {
            this.dividendsType = dividendsType;
        }
    }

}
