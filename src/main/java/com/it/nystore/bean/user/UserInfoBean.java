/*
 * Gathers everything the profile page shows in one parsed object: the user's own details, the two
 * linked people, per-status order counts and several totals. The outer class and all three nested
 * types implement Serializable, so the whole object can be written out as one graph; a nested type
 * without the interface would make that write throw. Every member is read-only and filled by
 * parsing.
 */
package com.it.nystore.bean.user;

import java.io.Serializable;
import java.util.List;

//我的页面的用户信息
public class UserInfoBean implements Serializable {

    private UserInfo userInfo;
    private DirectUserInfo directUserInfo;//推荐人和接点人,未绑定时为null
    /**
     * Each entry pairs a status code with a count, and a status can be absent from the list, so
     * look counts up by order_status rather than by position.
     */
    private List<OrderCountMap> orderCountMap;//各状态的订单数
    private int backCount;//退款售后数
    private int withdrawalsCount;//待处理的提现申请数
    /**
     * These ints default to 0 when their keys are missing, so a missing setPwd reads the same as a
     * password not yet set.
     */
    private int setPwd;//1 已设置支付密码
    private String agentApply;//3199 可升级
    private String todaySumIntegral;//今日收益
    private String historyTotalIntegral;//历史收益
    private String agentNum;//利润分享

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public DirectUserInfo getDirectUserInfo() {
        return directUserInfo;
    }

    public List<OrderCountMap> getOrderCountMap() {
        return orderCountMap;
    }

    public int getBackCount() {
        return backCount;
    }

    public int getWithdrawalsCount() {
        return withdrawalsCount;
    }

    public int getSetPwd() {
        return setPwd;
    }

    public String getAgentApply() {
        return agentApply;
    }

    public String getTodaySumIntegral() {
        return todaySumIntegral;
    }

    public String getHistoryTotalIntegral() {
        return historyTotalIntegral;
    }

    public String getAgentNum() {
        return agentNum;
    }

    /**
     * Mixes types: integralNum is a number, while every other field, userLevel and flag included,
     * is text, so level checks compare strings such as "2".
     */
    public static final class UserInfo implements Serializable {

        private String userName;//用户名
        private String mobile;//手机号
        private String avatar;//头像
        private String sex;//1男 2女
        private String name;//真实姓名
        private String idcard;//身份证号,为空即未实名
        private String flag;//0 不是代理人
        private String userLevel;//1普通 2区级 3市级 其他省级代理商
        /**
         * A double here, while UserInfoDetailBean holds its balance as text; format it before
         * display, since a value such as 0.1 is not held exactly.
         */
        private double integralNum;//可用额度(余额)
        private String giftPointsBalance;//推广积分

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getSex() {
            return sex;
        }

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getFlag() {
            return flag;
        }

        public String getUserLevel() {
            return userLevel;
        }

        public double getIntegralNum() {
            return integralNum;
        }

        public String getGiftPointsBalance() {
            return giftPointsBalance;
        }
    }

    public static final class DirectUserInfo implements Serializable {

        private String tuijianUserName;//推荐人姓名
        private String tuijianMobile;//推荐人手机号
        private String tuijianAvatar;//推荐人头像
        private String jiedianUserName;//接点人姓名
        private String jiedianMobile;//接点人手机号
        private String jiedianAvatar;//接点人头像

        public String getTuijianUserName() {
            return tuijianUserName;
        }

        public String getTuijianMobile() {
            return tuijianMobile;
        }

        public String getTuijianAvatar() {
            return tuijianAvatar;
        }

        public String getJiedianUserName() {
            return jiedianUserName;
        }

        public String getJiedianMobile() {
            return jiedianMobile;
        }

        public String getJiedianAvatar() {
            return jiedianAvatar;
        }
    }

    public static final class OrderCountMap implements Serializable {

        /**
         * Status codes are text, so match them as "1", "2" or "3"; num is 0 when its key is
         * missing.
         */
        private String order_status;//1待付款 2待发货 3待收货
        private int num;//订单数

        public String getOrder_status() {
            return order_status;
        }

        public int getNum() {
            return num;
        }
    }
}
