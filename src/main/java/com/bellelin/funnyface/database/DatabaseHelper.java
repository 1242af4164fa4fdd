package com.bellelin.funnyface.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Database class to store and fetch images FROM DATABASE.
 */

public class DatabaseHelper extends SQLiteOpenHelper {

    // The Android's default system path of your application database.
    String DB_PATH = null;
    /**
     * One name serves both the bundled asset and the installed database file.
     */
    private static String DB_NAME = "photocollage.sql";

    private SQLiteDatabase myDataBase;

    private final Context myContext;

    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     */
    public DatabaseHelper(Context context) {
        // Version 10. onUpgrade makes no changes, so raising this number leaves existing tables as
        // they are.
        super(context, DB_NAME, null, 10);
        this.myContext = context;
        // Where SQLiteOpenHelper stores DB_NAME, so copyDatabase writes the file that
        // getReadableDatabase reads.
        this.DB_PATH = context.getDatabasePath(DB_NAME).getParent() + "/";
        Log.e("PATH ", DB_PATH);

    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDatabase() {
        // Any open failure, whether a missing or an unreadable file, counts as no database.
        SQLiteDatabase tempDB = null;
        try {
            String myPath = DB_PATH + DB_NAME;
            tempDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }
        if (tempDB != null) {
            tempDB.close();
        }
        return tempDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed.
     */
    private void copyDatabase() throws IOException {

        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName = DB_PATH + DB_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer bytes from the inputfile to the output file
        byte[] buffer = new byte[60];
        int length;
        // read returns -1 at end of stream, so the loop stops. Copies at most 60 bytes per pass.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }


    /**
     * Matches on image_path, so a hit returns the same path that was passed in. Returns null when
     * no row matches.
     */
    public String getFavorite(String url) {
        String path = null;
        SQLiteDatabase sqLiteDatabase = this.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("Favourite_Images", new String[]{"Id", "image_url", "image_path"},
                "image_path=? ", new String[]{url}, null, null, null, null);


        if (cursor.moveToFirst()) {
            path = cursor.getString(cursor.getColumnIndex("image_path"));
        }
        cursor.close();

        return path;
    }

    @Override
    public void onUpgrade(SQLiteDatabase arg0, int arg1, int arg2) {

    }

    /**
     * Copies the bundled database only when none opens at the expected path.
     */
    public void createDatabase() throws IOException {
        boolean dbExist = checkDatabase();


        if (!dbExist) {

            // Opening first makes the databases directory and an empty file exist before the asset
            // is copied over it.
            this.getReadableDatabase();


            try {

                copyDatabase();
            } catch (IOException e) {

                // Rethrown as Error, which ordinary Exception handlers do not catch.
                throw new Error("Error copying databse");
            }

        }

    }


    /**
     * The url bytes are stored as a blob. Any failure is logged and swallowed, so the caller
     * cannot tell whether the insert happened.
     */
    public void insertFavorite(byte[] url, String path) {
        try {
            SQLiteDatabase db = this.getReadableDatabase();


            ContentValues values = new ContentValues();
            values.put("image_url", url);
            values.put("image_path", path);

            db.insert("Favourite_Images", null, values);
            Log.e("added", "added");
            db.close(); // Closing database connection
        } catch (Throwable e) {
            Log.i("Database", "Exception caught: " + e.getMessage(), e);
        }

    }

    /**
     * Read-only handle kept in myDataBase and closed by close().
     */
    public void openDatabase() {


        //Open the database
        String myPath = DB_PATH + DB_NAME;
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);

        Log.e("myDataBasecreated", "" + myDataBase);
    }

    public void deleteFavorite(String name) {


        SQLiteDatabase db = this.getReadableDatabase();
        try {
            db.delete("Favourite_Images", "image_path = ?", new String[]{name});
            Log.e("deleted", "deleted");
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * COUNT(*) always returns one row, so an empty table yields 0.
     */
    public long getFavoriteCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        SQLiteStatement statement = db.compileStatement("SELECT COUNT(*) FROM Favourite_Images");

        long count = statement.simpleQueryForLong();
        statement.close();
        return count;
    }

    @Override
    public synchronized void close() {

        // The separately opened handle is closed before the helper's own connection.
        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor getFavorites() {
        Cursor cursor = null;
        SQLiteDatabase database = this.getReadableDatabase();
        cursor = database.rawQuery("SELECT  * FROM Favourite_Images", null);
        return cursor;
    }


    public void deleteAllImages() {
        SQLiteDatabase database = this.getReadableDatabase();
        try {
            // A null where clause deletes every row.
            database.delete("Favourite_Images", null, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
