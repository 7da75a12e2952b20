/*
 * Shows one More item as a slide: the title set on it beforehand as the slide title, and its data
 * column as the text.
 */
package com.mivavik.questionManage.fragments.slideFragments;

import com.mivavik.questionManage.model.More;

/**
 * Slide of an item of the More section.
 */
public class MoreSlideFragment extends SlideFragment {

    public static MoreSlideFragment newInstance(More more) {
        return of(new MoreSlideFragment(), more);
    }

    @Override
    protected void bind() {
        More more = item();
        title.setText(more.getTitle());
        text.setText(more.getData());
    }
}
