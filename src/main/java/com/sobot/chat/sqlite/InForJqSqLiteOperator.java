/*
 * Stores and reads name and card rows in the InFor table of InForsqliteData.db, which
 * InForSqliteLiteHelper creates. The constructor opens one writable database, and the insert, the
 * full read and the table-wide delete all reuse it.
 */
package com.sobot.chat.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sobot.chat.sqliteBean.InForBean;

import java.util.ArrayList;
import java.util.List;

//社区申请
public class InForJqSqLiteOperator {

    private SQLiteDatabase db;
    private InForSqliteLiteHelper sqLiteDBHelper;

    public InForJqSqLiteOperator( Context mgct ) {
        sqLiteDBHelper = new InForSqliteLiteHelper(mgct, "InForsqliteData.db", null, 1);
        db = sqLiteDBHelper.getWritableDatabase();
    }

    /**
     * 插入申请社区用户数据
     */
    public void addStorageDataSql( InForBean lineInfo) {
        db.execSQL("insert into InFor(name,card) values(?,?)",
                new Object[]{lineInfo.getName(), lineInfo.getCard()});
    }

    /**
     * 查询所有申请社区用户数
     */
    public List<InForBean> findAll() {
        List<InForBean> lineList = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from InFor",null);
        while (cursor.moveToNext()){
            InForBean lineResult = new InForBean();
            // Index 0 is the autoincrement id, so name and card come from columns 1 and 2, in the
            // order the create statement defines them.
            lineResult.setName(cursor.getString(1));
            lineResult.setCard(cursor.getString(2));
            lineList.add(lineResult);
        }
        cursor.close();
        return lineList;
    }

    public void delete() {
        db.execSQL("delete from InFor");
    }

}
