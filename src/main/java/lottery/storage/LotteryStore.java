/*
 * Stores lottery draw history, push messages, analysis text and live game rows in an SQLite
 * database reached through one lazily created DatabaseHelper, and maps cursor rows back into bean
 * objects. Most table and column names are looked up as string resources through the injected
 * Context on every call. The live-data insert and delete instead name their table and columns
 * directly in SQL. Write methods turn null bean fields into empty strings before storing them.
 * Every public method catches its exceptions and prints the trace. After a failure, each method
 * returns its default: an empty list, a blank object, an empty string, zero or false.
 */
package lottery.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.briderel.model.PrizeInfoBean;
import com.briderel.model.QMCMessage;
import com.briderel.model.score.NBALiveBean;

import java.util.ArrayList;
import java.util.List;

import com.calmelia.classroom.R;

/**
 * Guice's Singleton scope keeps one instance per injector, so every caller that shares it also
 * shares the helper field below.
 */
@Singleton
public class LotteryStore {
    /**
     * Used for every string-resource lookup and for creating the helper in reopen and getHelper;
     * openHelper may use a different Context instead.
     */
    @Inject
    Context              context;
    /**
     * Null until the first getHelper or openHelper call, and replaced by reopen.
     */
    private DatabaseHelper helper;

    /**
     * Closes the existing helper only when one exists, then always builds a new one, so later
     * calls run against the new helper.
     */
    public void reopen() {
        if (helper != null) {
            getHelper().close();
        }
        helper = new DatabaseHelper(this, context);
    }

    /**
     * Lazily creates the helper with the injected Context, so the first database call builds it.
     */
    public DatabaseHelper getHelper() {
        if (helper == null) {
            helper = new DatabaseHelper(this, context);
        }
        return helper;
    }


    /**
     * The passed Context is used only when no helper exists yet; if getHelper or reopen already
     * built one, the argument is ignored and the existing helper is returned.
     */
    public DatabaseHelper openHelper(Context context) {
        if (helper == null) {
            helper = new DatabaseHelper(this, context);
        }
        return helper;
    }

    /**
     * Deletes every stored row for lotteryId before inserting, so the list replaces that lottery's
     * history. A null list only clears it. The inserts run without a transaction, so an exception
     * mid-loop leaves the rows written so far and skips the rest.
     */
    public void savePrizeInfo(List<PrizeInfoBean> prize, String lotteryId) {
        try {
            deletePrizeInfo(lotteryId);
            if (prize != null) {
                SQLiteDatabase db = getHelper().getWritableDatabase();
                ContentValues v = null;
                String batchCode, winCode, tryCode, missValue;
                for (PrizeInfoBean dto : prize) {
                    v = new ContentValues();
                    // Nulls become empty strings so every column receives a non-null value.
                    batchCode = dto.getBatchCode() == null ? "" : dto.getBatchCode();
                    winCode = dto.getWinCode() == null ? "" : dto.getWinCode();
                    tryCode = dto.getTryCode() == null ? "" : dto.getTryCode();
                    missValue = dto.getMissValue() == null ? "" : dto.getMissValue();
                    // Each row is tagged with lotteryId, which is what deletePrizeInfo,
                    // queryPrizeInfo and hasPrizeInfo filter on.
                    v.put(context.getString(R.string.LotteryId), lotteryId);
                    v.put(context.getString(R.string.LotteryHistoryIssue), batchCode);
                    v.put(context.getString(R.string.LotteryHistoryNumber), winCode);
                    v.put(context.getString(R.string.LotteryTryCode), tryCode);
                    v.put(context.getString(R.string.LotteryMissValue), missValue);
                    db.replace(context.getString(R.string.LotteryHistoryTable), null, v);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Writes one row from the given fields, storing each null argument as an empty string.
     */
    public void savePushMessage(String title, String content, String msgId, String type, String date) {
        try {

            SQLiteDatabase db = getHelper().getWritableDatabase();
            ContentValues v = null;
            String titleValue, contentVaule, msgIdVaule, typeVaule, dateVaule;

            v = new ContentValues();
            titleValue = title == null ? "" : title;
            contentVaule = content == null ? "" : content;
            msgIdVaule = msgId == null ? "" : msgId;
            typeVaule = type == null ? "" : type;
            dateVaule = date == null ? "" : date;

            v.put(context.getString(R.string.PushMessageTitle), titleValue);
            v.put(context.getString(R.string.PushMessageContent), contentVaule);
            v.put(context.getString(R.string.PushMessageType), typeVaule);
            v.put(context.getString(R.string.MSG_ID), msgIdVaule);
            v.put(context.getString(R.string.date), dateVaule);

            // replace overwrites an existing row only where the table's constraints report a
            // conflict; otherwise it inserts a new row.
            db.replace(context.getString(R.string.PushMessageTable), null, v);

        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Returns every message of the given type, sorted by the stored date value in descending
     * order; the list is empty when nothing matches or the query fails.
     */
    public List<QMCMessage> queryPushMessages(String type) {
        SQLiteDatabase db = getHelper().getReadableDatabase();
        List<QMCMessage> list = new ArrayList<QMCMessage>();
        Cursor cursor = null;
        try {

            cursor = db.query(context.getString(R.string.PushMessageTable), null, context.getString(R.string.PushMessageType) + " = ?",
                    new String[]{type}, null, null, context.getString(R.string.date) + " desc");
            if (cursor != null) {
                // moveToNext from the initial position before the first row visits every row; with
                // no rows the loop body never runs.
                while (cursor.moveToNext()) {

                    QMCMessage message = new QMCMessage();
                    message.setTitle(cursor.getString(cursor.getColumnIndex(context.getString(R.string.PushMessageTitle))));
                    message.setContent(cursor.getString(cursor.getColumnIndex(context.getString(R.string.PushMessageContent))));
                    message.setType(cursor.getString(cursor.getColumnIndex(context.getString(R.string.PushMessageType))));
                    message.setMsgId(cursor.getString(cursor.getColumnIndex(context.getString(R.string.MSG_ID))));
                    message.setDate(cursor.getString(cursor.getColumnIndex(context.getString(R.string.date))));
                    list.add(message);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return list;
    }


    /**
     * A new QMCMessage is created up front and always returned. Only the first matching row is
     * read. If no row matches, reading from the cursor throws, the catch prints it, and the blank
     * message is still returned.
     */
    public QMCMessage getPushMessage(String msgId) {
        SQLiteDatabase db = getHelper().getReadableDatabase();
        QMCMessage message = new QMCMessage();
        Cursor cursor = null;
        try {
            cursor = db.query(context.getString(R.string.PushMessageTable), null, context.getString(R.string.MSG_ID) + " = ?",
                    new String[]{msgId}, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                message.setTitle(cursor.getString(cursor.getColumnIndex(context.getString(R.string.PushMessageTitle))));
                message.setContent(cursor.getString(cursor.getColumnIndex(context.getString(R.string.PushMessageContent))));
                message.setType(cursor.getString(cursor.getColumnIndex(context.getString(R.string.PushMessageType))));
                message.setMsgId(cursor.getString(cursor.getColumnIndex(context.getString(R.string.MSG_ID))));
                message.setDate(cursor.getString(cursor.getColumnIndex(context.getString(R.string.date))));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return message;
    }


    /**
     * Returns the number of rows deleted for this lottery, or 0 when the delete throws.
     */
    public int deletePrizeInfo(String lotteryId) {
        int count = 0;
        try {
            SQLiteDatabase db = getHelper().getWritableDatabase();
            count = db.delete(context.getString(R.string.LotteryHistoryTable), context.getString(R.string.LotteryId) + " = ?", new String[]{lotteryId});
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * A null where clause makes delete remove every row of the history table and return the count.
     */
    public int clearPrizeInfo() {
        int count = 0;
        try {
            SQLiteDatabase db = getHelper().getWritableDatabase();
            count = db.delete(context.getString(R.string.LotteryHistoryTable), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * rows is passed as the SQL LIMIT, so "10" yields at most the ten rows that sort highest by
     * issue. A null rows imposes no limit.
     */
    public List<PrizeInfoBean> queryPrizeInfo(String lotteryId, String rows) {
        SQLiteDatabase db = getHelper().getReadableDatabase();
        List<PrizeInfoBean> prize = new ArrayList<PrizeInfoBean>();
        Cursor cursor = null;
        try {
            cursor = db.query(context.getString(R.string.LotteryHistoryTable),
                    null, context.getString(R.string.LotteryId) + " = ?",
                    new String[]{lotteryId}, null, null
                    , context.getString(R.string.LotteryHistoryIssue) + " desc",
                    rows);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    PrizeInfoBean dto = new PrizeInfoBean();
                    dto.setBatchCode(cursor.getString(cursor.getColumnIndex(context.getString(R.string.LotteryHistoryIssue))));
                    dto.setWinCode(cursor.getString(cursor.getColumnIndex(context.getString(R.string.LotteryHistoryNumber))));
                    dto.setMissValue(cursor.getString(cursor.getColumnIndex(context.getString(R.string.LotteryMissValue))));
                    dto.setTryCode(cursor.getString(cursor.getColumnIndex(context.getString(R.string.LotteryTryCode))));
                    prize.add(dto);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return prize;
    }

    /**
     * True only when at least one row matches both the issue and the lottery id; a failed query
     * yields false.
     */
    public boolean hasPrizeInfo(String issue, String lotteryId) {
        Cursor cursor = null;
        SQLiteDatabase db = getHelper().getReadableDatabase();
        try {
            cursor = db.query(context.getString(R.string.LotteryHistoryTable),
                    null, context.getString(R.string.LotteryHistoryIssue) + " = ? and " + context.getString(R.string.LotteryId) + "= ?",
                    new String[]{issue, lotteryId}, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    // Returning here still runs the finally block, so the cursor is closed on this
                    // path too.
                    return true;

                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return false;
    }


    /**
     * Returns all rows matching both issue and lottery id. Unlike queryPrizeInfo, it does not fill
     * the try code, so that field keeps the bean's default value.
     */
    public List<PrizeInfoBean> queryPrizeInfoByIssue(String issue, String lotteryId) {
        SQLiteDatabase db = getHelper().getReadableDatabase();
        List<PrizeInfoBean> prize = new ArrayList<PrizeInfoBean>();
        Cursor cursor = null;
        try {
            cursor = db.query(context.getString(R.string.LotteryHistoryTable),
                    null, context.getString(R.string.LotteryHistoryIssue) + " = ? and " + context.getString(R.string.LotteryId) + "= ? ",
                    new String[]{issue, lotteryId}, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    // moveToFirst plus isAfterLast walks every row; the getCount check above
                    // already skips empty results.
                    while (!cursor.isAfterLast()) {
                        PrizeInfoBean dto = new PrizeInfoBean();
                        dto.setBatchCode(cursor.getString(cursor.getColumnIndex(context.getString(R.string.LotteryHistoryIssue))));
                        dto.setWinCode(cursor.getString(cursor.getColumnIndex(context.getString(R.string.LotteryHistoryNumber))));
                        dto.setMissValue(cursor.getString(cursor.getColumnIndex(context.getString(R.string.LotteryMissValue))));
                        prize.add(dto);
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return prize;
    }

    /**
     * Stores analysis content under its key, replacing any existing entry.
     */
    public void saveAnalysis(String key, String content) {
        try {
            SQLiteDatabase db = getHelper().getWritableDatabase();
            ContentValues v = new ContentValues();
            v.put(context.getString(R.string.AnalysisKey), key);
            v.put(context.getString(R.string.AnalysisContent), content);
            db.replace(context.getString(R.string.AnalysisData), null, v);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes every analysis row and returns how many were removed, or 0 on failure.
     */
    public int clearAnalysis() {
        int count = 0;
        try {
            SQLiteDatabase db = getHelper().getWritableDatabase();
            count = db.delete(context.getString(R.string.AnalysisData), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Starts from an empty string, so a missing key or a failed query returns "". Only the first
     * matching row's content is read, and a stored NULL content comes back as null.
     */
    public String getAnalysis(String key) {
        Cursor cursor = null;
        String c = "";
        SQLiteDatabase db = getHelper().getReadableDatabase();
        try {
            cursor = db.query(context.getString(R.string.AnalysisData), null, context.getString(R.string.AnalysisKey) + " = ? ",
                    new String[]{key}, null, null, null);
            if (cursor != null) {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();
                    c = cursor.getString(cursor.getColumnIndex(context.getString(R.string.AnalysisContent)));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return c;
    }

    /**
     * Upserts live rows with one compiled statement that is re-bound for each bean, all inside a
     * single transaction. Beans with an empty event id are skipped. Each bean has its own catch,
     * so one bad bean is logged and the rest are still written before the commit. The database is
     * closed afterwards.
     */
    public void saveLiveData(List<NBALiveBean> lqLiveBeanList) {
        SQLiteDatabase db = null;
        SQLiteStatement statement = null;
        try {
            if (lqLiveBeanList != null) {
                String eventId, quarter, quarterLastTime, homeScore, awayScore, team, isHome, content;

                db = getHelper().getWritableDatabase();
                statement = db.compileStatement("replace into LqLiveData(eventId ,quarter ,quarterLastTime ,homeScore ,awayScore ,team ,isHome ,content )values(?,?,?,?,?,?,?,?)");
                db.beginTransaction();

                for (NBALiveBean lqLiveBean : lqLiveBeanList) {
                    try {
                        if (!TextUtils.isEmpty(lqLiveBean.getEventId())) {

                            eventId = lqLiveBean.getEventId() == null ? "" : lqLiveBean.getEventId();
                            quarter = lqLiveBean.getQuarter() == null ? "" : lqLiveBean.getQuarter();
                            quarterLastTime = lqLiveBean.getQuarterLastTime() == null ? "" : lqLiveBean.getQuarterLastTime();
                            homeScore = lqLiveBean.getHomeScore() == null ? "" : lqLiveBean.getHomeScore();
                            awayScore = lqLiveBean.getAwayScore() == null ? "" : lqLiveBean.getAwayScore();
                            team = lqLiveBean.getTeam() == null ? "" : lqLiveBean.getTeam();
                            isHome = lqLiveBean.getIsHome() == null ? "" : lqLiveBean.getIsHome();
                            content = lqLiveBean.getContent() == null ? "" : lqLiveBean.getContent();

                            // Bind indexes start at 1 and follow the column order written in the
                            // SQL above: eventId first, content eighth.
                            statement.bindString(1, eventId);
                            statement.bindString(2, quarter);
                            statement.bindString(3, quarterLastTime);
                            statement.bindString(4, homeScore);
                            statement.bindString(5, awayScore);
                            statement.bindString(6, team);
                            statement.bindString(7, isHome);
                            statement.bindString(8, content);
                            statement.executeInsert();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                // Marks the transaction for commit; endTransaction in the finally block then
                // commits it. Without this call, the rows would be rolled back.
                db.setTransactionSuccessful();

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (statement != null) {
                statement.close();
            }
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Deletes the live rows whose event ids appear in the list, using a single DELETE with one
     * placeholder per non-empty id; beans with an empty id are left out.
     */
    public void deleteLiveData(List<NBALiveBean> lqLiveBeanList) {
        SQLiteStatement statement = null;
        SQLiteDatabase db = null;
        try {
            if (lqLiveBeanList != null) {
                db = getHelper().getWritableDatabase();
                String eventId = "";
                List<String> eventIds = new ArrayList<String>();
                String sqlString = "DELETE FROM LqLiveData where eventId in ( ";
                for (NBALiveBean lqLiveBean : lqLiveBeanList) {
                    try {
                        if (!TextUtils.isEmpty(lqLiveBean.getEventId())) {
                            eventId = lqLiveBean.getEventId();
                            sqlString += "?,";
                            eventIds.add(eventId);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Drops the trailing comma and closes the list. For three ids, "DELETE FROM
                // LqLiveData where eventId in ( ?,?,?," becomes "... in ( ?,?,? )".
                sqlString = sqlString.substring(0, sqlString.length() - 1) + " )";

                statement = db.compileStatement(sqlString);
                // event ids are bound as parameters instead of being spliced into the SQL
                for (int i = 0; i < eventIds.size(); i++) {
                    statement.bindString(i + 1, eventIds.get(i));
                }
                // The single delete statement runs inside a transaction that the finally block
                // ends and that is committed only if execute returns normally.
                db.beginTransaction();
                statement.execute();
                db.setTransactionSuccessful();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (statement != null) {
                statement.close();
            }
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
    }

    /**
     * Removes every row from the live table and then closes the database obtained from the helper.
     */
    public void clearLiveData() {
        SQLiteDatabase db = null;
        try {
            db = getHelper().getWritableDatabase();
            db.delete(context.getString(R.string.lq_live_table), null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (db != null) {
                db.close();
            }
        }
    }

    /**
     * Reads all live rows sorted by eventId descending, then prepends each one to the list, so the
     * returned order is ascending. For example, ids read as 3, 2, 1 come out as [1, 2, 3]. The
     * event id column is not copied into the beans.
     */
    public List<NBALiveBean> queryLiveData() {
        SQLiteDatabase db = null;
        List<NBALiveBean> list = new ArrayList<NBALiveBean>();
        db = getHelper().getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = db.query(context.getString(R.string.lq_live_table), null, null, null, null, null, context.getString(R.string.eventId) + " desc");
            // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                NBALiveBean lqLiveBean = new NBALiveBean();
                lqLiveBean.setQuarter(cursor.getString(cursor.getColumnIndex(context.getString(R.string.quarter))));
                lqLiveBean.setHomeScore(cursor.getString(cursor.getColumnIndex(context.getString(R.string.homeScore))));
                lqLiveBean.setAwayScore(cursor.getString(cursor.getColumnIndex(context.getString(R.string.awayScore))));
                lqLiveBean.setTeam(cursor.getString(cursor.getColumnIndex(context.getString(R.string.team))));
                lqLiveBean.setIsHome(cursor.getString(cursor.getColumnIndex(context.getString(R.string.isHome))));
                lqLiveBean.setQuarterLastTime(cursor.getString(cursor.getColumnIndex(context.getString(R.string.quarterLastTime))));
                lqLiveBean.setContent(cursor.getString(cursor.getColumnIndex(context.getString(R.string.content))));
                // Inserting at index 0 reverses the cursor's descending order in the returned
                // list.
                list.add(0, lqLiveBean);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
            if (db != null) {
                db.close();
            }
        }
        return list;
    }
}
