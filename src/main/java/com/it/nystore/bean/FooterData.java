/*
 * Mutable, so one instance can be changed in place and shown again instead of being replaced on
 * each state change. The constructor sets all three fields together; each setter then changes one,
 * for example stopping the spinner while the footer stays visible with new text.
 */
package com.it.nystore.bean;

/**
 * State of a list's footer row: whether it shows, whether its progress bar turns, and its text.
 */
public class FooterData {

    private boolean showProgressBar;
    private boolean showFooter;
    private String title;

    public FooterData(boolean showProgressBar, boolean showFooter, String title) {
        this.showProgressBar = showProgressBar;
        this.showFooter = showFooter;
        this.title = title;
    }

    public boolean isShowProgressBar() {
        return showProgressBar;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    public boolean isShowFooter() {
        return showFooter;
    }

    public void setShowFooter(boolean showFooter) {
        this.showFooter = showFooter;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
