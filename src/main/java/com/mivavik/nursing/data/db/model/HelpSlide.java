/*
 * Wraps one help row (id, parentCategoryId, text). It parcels itself as a single string array,
 * which createFromParcel hands straight back to the constructor, so the array order in
 * writeToParcel has to match the constructor's indexes.
 */
package com.mivavik.nursing.data.db.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A help text of one category, read by its parent category's Help rows.
 */
public class HelpSlide implements Parcelable {

    private String id;
    private String parentCategoryId;
    private String text;

    /**
     * The values in the column order of its table.
     */
    public HelpSlide(String[] v) {
        // v must hold at least three entries; a shorter array throws
        // ArrayIndexOutOfBoundsException.
        id = v[0];
        parentCategoryId = v[1];
        text = v[2];
    }

    public String getId() {
        return id;
    }

    public String getParentCategoryId() {
        return parentCategoryId;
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
        dest.writeStringArray(new String[]{id, parentCategoryId, text});
    }

    public static final Creator<HelpSlide> CREATOR = new Creator<HelpSlide>() {
        @Override
        public HelpSlide createFromParcel(Parcel in) {
            return new HelpSlide(in.createStringArray());
        }

        @Override
        public HelpSlide[] newArray(int size) {
            return new HelpSlide[size];
        }
    };
}
