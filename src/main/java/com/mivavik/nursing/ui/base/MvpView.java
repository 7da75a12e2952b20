package com.mivavik.nursing.ui.base;

/**
 * The view side of a presenter pairing.
 */
public interface MvpView {
}
