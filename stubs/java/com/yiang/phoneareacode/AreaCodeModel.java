/*
 * Stand-in for com.yiang.phoneareacode (PhoneAreaCodeLibray, not served by any registry): one
 * country or region with its telephone area code, as the area-code picker hands it back.
 */
package com.yiang.phoneareacode;

import java.io.Serializable;

public class AreaCodeModel implements Serializable {

    private final String name;
    private final String tel;

    public AreaCodeModel(String name, String tel) {
        this.name = name;
        this.tel = tel;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }
}
