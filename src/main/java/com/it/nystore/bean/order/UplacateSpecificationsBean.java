package com.it.nystore.bean.order;

/**
 * Data of the updateSpecifications answer. Callers only look at the code ("200" = saved) and show
 * msg.
 */
public class UplacateSpecificationsBean {
}
