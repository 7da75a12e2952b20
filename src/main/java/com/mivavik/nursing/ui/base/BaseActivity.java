package com.mivavik.nursing.ui.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.mivavik.nursing.R;

import com.mivavik.nursing.di.component.ActivityComponent;
import com.mivavik.nursing.di.component.DaggerActivityComponent;
import com.mivavik.nursing.di.module.ActivityModule;

/**
 * Builds the activity's component, which injects the activity and its fragments.
 */
public abstract class BaseActivity extends AppCompatActivity implements MvpView {

    private ActivityComponent mActivityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivityComponent = DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(this))
                .build();
    }

    public ActivityComponent getActivityComponent() {
        return mActivityComponent;
    }

    /**
     * Shows the common layout, a toolbar as the action bar above a container, with the title.
     */
    protected void setContentWithToolbar(String title) {
        setContentView(R.layout.activity_container);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(title);
    }

    protected abstract void setUp();
}
