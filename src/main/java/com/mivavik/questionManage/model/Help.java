/*
 * Holds a help entry filled through setters. The slide reads only the category name and the help
 * data. The class is Serializable, so SlideFragment.of can put it into a fragment's arguments.
 */
package com.mivavik.questionManage.model;

import java.io.Serializable;

/**
 * A help slide as shown: the category's name and the help text.
 */
public class Help implements Serializable {

    private String parentCategoryId;
    private String categoryName;
    private String data;
    private String categoryId;

    public void setParentCategoryId(String parentCategoryId) {
        this.parentCategoryId = parentCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }
}
