/*
 * Base class for Robolectric tests that need the local and online databases in a known state.
 * Before each test it makes AsyncTask and the RxJava io scheduler run work on the calling thread.
 * It also clears the users and progress nodes online and runs the content fixture's SQL. After
 * each test it resets the RxJava hooks. Its helpers advance the main looper, store a quiz's state,
 * read the next started activity and read an online value synchronously.
 */
package com.mivavik.nursing;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mivavik.nursing.data.DataManager;
import com.mivavik.nursing.data.db.DbOpenHelper;
import com.mivavik.nursing.ui.bottom.DataProvider;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on the shared content fixture, with background work done in line and the online
 * database emptied.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected final Application app = RuntimeEnvironment.getApplication();
    protected final DataManager dataManager = new DataManager(app);

    /**
     * Statements are split on a semicolon at a line's end, so each must end with ";" and a
     * newline. Blank pieces, such as the text after the last statement, are skipped.
     */
    public static void load(Application app, String path) throws Exception {
        SQLiteDatabase db = new DbOpenHelper(app).getWritableDatabase();
        for (String sql : new String(Files.readAllBytes(Paths.get(path))).split(";\n")) {
            if (!sql.isBlank()) db.execSQL(sql);
        }
        db.close();
    }

    @Before
    public void setUpContent() throws Exception {
        // Background parts of AsyncTasks run directly on the calling thread; their results still
        // come back through the main looper, which is why tests idle it after execute.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        FirebaseDatabase.getInstance().getReference("users").setValue(null);
        FirebaseDatabase.getInstance().getReference("progress").setValue(null);
        load(app, "src/test/resources/content.sql");
    }

    @After
    public void resetRx() {
        // Undoes every RxJava hook, including the queueing io scheduler the home tests install, so
        // no test inherits another's scheduler.
        RxJavaPlugins.reset();
    }

    protected static void idle(long seconds) {
        // idle(0) runs only tasks already due. A larger value moves the shadow clock on, letting
        // delayed posts such as the home screen's five-second wait run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Stores userTime and attempted for the quiz of category 21 at order.
     */
    protected void setQuiz(String order, String userTime, String attempted) {
        HashMap<String, String> quiz = new HashMap<>();
        quiz.put("order", order);
        quiz.put("categoryId", "21");
        quiz.put("userTime", userTime);
        quiz.put("attempted", attempted);
        DataProvider.updateQuizUserTime(app, quiz);
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * The value at path in the online database.
     */
    protected static Object online(String path) {
        // A one-element array lets the anonymous listener hand its value out. The result stays
        // null if the listener has not run by the time the looper is idled.
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {
            }
        });
        idle(0);
        return value[0];
    }
}
