/*
 * Wraps a single BannerList value under the result property; it stays null until set.
 */
package com.it.nystore.bean;

public class BannerResult {

    private BannerList result;

    public BannerList getResult() {
        return result;
    }

    public void setResult(BannerList result) {
        this.result = result;
    }

}
