/*
 * One page of the user's subordinate agents: totalPage bounds paging, and resultList holds that
 * page's entries, all read-only.
 */
package com.it.nystore.bean.user;

import java.util.List;

//下属代理(直推和接点的用户)
public class DirectAndInterpositionUserInfoBean {

    /**
     * A page number past totalPage has nothing more to load; the value is 0 when the key is
     * missing.
     */
    private int totalPage;//总页数
    private List<ResultList> resultList;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ResultList> getResultList() {
        return resultList;
    }

    public static final class ResultList {

        private String userName;//用户名
        private String mobile;//手机号
        private String joinUser;//下线代理,没有时为null
        private String income;//总收益
        private String integralNum;//当前额度
        /**
         * An int, so any value outside 1 to 3 falls into the last bucket: both 4 and the
         * missing-key default 0 read as the provincial level.
         */
        private int userLevel;//1普通 2区级 3市级 其他省级代理商
        private String type;//会员类型 1、2、其他

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getJoinUser() {
            return joinUser;
        }

        public String getIncome() {
            return income;
        }

        public String getIntegralNum() {
            return integralNum;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public String getType() {
            return type;
        }
    }
}
