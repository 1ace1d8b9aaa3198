/*
 * Stand-in for com.youth.banner:banner (not served by any registry): told which slide was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
