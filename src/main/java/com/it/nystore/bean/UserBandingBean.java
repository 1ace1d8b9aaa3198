/*
 * Holds contact details for two people, the tuijian one and the jiedian one, each with a mobile
 * number, a nickname and a name, as six independent strings behind plain accessors. Nothing ties
 * the fields together, so setting one person's mobile does not touch any other field, and any
 * field left unset stays null.
 */
package com.it.nystore.bean;

public class UserBandingBean {

    /**
     * Declaration order differs from the accessor order below; that has no effect, because each
     * accessor refers to its field by name.
     */
    private String tuijianMobile;//推荐人手机号
    private String tuijianNickName;//	推荐人昵称
    private String jiedianMobile;//结点人手机号
    private String jiedianNickName;//结点人昵称
    private String jiedianUserName;//	结点人姓名
    private String tuijianUserName;//推荐人姓名

    public String getTuijianMobile() {
        return tuijianMobile;
    }

    public void setTuijianMobile(String tuijianMobile) {
        this.tuijianMobile = tuijianMobile;
    }

    public String getTuijianNickName() {
        return tuijianNickName;
    }

    public void setTuijianNickName(String tuijianNickName) {
        this.tuijianNickName = tuijianNickName;
    }

    public String getJiedianMobile() {
        return jiedianMobile;
    }

    public void setJiedianMobile(String jiedianMobile) {
        this.jiedianMobile = jiedianMobile;
    }

    public String getJiedianNickName() {
        return jiedianNickName;
    }

    public void setJiedianNickName(String jiedianNickName) {
        this.jiedianNickName = jiedianNickName;
    }

    public String getJiedianUserName() {
        return jiedianUserName;
    }

    public void setJiedianUserName(String jiedianUserName) {
        this.jiedianUserName = jiedianUserName;
    }

    public String getTuijianUserName() {
        return tuijianUserName;
    }

    public void setTuijianUserName(String tuijianUserName) {
        this.tuijianUserName = tuijianUserName;
    }
}
