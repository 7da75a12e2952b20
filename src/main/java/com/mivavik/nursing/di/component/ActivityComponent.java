/*
 * Dagger generates DaggerActivityComponent from this interface. Each inject method fills the
 * @Inject fields of its target from ActivityModule, so a new screen needs its own inject method
 * here.
 */
package com.mivavik.nursing.di.component;

import com.mivavik.nursing.di.module.ActivityModule;
import com.mivavik.nursing.ui.home.HomeFragment;
import com.mivavik.nursing.ui.main.MainFragment;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;

import dagger.Component;

/**
 * Injects the screens of one activity.
 */
@Component(modules = ActivityModule.class)
public interface ActivityComponent {

    void inject(HomeFragment fragment);

    void inject(SlidesActivity activity);

    void inject(MainFragment fragment);
}
