/*
 * A read-only address record; every field, including the ids and the default flag, is text. It is
 * Serializable, so a chosen address can be passed on whole rather than by id.
 */
package com.it.nystore.bean.order;

import java.io.Serializable;

/**
 * One shipping address (getAddressList). The chosen address is also posted on EventBus by the
 * address list. isDefault "1" marks the default address.
 */
public class OrderAddressListBean implements Serializable {

    private String id;//地址id
    private String name;//收货人
    private String mobile;//收货人电话
    private String province;//省
    private String city;//市
    private String area;//区
    private String addressDetail;//详细地址
    /**
     * Text, so the default is found by comparing with "1"; a missing value is null and counts as
     * not default.
     */
    private String isDefault;//是否默认地址 1:默认
    private String postalCode;//邮编

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getArea() {
        return area;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public String getPostalCode() {
        return postalCode;
    }
}
