/*
 * Picks its content from the "type" extra. "Dictionarydetails" loads the category's words through
 * DataProvider asynchronously and lists them. "QuizReview" lists the questions of
 * ResourceManager.quizzes. Any other type shows MainFragment, with categories taken first from the
 * "categories" extra, then from DataProvider by categoryId, then from
 * ResourceManager.lastSelectedSubCategoryViews. Every builder ends in getStartIntent, so each
 * intent carries title, type and a category id, which is null for most of them. A tap in either
 * plain list opens SlidesActivity with the tapped position and the title.
 */
package com.mivavik.questionManage.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.mivavik.nursing.R;
import com.mivavik.nursing.data.db.model.MainCategory;
import com.mivavik.nursing.data.db.model.questions.Quiz;
import com.mivavik.nursing.ui.base.BaseActivity;
import com.mivavik.nursing.ui.bottom.DataProvider;
import com.mivavik.nursing.ui.main.MainFragment;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.fragments.dictionary.model.Dictionary;
import com.mivavik.questionManage.utils.ResourceManager;

import java.util.ArrayList;
import java.util.function.IntConsumer;

/**
 * Lists what it is handed: categories (through MainFragment), a dictionary category's words
 * ("Dictionarydetails") or the quizzes to review ("QuizReview"). A word or quiz opens its slide.
 */
public class DetailsActivity extends BaseActivity {

    /**
     * Extra keys shared by the builders and setUp.
     */
    private static final String TITLE = "title";
    private static final String TYPE = "type";
    private static final String CATEGORY_ID = "categoryId";
    private static final String CATEGORIES = "categories";

    /**
     * The child categories of categoryId, or for "Dictionarydetails" the category's words.
     */
    public static Intent getStartIntent(Context context, String categoryId, String title, String type) {
        // In setUp, categoryId drives the dictionary query and, when no category list came with
        // the intent, the category lookup.
        Intent intent = new Intent(context, DetailsActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(TYPE, type);
        intent.putExtra(CATEGORY_ID, categoryId);
        return intent;
    }

    public static Intent getStartIntentForExpand(Context context, String categoryId, String title, String type) {
        return getStartIntent(context, categoryId, title, type);
    }

    /**
     * The null categoryId means setUp shows this list; without it, setUp would fall back to
     * lastSelectedSubCategoryViews.
     */
    public static Intent getStartIntentWithMainCategories(Context context, ArrayList<MainCategory> categories, String title, String type) {
        Intent intent = getStartIntent(context, null, title, type);
        intent.putParcelableArrayListExtra(CATEGORIES, categories);
        return intent;
    }

    public static Intent getStartIntentExpand(Context context, ArrayList<MainCategory> expands, String title, String type) {
        return getStartIntentWithMainCategories(context, expands, title, type);
    }

    /**
     * The categories in ResourceManager.lastSelectedSubCategoryViews.
     */
    public static Intent getStartIntentWithSubCategoryViews(Context context, String title, String type) {
        // Only title and type travel, so ResourceManager.lastSelectedSubCategoryViews must be
        // filled before this intent is started.
        return getStartIntent(context, null, title, type);
    }

    /**
     * The quizzes in ResourceManager.quizzes, each opened in review.
     */
    public static Intent getStartIntentQuizReview(Context context, String title, String type, String categoryTitle, int position) {
        // Only title and type travel; setUp takes the quizzes from ResourceManager.quizzes when
        // the type is "QuizReview".
        return getStartIntent(context, null, title, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(getIntent().getStringExtra(TITLE));
        // Skipped on restore, where the fragment manager brings back the MainFragment it already
        // holds.
        if (savedInstanceState == null) {
            setUp();
        }
    }

    @Override
    protected void setUp() {
        String title = getIntent().getStringExtra(TITLE);
        String type = getIntent().getStringExtra(TYPE);
        String categoryId = getIntent().getStringExtra(CATEGORY_ID);
        if ("Dictionarydetails".equals(type)) {
            // The list is built in the callback, so the container stays empty until the async load
            // finishes.
            new DataProvider.GetDictionariesAsync(this, categoryId, "", "0", dictionaries -> {
                ArrayList<String> words = new ArrayList<>();
                for (Dictionary dictionary : dictionaries) {
                    words.add(dictionary.getWord());
                }
                // Words are added in the order of dictionaries, so the tapped position is that
                // dictionary's index.
                showList(words, position -> startActivity(SlidesActivity.getStartIntentDictionary(this, title,
                        "Dictionary", categoryId, position, "0")));
            }).execute();
        } else if ("QuizReview".equals(type)) {
            ArrayList<String> questions = new ArrayList<>();
            // Questions follow the order of ResourceManager.quizzes, so a tapped position is that
            // quiz's index.
            for (Quiz quiz : ResourceManager.quizzes) {
                questions.add(quiz.getQuestion());
            }
            showList(questions, position -> startActivity(SlidesActivity.getStartIntentContinueQuiz(this, position,
                    title, "Quiz", true)));
        } else {
            ArrayList<MainCategory> categories = getIntent().getParcelableArrayListExtra(CATEGORIES);
            // An explicit list wins; otherwise a non-null categoryId chooses a lookup over the
            // stored sub-category views.
            if (categories == null) {
                categories = categoryId != null ? DataProvider.getMainCategories(this, categoryId)
                        : ResourceManager.lastSelectedSubCategoryViews;
            }
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, MainFragment.newInstance(categories))
                    .commit();
        }
    }

    private void showList(ArrayList<String> items, IntConsumer onItemClick) {
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> onItemClick.accept(position));
        ((ViewGroup) findViewById(R.id.container)).addView(list);
    }
}
