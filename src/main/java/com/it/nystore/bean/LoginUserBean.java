/*
 * Gson fills it from the login answer; it only exposes the three fields and stores nothing itself.
 */
package com.it.nystore.bean;

//登录返回的用户
public class LoginUserBean {

    private String id;//用户id,保存为uid
    private String userName;//用户名
    private String redisTokenKey;//登录令牌

    public String getId() {
        return id;
    }

    public String getUserName() {
        return userName;
    }

    public String getRedisTokenKey() {
        return redisTokenKey;
    }
}
