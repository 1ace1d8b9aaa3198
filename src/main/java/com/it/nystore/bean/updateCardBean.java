package com.it.nystore.bean;

/**
 * Data of the updateCart answer (new quantity of one cart line). Callers only look at the code
 * ("200" = saved).
 */
public class updateCardBean {
}
