package com.it.nystore.bean;

//转账(userIntegralTransfer)的返回,内容不读取
public class TransferMoneyBean {
}
