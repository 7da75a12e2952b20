package com.mivavik.questionManage.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of the More section (a link or a video) that belongs to the category parentCategoryId.
 * Its title is the name of that category, set when the slides are built.
 */
public class More implements Parcelable {

    private String[] values;
    private String title;

    /**
     * The values in the column order of the more table.
     */
    public More(String[] v) {
        values = v;
    }

    public String getParentCategoryId() {
        return values[1];
    }

    public String getData() {
        return values[3];
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(values);
        dest.writeString(title);
    }

    public static final Creator<More> CREATOR = new Creator<More>() {
        @Override
        public More createFromParcel(Parcel in) {
            More more = new More(in.createStringArray());
            more.setTitle(in.readString());
            return more;
        }

        @Override
        public More[] newArray(int size) {
            return new More[size];
        }
    };
}
