/*
 * Holds one categories row, read by position from a String array, and exposes each column through
 * a getter. It parcels itself as the same nine-string array so lists of categories can travel in
 * Intent extras, as SubCategoryActivity does. Every value stays a String, including numeric
 * columns such as totalQuestions and freeQuestions.
 */
package com.mivavik.nursing.data.db.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A row of the categories table. Top-level categories have parentCategoryId "0".
 */
public class MainCategory implements Parcelable {

    private String categoryId;
    private String parentCategoryId;
    private String categoryName;
    private String description;
    private String imageFile;
    private String totalQuestions;
    private String freeQuestions;
    private String subCategoryExists;
    private String tableName;

    /**
     * The values in the column order of the categories table.
     */
    public MainCategory(String[] v) {
        // The indexes follow the CREATE TABLE order in DbOpenHelper, so a SELECT * row maps
        // directly. A row with fewer than nine values throws ArrayIndexOutOfBoundsException.
        categoryId = v[0];
        parentCategoryId = v[1];
        categoryName = v[2];
        description = v[3];
        imageFile = v[4];
        totalQuestions = v[5];
        freeQuestions = v[6];
        subCategoryExists = v[7];
        tableName = v[8];
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getDescription() {
        return description;
    }

    public String getImageFile() {
        return imageFile;
    }

    public String getTotalQuestions() {
        return totalQuestions;
    }

    public String getFreeQuestions() {
        return freeQuestions;
    }

    public String getSubCategoryExists() {
        return subCategoryExists;
    }

    public String getTableName() {
        return tableName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written in the constructor's index order; createFromParcel passes the array back
        // unchanged. A new column has to be added in both places, at the same position.
        dest.writeStringArray(new String[]{categoryId, parentCategoryId, categoryName, description, imageFile,
                totalQuestions, freeQuestions, subCategoryExists, tableName});
    }

    public static final Creator<MainCategory> CREATOR = new Creator<MainCategory>() {
        @Override
        public MainCategory createFromParcel(Parcel in) {
            return new MainCategory(in.createStringArray());
        }

        @Override
        public MainCategory[] newArray(int size) {
            return new MainCategory[size];
        }
    };
}
