/*
 * Read-only page of notifications filled by Gson; each entry is a nested static class, so it can
 * be built without an outer instance.
 */
package com.it.nystore.bean;

import java.util.List;

//消息中心的一页消息
public class PushMessageBean {

    /**
     * Kept as text, unlike the int totals of the other pages, so comparing it with a list size
     * needs a parse that fails on null or non-numeric text.
     */
    private String totalCount;//消息总数
    private List<PushMessageDataBean> notifyList;

    public String getTotalCount() {
        return totalCount;
    }

    public List<PushMessageDataBean> getNotifyList() {
        return notifyList;
    }

    public static final class PushMessageDataBean {

        private String id;//消息id
        private String notifyTitle;//标题
        private String notifyContent;//内容
        private String createdTime;//时间
        /**
         * Text, so a kind is matched as "1" to "4"; any other value matches none of the listed
         * kinds.
         */
        private String notifyType;//1奖励 2发货 3余额 4支付

        public String getId() {
            return id;
        }

        public String getNotifyTitle() {
            return notifyTitle;
        }

        public String getNotifyContent() {
            return notifyContent;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public String getNotifyType() {
            return notifyType;
        }
    }
}
