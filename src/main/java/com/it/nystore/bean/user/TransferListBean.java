/*
 * Carries one record of points moving between two users: who sent them, who received them, the
 * receiving user's name, the amount, a bill number and a creation time. Every getter and setter
 * reads or writes its own field directly, with no checks.
 */
package com.it.nystore.bean.user;

public class TransferListBean {

    private String toUser;
    private int uid;
    private String fromUser;
    /**
     * A double, so fractional amounts survive, but binary rounding can show in sums; for example,
     * 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double consumeIntegral;
    private String createdTime;
    private String toUserName;
    /**
     * The underscore is kept in the accessor names getBill_no and setBill_no, which differ from
     * the camel case used elsewhere in this file.
     */
    private String bill_no;
    public String getToUser() {
        return toUser;
    }

    public void setToUser(String toUser) {
        this.toUser = toUser;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getFromUser() {
        return fromUser;
    }

    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }

    public double getConsumeIntegral() {
        return consumeIntegral;
    }

    public void setConsumeIntegral(double consumeIntegral) {
        this.consumeIntegral = consumeIntegral;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public String getToUserName() {
        return toUserName;
    }

    public void setToUserName(String toUserName) {
        this.toUserName = toUserName;
    }

    public String getBill_no() {
        return bill_no;
    }

    public void setBill_no(String bill_no) {
        this.bill_no = bill_no;
    }
}
