/*
 * Question text and its answer from one database row; the constructor rejects null for either.
 */
package app.catalog;

public final class Question {
    public String text = "";
    public String answer = "";

    public Question(String q, String a) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(q, "q");
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(a, "a");

        text = q;
        answer = a;
    }
}
