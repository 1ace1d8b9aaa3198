/*
 * Gson fills mobile from the user lookup answer; there is no setter.
 */
package com.it.nystore.bean;

//按用户名查到的用户
public class UserInfoBean {

    private String mobile;//手机号

    public String getMobile() {
        return mobile;
    }
}
