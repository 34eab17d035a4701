/*
 * Mirrors nine of the app's R.id values under app.catalog. RiddlesTest uses these fields to find
 * the pager, each page's question, answer and reveal button, and the four share buttons.
 */
package app.catalog;

import com.ixritro.podupukathalu.R;

/**
 * View ids of the riddles screen and its pages.
 */
public final class Ids {
    public static final int adView = R.id.adView;
    public static final int view_pager = R.id.view_pager;
    public static final int whatsappbtn = R.id.whatsappbtn;
    public static final int fbbtn = R.id.fbbtn;
    public static final int instabtn = R.id.instabtn;
    public static final int sharebtn = R.id.sharebtn;
    public static final int question = R.id.question;
    public static final int showanswer = R.id.showanswer;
    public static final int answer = R.id.answer;
}
