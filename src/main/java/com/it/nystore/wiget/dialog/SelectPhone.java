/*
 * Plain holder with getters and setters and no checks; both fields start null, and the adapter in
 * SpinerPopWindow shows only the name.
 */
package com.it.nystore.wiget.dialog;

/**
 * 登录过的账号：the phone number (name) and password kept in the login screen's history list.
 */
public class SelectPhone {

    private String name;
    private String password;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
