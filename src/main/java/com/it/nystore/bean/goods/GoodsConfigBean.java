/*
 * A mutable pair with a getter and setter on both fields, so rows can be built in code as well as
 * filled from the parameter list.
 */
package com.it.nystore.bean.goods;

/**
 * One row of the goods parameter list: the specification name and its value.
 */
public class GoodsConfigBean {

    private String keyProp;//参数名
    private String value;//参数值

    public String getKeyProp() {
        return keyProp;
    }

    public void setKeyProp(String keyProp) {
        this.keyProp = keyProp;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
