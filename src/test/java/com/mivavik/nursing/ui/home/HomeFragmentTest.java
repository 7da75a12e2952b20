/*
 * Drives the home screen through BottomTabsActivity on the content fixture and checks what each
 * tap starts or shows. The helpers bind adapter positions by hand instead of laying lists out.
 * snap binds a section of the outer list, and row binds a row inside that section's inner list.
 * holdIo queues io work so startedOnMainAfter can prove a screen starts only after that work and a
 * main-looper turn. The tests cover the five-second delay, ad slots, locks, the quiz dialogs,
 * sync, device checks, the free plan and an online paid expiry.
 */
package com.mivavik.nursing.ui.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;
import com.mivavik.nursing.AppTest;
import com.mivavik.nursing.R;
import com.mivavik.nursing.data.DataManager;
import com.mivavik.nursing.data.db.model.MainCategory;
import com.mivavik.nursing.data.db.model.subCategoryItems.Progress;
import com.mivavik.nursing.ui.bottom.BottomTabsActivity;
import com.mivavik.nursing.ui.bottom.DataProvider;
import com.mivavik.nursing.ui.main.Adapter;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.dialogFragments.ShouldReviewQuizDialog;
import com.mivavik.questionManage.dialogFragments.ShouldStartOverQuizDialog;
import com.mivavik.questionManage.utils.ResourceManager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The home jobs, from the launcher on the content fixture.
 */
public class HomeFragmentTest extends AppTest {

    /**
     * Set by launch or directly; snap and row read views from it, so it must be set first.
     */
    private BottomTabsActivity activity;

    /**
     * Creates and sets up the launcher, then idles five seconds, the delay after which the home
     * list has its sections.
     */
    private void launch() {
        activity = Robolectric.buildActivity(BottomTabsActivity.class).setup().get();
        idle(5);
    }

    /**
     * Creates and binds a fresh holder for the position without any layout pass, so any position
     * can be read, not only those on screen. Each call yields a new view.
     */
    private static View bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private View snap(int position) {
        return bind(activity.findViewById(R.id.recyclerview), position);
    }

    /**
     * The inner list comes from a freshly bound section view, so its adapter is the one that
     * section's binding set.
     */
    private View row(int snap, int position) {
        return bind(snap(snap).findViewById(R.id.snapRecyclerView), position);
    }

    private String started() {
        // getShortClassName keeps only a leading dot for classes inside the app's package, so
        // questionManage classes appear with their full names. It throws a NullPointerException if
        // nothing was started since the last read.
        return nextStarted().getComponent().getShortClassName();
    }

    /**
     * Holds the io scheduler's work until the test runs it.
     */
    private static List<Runnable> holdIo() {
        List<Runnable> io = new ArrayList<>();
        // Schedulers.from wraps an Executor; using the list's add as that executor queues each
        // task instead of running it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(io::add));
        return io;
    }

    /**
     * Runs the held io work, then checks that nothing started before the main thread's turn.
     */
    private String startedOnMainAfter(List<Runnable> io) {
        idle(0);
        while (!io.isEmpty()) io.remove(0).run();
        // Nothing has started even after the io work ran, so the start must be posted to the main
        // thread, which the second idle runs.
        assertNull(nextStarted());
        idle(0);
        return started();
    }

    /**
     * One row holder of a list of rows, bound to each of them in turn.
     */
    private View bindInTurn(MainCategory... rows) {
        // Builds a separate Adapter over the given rows and binds one holder to each in turn. The
        // returned view shows the last row after the earlier bindings, exposing any state a
        // previous row leaves behind.
        Adapter adapter = new Adapter(dataManager, true, false, new ArrayList<>(Arrays.asList(rows)));
        Adapter.ViewHolder holder = adapter.createViewHolder(snap(0).findViewById(R.id.snapRecyclerView), 0);
        for (int i = 0; i < rows.length; i++) adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    private DialogFragment tapQuizFor(String tag) {
        // Section 1 is the Quiz section once ads are gone, as in every caller of this helper. The
        // result is null if no dialog was added under the tag.
        row(1, 0).performClick();
        idle(0);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void snapsShowAfterFiveSecondsWithAdSlotsForNonSubscribers() {
        // Built without launch so the list can be checked before the five-second delay has passed.
        activity = Robolectric.buildActivity(BottomTabsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        idle(4);
        // At four seconds the list is still empty. One more second gives 20 entries for a
        // non-subscriber, with view type -1 at position 1, which pushes Quiz to position 2.
        assertEquals(0, list.getAdapter().getItemCount());
        idle(1);
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(-1, list.getAdapter().getItemViewType(1));
        assertEquals("Quiz", ((TextView) snap(2).findViewById(R.id.snapTextView)).getText());

        dataManager.setInAppSubsPurchased(true);
        launch();
        // With the flag the same content gives 10 entries, so the ten extra entries for
        // non-subscribers are ad slots.
        assertEquals(10, ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void viewAllOpensDetailsForTypedSnapAndSubCategoriesOtherwise() {
        dataManager.setInAppSubsPurchased(true);
        launch();
        // Section 0 has a content type, so View all opens DetailsActivity. Section 9 has none and
        // opens the sub-category list.
        snap(0).findViewById(R.id.viewAll).performClick();
        assertEquals("com.mivavik.questionManage.activities.DetailsActivity", started());
        snap(9).findViewById(R.id.viewAll).performClick();
        assertEquals(".ui.SubCategory.SubCategoryActivity", started());
    }

    @Test
    public void rowShowsDescriptionAndLockWithoutAccessAndCountWithIt() {
        launch();
        // Without access only the first row is free: it shows its description and no lock, while
        // the second row shows the lock.
        assertEquals("Heart basics", ((TextView) row(0, 0).findViewById(R.id.descrption)).getText());
        assertEquals(View.GONE, row(0, 0).findViewById(R.id.lock).getVisibility());
        assertEquals(View.VISIBLE, row(0, 1).findViewById(R.id.lock).getVisibility());
        dataManager.setInAppSubsPurchased(true);
        // No relaunch is needed because row binds a fresh view, which reads the flag again. With
        // access the description becomes the row's count.
        assertEquals("3 in total", ((TextView) row(0, 0).findViewById(R.id.descrption)).getText());
        assertEquals(View.GONE, row(0, 1).findViewById(R.id.lock).getVisibility());
        // A Questions row bound onto a view first used for a Help row must still show its
        // description.
        View recycled = bindInTurn(DataProvider.getMainCategories(app, "7").get(0), DataProvider.getMainCategories(app, "1").get(0));
        assertEquals(View.VISIBLE, recycled.findViewById(R.id.descrption).getVisibility());
    }

    @Test
    public void questionsRowHandsFreeQuestionsToSlidesAndLockedRowOpensPurchase() {
        launch();
        // Installed after launch, so the launch's own io work ran normally and only the tap's work
        // is queued.
        List<Runnable> io = holdIo();
        row(0, 0).performClick();
        assertEquals("com.mivavik.questionManage.activities.slideActivity.SlidesActivity", startedOnMainAfter(io));
        // Without access only two questions reach SlidesActivity through ResourceManager, matching
        // the free-count limit of category 11.
        assertEquals(2, ResourceManager.lastSelectedQuestions.size());
        row(0, 1).performClick();
        // The locked second row starts PurchaseActivity directly, with no held io work to drain.
        assertEquals(".ui.purchases.PurchaseActivity", started());
    }

    @Test
    public void rowOfNoTypeShowsHelpOfItsCategories() {
        dataManager.setInAppSubsPurchased(true);
        launch();
        // Section 9's row has no type, so it yields help slides. SlidesActivity is built from the
        // started intent to check that its counter shows one slide.
        row(9, 0).performClick();
        SlidesActivity slides = Robolectric.buildActivity(SlidesActivity.class, nextStarted()).setup().get();
        idle(0);
        assertEquals("1 of 1", ((TextView) slides.findViewById(R.id.tvCount)).getText().toString());
    }

    @Test
    public void rowWithSubCategoriesListsThem() {
        dataManager.setInAppSubsPurchased(true);
        launch();
        row(5, 0).performClick();
        Intent details = nextStarted();
        // The Multimedia row with sub-categories passes its type and its one sub-category as a
        // parcelable list extra.
        assertEquals("Multimedia", details.getStringExtra("type"));
        assertEquals(1, details.getParcelableArrayListExtra("categories").size());
        // A hand-built row handled as a Questions row: its tap runs io work and only then starts
        // DetailsActivity, leaving one entry in ResourceManager's sub-category list.
        View ofQuestions = bindInTurn(new MainCategory(new String[]{"61", "1", "Videos", "", "m7.png", "0", "1", "1", ""}));
        List<Runnable> io = holdIo();
        ofQuestions.performClick();
        assertEquals("com.mivavik.questionManage.activities.DetailsActivity", startedOnMainAfter(io));
        assertEquals(1, ResourceManager.lastSelectedSubCategoryViews.size());
    }

    @Test
    public void quizRowStartsNewQuizOrOffersContinueOrReview() {
        dataManager.setInAppSubsPurchased(true);
        launch();
        // No quiz has time or an attempt recorded, so the tap starts the quiz screen directly with
        // requestType Quiz.
        row(1, 0).performClick();
        idle(0);
        assertEquals("Quiz", nextStarted().getStringExtra("requestType"));
        // A quiz with time 20 but no attempt makes the tap ask whether to continue.
        setQuiz("1", "20", "0");
        assertNotNull(tapQuizFor(ShouldStartOverQuizDialog.TAG));
        // With quiz 1 still holding time 20, an attempted quiz at order 2 makes the tap offer a
        // review instead.
        setQuiz("2", "0", "1");
        assertNotNull(tapQuizFor(ShouldReviewQuizDialog.TAG));
    }

    @Test
    public void startOverResetsQuizProgressAndStartsQuiz() {
        dataManager.setInAppSubsPurchased(true);
        setQuiz("1", "20", "0");
        launch();
        DialogFragment dialog = tapQuizFor(ShouldStartOverQuizDialog.TAG);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button is Start over. Once the posted work runs, the quiz time is back to
        // "0" and a new quiz screen is started.
        idle(0);
        assertEquals("0", DataProvider.getQuizzes(app, "21").get(0).getUserTime());
        assertEquals("Quiz", nextStarted().getStringExtra("requestType"));
    }

    @Test
    public void syncUploadsForSubscribersAndOpensPurchaseForOthers() {
        launch();
        // Without access the sync button only opens PurchaseActivity.
        activity.findViewById(R.id.fabSync).performClick();
        assertEquals(".ui.purchases.PurchaseActivity", started());
        dataManager.setInAppSubsPurchased(true);
        // A local progress row is written after the flag is set. The confirm dialog's positive
        // button uploads it under the current uuid, and a toast confirms.
        DataProvider.updateProgress(app, new Progress("q1", "3", "0", "0"));
        activity.findViewById(R.id.fabSync).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("3", online("progress/" + dataManager.getCurrentUserUuid() + "/q1/ranking"));
        assertEquals("Progress synced!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anotherDeviceLogsOutAndRestarts() {
        String uuid = dataManager.getCurrentUserUuid();
        // The online record names another device, so the launch shows a dialog. Confirming it logs
        // out, which gives a new uuid, and restarts the launcher.
        FirebaseDatabase.getInstance().getReference("users/" + uuid + "/device").setValue("other");
        launch();
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(uuid.equals(dataManager.getCurrentUserUuid()));
        assertEquals(".ui.bottom.BottomTabsActivity", started());
    }

    @Test
    public void newDeviceRegistersAndDownloadsProgress() {
        String uuid = dataManager.getCurrentUserUuid();
        HashMap<String, String> row = new HashMap<>();
        row.put("ranking", "2");
        row.put("bookmarked", "1");
        row.put("answeredCorrect", "0");
        // Progress stored online for q3 before launch is downloaded into the local table, so the
        // third question of category 11 reads ranking "2".
        FirebaseDatabase.getInstance().getReference("progress/" + uuid + "/q3").setValue(row);
        // The launch registers this device id online under the user's uuid.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "this-device");
        launch();
        assertEquals("this-device", online("users/" + uuid + "/device"));
        assertEquals("2", DataProvider.getQuestions(app, "11", "0", "").get(2).getProgress().getRanking());
        assertEquals("Progress synced successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freePlanOfferStartsPlanOnce() {
        launch();
        // With no plan and no flag, the launch shows the free-plan offer. Its OK button sets the
        // flag and a start time, restarts the launcher and dismisses the dialog.
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btn_ok).performClick();
        assertTrue(dataManager.isInAppSubsPurchased());
        assertTrue(dataManager.getFreePlanStartTime() > 0);
        assertEquals(".ui.bottom.BottomTabsActivity", started());
        assertFalse(offer.isShowing());
    }

    @Test
    public void freePlanEndsAfterTwentyFourHours() {
        dataManager.setInAppSubsPurchased(true);
        // One millisecond past FREE_PLAN_MILLIS, the launch clears the flag and shows a dialog
        // whose OK button restarts the launcher.
        dataManager.setFreePlanStartTime(System.currentTimeMillis() - DataManager.FREE_PLAN_MILLIS - 1);
        launch();
        assertFalse(dataManager.isInAppSubsPurchased());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(".ui.bottom.BottomTabsActivity", started());
    }

    @Test
    public void paidExpiryUnlocksUntilItPasses() {
        String expiry = "users/" + dataManager.getCurrentUserUuid() + "/paidExpiry";
        // A paidExpiry a minute ahead sets the flag on launch. One in the past clears it on the
        // next launch and shows the expiry toast.
        FirebaseDatabase.getInstance().getReference(expiry).setValue(System.currentTimeMillis() + 60000);
        launch();
        assertTrue(dataManager.isInAppSubsPurchased());
        FirebaseDatabase.getInstance().getReference(expiry).setValue(System.currentTimeMillis() - 1);
        launch();
        assertFalse(dataManager.isInAppSubsPurchased());
        assertEquals("Expire time reached", ShadowToast.getTextOfLatestToast());
    }
}
