/*
 * Holds a terminology row joined with its progress values. It keeps the raw array for the term and
 * definition, and builds a Progress from the id and the last three entries.
 */
package com.mivavik.nursing.data.db.model.questions;

import android.os.Parcel;
import android.os.Parcelable;

import com.mivavik.nursing.data.db.model.subCategoryItems.Progress;

/**
 * A term of a category with its definition and the learner's progress on it.
 */
public class Terminology implements Parcelable {

    private String[] values;
    private Progress progress;

    /**
     * The terminology row's columns, then ranking, bookmarked and answeredCorrect.
     */
    public Terminology(String[] v) {
        // The array is kept as given, not copied. v[0..3] are id, categoryId, term and definition;
        // v[4..6] are the progress columns, which DataProvider.getTerminology turns into '0' when
        // no progress row exists.
        values = v;
        progress = new Progress(v[0], v[4], v[5], v[6]);
    }

    public String getTerm() {
        return values[2];
    }

    public String getDefinition() {
        return values[3];
    }

    public Progress getProgress() {
        return progress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The progress values are read from the Progress object, not from the stored array, so a
        // ranking changed through setRanking is carried into the parcel. The seven entries follow
        // the constructor's order.
        dest.writeStringArray(new String[]{values[0], values[1], values[2], values[3], progress.getRanking(),
                progress.getBookmarked(), progress.getAnsweredCorrect()});
    }

    public static final Creator<Terminology> CREATOR = new Creator<Terminology>() {
        @Override
        public Terminology createFromParcel(Parcel in) {
            return new Terminology(in.createStringArray());
        }

        @Override
        public Terminology[] newArray(int size) {
            return new Terminology[size];
        }
    };
}
