/*
 * Robolectric tests, built on AppTest's app, dataManager and helpers, that check how MainFragment
 * gets its dependencies and how the screens hosting category lists behave. One test injects a
 * fresh fragment through a set-up activity's component, then checks that the generated Dagger
 * members injector refuses null. The others build SubCategoryActivity or DetailsActivity from
 * their own getStartIntent factories and read the hosted list. They then drive taps and inspect
 * the intent that follows or the start-over dialog that appears.
 */
package com.mivavik.nursing.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.mivavik.nursing.AppTest;
import com.mivavik.nursing.R;
import com.mivavik.nursing.ui.SubCategory.SubCategoryActivity;
import com.mivavik.nursing.ui.bottom.BottomTabsActivity;
import com.mivavik.nursing.ui.bottom.DataProvider;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.activities.slideActivity.SlidesActivity;
import com.mivavik.questionManage.dialogFragments.ShouldStartOverQuizDialog;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The category lists of the sub screens and their injection.
 */
public class MainFragmentTest extends AppTest {

    @Test
    public void componentInjectsThroughInjectorWhichRejectsNull() {
        BottomTabsActivity activity = Robolectric.buildActivity(BottomTabsActivity.class).setup().get();
        MainFragment fragment = new MainFragment();
        // The activity is fully set up first, so its component exists; the checks are only that
        // dataManager is filled and the presenter is a MainPresenter.
        activity.getActivityComponent().inject(fragment);
        assertNotNull(fragment.dataManager);
        assertTrue(fragment.mPresenter instanceof MainPresenter);
        try {
            // The injector is built straight from two lambdas, so no component is needed;
            // injectMembers(null) must throw, and reaching the next line fails the test.
            MainFragment_MembersInjector.create(() -> dataManager, MainPresenter::new).injectMembers(null);
            throw new AssertionError("null was injected");
        } catch (NullPointerException expected) {
            // The exact message is compared, so the null check must come from the generated
            // injector rather than from any other NullPointerException.
            assertEquals("Cannot inject members into a null reference", expected.getMessage());
        }
    }

    @Test
    public void subCategoryActivityListsHandedCategories() {
        // The categories come from DataProvider for key "1", and the "Questions" argument becomes
        // the action bar title; the expected count of 2 rests on what DataProvider returns for
        // that key.
        Intent intent = SubCategoryActivity.getStartIntent(app, DataProvider.getMainCategories(app, "1"), "Questions", null);
        SubCategoryActivity activity = Robolectric.buildActivity(SubCategoryActivity.class, intent).setup().get();
        // The cast relies on the MainFragment placed in R.id.container having a RecyclerView as
        // its root view.
        RecyclerView list = (RecyclerView) ((MainFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.container)).getView();
        assertEquals("Questions", activity.getSupportActionBar().getTitle());
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void detailsActivityListsDictionaryWordsAndOpensTappedCard() {
        Intent intent = DetailsActivity.getStartIntent(app, "91", "A to Z", "Dictionarydetails");
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        // The list is read only after idle(0), and entry 1 of the "91" dictionary data must be
        // "Edema".
        idle(0);
        ListView list = activity.findViewById(android.R.id.list);
        assertEquals("Edema", list.getAdapter().getItem(1));
        // Position 1 with id 1 stands for tapping the second row; the started intent must carry
        // requestType "Dictionary" and selectedPosition 1, and the -1 default makes a missing
        // extra fail.
        list.performItemClick(null, 1, 1);
        Intent slides = nextStarted();
        assertEquals(SlidesActivity.class.getName(), slides.getComponent().getClassName());
        assertEquals("Dictionary", slides.getStringExtra("requestType"));
        assertEquals(1, slides.getIntExtra("selectedPosition", -1));
    }

    @Test
    public void attemptedQuizTappedInDetailsListOffersContinue() {
        // The subscription flag and setQuiz("1", "20", "0") set up a quiz that was already
        // attempted. A tap on row 0 must then show ShouldStartOverQuizDialog, found by its TAG,
        // instead of opening slides at once.
        dataManager.setInAppSubsPurchased(true);
        setQuiz("1", "20", "0");
        Intent intent = DetailsActivity.getStartIntent(app, "2", "Quiz", "Quiz");
        DetailsActivity activity = Robolectric.buildActivity(DetailsActivity.class, intent).setup().get();
        ((RecyclerView) activity.getSupportFragmentManager().findFragmentById(R.id.container).getView())
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        idle(0);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(ShouldStartOverQuizDialog.TAG);
        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(SlidesActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
