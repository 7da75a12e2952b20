/*
 * Shows a question and its answer as a slide with the three ranking buttons. bind hands the
 * question's Progress and TAG to showRanking, so each tap updates the activity's bar under this
 * tag.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import com.mivavik.nursing.data.db.model.questions.Question;

/**
 * Slide of a question with its answer, ranked by the learner.
 */
public class QuestionSlideFragment extends SlideFragment {

    public static final String TAG = QuestionSlideFragment.class.getSimpleName();

    public static QuestionSlideFragment newInstance(Question question) {
        return of(new QuestionSlideFragment(), question);
    }

    @Override
    protected void bind() {
        Question question = item();
        title.setText(question.getQuestion());
        text.setText(question.getAnswer());
        showRanking(question.getProgress(), TAG);
    }
}
