/*
 * Checks DataProvider and DataManager rules directly against the content fixture, without any
 * screen. The cases are: the free-count limit on questions, bookmark filtering of words, quiz time
 * and reset, the category type table, the free plan window and the subscription flag, what logout
 * clears, and the progress upload to the online database.
 */
package com.mivavik.nursing.ui.bottom;

import com.mivavik.nursing.AppTest;
import com.mivavik.nursing.data.DataManager;
import com.mivavik.nursing.data.db.model.questions.Quiz;
import com.mivavik.nursing.data.db.model.subCategoryItems.Progress;
import com.mivavik.questionManage.fragments.dictionary.model.Dictionary;
import com.mivavik.questionManage.utils.Constants;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The data rules the jobs rest on.
 */
public class DataProviderTest extends AppTest {

    @Test
    public void freeCountLimitsQuestionsUnlessZero() {
        // Category 11 holds three questions in the fixture. A free count of "2" cuts the list to
        // two, while "0" means no limit.
        assertEquals(2, DataProvider.getQuestions(app, "11", "2", "").size());
        assertEquals(3, DataProvider.getQuestions(app, "11", "0", "").size());
    }

    @Test
    public void bookmarkedOneKeepsBookmarkedWordsOnly() {
        List<List<Dictionary>> results = new ArrayList<>();
        // Both tasks append to results when their result is delivered, so results.get(0) is the
        // bookmarked list and results.get(1) is the full one.
        new DataProvider.GetDictionariesAsync(app, "91", "", "1", results::add).execute();
        new DataProvider.GetDictionariesAsync(app, "91", "", "0", results::add).execute();
        idle(0);
        assertEquals("Apnea", results.get(0).get(0).getWord());
        assertEquals(1, results.get(0).size());
        assertEquals(2, results.get(1).size());
    }

    @Test
    public void quizUserTimeAttemptedAndReset() {
        // Stores time 15 and attempted "1" for the quiz at order 2. The quiz at order 1 keeps its
        // fixture time "0", and only quiz z2 counts as attempted.
        setQuiz("2", "15", "1");
        Quiz second = DataProvider.getQuizzes(app, "21").get(1);
        assertEquals("15", second.getUserTime());
        assertEquals("0", DataProvider.getQuizzes(app, "21").get(0).getUserTime());
        assertEquals("z2", DataProvider.getAttemptedQuizzes(app, "21").get(0).getId());
        assertEquals(1, DataProvider.getAttemptedQuizzes(app, "21").size());

        DataProvider.updatedAllQuizProgress(app, "21");
        second = DataProvider.getQuizzes(app, "21").get(1);
        // After the reset the second quiz reads attempted "0", time "0" and answer "z", joined
        // here as "00z".
        assertEquals("00z", second.getAttempted() + second.getUserTime() + second.getUsersAnsweres());
    }

    @Test
    public void typeOfKnownAndUnknownCategory() {
        assertEquals("Dictionary", Constants.getType("9"));
        assertEquals("", Constants.getType("10"));
    }

    @Test
    public void accessLastsTwentyFourHoursOfFreePlanOrWhileFlagSet() {
        long hour = 60 * 60 * 1000L;
        assertFalse(dataManager.isAppPurchasedOrFreeFor24Hour());
        // Twenty-three hours into the plan still gives access. One hour past FREE_PLAN_MILLIS does
        // not, until the subscription flag is set.
        dataManager.setFreePlanStartTime(System.currentTimeMillis() - 23 * hour);
        assertTrue(dataManager.isAppPurchasedOrFreeFor24Hour());
        dataManager.setFreePlanStartTime(System.currentTimeMillis() - DataManager.FREE_PLAN_MILLIS - hour);
        assertFalse(dataManager.isAppPurchasedOrFreeFor24Hour());
        dataManager.setInAppSubsPurchased(true);
        assertTrue(dataManager.isAppPurchasedOrFreeFor24Hour());
    }

    @Test
    public void logoutForgetsUserAndFlagButNotFreePlan() {
        String uuid = dataManager.getCurrentUserUuid();
        dataManager.setInAppSubsPurchased(true);
        // The start time 5 is a marker that logout must leave untouched, while the uuid changes
        // and the flag turns false.
        dataManager.setFreePlanStartTime(5);
        dataManager.logout();
        assertFalse(uuid.equals(dataManager.getCurrentUserUuid()));
        assertFalse(dataManager.isInAppSubsPurchased());
        assertEquals(5, dataManager.getFreePlanStartTime());
    }

    @Test
    public void progressUploadReachesOnlineDatabaseUnderUuid() {
        // Only q1's ranking is written here; q2's ranking "1" comes from the fixture, so the
        // upload sends rows beyond the one just changed.
        DataProvider.updateProgress(app, new Progress("q1", "3", "1", "0"));
        boolean[] done = new boolean[1];
        new DataProvider.UpdateProgressTableOnFirebaseDBAsync(app, "u1", () -> done[0] = true).execute();
        idle(0);
        assertTrue(done[0]);
        assertEquals("3", online("progress/u1/q1/ranking"));
        assertEquals("1", online("progress/u1/q2/ranking"));
    }
}
