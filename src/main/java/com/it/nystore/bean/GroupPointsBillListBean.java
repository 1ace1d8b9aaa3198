/*
 * Pairs a group name string with one UserPointsBillListBean.UserPointsBillListBeans value, both
 * null until set. The outer type lives in this same package, which is why no import is needed for
 * it.
 */
package com.it.nystore.bean;

public class GroupPointsBillListBean {

    private String groupName;//分组名称

    private UserPointsBillListBean.UserPointsBillListBeans userPointsBillListBeans;


    public UserPointsBillListBean.UserPointsBillListBeans getUserPointsBillListBeans() {
        return userPointsBillListBeans;
    }

    public void setUserPointsBillListBeans(UserPointsBillListBean.UserPointsBillListBeans userPointsBillListBeans) {
        this.userPointsBillListBeans = userPointsBillListBeans;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
