/*
 * Stores, reads and deletes EEventBean records through one lazily created EFinalDb database. Every
 * public method is synchronized on the class, so calls don't interleave. Each operation reaches
 * the database through getEFinalDb, which builds it on first use with an upgrade listener that
 * drops the user tables. Most failures are caught and turned into a log line, a false return or a
 * null list.
 */
package com.xn.adevent.work;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.xn.adevent.bean.EEventBean;
import com.xn.adevent.db.EFinalDb;
import com.xn.adevent.utils.EContextUtils;
import com.xn.adevent.utils.ELogger;

import java.util.List;
import java.util.Objects;

/**
 * 保存结果信息至db
 */
public class EDBHelper {
    /**
     * Shared handle, assigned once by getEFinalDb. It is volatile so that a thread reading it
     * outside the lock sees the fully assigned reference.
     */
    public static volatile EFinalDb db;

    /**
     * 删除表单
     */
    public static synchronized void deleteAll() {
        try {
            EDBHelper.getEFinalDb().deleteAll(EEventBean.class);

            ELogger.logInfo("deleteAll  success!-->");
        } catch (Exception e) {
            e.printStackTrace();
            ELogger.logInfo("deleteAll  failed-->" + e.getMessage());
        }
    }

    /**
     * 保存至db
     */
    public static synchronized boolean addEventData(EEventBean submitBean) {
        // Returns true on a plain save and also after a successful drop-and-retry.
        try {
            EDBHelper.getEFinalDb().save(submitBean);
            ELogger.logInfo("save to db success-->" + submitBean.toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            ELogger.logInfo("save to db failed-->" + e.getMessage());
            // The version check guards java.util.Objects, which exists from API 19. When the
            // stored table lacks a column of the bean, the table is dropped and the same bean is
            // saved again. An exception thrown by that retry is not caught in this method.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Objects.requireNonNull(e.getMessage()).contains("no column named")) {
                EDBHelper.getEFinalDb().dropTable(EEventBean.class);
                ELogger.logInfo("has no column named,so dropTable");
                EDBHelper.getEFinalDb().save(submitBean);
                ELogger.logInfo("reload : save to db success-->");
                return true;
            }
            return false;
        }
    }



    public static synchronized EFinalDb getEFinalDb() {
        // This method already holds the class lock, so the inner block on EDBHelper.class
        // re-enters the same lock. If create throws, db stays null and the next call tries again.
        if (db == null) {
            synchronized (EDBHelper.class) {
                try {
                    db = EFinalDb.create(EContextUtils.getContext(), "midas_event_table.db", false, 3, new EFinalDb.DbUpdateListener() {
                        @Override
                        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                            Cursor cursor = null;
                            try {
                                // On a version change, every table listed in sqlite_master is
                                // dropped except SQLite's own sqlite_sequence, so stored events
                                // are discarded rather than migrated.
                                cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type ='table' AND name != 'sqlite_sequence'", null);
                                if (cursor != null) {
                                    while (cursor.moveToNext()) {
                                        db.execSQL("DROP TABLE " + cursor.getString(0));
                                    }
                                }
                                ELogger.logInfo("onUpgrade ,delete DB_NAME success!-->");
                            } catch (Exception e) {
                            } finally {
                                // The cursor is closed even when a DROP fails, because the finally
                                // block runs after the swallowed exception.
                                if (cursor != null) {
                                    cursor.close();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    ELogger.logInfo("EDBHelper getEFinalDb Exception");
                }
            }
        }
        // This is null when creation failed.
        return db;
    }
    /**
     * 通过date查询数据
     */
    public static synchronized List<EEventBean> getEventListByDate(String date) {
        // The list stays null when the query throws, so callers must handle a null result as well
        // as an empty list.
        List<EEventBean> resultList = null;
        try {
            resultList = EDBHelper.getEFinalDb().findAllByWhere(EEventBean.class, "" + date + "\"");
            ELogger.logInfo("getEventListByDate  success!-->" + date + "--resultList.size()--" + resultList.size());
        } catch (Exception e) {
            ELogger.logInfo("getEventListByDate  failed-->" + e.getMessage());
        }
        return resultList;
    }


    /**
     * 通过date删除数据
     */
    public static synchronized void deleteEventListByDate(String date) {
        try {
             EDBHelper.getEFinalDb().deleteByWhere(EEventBean.class, "" + date + "\"");
            ELogger.logInfo("deleteEventListByDate  success!-->" + date);
        } catch (Exception e) {
            e.printStackTrace();
            ELogger.logInfo("deleteEventListByDate  failed-->" + e.getMessage());
        }
    }
}
