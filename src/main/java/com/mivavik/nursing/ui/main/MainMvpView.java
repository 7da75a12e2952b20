/*
 * Main-screen view contract; it adds nothing to MvpView.
 */
package com.mivavik.nursing.ui.main;

import com.mivavik.nursing.ui.base.MvpView;

public interface MainMvpView extends MvpView {
}
