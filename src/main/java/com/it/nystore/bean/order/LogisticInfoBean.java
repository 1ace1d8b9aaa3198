/*
 * Only the nested trace entry is held here; each entry pairs a station text with its time, both as
 * read-only text.
 */
package com.it.nystore.bean.order;

/**
 * Tracking of a parcel; the traces are shown newest first.
 */
public class LogisticInfoBean {

    public static class TracesBean {

        private String acceptStation;//物流信息
        private String acceptTime;//时间

        public String getAcceptStation() {
            return acceptStation;
        }

        public String getAcceptTime() {
            return acceptTime;
        }
    }
}
