package com.mivavik.nursing.data.db.model.questions;

import com.mivavik.nursing.data.db.model.subCategoryItems.Progress;

import java.io.Serializable;

/**
 * A question of a category with the learner's progress on it.
 */
public class Question implements Serializable {

    private String question;
    private String answer;
    private Progress progress;

    /**
     * The question row's columns, then ranking, bookmarked and answeredCorrect.
     */
    public Question(String[] v) {
        question = v[2];
        answer = v[3];
        progress = new Progress(v[0], v[4], v[5], v[6]);
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public Progress getProgress() {
        return progress;
    }
}
