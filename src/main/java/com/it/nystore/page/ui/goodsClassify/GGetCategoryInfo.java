/*
 * Mirrors the full response envelope rather than only its payload, so the raw body is parsed into
 * it; data is null when absent.
 */
package com.it.nystore.page.ui.goodsClassify;

import java.util.List;

/**
 * A whole getCategoryInfo answer read by AdapterDashMenu: the category list under data.
 */
public class GGetCategoryInfo {

    private List<DataBean> data;//分类列表

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String categoryName;//分类名称

        public String getCategoryName() {
            return categoryName;
        }
    }
}
