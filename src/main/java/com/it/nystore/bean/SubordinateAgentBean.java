/*
 * Holds two values, one per market field, kept as strings rather than numbers, so any arithmetic
 * or comparison on them needs parsing first; both start null and change only through their
 * setters.
 */
package com.it.nystore.bean;

public class SubordinateAgentBean {

    private String secondaryMarketUserNum;
    private String mainMarketUserNum;

    public String getSecondaryMarketUserNum() {
        return secondaryMarketUserNum;
    }

    public void setSecondaryMarketUserNum(String secondaryMarketUserNum) {
        this.secondaryMarketUserNum = secondaryMarketUserNum;
    }

    public String getMainMarketUserNum() {
        return mainMarketUserNum;
    }

    public void setMainMarketUserNum(String mainMarketUserNum) {
        this.mainMarketUserNum = mainMarketUserNum;
    }
}
