/*
 * Reads question and answer rows from the podupukathalu table into AppState.questions. database
 * must be assigned before loadQuestions runs. Otherwise checkNotNull throws, the error is reported
 * and the list is left as it was.
 */
package app.catalog;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class AppRepository {
    public final Context context;
    public DatabaseHelper dbHelper;
    public SQLiteDatabase database;

    public void loadQuestions() {
        try {
            String[] allColumns = new String[]{"id", "question", "answer"};
            SQLiteDatabase db = database;
            kotlin.jvm.internal.Intrinsics.checkNotNull(db);
            // The random() ordering clause returns the rows shuffled, so each call gives a new
            // order.
            Cursor cursor = db.query("podupukathalu", allColumns, null, null, null, null, "random()");
            if (cursor != null) {
                cursor.moveToFirst();
                // The list is replaced only after the query returns, so a row that fails midway
                // leaves the new list holding only the rows read so far. An empty table gives an
                // empty list, because the cursor is already after the last row.
                AppState.questions = new ArrayList<Question>();
                while (!cursor.isAfterLast()) {
                    List<Question> questions = AppState.questions;
                    String question = cursor.getString(cursor.getColumnIndex("question"));
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(question, "cursor.getString(cursor.…eHelper.COLUMN_QUESTION))");
                    String answer = cursor.getString(cursor.getColumnIndex("answer"));
                    kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull(answer, "cursor.getString(cursor.…aseHelper.COLUMN_ANSWER))");
                    questions.add(new Question(question, answer));
                    cursor.moveToNext();
                }
                cursor.close();
            }
        } catch (Exception error) {
            ErrorReporter errorReporter = new ErrorReporter();
            errorReporter.execute("DBManager-getQuestionList", error.getLocalizedMessage());
        }
    }

    public AppRepository(Context context) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(context, "context");

        this.context = context;
    }

}
