/*
 * Stores tracker records in the apm table through the database that TrackerStore opens. Records go
 * in one at a time, come back lowest id first in batches of up to 100, and are deleted by id. Each
 * method first checks isOpen and turns exceptions into a fallback return after printing the trace.
 */
package tracker.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.lorvodex.android.apm_core.store.TrackerData;

import java.util.ArrayList;
import java.util.List;

public class TrackerDbStore extends TrackerStore {

    public TrackerDbStore(Context context) {
        super(context);
    }

    @Override
    public long count() {
        if (!isOpen()) {
            return 0;
        }
        try {
            // Counts all rows in apm; a failure returns 0, the same as a closed database.
            return DatabaseUtils.queryNumEntries(db, "apm");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public long insert(Object apm) {
        // The cast happens before insertRecord's try block, so a non-TrackerData argument throws
        // ClassCastException to the caller.
        return insertRecord((TrackerData) apm);
    }

    /**
     * 从数据库中按插入顺序拿一批数据
     *
     * @return 一批数据
     */
    @Override
    public List loadBatch() {

        if (!isOpen()) {
            return null;
        }

        // The row limit rides inside the orderBy text, so at most 100 rows return, lowest id
        // first, matching getBatchSize.
        try (Cursor cursor = db.query(
                /*table*/"apm",
                /*columns*/ApmColumns.COLUMNS,
                /*selection*/null,
                /*selectionArgs*/null,
                /*groupBy*/null,
                /*having*/null,
                /*orderBy*/"id ASC LIMIT + 100")
        ) {
            List<TrackerData> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Indices follow ApmColumns: 0 id, 1 eventName, 2 eventId, 3 data.
                TrackerData bean = new TrackerData(
                        cursor.getLong(0),
                        cursor.getString(1),
                        cursor.getString(2),
                        cursor.getBlob(3));

                list.add(bean);
            }

            return list;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Null means a closed database or a failed query; an empty table yields an empty list
        // instead.
        return null;
    }

    /**
     * 删除一批数据
     */
    @Override
    public boolean deleteBatch(List list) {
        if (!isOpen()) {
            return false;
        }

        try {
            // Each row is deleted by its own statement, so a failure midway keeps earlier
            // deletions yet returns false; an empty list returns true.
            for (TrackerData data : (List<TrackerData>) list) {
                db.delete(/*table*/"apm", /*whereClause*/"id = " + data.id, /*whereArgs*/null);
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 数据插入数据库
     */
    public long insertRecord(TrackerData data) {

        if (!isOpen()) {
            return -1;
        }

        try {
            ContentValues values = new ContentValues(4);
            values.put("eventName", data.eventName);
            values.put("eventId", data.eventId);
            values.put("data", data.data);
            values.put("createTime", System.currentTimeMillis());
            return db.insert(/*table*/"apm", /*nullColumnHack*/null, /*values*/values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
