/*
 * Base for tracker stores: the constructor opens the shared writable database with write-ahead
 * logging, and subclasses count, insert, load and delete batches through the db field.
 */
package tracker.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TrackerStore {

    public SQLiteOpenHelper helper;
    public Context context;
    public SQLiteDatabase db;
    public AtomicBoolean opening = new AtomicBoolean(false);

    public TrackerStore(Context context) {
        this.context = context;
        open();
    }

    public final void open() {
        try {
            // Only the first caller attempts the open; opening is cleared only when opening
            // throws, so once an open succeeds, later calls never reopen a closed database.
            if (!isOpen() && !opening.getAndSet(true)) {
                helper = TrackerDbHelper.getInstance(context);
                db = helper.getWritableDatabase();
                db.enableWriteAheadLogging();
            }
        } catch (Exception e) {
            opening.set(false);
        }
    }

    public boolean isOpen() {
        return db != null && db.isOpen();
    }

    public abstract long count();

    public abstract long insert(Object apm);

    public abstract List loadBatch();

    public abstract boolean deleteBatch(List list);

    public long getBatchSize() {
        return 100L;
    }
}
