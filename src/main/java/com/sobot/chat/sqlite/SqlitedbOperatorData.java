/*
 * Saves and queries history records in the HistoryShowData table of sqliteData.db. The constructor
 * opens one writable database that the insert, both list queries and the table-wide delete share.
 * isData goes through the helper to check whether a record with the same aid, phone and time
 * exists. Both reads map columns 1 to 10 back onto HistoryDataBean in the table's create order,
 * skipping the id at index 0.
 */
package com.sobot.chat.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sobot.chat.sqliteBean.HistoryDataBean;

import java.util.ArrayList;
import java.util.List;

public class SqlitedbOperatorData {

    private SQLiteDatabase db;
    private SqlitedbHelperData sqLiteDBHelper;

    public SqlitedbOperatorData( Context mgct ) {
        sqLiteDBHelper = new SqlitedbHelperData(mgct, "sqliteData.db", null, 1);
        // Creating the helper at version 1 and opening it here runs onCreate the first time, so
        // the table exists before any query.
        db = sqLiteDBHelper.getWritableDatabase();
    }

    /**
     * 插入历史数据
     */
    public void addStorageDataSql( HistoryDataBean lineInfo) {

        // Each getter fills the placeholder in the same position as its column name, so reordering
        // one list without the other stores values in the wrong columns.
        db.execSQL("insert into HistoryShowData(image,title,address,xianPrice,yuanPrice,time,diZhi," +
                "phone,type,aid) values(?,?,?,?,?,?,?,?,?,?)",
                new Object[]{lineInfo.getImage(), lineInfo.getTitle(), lineInfo.getAddress(),
                        lineInfo.getXianPrice(), lineInfo.getYuanPrice(), lineInfo.getTime(),
                        lineInfo.getDiZhi(), lineInfo.getPhone(), lineInfo.getType(), lineInfo.getAid()});
    }

    /**
     * 查询所有历史数据
     */
    public List<HistoryDataBean> findAllStudentDataSql() {
        List<HistoryDataBean> lineList = new ArrayList<>();
        Cursor cursor = db.rawQuery("select * from HistoryShowData",null);
        while (cursor.moveToNext()){
            HistoryDataBean lineResult = new HistoryDataBean();
            lineResult.setImage(cursor.getString(1));
            lineResult.setTitle(cursor.getString(2));
            lineResult.setAddress(cursor.getString(3));
            lineResult.setXianPrice(cursor.getString(4));
            lineResult.setYuanPrice(cursor.getString(5));
            lineResult.setTime(cursor.getString(6));
            lineResult.setDiZhi(cursor.getString(7));
            lineResult.setPhone(cursor.getString(8));
            lineResult.setType(cursor.getString(9));
            lineResult.setAid(cursor.getString(10));
            lineList.add(lineResult);
        }
        cursor.close();
        return lineList;
    }

    /**
     * 按手机号查询历史数据，最新的在前
     */
    public List<HistoryDataBean> findAllPhone(String phone) {
        // Ordering by id descending puts the newest insert first, because the autoincrement id
        // only grows. A phone with no history yields an empty list.
        Cursor cursor = db.rawQuery("select * from HistoryShowData " +
                        "where phone = ? order by id desc",new String[]{phone});

        List<HistoryDataBean> lineList = new ArrayList<>();
        while (cursor.moveToNext()){
            HistoryDataBean lineResult = new HistoryDataBean();
            lineResult.setImage(cursor.getString(1));
            lineResult.setTitle(cursor.getString(2));
            lineResult.setAddress(cursor.getString(3));
            lineResult.setXianPrice(cursor.getString(4));
            lineResult.setYuanPrice(cursor.getString(5));
            lineResult.setTime(cursor.getString(6));
            lineResult.setDiZhi(cursor.getString(7));
            lineResult.setPhone(cursor.getString(8));
            lineResult.setType(cursor.getString(9));
            lineResult.setAid(cursor.getString(10));
            lineList.add(lineResult);
        }
        cursor.close();
        return lineList;
    }

    /**
     * Removes every history row for all phones, not just one user's.
     */
    public void delete() {
        db.execSQL("delete from HistoryShowData");
    }

    /**
     * 查询历史记录是否存在
     * @param aid
     * @param phone
     * @param time
     * @return
     */
    public boolean isData(String aid,String phone, String time) {
        Cursor cursor = sqLiteDBHelper.getWritableDatabase().rawQuery("Select * from HistoryShowData " +
                        "where aid =? AND phone =? AND time =?",
                new String[]{aid,phone,time});
        // Only the row count matters, so one match or several both return true.
        if (cursor.getCount() > 0){
            cursor.close();
            return true;
        }
        cursor.close();
        return false;
    }

}
