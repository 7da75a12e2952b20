/*
 * Runs setUp once the fragment's view exists, reaches the activity's Dagger component through the
 * host BaseActivity, and manages one loading dialog and short toasts.
 */
package com.mivavik.nursing.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Toast;

import com.mivavik.nursing.di.component.ActivityComponent;

/**
 * A fragment of a BaseActivity, injected by the activity's component.
 */
public abstract class BaseFragment extends Fragment implements MvpView {

    public static final String ARGS_INSTANCE = "args_instance";

    private ProgressDialog mProgressDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUp(view);
    }

    public ActivityComponent getActivityComponent() {
        // Casts the host activity, so the fragment must be attached to a BaseActivity. Any other
        // host throws ClassCastException.
        return ((BaseActivity) getActivity()).getActivityComponent();
    }

    public void showLoading() {
        // Dismisses a dialog that is still showing first, so repeated calls leave only one on
        // screen.
        hideLoading();
        // Indeterminate and not cancelable, so the dialog stays until hideLoading dismisses it.
        mProgressDialog = ProgressDialog.show(getContext(), null, "Loading...", true, false);
    }

    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    public void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    protected abstract void setUp(View view);
}
