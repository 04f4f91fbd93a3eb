/*
 * Opens the tracker.sqlite database at schema version 2, creates the apm table on first use, and
 * hands out one shared helper per process through getInstance.
 */
package tracker.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class TrackerDbHelper extends SQLiteOpenHelper {

    public static TrackerDbHelper instance;

    public TrackerDbHelper(Context context) {
        //context, name, factory, version
        super(context, "tracker.sqlite", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // createTime falls back to the current timestamp only when an insert omits it;
        // insertRecord always supplies its own millisecond value.
        db.execSQL("CREATE TABLE IF NOT EXISTS apm ( " +
                "id INTEGER PRIMARY KEY, " +
                "data BLOB, " +
                "eventName TEXT, " +
                "eventId TEXT, " +
                "createTime TIMESTAMP DEFAULT CURRENT_TIMESTAMP " +
                " ) ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Branches on the target version alone, so any upgrade ending at version 2 adds eventName
        // whatever oldVersion is; new databases get the column from onCreate and skip this.
        switch (newVersion) {
            case 2: {
                //新增eventName字段
                db.execSQL("ALTER TABLE apm ADD COLUMN eventName TEXT");
                break;
            }
        }

    }

    public static TrackerDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (TrackerDbHelper.class) {
                if (instance == null) {
                    // The application context is stored, so the shared helper does not hold on to
                    // the caller's shorter-lived context.
                    instance = new TrackerDbHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }
}
