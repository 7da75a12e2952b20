/*
 * Starts from an Intent built by getStartIntent, which carries a title and a parceled list of
 * categories. It shows the title in the toolbar and puts a MainFragment built from the list into
 * the container. The fragment is added only on a fresh start; after recreation, the fragment
 * manager's restored fragment is kept.
 */
package com.mivavik.nursing.ui.SubCategory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivavik.nursing.R;
import com.mivavik.nursing.data.db.model.MainCategory;
import com.mivavik.nursing.ui.base.BaseActivity;
import com.mivavik.nursing.ui.main.MainFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the categories it is handed under their title.
 */
public class SubCategoryActivity extends BaseActivity {

    private static final String TITLE = "title";
    private static final String CATEGORIES = "categories";

    public static Intent getStartIntent(Context context, List<MainCategory> categories, String title, String type) {
        Intent intent = new Intent(context, SubCategoryActivity.class);
        intent.putExtra(TITLE, title);
        // The list is copied into an ArrayList because putParcelableArrayListExtra requires one.
        // Each MainCategory is written as its string array.
        intent.putParcelableArrayListExtra(CATEGORIES, new ArrayList<>(categories));
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(getIntent().getStringExtra(TITLE));
        // On recreation the fragment manager has already restored the fragment, so calling setUp
        // again would build a new MainFragment over it.
        if (savedInstanceState == null) {
            setUp();
        }
    }

    @Override
    protected void setUp() {
        // Read back under the same key. The categories arrive as new objects rebuilt by
        // MainCategory's CREATOR.
        ArrayList<MainCategory> categories = getIntent().getParcelableArrayListExtra(CATEGORIES);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, MainFragment.newInstance(categories))
                .commit();
    }
}
