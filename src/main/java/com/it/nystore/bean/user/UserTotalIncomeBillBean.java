/*
 * Groups a user's income and payment totals with a list of individual score records. All totals
 * are held as strings, so neither class sums or parses anything. toString gives a one-line dump
 * for logging. The nested record type holds one movement with its balance before and after,
 * amount, type, status, bill number and time.
 */
package com.it.nystore.bean.user;

import java.util.List;

public class UserTotalIncomeBillBean {

    /**
     * None of these totals is computed from scoreRecordList or from each other, so a setter can
     * leave them inconsistent with the list.
     */
    private String totalIncome;
    private String monthPay;
    private String monthIncome;
    private String totalPayIntegral;
    private String totalCultivation;
    private String incomeSum;
    private String totalDividends;
    private String paySum;
    private String totalIntegral;
    private String totalRemonnd;
    /**
     * May be null, and the getter returns the stored reference itself, so callers that change that
     * list change this bean's state.
     */
    private List<ScoreRecordList> scoreRecordList;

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



    public String getMonthIncome() {
        return monthIncome;
    }

    public void setMonthIncome(String monthIncome) {
        this.monthIncome = monthIncome;
    }

    public String getTotalPayIntegral() {
        return totalPayIntegral;
    }

    public void setTotalPayIntegral(String totalPayIntegral) {
        this.totalPayIntegral = totalPayIntegral;
    }


    public String getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(String totalIncome) {
        this.totalIncome = totalIncome;
    }

    public String getMonthPay() {
        return monthPay;
    }

    public void setMonthPay(String monthPay) {
        this.monthPay = monthPay;
    }

    public List<ScoreRecordList> getScoreRecordList() {
        return scoreRecordList;
    }

    public void setScoreRecordList(List<ScoreRecordList> scoreRecordList) {
        this.scoreRecordList = scoreRecordList;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes; a null field prints as 'null' with quotes, but a
        // null list prints as bare null. The list's own toString calls each element's toString,
        // and ScoreRecordList does not override it, so each element appears as its class name
        // followed by an identity hash rather than its field values.
        return "UserTotalIncomeBillBean{" +
                "totalIncome='" + totalIncome + '\'' +
                ", monthPay='" + monthPay + '\'' +
                ", monthIncome='" + monthIncome + '\'' +
                ", totalPayIntegral='" + totalPayIntegral + '\'' +
                ", totalCultivation='" + totalCultivation + '\'' +
                ", incomeSum='" + incomeSum + '\'' +
                ", totalDividends='" + totalDividends + '\'' +
                ", paySum='" + paySum + '\'' +
                ", totalIntegral='" + totalIntegral + '\'' +
                ", totalRemonnd='" + totalRemonnd + '\'' +
                ", scoreRecordList=" + scoreRecordList +
                '}';
    }

    /**
     * Static, so records can be created without an outer bean; final, so no subclass can change
     * its accessors.
     */
    final public static class ScoreRecordList {

        /**
         * The before and after balances are stored as given; nothing checks that before plus or
         * minus consumeIntegral equals after.
         */
        private String consumeBeforeBalance;
        private int uid;
        private String consumeAfterBalance;
        private String consumeIntegral;
        private String createdTime;
        /**
         * An int code whose meanings are not defined here, unlike type and status, which are
         * strings.
         */
        private int payment;
        private String type;
        private String billNo;
        private String status;

        public String getConsumeBeforeBalance() {
            return consumeBeforeBalance;
        }

        public void setConsumeBeforeBalance(String consumeBeforeBalance) {
            this.consumeBeforeBalance = consumeBeforeBalance;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getConsumeAfterBalance() {
            return consumeAfterBalance;
        }

        public void setConsumeAfterBalance(String consumeAfterBalance) {
            this.consumeAfterBalance = consumeAfterBalance;
        }

        public String getConsumeIntegral() {
            return consumeIntegral;
        }

        public void setConsumeIntegral(String consumeIntegral) {
            this.consumeIntegral = consumeIntegral;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public void setCreatedTime(String createdTime) {
            this.createdTime = createdTime;
        }

        public int getPayment() {
            return payment;
        }

        public void setPayment(int payment) {
            this.payment = payment;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getBillNo() {
            return billNo;
        }

        public void setBillNo(String billNo) {
            this.billNo = billNo;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
