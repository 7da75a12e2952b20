/*
 * Loads the home list on an IO thread and hands it to the view on the main thread, and checks
 * against the online database whether this device may use the account and which plan message to
 * show. checkDeviceValidity reads users/{uuid} once. If no device is stored yet, it stores this
 * device's ANDROID_ID and copies the online progress into the local store through
 * downloadProgress. It then passes the stored paid expiry to checkPlan, which weighs it against
 * the local free-plan start and the current time. mView is the shared state: onAttach sets it and
 * onDetach clears it, and the Rx and database callbacks check it before use, so late results after
 * detach are dropped.
 */
package com.mivavik.nursing.ui.home;

import android.content.Context;
import android.provider.Settings;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mivavik.nursing.data.DataManager;
import com.mivavik.nursing.data.db.model.MainCategory;
import com.mivavik.nursing.data.db.model.Snap;
import com.mivavik.nursing.data.db.model.subCategoryItems.Progress;
import com.mivavik.nursing.ui.base.BaseActivity;
import com.mivavik.nursing.ui.base.MvpPresenter;
import com.mivavik.nursing.ui.bottom.DataProvider;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Loads the home list and keeps the user's device and plan in line with the online database,
 * whose node users/{uuid} holds the registered device and the paid plan's expiry (written by the
 * purchase backend).
 */
public class HomePresenter implements MvpPresenter<HomeView> {

    /**
     * Root node; the child named by the user's uuid holds the "device" and "paidExpiry" values
     * that checkDeviceValidity reads.
     */
    public static final String USERS_PATH = "users";

    private final Context context;
    private final DataManager dataManager;
    /**
     * Null while detached.
     */
    private HomeView mView;

    @Inject
    public HomePresenter(Context context, DataManager dataManager) {
        this.context = context;
        this.dataManager = dataManager;
    }

    @Override
    public void onAttach(HomeView mvpView) {
        mView = mvpView;
    }

    @Override
    public void onDetach() {
        mView = null;
    }

    /**
     * One snap per top-level category that has child categories.
     */
    public void loadHomePageItems() {
        // fromCallable runs the nested category lookups on the IO scheduler, so an exception
        // thrown there reaches the error consumer below, not the caller.
        Single.fromCallable(() -> {
            ArrayList<Snap> snaps = new ArrayList<>();
            for (MainCategory category : DataProvider.getMainCategories(context, "0")) {
                ArrayList<MainCategory> children = DataProvider.getMainCategories(context, category.getCategoryId());
                // Categories with no children get no snap: three top categories, one of them
                // childless, give two snaps.
                if (!children.isEmpty()) {
                    snaps.add(new Snap(category.getCategoryName(), children));
                }
            }
            return snaps;
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(snaps -> {
                    // Dropped if the view detached while the query ran.
                    if (mView != null) mView.homePagesReceived(snaps);
                }, error -> {
                    if (mView != null) mView.onErrorLong(error.getMessage());
                });
    }

    /**
     * Another device registered for this user ends the session; with none, this device is
     * registered and the user's online progress downloaded. Then the plan is checked.
     */
    public void checkDeviceValidity(BaseActivity activity) {
        String uuid = dataManager.getCurrentUserUuid();
        // This id is what gets compared with, and stored under, "device".
        String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        DatabaseReference user = FirebaseDatabase.getInstance().getReference(USERS_PATH).child(uuid);
        // A single read rather than a standing listener, so later changes to the node don't run
        // the check again.
        user.addListenerForSingleValueEvent(new ReadListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (mView == null) return;
                Object device = snapshot.child("device").getValue();
                // A different stored id shows the dialog and returns, so checkPlan is not reached
                // in that case.
                if (device != null && !device.equals(deviceId)) {
                    mView.showDeviceChangeDialog();
                    return;
                }
                // With nothing stored, the account is claimed for this device and its online
                // progress pulled; a matching stored id skips both.
                if (device == null) {
                    user.child("device").setValue(deviceId);
                    downloadProgress(uuid);
                }
                // A missing paidExpiry reads as null, which checkPlan treats as no paid plan.
                checkPlan((Number) snapshot.child("paidExpiry").getValue());
            }
        });
    }

    private void downloadProgress(String uuid) {
        FirebaseDatabase.getInstance().getReference(DataProvider.PROGRESS_PATH).child(uuid)
                .addListenerForSingleValueEvent(new ReadListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // A user with no progress node gets no sync view and no local writes.
                        if (mView == null || !snapshot.exists()) return;
                        mView.showSyncInProgressView(true);
                        for (DataSnapshot row : snapshot.getChildren()) {
                            // Each child's key becomes the progress id, and its ranking,
                            // bookmarked and answeredCorrect children are read as strings; the
                            // rows are written one by one between showing and hiding the sync
                            // view.
                            DataProvider.updateProgress(context, new Progress(row.getKey(),
                                    (String) row.child("ranking").getValue(),
                                    (String) row.child("bookmarked").getValue(),
                                    (String) row.child("answeredCorrect").getValue()));
                        }
                        mView.showSyncInProgressView(false);
                    }
                });
    }

    /**
     * Called only from the callback at 90, after its mView check. When isInAppSubsPurchased is
     * true, the plan ends through the finished-free-plan dialog if a started free plan is at least
     * FREE_PLAN_MILLIS old with no live paid expiry, otherwise through paidPlanFinished if a past
     * expiry exists. When it is false, a live expiry marks the app free, and a free plan never
     * started is offered.
     */
    private void checkPlan(Number paidExpiry) {
        long now = System.currentTimeMillis();
        long freePlanStart = dataManager.getFreePlanStartTime();
        // Only an expiry strictly after now counts: with expiry 1000 and now 1000, paid is false.
        boolean paid = paidExpiry != null && paidExpiry.longValue() > now;
        if (dataManager.isInAppSubsPurchased()) {
            if (freePlanStart > 0 && now - freePlanStart >= DataManager.FREE_PLAN_MILLIS && !paid) {
                mView.markAppFree(false);
                mView.dialogFinishedTFHoursPlan();
            } else if (paidExpiry != null && !paid) {
                mView.markAppFree(false);
                mView.paidPlanFinished();
            }
        } else if (paid) {
            mView.markAppFree(true);
        } else if (freePlanStart == 0) {
            mView.showFreePlanAvailPopup();
        }
    }

    /**
     * Starts the one free plan of 24 hours.
     */
    public void startFreePlan() {
        // A stored start above zero stops checkPlan from offering the free plan again, and it is
        // the time checkPlan measures FREE_PLAN_MILLIS from.
        dataManager.setFreePlanStartTime(System.currentTimeMillis());
        mView.markAppFree(true);
        mView.showFreePlanStarted();
    }

    public void logout() {
        dataManager.logout();
    }

    /**
     * Shared by both reads, so a cancelled or refused read reports its message to an attached
     * view.
     */
    private abstract class ReadListener implements ValueEventListener {
        @Override
        public void onCancelled(DatabaseError error) {
            if (mView != null) mView.onErrorLong(error.getMessage());
        }
    }
}
