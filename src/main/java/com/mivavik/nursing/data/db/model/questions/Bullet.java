package com.mivavik.nursing.data.db.model.questions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A nursing bullet of a category, kept in the rows of its category's table name.
 */
public class Bullet implements Parcelable {

    private String id;
    private String categoryId;
    private String tableName;
    private String title;
    private String text;

    /**
     * The values in the column order of its table.
     */
    public Bullet(String[] v) {
        id = v[0];
        categoryId = v[1];
        tableName = v[2];
        title = v[3];
        text = v[4];
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringArray(new String[]{id, categoryId, tableName, title, text});
    }

    public static final Creator<Bullet> CREATOR = new Creator<Bullet>() {
        @Override
        public Bullet createFromParcel(Parcel in) {
            return new Bullet(in.createStringArray());
        }

        @Override
        public Bullet[] newArray(int size) {
            return new Bullet[size];
        }
    };
}
