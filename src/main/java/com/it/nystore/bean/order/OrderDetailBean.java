/*
 * Holds only the per-goods review flag, which is text and is compared with "true" rather than read
 * as a boolean.
 */
package com.it.nystore.bean.order;

/**
 * Per-goods state of an order on the order detail page.
 */
public class OrderDetailBean {

    public static class ResultList {

        private String hasComment;//是否已评价 true:已评价

        public String getHasComment() {
            return hasComment;
        }
    }
}
