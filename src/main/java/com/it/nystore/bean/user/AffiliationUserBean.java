/*
 * Mutable holder for one person tied to the user. The same shape serves both relationships, and
 * only type tells which one an instance describes, so display code must read type rather than
 * assume.
 */
package com.it.nystore.bean.user;

//归属人(推荐人/接点人)
public class AffiliationUserBean {

    private String avater;//头像
    private String type;//推荐人 或 接点人
    private String phone;//手机号
    private String userName;//用户名

    public String getAvater() {
        return avater;
    }

    public void setAvater(String avater) {
        this.avater = avater;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
