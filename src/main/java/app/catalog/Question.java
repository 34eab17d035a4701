package app.catalog;

/**
 * A question and answer pair, built from one database row.
 */
public final class Question {
    public String question = "";
    public String answer = "";

    public Question(String q, String a) {
        c.c.a.b_2.c(q, "q");
        c.c.a.b_2.c(a, "a");

        question = q;
        answer = a;
    }
}
