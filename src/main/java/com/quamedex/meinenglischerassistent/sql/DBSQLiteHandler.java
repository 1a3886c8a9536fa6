/*
 * Keeps favourite phrases in a single SQLite table, "words", with an autoincrement id and columns
 * for English, German and sound. SQLiteOpenHelper opens the database the first time
 * getReadableDatabase or getWritableDatabase is called, and runs onCreate if it does not exist
 * yet. getWords returns the rows in id order, which is the order they were added; addWord inserts
 * without checking for duplicates, and removeWord deletes by German text. Each call opens or
 * reuses the helper's connection; none of them is closed here.
 */
package com.quamedex.meinenglischerassistent.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.quamedex.meinenglischerassistent.model.Phrasebook;

import java.util.ArrayList;

/**
 * The starred phrases, kept in SQLite in the order they were saved.
 */
public class DBSQLiteHandler extends SQLiteOpenHelper
{
    private static final String DATABASE_NAME = "favorites.db";
    /**
     * Raising this value makes onUpgrade drop and recreate the table, which loses every saved
     * favourite.
     */
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_WORDS = "words";
    private static final String KEY_ID = "id";
    private static final String KEY_ENGLISH = "english";
    private static final String KEY_GERMAN = "german";
    private static final String KEY_SOUND = "sound";

    public DBSQLiteHandler(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // AUTOINCREMENT never reuses ids, so sorting by id keeps the order of adding even after
        // deletes.
        db.execSQL("CREATE TABLE " + TABLE_WORDS + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_ENGLISH + " TEXT, " + KEY_GERMAN + " TEXT, " + KEY_SOUND + " INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WORDS);
        onCreate(db);
    }

    public ArrayList<Phrasebook> getWords()
    {
        ArrayList<Phrasebook> words = new ArrayList<>();
        // The column order here fixes the indexes 0, 1 and 2 that are read below.
        Cursor cursor = getReadableDatabase().query(TABLE_WORDS,
                new String[]{KEY_ENGLISH, KEY_GERMAN, KEY_SOUND}, null, null, null, null, KEY_ID);
        try
        {
            while (cursor.moveToNext())
            {
                // Index 0 (English) goes to the constructor's first parameter, matching
                // Phrasebook's order.
                words.add(new Phrasebook(cursor.getString(0), cursor.getString(1), cursor.getInt(2)));
            }
        } finally
        {
            // The cursor is closed even if reading a row throws.
            cursor.close();
        }
        return words;
    }

    public void addWord(Phrasebook phrasebook)
    {
        ContentValues values = new ContentValues();
        values.put(KEY_ENGLISH, phrasebook.getEnglish_phrase());
        values.put(KEY_GERMAN, phrasebook.getGerman_phrase());
        values.put(KEY_SOUND, phrasebook.getSound());
        // Nothing is checked first, so the same phrase added twice gives two rows, and one
        // removeWord call then deletes both.
        getWritableDatabase().insert(TABLE_WORDS, null, values);
    }

    /**
     * Removes every saved phrase with the same German text, as FavoriteAdapter matches by it.
     */
    public void removeWord(Phrasebook phrasebook)
    {
        // The text is passed as a bound argument, so quotes in a phrase are matched literally and
        // do not change the SQL.
        getWritableDatabase().delete(TABLE_WORDS, KEY_GERMAN + " = ?",
                new String[]{phrasebook.getGerman_phrase()});
    }
}
