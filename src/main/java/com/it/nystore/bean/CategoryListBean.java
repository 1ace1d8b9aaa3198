/*
 * Read-only category record filled by Gson; the id stays text, so parsing it to a number can fail
 * on an empty or non-numeric value.
 */
package com.it.nystore.bean;

/**
 * One goods category, from getCategoryInfo and from the categoryList of the home banner answer. The
 * id is text holding a number (the classify page parses it for getGoodsList).
 */
public class CategoryListBean {

    private String id;//分类ID
    private String categoryName;//分类名称
    private String icon;//分类图标(相对路径)

    public String getId() {
        return id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIcon() {
        return icon;
    }
}
