/*
 * Holds one links row (id, categoryId, title, text), read by position. It parcels itself as a
 * four-string array that createFromParcel feeds back to the constructor.
 */
package com.mivavik.nursing.data.db.model.questions;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A mnemonic of a category.
 */
public class Link implements Parcelable {

    private String id;
    private String categoryId;
    private String title;
    private String text;

    /**
     * The values in the column order of its table.
     */
    public Link(String[] v) {
        // These positions match the links table's column order, so the SELECT * rows from
        // DataProvider.getMnemonics fit directly. Fewer than four values throws.
        id = v[0];
        categoryId = v[1];
        title = v[2];
        text = v[3];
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
        // id and categoryId are parceled even though no getter exposes them, so the rebuilt copy
        // keeps the whole row.
        dest.writeStringArray(new String[]{id, categoryId, title, text});
    }

    public static final Creator<Link> CREATOR = new Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel in) {
            return new Link(in.createStringArray());
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
}
