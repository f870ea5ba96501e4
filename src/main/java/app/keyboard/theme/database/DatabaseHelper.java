/*
 * Owns the keyboard.db SQLite file at version 1. The language table holds each language's id, name
 * and enabled status; the category table holds saved messages. onCreate seeds 18 languages and
 * four starter messages, and setLanguageStatus and addMessage each write through
 * getWritableDatabase.
 */
package app.keyboard.theme.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context context) {
        super(context, "keyboard.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table language(id INTEGER PRIMARY KEY, name TEXT, status INTEGER)");
        // AUTOINCREMENT keeps cat_id rising, so sorting by cat_id desc lists the latest message
        // first.
        db.execSQL("create table category(cat_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
        // Ids follow ImeHelper.layouts; only English starts enabled.
        String[] names = {"English", "Hindi", "Gujarati", "Urdu", "Bulgarian", "Georgian", "Greek", "Japanese", "Korean",
                "Norwegian", "Russian", "Serbian", "Swedish", "Thai", "Turkish", "Ukrainian", "French", "German"};
        for (int i = 0; i < names.length; i++) {
            // Loop index i is stored as id i + 1, so English is 1 and German is 18, matching
            // positions 0 and 17 of ImeHelper.layouts.
            db.execSQL("insert into language values(?, ?, ?)", new Object[]{i + 1, names[i], i == 0 ? 1 : 0});
        }
        for (String message : new String[]{"Hello!", "On my way.", "Call you later.", "Thank you!"}) {
            db.execSQL("insert into category(name) values(?)", new Object[]{message});
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void setLanguageStatus(int id, int status) {
        getWritableDatabase().execSQL("update language set status = ? where id = ?", new Object[]{status, id});
    }

    public void addMessage(String message) {
        getWritableDatabase().execSQL("insert into category(name) values(?)", new Object[]{message});
    }
}
