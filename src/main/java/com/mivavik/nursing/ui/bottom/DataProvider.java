/*
 * Static helpers read the content database by opening DbOpenHelper on each call, running one raw
 * SQL statement, and turning each row into a model through that model's String-array constructor;
 * the column order of each SELECT must therefore match the constructor's indexes. Questions and
 * terminology are left-joined with the progress table, and missing progress values become '0'.
 * Writes go through execute, one statement per call. Two AsyncTasks move work off the main thread:
 * one loads dictionary words, and the other sends every progress row to Firebase Realtime Database
 * under the user's uuid.
 */
package com.mivavik.nursing.ui.bottom;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import com.google.firebase.database.FirebaseDatabase;
import com.mivavik.nursing.data.db.DbOpenHelper;
import com.mivavik.nursing.data.db.model.HelpSlide;
import com.mivavik.nursing.data.db.model.MainCategory;
import com.mivavik.nursing.data.db.model.questions.Bullet;
import com.mivavik.nursing.data.db.model.questions.Link;
import com.mivavik.nursing.data.db.model.questions.Question;
import com.mivavik.nursing.data.db.model.questions.Quiz;
import com.mivavik.nursing.data.db.model.questions.Terminology;
import com.mivavik.nursing.data.db.model.subCategoryItems.Progress;
import com.mivavik.questionManage.fragments.dictionary.model.Dictionary;
import com.mivavik.questionManage.model.More;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

/**
 * Reads and writes of the content database, and the progress upload to the online database.
 */
public class DataProvider {

    public static final String TAG = "DataProvider";
    /**
     * The online database's node that holds each user's progress rows under the user's uuid.
     */
    public static final String PROGRESS_PATH = "progress";

    /**
     * Appended after the main table's columns, so the three progress values land at positions 4, 5
     * and 6 for questions and terminology, which have four columns each. COALESCE turns a missing
     * progress row from the LEFT JOIN into '0', the same default the progress table uses. The
     * string ends with FROM so the caller appends its table.
     */
    private static final String WITH_PROGRESS = ", COALESCE(p.ranking, '0'), COALESCE(p.bookmarked, '0'),"
            + " COALESCE(p.answeredCorrect, '0') FROM ";

    /**
     * The database and cursor are opened and closed in try-with-resources on every call. Every
     * column is read as a String, with SQL NULL left as null, and the row is passed to make in the
     * query's order. The result is an empty list when nothing matches.
     */
    private static <T> ArrayList<T> query(Context context, Function<String[], T> make, String sql, String... args) {
        ArrayList<T> list = new ArrayList<>();
        try (SQLiteDatabase db = new DbOpenHelper(context).getReadableDatabase();
             Cursor cursor = db.rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                // Sized from the cursor, so the row array has one entry per selected column; a
                // question joined with its progress has seven.
                String[] row = new String[cursor.getColumnCount()];
                for (int i = 0; i < row.length; i++) {
                    row[i] = cursor.getString(i);
                }
                list.add(make.apply(row));
            }
        }
        return list;
    }

    private static void execute(Context context, String sql, String... args) {
        try (SQLiteDatabase db = new DbOpenHelper(context).getWritableDatabase()) {
            db.execSQL(sql, args);
        }
    }

    /**
     * The child categories of parentCategoryId; "0" gives the top-level ones.
     */
    public static ArrayList<MainCategory> getMainCategories(Context context, String parentCategoryId) {
        // Top-level categories have parent "0". ORDER BY rowid keeps the order in which the rows
        // were loaded.
        return query(context, MainCategory::new, "SELECT * FROM categories WHERE parentCategoryId = ? ORDER BY rowid",
                parentCategoryId);
    }

    /**
     * This method, getSubCategoryViews and getExpands all run the same query as getMainCategories:
     * the children of the given id.
     */
    public static ArrayList<MainCategory> getMainSubCategoryViews(Context context, String parentCategoryId) {
        return getMainCategories(context, parentCategoryId);
    }

    public static ArrayList<MainCategory> getSubCategoryViews(Context context, String categoryId) {
        return getMainCategories(context, categoryId);
    }

    /**
     * The multimedia entries of a category: its child categories.
     */
    public static ArrayList<MainCategory> getExpands(Context context, String categoryId) {
        return getMainCategories(context, categoryId);
    }

    /**
     * The name of the category's parent.
     */
    public static String getCategoryTitle(Context context, String categoryId) {
        // The self-join finds the row whose id equals the category's parentCategoryId. A top-level
        // category (parent "0") or an unknown id matches nothing, and "" is returned.
        ArrayList<String> names = query(context, row -> row[0], "SELECT p.categoryName FROM categories c"
                + " JOIN categories p ON p.categoryId = c.parentCategoryId WHERE c.categoryId = ?", categoryId);
        return names.isEmpty() ? "" : names.get(0);
    }

    /**
     * The category's questions containing search, at most freeQuestions of them unless that is "0".
     */
    public static ArrayList<Question> getQuestions(Context context, String categoryId, String freeQuestions, String search) {
        // LIMIT casts the text to an integer, and "0" is first turned into -1, which SQLite treats
        // as no limit. For example, freeQuestions "10" returns the first 10 matching questions and
        // "0" returns all of them. search is wrapped in %, so an empty search matches every
        // non-null question, and any % or _ in search act as wildcards.
        return query(context, Question::new, "SELECT q.*" + WITH_PROGRESS + "questions q LEFT JOIN progress p"
                        + " ON p.id = q.id WHERE q.categoryId = ? AND q.question LIKE ? ORDER BY q.rowid LIMIT CAST(? AS INTEGER)",
                categoryId, "%" + search + "%", freeQuestions.equals("0") ? "-1" : freeQuestions);
    }

    public static ArrayList<Terminology> getTerminology(Context context, String categoryId, String search) {
        // The same progress join as for questions, without a limit.
        return query(context, Terminology::new, "SELECT t.*" + WITH_PROGRESS + "terminology t LEFT JOIN progress p"
                + " ON p.id = t.id WHERE t.categoryId = ? AND t.term LIKE ? ORDER BY t.rowid", categoryId, "%" + search + "%");
    }

    public static ArrayList<Quiz> getQuizzes(Context context, String categoryId) {
        // The pattern "%" matches any non-null attempted value, so every quiz of the category is
        // returned.
        return getQuizzes(context, categoryId, "%");
    }

    /**
     * The category's quizzes whose attempted is "1".
     */
    public static ArrayList<Quiz> getAttemptedQuizzes(Context context, String categoryId) {
        return getQuizzes(context, categoryId, "1");
    }

    private static ArrayList<Quiz> getQuizzes(Context context, String categoryId, String attempted) {
        // order is stored as text, so the cast makes "10" sort after "9" instead of after "1".
        // attempted is matched with LIKE so one query serves both the all ("%") case and the
        // attempted-only ("1") case.
        return query(context, Quiz::new, "SELECT * FROM quizzes WHERE categoryId = ? AND attempted LIKE ?"
                + " ORDER BY CAST(\"order\" AS INTEGER)", categoryId, attempted);
    }

    public static ArrayList<Link> getMnemonics(Context context, String categoryId) {
        return query(context, Link::new, "SELECT * FROM links WHERE categoryId = ? ORDER BY rowid", categoryId);
    }

    public static ArrayList<Bullet> getNursingBullets(Context context, String categoryId, String tableName) {
        // Filters on both categoryId and the tableName column, so one table holds bullets of
        // several kinds.
        return query(context, Bullet::new, "SELECT * FROM bullets WHERE categoryId = ? AND tableName = ? ORDER BY rowid",
                categoryId, tableName);
    }

    /**
     * The help texts of every child category of parentCategoryId.
     */
    public static ArrayList<HelpSlide> getHelpSlidesData(Context context, String parentCategoryId) {
        // Help rows belong to the children of parentCategoryId, not to it directly, so passing a
        // top-level id returns the help texts of its child categories.
        return query(context, HelpSlide::new, "SELECT * FROM help WHERE parentCategoryId IN"
                + " (SELECT categoryId FROM categories WHERE parentCategoryId = ?) ORDER BY rowid", parentCategoryId);
    }

    /**
     * The items of the given table name ("link", "video", ...) of every child category of
     * parentCategoryId.
     */
    public static ArrayList<More> getMoreSlideData(Context context, String parentCategoryId, String tableName) {
        // The same two-level lookup, narrowed by tableName. Rows from all the children come back
        // together in rowid order.
        return query(context, More::new, "SELECT * FROM more WHERE tableName = ? AND parentCategoryId IN"
                + " (SELECT categoryId FROM categories WHERE parentCategoryId = ?) ORDER BY rowid", tableName, parentCategoryId);
    }

    /**
     * Resets every quiz of the category to not attempted, no time used and no answer.
     */
    public static void updatedAllQuizProgress(Context context, String categoryId) {
        // These values match the table defaults ('0', '0' and 'z'), so the category's quizzes look
        // as they did when first loaded.
        execute(context, "UPDATE quizzes SET attempted = ?, userTime = ?, usersAnsweres = ? WHERE categoryId = ?",
                "0", "0", "z", categoryId);
    }

    /**
     * Stores userTime and attempted of the quiz picked by the map's order and categoryId.
     */
    public static void updateQuizUserTime(Context context, HashMap<String, String> quiz) {
        // Picks the row by order and categoryId, not by id. The map must carry the keys userTime,
        // attempted, order and categoryId.
        execute(context, "UPDATE quizzes SET userTime = ?, attempted = ? WHERE \"order\" = ? AND categoryId = ?",
                quiz.get("userTime"), quiz.get("attempted"), quiz.get("order"), quiz.get("categoryId"));
    }

    public static void updateQuizAnswer(Context context, Quiz quiz) {
        // Matched by id. The values come from the Quiz object, so setUsersAnsweres and
        // setAttempted should be called before this.
        execute(context, "UPDATE quizzes SET usersAnsweres = ?, attempted = ? WHERE id = ?",
                quiz.getUsersAnsweres(), quiz.getAttempted(), quiz.getId());
    }

    public static void updateProgress(Context context, Progress progress) {
        // INSERT OR REPLACE on the primary key creates the progress row the first time and
        // overwrites all three values after that, so the Progress passed in must carry current
        // values for every field.
        execute(context, "INSERT OR REPLACE INTO progress (id, ranking, bookmarked, answeredCorrect) VALUES (?, ?, ?, ?)",
                progress.getId(), progress.getRanking(), progress.getBookmarked(), progress.getAnsweredCorrect());
    }

    /**
     * Loads a dictionary category's words containing search; bookmarked "1" keeps the bookmarked
     * words only. The callback runs on the main thread.
     */
    public static class GetDictionariesAsync extends AsyncTask<Void, Void, ArrayList<Dictionary>> {

        public interface Callback {
            void onDictionariesLoaded(ArrayList<Dictionary> dictionaries);
        }

        private final Context context;
        private final String[] args;
        private final Callback callback;

        public GetDictionariesAsync(Context context, String categoryId, String search, String bookmarked, Callback callback) {
            // Holds the application context, so the running task does not keep the calling
            // activity.
            this.context = context.getApplicationContext();
            // The patterns are built once. search is wrapped in % for a substring match;
            // bookmarked "1" matches exactly, and any other value becomes % to match every row.
            // For example, ("5", "heart", "0") gives ["5", "%heart%", "%"].
            this.args = new String[]{categoryId, "%" + search + "%", "1".equals(bookmarked) ? "1" : "%"};
            this.callback = callback;
        }

        @Override
        protected ArrayList<Dictionary> doInBackground(Void... voids) {
            // Runs on a background thread. Dictionary's constructor takes each row in the table's
            // column order.
            return query(context, Dictionary::new, "SELECT * FROM dictionary WHERE categoryId = ? AND word LIKE ?"
                    + " AND bookmarked LIKE ? ORDER BY rowid", args);
        }

        @Override
        protected void onPostExecute(ArrayList<Dictionary> dictionaries) {
            // Runs on the main thread with the list, which is empty when no word matches.
            callback.onDictionariesLoaded(dictionaries);
        }
    }

    /**
     * Uploads every progress row to the online database under the user's uuid, then calls back
     * on the main thread.
     */
    public static class UpdateProgressTableOnFirebaseDBAsync extends AsyncTask<Void, Void, Void> {

        public interface Callback {
            void onUploadCompleted();
        }

        private final Context context;
        private final String uuid;
        private final Callback callback;

        public UpdateProgressTableOnFirebaseDBAsync(Context context, String uuid, Callback callback) {
            this.context = context.getApplicationContext();
            this.uuid = uuid;
            this.callback = callback;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            Map<String, Object> rows = new HashMap<>();
            // row -> row keeps the raw arrays: id, ranking, bookmarked and answeredCorrect, in the
            // table's column order.
            for (String[] row : query(context, row -> row, "SELECT * FROM progress")) {
                Map<String, String> progress = new HashMap<>();
                progress.put("ranking", row[1]);
                progress.put("bookmarked", row[2]);
                progress.put("answeredCorrect", row[3]);
                // Keyed by progress id, so each row becomes a child under the user's node holding
                // its three values.
                rows.put(row[0], progress);
            }
            // setValue replaces the whole progress/uuid node with this map, so ids that are no
            // longer in the local table are removed online. The call only starts the write and
            // returns without waiting, so onUploadCompleted can run before the server has stored
            // the data.
            FirebaseDatabase.getInstance().getReference(PROGRESS_PATH).child(uuid).setValue(rows);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Runs on the main thread after doInBackground returns.
            callback.onUploadCompleted();
        }
    }
}
