/*
 * Fills a MainFragment's dataManager and mPresenter fields from two providers. injectMembers
 * rejects a null fragment with NullPointerException, then sets both fields from each provider's
 * get(). The static inject methods set one field each, and create only wraps the constructor.
 * Whether get() returns a new or shared instance is up to the provider.
 */
package com.mivavik.nursing.ui.main;

import com.mivavik.nursing.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<MainMvpPresenter<MainMvpView>> mPresenterProvider;

  public MainFragment_MembersInjector(Provider<DataManager> dataManagerProvider,
      Provider<MainMvpPresenter<MainMvpView>> mPresenterProvider) {
    this.dataManagerProvider = dataManagerProvider;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<DataManager> dataManagerProvider,
      Provider<MainMvpPresenter<MainMvpView>> mPresenterProvider) {
    return new MainFragment_MembersInjector(dataManagerProvider, mPresenterProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Sets only this field, without the null check that injectMembers does.
   */
  public static void injectDataManager(MainFragment instance,
      Provider<DataManager> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectMPresenter(MainFragment instance,
      Provider<MainMvpPresenter<MainMvpView>> mPresenterProvider) {
    instance.mPresenter = mPresenterProvider.get();
  }
}
