// Stand-in for the event transport's SQLite event store: keeps per-source counts of dropped events.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import encoding.Encoding;

import metrics.DropRecord;

public class EventStore {
    public static final Encoding ENCODING = Encoding.of("proto");

    public final SQLiteDatabase db;

    public EventStore(SQLiteDatabase db) {
        this.db = db;
    }

    public void recordDropped(int count, DropRecord.Reason reason, String logSource) {
        // Creates the table per call and uses no transaction, unlike the transport store, which
        // creates it in a schema migration and records inside one transaction.
        db.execSQL("CREATE TABLE IF NOT EXISTS log_event_dropped (log_source TEXT NOT NULL,"
                + " reason TEXT NOT NULL, events_dropped_count INTEGER NOT NULL,"
                + " PRIMARY KEY (log_source, reason))");
        String[] key = {logSource, reason.name()};
        try (Cursor c = db.rawQuery(
                "SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", key)) {
            String sql = c.moveToFirst()
                    ? "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ?"
                            + " WHERE log_source = ? AND reason = ?"
                    : "INSERT INTO log_event_dropped (events_dropped_count, log_source, reason)"
                            + " VALUES (?, ?, ?)";
            SQLiteStatement st = db.compileStatement(sql);
            st.bindLong(1, count);
            st.bindString(2, logSource);
            st.bindString(3, reason.name());
            st.execute();
            st.close();
        }
    }

    public interface StoreFunction {
        Object apply(Object obj);
    }
}
