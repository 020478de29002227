/*
 * Builds the HistoryShowData table on first creation: an autoincrement id, then ten text columns.
 * SqlitedbOperatorData relies on their order when it reads index 1 for image through index 10 for
 * aid.
 */
package com.sobot.chat.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SqlitedbHelperData extends SQLiteOpenHelper {

    //image图标 title 标题 address 地址 xianPrice 现价 yuanPrice 原价 time 时间
    //diZhi 届时发货地址 phone 手机号码 type 物品归属类型 aid 发货人id号

    public static final String CREATEDB = "create table HistoryShowData ("
            + "id integer primary key autoincrement, "
            + "image varchar, "
            + "title varchar, "
            + "address varchar,"
            + "xianPrice varchar,"
            + "yuanPrice varchar,"
            + "time varchar,"
            + "diZhi varchar,"
            + "phone varchar,"
            + "type varchar,"
            + "aid varchar)";

    public SqlitedbHelperData( Context context, String name, SQLiteDatabase.CursorFactory factory,
                               int version ) {
        super(context, name, factory, version);

    }

    @Override
    public void onCreate( SQLiteDatabase sqLiteDatabase ) {
        sqLiteDatabase.execSQL(CREATEDB);
    }

    /**
     * Upgrades are ignored, so a changed create string would not reach a database file that
     * already exists.
     */
    @Override
    public void onUpgrade( SQLiteDatabase sqLiteDatabase, int i, int i1 ) {

    }
}
