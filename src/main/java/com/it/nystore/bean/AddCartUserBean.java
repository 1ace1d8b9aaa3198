package com.it.nystore.bean;

/**
 * Data of the addCart answer. Callers only look at the code ("200" = added), so nothing is read
 * from it.
 */
public class AddCartUserBean {
}
