/*
 * Main-screen presenter contract: the base presenter plus loadCourses.
 */
package com.mivavik.nursing.ui.main;

import com.mivavik.nursing.ui.base.MvpPresenter;

public interface MainMvpPresenter<V extends MainMvpView> extends MvpPresenter<V> {

  public void loadCourses();

}
