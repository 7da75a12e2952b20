/*
 * Shows the app name in the shared toolbar layout and puts a HomeFragment into the container on
 * first creation. After recreation the restored fragment is kept.
 */
package com.mivavik.nursing.ui.bottom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.mivavik.nursing.R;
import com.mivavik.nursing.ui.base.BaseActivity;
import com.mivavik.nursing.ui.home.HomeFragment;

/**
 * The launcher: the toolbar above the home screen.
 */
public class BottomTabsActivity extends BaseActivity {

    public static Intent getStartIntent(Context context) {
        return new Intent(context, BottomTabsActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentWithToolbar(getString(R.string.app_name));
        if (savedInstanceState == null) {
            setUp();
        }
    }

    @Override
    protected void setUp() {
        // The factory is reached through Companion, which is how Java calls a Kotlin companion
        // object's method.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, HomeFragment.Companion.newInstance(0))
                .commit();
    }
}
