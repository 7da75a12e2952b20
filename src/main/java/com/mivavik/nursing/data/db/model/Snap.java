package com.mivavik.nursing.data.db.model;

import java.util.ArrayList;

/**
 * One row of the home list: a top-level category's name with its child categories. A Snap made
 * with type -1 alone is an ad slot.
 */
public class Snap {

    private final int type;
    private String title;
    private ArrayList<MainCategory> categories;

    public Snap(int type) {
        this.type = type;
    }

    public Snap(String title, ArrayList<MainCategory> categories) {
        this.type = 0;
        this.title = title;
        this.categories = categories;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<MainCategory> getCategories() {
        return categories;
    }
}
