package com.mivavik.questionManage.utils;

import com.mivavik.nursing.data.db.model.MainCategory;
import com.mivavik.nursing.data.db.model.questions.Question;
import com.mivavik.nursing.data.db.model.questions.Quiz;

import java.util.ArrayList;

/**
 * Lists handed from one screen to the next without the intent. A caller sets one before it
 * starts the screen that reads it.
 */
public class ResourceManager {

    public static ArrayList<Question> lastSelectedQuestions = new ArrayList<>();
    public static ArrayList<Quiz> quizzes = new ArrayList<>();
    public static ArrayList<MainCategory> lastSelectedSubCategoryViews = new ArrayList<>();
}
