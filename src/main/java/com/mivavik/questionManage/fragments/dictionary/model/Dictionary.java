package com.mivavik.questionManage.fragments.dictionary.model;

import java.io.Serializable;

/**
 * A word of a dictionary category with its meaning; bookmarked is "1" for a bookmarked word.
 */
public class Dictionary implements Serializable {

    private String word;
    private String meaning;

    /**
     * The values in the column order of the dictionary table.
     */
    public Dictionary(String[] v) {
        word = v[2];
        meaning = v[3];
    }

    public String getWord() {
        return word;
    }

    public String getMeaning() {
        return meaning;
    }
}
