// Stand-in for the transport SDK's event store database helper.
package eventstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class EventStoreHelper extends SQLiteOpenHelper {
    public static final int VERSION = 1;

    public EventStoreHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events(_id INTEGER PRIMARY KEY, timestamp_ms INTEGER, payload BLOB)");
    }

    /**
     * Upgrades do nothing in this stub, unlike the transport SDK's store, which migrates its
     * schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
