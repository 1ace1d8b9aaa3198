/*
 * Read-only view of the transfer payee; id is text even though it identifies a user.
 */
package com.it.nystore.bean.user;

//转账收款人
public class TransAccountSureUserBean {

    private String id;//用户id
    private String userName;//用户名
    private String avatar;//头像

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }
}
