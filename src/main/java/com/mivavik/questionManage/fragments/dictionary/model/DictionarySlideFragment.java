/*
 * Shows one dictionary word as a slide. getInstance passes the word through the fragment's
 * arguments via of, and bind puts the word in the title and its meaning in the text.
 */
package com.mivavik.questionManage.fragments.dictionary.model;

import com.mivavik.questionManage.fragments.slideFragments.SlideFragment;

/**
 * Slide of a dictionary word with its meaning.
 */
public class DictionarySlideFragment extends SlideFragment {

    public static DictionarySlideFragment getInstance(Dictionary dictionary) {
        return of(new DictionarySlideFragment(), dictionary);
    }

    @Override
    protected void bind() {
        Dictionary dictionary = item();
        title.setText(dictionary.getWord());
        text.setText(dictionary.getMeaning());
    }
}
