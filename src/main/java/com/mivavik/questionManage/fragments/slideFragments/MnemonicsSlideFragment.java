/*
 * Shows a mnemonic link as a slide. newInstance adds the screen title to the Bundle that of has
 * just set as arguments. bind shows the screen title, a colon and the link's title, with the
 * link's text below.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import com.mivavik.nursing.data.db.model.questions.Link;

/**
 * Slide of a mnemonic under the screen's title.
 */
public class MnemonicsSlideFragment extends SlideFragment {

    private static final String TITLE = "title";

    public static MnemonicsSlideFragment newInstance(Link link, String title) {
        MnemonicsSlideFragment fragment = of(new MnemonicsSlideFragment(), link);
        fragment.getArguments().putString(TITLE, title);
        return fragment;
    }

    @Override
    protected void bind() {
        Link link = item();
        title.setText(getArguments().getString(TITLE) + ": " + link.getTitle());
        text.setText(link.getText());
    }
}
