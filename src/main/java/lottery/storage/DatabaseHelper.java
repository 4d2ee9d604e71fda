/*
 * Creates and versions the local SQLite database behind LotteryStore: four tables whose names and
 * columns are all read from string resources when the schema is built. Android calls onCreate when
 * the database file does not exist yet, and onUpgrade when DATABASE_VERSION is higher than the
 * stored one. onUpgrade drops every table and rebuilds the same schema, so any stored rows are
 * gone after a version bump.
 */
package lottery.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.calmelia.classroom.R;

/**
 * LotteryStore 的本地数据库：开奖历史、推送消息、分析数据缓存和篮球文字直播四张表.
 * 表名、列名取自字符串资源（与 LotteryStore 读写时用的相同）；每张表的唯一键让 replace 覆盖旧行.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    static final String DATABASE_NAME = "lottery_store.db";
    /**
     * Raising this number makes the framework call onUpgrade on the next open, which empties all
     * four tables.
     */
    static final int DATABASE_VERSION = 1;

    final LotteryStore store;
    /**
     * Used only by s() to resolve table and column names; the resource strings must match what the
     * readers use, or their queries name columns that do not exist.
     */
    private final Context context;

    public DatabaseHelper(LotteryStore store, Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.store = store;
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // 开奖历史：每个彩种的每一期一行
        db.execSQL("CREATE TABLE IF NOT EXISTS " + s(R.string.LotteryHistoryTable) + " ("
                + s(R.string.LotteryId) + " TEXT NOT NULL, "
                + s(R.string.LotteryHistoryIssue) + " TEXT NOT NULL, "
                + s(R.string.LotteryHistoryNumber) + " TEXT, "
                + s(R.string.LotteryTryCode) + " TEXT, "
                + s(R.string.LotteryMissValue) + " TEXT, "
                + "UNIQUE (" + s(R.string.LotteryId) + ", " + s(R.string.LotteryHistoryIssue) + "))");
        // 推送消息：按消息id去重
        db.execSQL("CREATE TABLE IF NOT EXISTS " + s(R.string.PushMessageTable) + " ("
                + s(R.string.MSG_ID) + " TEXT PRIMARY KEY, "
                + s(R.string.PushMessageTitle) + " TEXT, "
                + s(R.string.PushMessageContent) + " TEXT, "
                + s(R.string.PushMessageType) + " TEXT, "
                + s(R.string.date) + " TEXT)");
        // 分析数据缓存：按键存一段内容
        db.execSQL("CREATE TABLE IF NOT EXISTS " + s(R.string.AnalysisData) + " ("
                + s(R.string.AnalysisKey) + " TEXT PRIMARY KEY, "
                + s(R.string.AnalysisContent) + " TEXT)");
        // 篮球文字直播：LotteryStore 的 replace/delete 语句直接写了 LqLiveData 和这些列名
        db.execSQL("CREATE TABLE IF NOT EXISTS " + s(R.string.lq_live_table) + " ("
                + s(R.string.eventId) + " TEXT PRIMARY KEY, "
                + s(R.string.quarter) + " TEXT, "
                + s(R.string.quarterLastTime) + " TEXT, "
                + s(R.string.homeScore) + " TEXT, "
                + s(R.string.awayScore) + " TEXT, "
                + s(R.string.team) + " TEXT, "
                + s(R.string.isHome) + " TEXT, "
                + s(R.string.content) + " TEXT)");
    }

    /**
     * 只有缓存数据，升级时重建所有表.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS keeps this from failing when a table was never created; no table references
        // another, so the drop order does not matter.
        db.execSQL("DROP TABLE IF EXISTS " + s(R.string.LotteryHistoryTable));
        db.execSQL("DROP TABLE IF EXISTS " + s(R.string.PushMessageTable));
        db.execSQL("DROP TABLE IF EXISTS " + s(R.string.AnalysisData));
        db.execSQL("DROP TABLE IF EXISTS " + s(R.string.lq_live_table));
        // Rebuilds the same schema, so every table is empty after an upgrade.
        onCreate(db);
    }

    /**
     * Turns a resource id into its text through the stored context; every SQL identifier in this
     * class passes through here.
     */
    private String s(int resId) {
        return context.getString(resId);
    }
}
