/*
 * Opens the SQLite database named pk at version 1. onCreate and onUpgrade do nothing, so the
 * tables come from the file that AppDataLoader.copyDatabase places under the same name.
 */
package app.catalog;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public DatabaseHelper(Context mycontext) {
        super(mycontext, "pk", null, 1);
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(mycontext, "mycontext");

    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(db, "db");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(db, "db");
    }
}
