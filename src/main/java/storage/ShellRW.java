/*
 * Key-value persistence over SharedPreferences: each fileName selects a private preferences file,
 * and each call reads or writes one key. It can be injected, or used as a lazily created singleton
 * that must be bound with init first, because every read and write goes through the stored
 * context. Many methods are aliases that forward to getString, putString, putBoolean or clear.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.inject.Inject;
import com.google.inject.Singleton;

/**
 * SharedPreferences读写：每个文件名对应一个SharedPreferences，按key存取.
 */
@Singleton
public class ShellRW {

    /**
     * Kept apart from any injected instance; the getter creates it without a context.
     */
    private static ShellRW instance;

    @Inject
    private Context context;

    /**
     * 不经注入使用时（推荐模块）的实例，先init再读写.
     */
    public static synchronized ShellRW getInstance() {
        if (instance == null) {
            instance = new ShellRW();
        }
        return instance;
    }

    /** 推送服务等不经注入处使用：同上，并绑定context. */
    public static ShellRW getInstance(Context context) {
        // Rebinds the context on every call, so the most recent caller's application context is
        // the one used.
        return getInstance().init(context);
    }

    public ShellRW init(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity.
        this.context = context.getApplicationContext();
        return this;
    }

    /**
     * True only when the key was written, which tells a stored value equal to the default apart
     * from no value at all.
     */
    public boolean contains(String fileName, String key) {
        return getPreferences(fileName).contains(key);
    }

    /**
     * Short alias of putBoolean.
     */
    public void b(String fileName, String key, boolean value) {
        putBoolean(fileName, key, value);
    }

    public boolean readBoolean(String fileName, String key, boolean defValue) {
        return getBoolean(fileName, key, defValue);
    }

    /**
     * Uses the given context instead of the stored one, so it works even before init.
     */
    public SharedPreferences getPreferences(Context context, String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences(String fileName) {
        return context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
    }

    /**
     * A missing key returns defValue; a key stored under another type makes SharedPreferences
     * throw ClassCastException.
     */
    public String getString(String fileName, String key, String defValue) {
        return getPreferences(fileName).getString(key, defValue);
    }

    public String readString(String fileName, String key, String defValue) {
        return getString(fileName, key, defValue);
    }

    /**
     * Short alias of getString.
     */
    public String a(String fileName, String key, String defValue) {
        return getString(fileName, key, defValue);
    }

    public String read(String fileName, String key, String defValue) {
        return getString(fileName, key, defValue);
    }

    public void putString(String fileName, String key, String value) {
        // commit is synchronous: the value is on disk before this method returns.
        getPreferences(fileName).edit().putString(key, value).commit();
    }

    public void writeString(String fileName, String key, String value) {
        putString(fileName, key, value);
    }

    public void write(String fileName, String key, String value) {
        putString(fileName, key, value);
    }

    /**
     * The two put overloads are chosen by value type: a String goes to putString, a boolean to
     * putBoolean.
     */
    public void put(String fileName, String key, String value) {
        putString(fileName, key, value);
    }

    public void put(String fileName, String key, boolean value) {
        putBoolean(fileName, key, value);
    }

    public int getInt(String fileName, String key, int defValue) {
        return getPreferences(fileName).getInt(key, defValue);
    }

    public void putInt(String fileName, String key, int value) {
        getPreferences(fileName).edit().putInt(key, value).commit();
    }

    public boolean getBoolean(String fileName, String key, boolean defValue) {
        return getPreferences(fileName).getBoolean(key, defValue);
    }

    public void putBoolean(String fileName, String key, boolean value) {
        getPreferences(fileName).edit().putBoolean(key, value).commit();
    }

    public void remove(String fileName, String key) {
        getPreferences(fileName).edit().remove(key).commit();
    }

    /**
     * Takes only a file name and clears every key in that file.
     */
    public void remove(String fileName) {
        clear(fileName);
    }

    public void clear(String fileName) {
        // Removes every key of the file in one synchronous commit; the preferences file itself
        // remains.
        getPreferences(fileName).edit().clear().commit();
    }
}
