/*
 * Robolectric tests that start SlidesActivity through each of its static getStartIntent factories
 * with DataProvider fixtures. They check what the current slide, the count label and the
 * multi-part progress bar show. The helpers share state: start() keeps the controller in c and the
 * activity in a, and slide(), text() and bar() read from that last-started activity, so they are
 * only valid after a start. Questions and quizzes are handed over through ResourceManager's static
 * lists, which questions() and quiz() fill before the intent is built. dragForward() fakes a swipe
 * to see whether the pager lets the user move on.
 */
package com.mivavik.questionManage.activities.slideActivity;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.mivavik.nursing.AppTest;
import com.mivavik.nursing.data.db.model.questions.Quiz;
import com.mivavik.questionManage.activities.DetailsActivity;
import com.mivavik.questionManage.customViews.multiProgressBar.ProgressItem;
import com.mivavik.questionManage.utils.ResourceManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static com.mivavik.nursing.R.id.*;
import static com.mivavik.nursing.ui.bottom.DataProvider.*;
import static com.mivavik.questionManage.activities.slideActivity.SlidesActivity.*;
import static org.junit.Assert.*;

/**
 * SlidesActivity per slide type, started as its callers start it.
 */
public class SlidesActivityTest extends AppTest {

    /**
     * Controller and activity of the most recent start(); a test that starts twice overwrites
     * both, and c is also used to drive teardown.
     */
    private ActivityController<SlidesActivity> c;
    private SlidesActivity a;

    private SlidesActivity start(Intent i) {
        c = Robolectric.buildActivity(SlidesActivity.class, i).setup();
        idle(0);
        return a = c.get();
    }

    private SlidesActivity questions(String filter) {
        // The activity reads its questions from ResourceManager.lastSelectedQuestions, so the list
        // is filled before starting; filter is passed into the intent and decides which of them
        // become slides.
        ResourceManager.lastSelectedQuestions = getQuestions(app, "11", "0", "");
        return start(getStartIntent(app, "Cardiology", "Questions", filter, 0));
    }

    private SlidesActivity quiz() {
        ResourceManager.quizzes = getQuizzes(app, "21");
        return start(getStartIntentQuiz(app, "Vital signs quiz", "Quiz", "Quiz"));
    }

    private View slide(int id) {
        ViewPager p = a.binding.vpQuestions;
        // Looks up id inside the fragment that the pager's adapter returns for the current
        // position, so id must belong to the slide layout.
        return ((FragmentStatePagerAdapter) p.getAdapter()).getItem(p.getCurrentItem()).getView().findViewById(id);
    }

    private String text(int id) {
        // tvCount belongs to the activity layout rather than to a slide, so it is the one id
        // searched on the activity.
        return ((TextView) (id == tvCount ? a.findViewById(id) : slide(id))).getText().toString();
    }

    private ArrayList<ProgressItem> bar() {
        return a.binding.mpbCount.getProgressItems();
    }

    private void shows(Intent i, String title, String text) {
        start(i);
        assertEquals(title, text(tvSlideTitle));
        assertEquals(text, text(tvSlideText));
    }

    private int dragForward() {
        View p = a.binding.vpQuestions;
        long t = SystemClock.uptimeMillis();
        // Six events 10 ms apart at y=100: DOWN at x=300, MOVE through 250, 150, 50 and 10, then
        // UP at 10, since Math.min caps the index at 4. This is a 290-pixel drag to the left,
        // asking for the next page.
        int[] xs = {300, 250, 150, 50, 10};
        for (int k = 0; k < 6; k++) {
            int action = k == 0 ? MotionEvent.ACTION_DOWN : k == 5 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            p.dispatchTouchEvent(MotionEvent.obtain(t, t + k * 10, action, xs[Math.min(k, 4)], 100, 0));
        }
        idle(0);
        // The page after the drag tells whether the swipe was let through: still 0 means it was
        // held back.
        return a.binding.vpQuestions.getCurrentItem();
    }

    private Quiz z1() {
        return getQuizzes(app, "21").get(0);
    }

    @Test
    public void filterPicksSlidesAndBarSegments() {
        questions("unAnswered");
        // "unAnswered" gives 2 slides and 5 bar segments, the first at 0%; "dontKnow" then leaves
        // 1 slide, 2 segments, and the first at 100%.
        assertEquals("1 of 2", text(tvCount));
        assertEquals(5, bar().size());
        assertEquals(0f, bar().get(0).progressItemPercentage, 0.01);
        questions("dontKnow");
        assertEquals("1 of 1", text(tvCount));
        assertEquals(2, bar().size());
        assertEquals(100f, bar().get(0).progressItemPercentage, 0.01);
    }

    @Test
    public void rankingStoresAndCounts() {
        questions("unAnswered");
        // Tapping btnSlide3 must save ranking "3" where a fresh getQuestions call reads it back,
        // and raise the know counter to 1.
        slide(btnSlide3).performClick();
        idle(0);
        assertEquals("3", getQuestions(app, "11", "0", "").get(0).getProgress().getRanking());
        assertEquals(1f, a.know, 0);
        a.binding.vpQuestions.setCurrentItem(1);
        // Ranking the second question with btnSlide2 keeps the first at "3" and must move bar
        // segment 1 to 50%.
        slide(btnSlide2).performClick();
        idle(0);
        assertEquals("3", ResourceManager.lastSelectedQuestions.get(0).getProgress().getRanking());
        assertEquals(50f, bar().get(1).progressItemPercentage, 0.01);
    }

    @Test
    public void liveQuizTimesSwipesAnswersAndSavesTime() {
        quiz();
        assertEquals(View.VISIBLE, a.binding.tvRemainingQuizTime.getVisibility());
        // One idle second must move the visible countdown to 00:01:28.
        idle(1);
        assertEquals("00:01:28", a.binding.tvRemainingQuizTime.getText().toString());
        // A swipe before answering must stay on page 0; once btnSlide2 stores answer "b" on the
        // first quiz, the same swipe reaches page 1.
        assertEquals(0, dragForward());
        slide(btnSlide2).performClick();
        assertEquals("b", z1().getUsersAnsweres());
        assertEquals(1, dragForward());
        a.binding.vpQuestions.setCurrentItem(0);
        // Teardown must store the elapsed time, read back as "88" on the second quiz of list "21".
        c.pause().stop().destroy();
        assertEquals("88", getQuizzes(app, "21").get(1).getUserTime());
    }

    @Test
    public void timeoutSavesMinusOneAndOpensReview() {
        // setQuiz prepares the quiz state; after 91 idle seconds the activity must be finishing,
        // the first quiz's time saved as "-1", and DetailsActivity started.
        setQuiz("2", "0", "1");
        quiz();
        idle(91);
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
        assertEquals("-1", z1().getUserTime());
        assertEquals(DetailsActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void reviewShowsGivenAndRightAnswer() {
        ResourceManager.quizzes = getQuizzes(app, "21");
        // A stored answer "a" plus the final true in getStartIntentContinueQuiz must hide the
        // timer and show both the given and the right answer.
        ResourceManager.quizzes.get(0).setUsersAnsweres("a");
        start(getStartIntentContinueQuiz(app, 0, "t", "Quiz", true));
        assertEquals(View.GONE, a.binding.tvRemainingQuizTime.getVisibility());
        assertEquals("Your answer: 35 C\nRight answer: 37 C", text(tvSlideText));
    }

    @Test
    public void mnemonicShowsLink() {
        // shows() starts the activity and compares slide title and text; here the title is the
        // category text followed by the item.
        shows(getStartIntentMnemonics(app, "Memory aids", 0, "Mnemonics", getMnemonics(app, "31")),
                "Memory aids: ABC", "Airway, Breathing, Circulation");
    }

    @Test
    public void terminologyShowsTermAndCount() {
        shows(getStartIntentTerminology(app, "Medical terms", 0, "Terminology", getTerminology(app, "41", "")),
                "Tachycardia", "A fast heart rate");
        // The count label shows the position of the slide and the size of the handed terminology
        // list.
        assertEquals("1 of 2", text(tvCount));
    }

    @Test
    public void bulletShowsBullet() {
        shows(getStartIntentNursingBullets(app, "Key facts", 0, "Bullet", getNursingBullets(app, "51", "bullets")),
                "Hand hygiene", "Wash hands before and after each patient.");
    }

    @Test
    public void helpShowsCategoryHelp() {
        shows(getStartIntentHelp(app, getHelpSlidesData(app, "7"), getMainCategories(app, "7"), 0, "Help", "Resources"),
                "Getting started", "Tap a category to start studying.");
    }

    @Test
    public void moreShowsItemUnderCategoryName() {
        shows(getStartIntentMore(app, getMoreSlideData(app, "8", "link"), getMainCategories(app, "8"), 0, "More", "More"),
                "Our website", "Visit the website for more study material.");
    }

    @Test
    public void dictionaryBookmarkedFilter() {
        // The last argument "1" must give only the bookmarked entry, "Apnea"; "0" must give both
        // entries.
        start(getStartIntentDictionary(app, "A to Z", "Dictionary", "91", 0, "1"));
        assertEquals("1 of 1", text(tvCount));
        assertEquals("Apnea", text(tvSlideTitle));
        start(getStartIntentDictionary(app, "A to Z", "Dictionary", "91", 0, "0"));
        assertEquals("1 of 2", text(tvCount));
    }

    @Test
    public void emptyListWarnsAndGoesBack() {
        // An empty list must show elNoItemsWarning, leave the activity open at first, and have it
        // finishing after idle(3).
        start(getStartIntentMnemonics(app, "Memory aids", 0, "Mnemonics", new ArrayList<>()));
        assertEquals(View.VISIBLE, a.binding.elNoItemsWarning.getVisibility());
        assertFalse(a.isFinishing());
        idle(3);
        assertTrue(a.isFinishing());
    }

    @Test
    public void toolbarArrowGoesBack() {
        questions("unAnswered");
        ViewGroup bar = a.binding.tbQuestions;
        // The navigation arrow is found by type among the toolbar's children; clicking it must
        // finish the activity.
        for (int k = 0; k < bar.getChildCount(); k++) {
            if (bar.getChildAt(k) instanceof ImageButton) bar.getChildAt(k).performClick();
        }
        assertTrue(a.isFinishing());
    }
}
