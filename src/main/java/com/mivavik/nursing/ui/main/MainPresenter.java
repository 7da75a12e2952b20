package com.mivavik.nursing.ui.main;

import javax.inject.Inject;

/**
 * The presenter of MainFragment.
 */
public class MainPresenter<V extends MainMvpView> implements MainMvpPresenter<V> {

    private V mMvpView;

    @Inject
    public MainPresenter() {
    }

    @Override
    public void onAttach(V mvpView) {
        mMvpView = mvpView;
    }

    @Override
    public void onDetach() {
        mMvpView = null;
    }

    /**
     * MainFragment shows the categories it is handed, so nothing is loaded here.
     */
    @Override
    public void loadCourses() {
    }
}
