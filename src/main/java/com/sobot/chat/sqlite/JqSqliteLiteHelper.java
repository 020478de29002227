/*
 * Creates the JQData table when the database file is first made: an autoincrement id plus text
 * name, id_card, aid and phone columns, which JqSqLiteOperator reads by position.
 */
package com.sobot.chat.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class JqSqliteLiteHelper extends SQLiteOpenHelper {

    public static final String CREAT = "create table JQData ("
            + "id integer primary key autoincrement, "
            + "name varchar, "
            + "id_card varchar, "
            + "aid varchar, "
            + "phone varchar)";

    public JqSqliteLiteHelper( Context context, String name, SQLiteDatabase.CursorFactory factory,
                               int version ) {
        super(context, name, factory, version);

    }

    @Override
    public void onCreate( SQLiteDatabase sqLiteDatabase ) {
        sqLiteDatabase.execSQL(CREAT);
    }

    /**
     * A version change leaves the existing table as it is.
     */
    @Override
    public void onUpgrade( SQLiteDatabase sqLiteDatabase, int i, int i1 ) {

    }
}
