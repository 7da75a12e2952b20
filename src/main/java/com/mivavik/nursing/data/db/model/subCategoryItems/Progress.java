package com.mivavik.nursing.data.db.model.subCategoryItems;

import java.io.Serializable;

/**
 * A learner's progress on one question or term, a row of the progress table: ranking "0" not
 * ranked, "1" don't know, "2" somewhat know, "3" know.
 */
public class Progress implements Serializable {

    private String id;
    private String ranking;
    private String bookmarked;
    private String answeredCorrect;

    public Progress(String id, String ranking, String bookmarked, String answeredCorrect) {
        this.id = id;
        this.ranking = ranking;
        this.bookmarked = bookmarked;
        this.answeredCorrect = answeredCorrect;
    }

    public String getId() {
        return id;
    }

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getBookmarked() {
        return bookmarked;
    }

    public String getAnsweredCorrect() {
        return answeredCorrect;
    }
}
