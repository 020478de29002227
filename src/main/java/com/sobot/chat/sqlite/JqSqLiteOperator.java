/*
 * Keeps people in the JQData table of JQsqliteData.db, each with a name, id card, aid and phone.
 * One writable database, opened in the constructor, serves the insert, the reads, the update and
 * the deletes. isData asks the helper for the database again and reports whether an id card is
 * already stored.
 */
package com.sobot.chat.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sobot.chat.bean.JqPreseonBean;

import java.util.ArrayList;
import java.util.List;

//社区申请
public class JqSqLiteOperator {

    private SQLiteDatabase db;
    private JqSqliteLiteHelper sqLiteDBHelper;

    public JqSqLiteOperator( Context mgct ) {
        sqLiteDBHelper = new JqSqliteLiteHelper(mgct, "JQsqliteData.db", null, 1);
        db = sqLiteDBHelper.getWritableDatabase();
    }

    /**
     * 插入申请社区用户数据
     */
    public void addStorageDataSql( JqPreseonBean lineInfo) {
        db.execSQL("insert into JQData(name,id_card,aid,phone) values(?,?,?,?)",
                new Object[]{lineInfo.getName(), lineInfo.getId_card(), lineInfo.getAid(), lineInfo.getPhone()});
    }

    /**
     * Matches rows on the old id card oid_card and overwrites their name, phone and id card. For
     * example, update("A","138","new","old") changes every row whose id card is "old". Nothing is
     * written if the database is closed.
     */
    public void update(String name,String phone,String id_card,String oid_card){
        if (db.isOpen()) {
            db.execSQL("update JQData set name=?,phone=?,id_card=? where id_card =?",
                    new Object[]{name ,phone,id_card,oid_card });
        }
    }

    public void delete(String name,String phone) {
        db.execSQL("delete from JQData where name=? AND phone=?",new String[]{name, phone});
    }

    /**
     * 查询所有申请社区用户数
     */
    public List<JqPreseonBean> findAll() {
        List<JqPreseonBean> lineList = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from JQData",null);
        while (cursor.moveToNext()){
            JqPreseonBean lineResult = new JqPreseonBean();
            // Columns 1 to 4 hold name, id_card, aid and phone after the id at index 0, in the
            // table's create order.
            lineResult.setName(cursor.getString(1));
            lineResult.setId_card(cursor.getString(2));
            lineResult.setAid(cursor.getString(3));
            lineResult.setPhone(cursor.getString(4));
            lineList.add(lineResult);
        }
        cursor.close();
        return lineList;
    }

    /**
     * 查询身份证是否存在
     */
    public boolean isData(String idCard) {
        Cursor cursor = sqLiteDBHelper.getWritableDatabase().rawQuery("Select * from JQData where id_card =?",
                new String[]{idCard});
        // Any number of matching rows counts as present, and the cursor is closed on both paths.
        if (cursor.getCount() > 0){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

    public void deleteyK(String name, String card , String phone) {
        db.execSQL("delete from JQData where name=? AND id_card = ? AND phone=?",new String[]{name,card,phone});
    }

    public void deleteyJ(String idCard) {
        db.execSQL("delete from JQData where id_card = ?",new String[]{idCard});
    }

}
