/*
 * Supplies the activity passed to the constructor wherever a Context is requested. It also lets
 * consumers ask for MainMvpPresenter<MainMvpView>, which Dagger fills with the MainPresenter it
 * supplies.
 */
package com.mivavik.nursing.di.module;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.mivavik.nursing.ui.main.MainMvpPresenter;
import com.mivavik.nursing.ui.main.MainMvpView;
import com.mivavik.nursing.ui.main.MainPresenter;

import dagger.Module;
import dagger.Provides;

/**
 * Provides the activity as the Context and the presenters by their contracts.
 */
@Module
public class ActivityModule {

    private final AppCompatActivity mActivity;

    public ActivityModule(AppCompatActivity activity) {
        this.mActivity = activity;
    }

    @Provides
    Context provideContext() {
        // The Context handed out is the activity itself, not the application context, so anything
        // built with it is tied to that activity's lifetime.
        return mActivity;
    }

    @Provides
    MainMvpPresenter<MainMvpView> provideMainPresenter(MainPresenter<MainMvpView> presenter) {
        return presenter;
    }
}
