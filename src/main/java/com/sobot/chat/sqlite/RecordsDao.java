package com.sobot.chat.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

//搜索历史
public class RecordsDao {

    private SQLiteDatabase db;
    private RecordsSqliteLiteHelper sqLiteDBHelper;

    /**
     * Opens RecordsData.db at version 1, creating it on first use. One writable handle is kept for
     * the life of this object.
     */
    public RecordsDao( Context mgct ) {
        sqLiteDBHelper = new RecordsSqliteLiteHelper(mgct, "RecordsData.db", null, 1);
        db = sqLiteDBHelper.getWritableDatabase();
    }

    /**
     * 添加搜索记录. A keyword searched again moves to the front instead of being stored twice; an
     * empty keyword is not stored.
     */
    public void addRecords(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        db.execSQL("delete from records where name = ?", new Object[]{name});
        db.execSQL("insert into records(name) values(?)", new Object[]{name});
    }

    /**
     * 查询所有搜索记录，最新的在前
     */
    public List<String> getRecordsList() {
        List<String> recordsList = new ArrayList<>();
        Cursor cursor = db.rawQuery("select name from records order by id desc", null);
        while (cursor.moveToNext()) {
            recordsList.add(cursor.getString(0));
        }
        cursor.close();
        return recordsList;
    }

    /**
     * 清空搜索记录
     */
    public void deleteAllRecords() {
        db.execSQL("delete from records");
    }

    private static class RecordsSqliteLiteHelper extends SQLiteOpenHelper {

        public static final String CREATRECORDS = "create table records ("
                + "id integer primary key autoincrement, "
                + "name varchar)";

        public RecordsSqliteLiteHelper( Context context, String name, SQLiteDatabase.CursorFactory factory,
                                        int version ) {
            super(context, name, factory, version);
        }

        @Override
        public void onCreate( SQLiteDatabase sqLiteDatabase ) {
            // Runs only when the database file does not exist yet.
            sqLiteDatabase.execSQL(CREATRECORDS);
        }

        @Override
        public void onUpgrade( SQLiteDatabase sqLiteDatabase, int i, int i1 ) {

        }
    }
}
