package com.mivavik.nursing.ui.home;

import com.mivavik.nursing.data.db.model.Snap;
import com.mivavik.nursing.ui.base.MvpView;

import java.util.List;

/**
 * What HomePresenter tells the home screen; each call comes on the main thread.
 */
public interface HomeView extends MvpView {

    void homePagesReceived(List<Snap> snaps);

    void onErrorLong(String message);

    void showDeviceChangeDialog();

    /**
     * Sets or clears the plan flag.
     */
    void markAppFree(boolean isFree);

    void paidPlanFinished();

    void showFreePlanStarted();

    void showFreePlanAvailPopup();

    void dialogFinishedTFHoursPlan();

    void showSyncInProgressView(boolean show);
}
