/*
 * Creates all ten content tables, one statement at a time, when the database file does not exist
 * yet; this is schema version 1. Every column is TEXT, so counts, order values and timers are
 * stored as strings, and the queries that need numbers cast them. The progress and quiz state
 * columns have defaults ('0', or 'z' for no chosen answer), so rows loaded without those values
 * start out unranked and unanswered.
 */
package com.mivavik.nursing.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The content database, created empty on first use; content rows are loaded as data.
 */
public class DbOpenHelper extends SQLiteOpenHelper {

    public static final String DB_NAME = "nursing.db";

    /**
     * onCreate runs these statements in array order. The quizzes column "order" is quoted because
     * ORDER is an SQL keyword. Column order matters here because the model constructors read
     * SELECT * rows by position; for example, tableName, the ninth column of categories, becomes
     * v[8] in MainCategory.
     */
    private static final String[] SCHEMA = {
            "CREATE TABLE categories (categoryId TEXT PRIMARY KEY, parentCategoryId TEXT, categoryName TEXT,"
                    + " description TEXT, imageFile TEXT, totalQuestions TEXT, freeQuestions TEXT,"
                    + " subCategoryExists TEXT, tableName TEXT)",
            "CREATE TABLE progress (id TEXT PRIMARY KEY, ranking TEXT DEFAULT '0', bookmarked TEXT DEFAULT '0',"
                    + " answeredCorrect TEXT DEFAULT '0')",
            "CREATE TABLE questions (id TEXT PRIMARY KEY, categoryId TEXT, question TEXT, answer TEXT)",
            "CREATE TABLE quizzes (id TEXT PRIMARY KEY, categoryId TEXT, \"order\" TEXT, question TEXT,"
                    + " optionA TEXT, optionB TEXT, optionC TEXT, optionD TEXT, answer TEXT, timer TEXT,"
                    + " attempted TEXT DEFAULT '0', userTime TEXT DEFAULT '0', usersAnsweres TEXT DEFAULT 'z')",
            "CREATE TABLE links (id TEXT PRIMARY KEY, categoryId TEXT, title TEXT, text TEXT)",
            "CREATE TABLE terminology (id TEXT PRIMARY KEY, categoryId TEXT, term TEXT, definition TEXT)",
            "CREATE TABLE bullets (id TEXT PRIMARY KEY, categoryId TEXT, tableName TEXT, title TEXT, text TEXT)",
            "CREATE TABLE help (id TEXT PRIMARY KEY, parentCategoryId TEXT, text TEXT)",
            "CREATE TABLE more (id TEXT PRIMARY KEY, parentCategoryId TEXT, tableName TEXT, data TEXT)",
            "CREATE TABLE dictionary (id TEXT PRIMARY KEY, categoryId TEXT, word TEXT, meaning TEXT,"
                    + " bookmarked TEXT DEFAULT '0')"};

    public DbOpenHelper(Context context) {
        // No cursor factory and version 1. onCreate runs only when nursing.db is first created.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String sql : SCHEMA) {
            db.execSQL(sql);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
