/*
 * Stores favourite names with their meanings in a local SQLite table and returns them as strings.
 * getAllInfo, addPerson and deletePerson each open the database, run one query or change, and
 * close it, so no connection is held between calls. getAllInfo joins name and meaning with an
 * underscore, the same separator MainActivity splits on.
 */
package com.cyrero.muslimbabynames.islamicbabynames.meaning;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "NameInfoManager";

    // Contacts table name
    private static final String TABLE_CONTACTS = "contacts";

    // Contacts Table Columns names
    private static final String KEY_ID = "id";
    private static final String KEY_NAME = "name";
    private static final String KEY_Name_Meaning = "name_meaning";

    /**
     * The database file is created on the first getWritableDatabase call, not here.
     */
    DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // The name column has no unique constraint, so the same name can be stored more than once.
        String CREATE_CONTACTS_TABLE = "CREATE TABLE " + TABLE_CONTACTS + "("
                + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
                + KEY_Name_Meaning + " TEXT" + ")";
        db.execSQL(CREATE_CONTACTS_TABLE);
    }

    // Upgrading database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);

        // Create tables again
        onCreate(db);
    }


    // Getting All info
    List<String> getAllInfo() {
        List<String> contactList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_CONTACTS;

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                // Column 0 is id, column 1 is name and column 2 is meaning, so a row with name N
                // and meaning M yields "N_M".
                String contact = cursor.getString(1) + "_" + cursor.getString(2);
                contactList.add(contact);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        // return contact list
        return contactList;
    }

    void deletePerson(String personName) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes every row whose name matches, duplicates included; the meaning is not compared.
        db.delete(TABLE_CONTACTS, KEY_NAME + " = ?",
                new String[]{personName});
        db.close();
    }

    void addPerson(String personName, String personMeaning) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_NAME, personName);
        values.put(KEY_Name_Meaning, personMeaning);
        // Inserting Row
        db.insert(TABLE_CONTACTS, null, values);
        db.close(); // Closing database connection
    }

}
