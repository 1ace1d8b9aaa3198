package com.it.nystore.bean;

//实名认证(verified)的返回,内容不读取
public class IDCardBean {
}
