/*
 * The user's store applications plus a flag that says whether a new one may be filed; both are
 * filled only by parsing.
 */
package com.it.nystore.bean.user;

import java.util.List;

//我的门店(入驻申请)列表
public class MyOwnStoreListBean {

    /**
     * An int: 1 blocks a new application, and 0, the value when the key is absent, allows one.
     */
    private int exitCount;//1 已有待审核或已通过的申请,不能再申请
    private List<MerchantList> merchantList;

    public int getExitCount() {
        return exitCount;
    }

    public List<MerchantList> getMerchantList() {
        return merchantList;
    }

    public static final class MerchantList {

        private int shopId;//店铺id
        private String name;//店铺名称
        private String addr;//店铺地址
        private String tel;//座机号码
        private String mobile;//手机号码
        private String createdTime;//加盟时间
        /**
         * 0 means approved, so a missing key also reads as approved; show checkedReason alongside
         * status 2.
         */
        private int checkedStatus;//0审核通过 1待审核 2审核失败
        private String checkedReason;//审核意见

        public int getShopId() {
            return shopId;
        }

        public String getName() {
            return name;
        }

        public String getAddr() {
            return addr;
        }

        public String getTel() {
            return tel;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreatedTime() {
            return createdTime;
        }

        public int getCheckedStatus() {
            return checkedStatus;
        }

        public String getCheckedReason() {
            return checkedReason;
        }
    }
}
