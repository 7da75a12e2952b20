package com.mivavik.nursing.ui.base;

/**
 * A presenter bound to its view between onAttach and onDetach.
 */
public interface MvpPresenter<V extends MvpView> {

    void onAttach(V mvpView);

    void onDetach();
}
