/*
 * Shows a term and its definition as a slide with the three ranking buttons. showRanking gets the
 * term's Progress and TAG, so a tap moves the activity's counters and updates its bar under this
 * tag.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import com.mivavik.nursing.data.db.model.questions.Terminology;

/**
 * Slide of a term with its definition, ranked by the learner.
 */
public class TerminologySlideFragment extends SlideFragment {

    public static final String TAG = TerminologySlideFragment.class.getSimpleName();

    public static TerminologySlideFragment newInstance(Terminology terminology) {
        return of(new TerminologySlideFragment(), terminology);
    }

    @Override
    protected void bind() {
        Terminology terminology = item();
        title.setText(terminology.getTerm());
        text.setText(terminology.getDefinition());
        showRanking(terminology.getProgress(), TAG);
    }
}
