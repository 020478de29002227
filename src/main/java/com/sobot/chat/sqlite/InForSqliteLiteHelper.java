/*
 * Builds the InFor table the first time the database file is created: an autoincrement id plus
 * text name and card columns, which InForJqSqLiteOperator reads by position.
 */
package com.sobot.chat.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class InForSqliteLiteHelper extends SQLiteOpenHelper {

    public static final String CREATINFOR = "create table InFor ("
            + "id integer primary key autoincrement, "
            + "name varchar, "
            + "card varchar)";

    public InForSqliteLiteHelper( Context context, String name, SQLiteDatabase.CursorFactory factory,
                                  int version ) {
        super(context, name, factory, version);

    }

    @Override
    public void onCreate( SQLiteDatabase sqLiteDatabase ) {
        sqLiteDatabase.execSQL(CREATINFOR);
    }

    /**
     * A version change does nothing, so an existing InFor table keeps its first layout.
     */
    @Override
    public void onUpgrade( SQLiteDatabase sqLiteDatabase, int i, int i1 ) {

    }
}
