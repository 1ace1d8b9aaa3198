/*
 * Gson-filled container for the home page's two lists; either list is null when the answer omits
 * its key, so check before iterating.
 */
package com.it.nystore.bean;

import java.util.List;

/**
 * The result of getBannerAndNoticeInfo: the home categories and the banner/notice entries
 * (mediaType 1 = banner image, other = notice text).
 */
public class BannerList {

    private List<CategoryListBean> categoryList;//首页分类
    private List<BannerListBean> bannerList;//轮播图和公告

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public List<BannerListBean> getBannerList() {
        return bannerList;
    }
}
