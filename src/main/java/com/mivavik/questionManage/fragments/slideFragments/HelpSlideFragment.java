/*
 * Shows one help entry as a slide, with its category name as the title and its help data as the
 * text, passed in through the fragment's arguments.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import com.mivavik.questionManage.model.Help;

/**
 * Slide of a category's help text.
 */
public class HelpSlideFragment extends SlideFragment {

    public static HelpSlideFragment newInstance(Help help) {
        return of(new HelpSlideFragment(), help);
    }

    @Override
    protected void bind() {
        Help help = item();
        title.setText(help.getCategoryName());
        text.setText(help.getData());
    }
}
