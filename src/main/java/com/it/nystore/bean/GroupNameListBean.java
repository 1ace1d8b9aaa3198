/*
 * Pairs a group name string with one UserTotalIncomeBillBean.ScoreRecordList value, both mutable
 * through plain accessors and null until set; the nested type is imported from the user bean
 * package.
 */
package com.it.nystore.bean;

import com.it.nystore.bean.user.UserTotalIncomeBillBean;

public class GroupNameListBean {

    private String groupName;//分组名称

    private UserTotalIncomeBillBean.ScoreRecordList scoreRecordList;

    public UserTotalIncomeBillBean.ScoreRecordList getScoreRecordList() {
        return scoreRecordList;
    }

    public void setScoreRecordList(UserTotalIncomeBillBean.ScoreRecordList scoreRecordList) {
        this.scoreRecordList = scoreRecordList;
    }


    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
