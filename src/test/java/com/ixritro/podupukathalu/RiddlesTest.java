/*
 * Reaches SecondActivity as a user would, through launch, the main screen and the riddles button.
 * It then checks the pager against the bundled database, the reveal of an answer, and the share
 * buttons. A CatalogServer with no entries is set as the server before launch, so the splash's
 * feed request is answered locally.
 */
package com.ixritro.podupukathalu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.catalog.AppState;
import app.catalog.Ids;
import app.catalog.Question;
import app.catalog.ViewIds;

import catalogserver.CatalogServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RiddlesTest {
    private CatalogServer server;
    private SecondActivity riddles;
    private ViewPager pager;

    @Before
    public void openRiddlesFromMainScreen() throws Exception {
        server = new CatalogServer(Collections.<String[]>emptyList());
        AppState.serverUrl = server.url();
        MainActivity main = Launch.next(Launch.launcher().get(), MainActivity.class).get();
        main.findCachedView(ViewIds.podupukathaluBtn).performClick();
        riddles = Launch.next(main, SecondActivity.class).get();
        pager = (ViewPager) riddles.findCachedView(Ids.view_pager);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** The page that the pager shows at the given position. */
    private View page(int position) {
        // Finds the pager child whose question text matches the riddle at that adapter position.
        // ViewPager children are not ordered by position, and only pages near the current one
        // exist, so this fails if that page is not built. If two riddles share a text, the first
        // matching child is returned.
        String question = AppState.questions.get(position).text;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (((TextView) page.findViewById(Ids.question)).getText().toString().equals(question)) {
                return page;
            }
        }
        throw new AssertionError("no page shows " + question);
    }

    @Test
    public void everyBundledRiddleIsLoadedAndPagedOnABackground() {
        Set<String> rows = new HashSet<>();
        // Reads every question and answer pair straight from the copied pk database. The pairs are
        // compared as sets with AppState.questions, so their order is not checked.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(riddles.getDatabasePath("pk").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT question, answer FROM podupukathalu", null)) {
            while (cursor.moveToNext()) {
                rows.add(cursor.getString(0) + "=" + cursor.getString(1));
            }
        }
        Set<String> loaded = new HashSet<>();
        for (Question question : AppState.questions) {
            loaded.add(question.text + "=" + question.answer);
        }
        // At least three rows are required so that the loop below reaches all three backgrounds.
        assertTrue(rows.size() >= 3);
        assertEquals(rows, loaded);
        assertEquals(rows.size(), pager.getAdapter().getCount());

        for (int position = 0; position < rows.size(); position++) {
            pager.setCurrentItem(position, false);
            View page = page(position);
            // Backgrounds cycle with position modulo 3, so position 4 uses backgrounds[1].
            // setCurrentItem without smooth scrolling builds the page so that page() can find it.
            // Each page's answer must start GONE.
            assertEquals(riddles.backgrounds[position % 3].intValue(), shadowOf(page.getBackground()).getCreatedFromResId());
            assertEquals(View.GONE, page.findViewById(Ids.answer).getVisibility());
        }
    }

    @Test
    public void buttonRevealsTheAnswerWithAnimation() {
        View page = page(0);
        TextView answer = page.findViewById(Ids.answer);

        // The reveal button must hide itself and show that riddle's answer with an AlphaAnimation.
        page.findViewById(Ids.showanswer).performClick();

        assertEquals(View.GONE, page.findViewById(Ids.showanswer).getVisibility());
        assertEquals(View.VISIBLE, answer.getVisibility());
        assertEquals(AppState.questions.get(0).answer, answer.getText().toString());
        assertTrue(answer.getAnimation() instanceof AlphaAnimation);
    }

    @Test
    public void shareButtonsSendTheCurrentRiddleToInstalledAppOrChooser() {
        pager.setCurrentItem(1, false);
        // The expected share text is the question at position 1, a space and a newline, info2,
        // then the store URL.
        String text = AppState.questions.get(1).text + " \n" + riddles.getString(R.string.info2)
                + " https://play.google.com/store/apps/details?id=com.ixritro.podupukathalu";
        String[][] targets = {{"com.whatsapp", "Whatsapp"}, {"com.facebook.katana", "Facebook"}, {"com.instagram.android", "Instagram"}};
        int[] buttons = {Ids.whatsappbtn, Ids.fbbtn, Ids.instabtn};
        // Each app button is clicked twice. Before its package is installed, the click must toast
        // the app name followed by " is not installed in your mobile.". After installPackage, the
        // click must send the text straight to that package.
        for (int i = 0; i < buttons.length; i++) {
            riddles.findCachedView(buttons[i]).performClick();
            assertEquals(targets[i][1] + " is not installed in your mobile.", ShadowToast.getTextOfLatestToast());
            PackageInfo installed = new PackageInfo();
            installed.packageName = targets[i][0];
            shadowOf(riddles.getPackageManager()).installPackage(installed);

            riddles.findCachedView(buttons[i]).performClick();

            Intent send = shadowOf(riddles).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(targets[i][0], send.getPackage());
            assertEquals(text, send.getStringExtra(Intent.EXTRA_TEXT));
        }

        // The generic share button needs no installed app and wraps the same text in a chooser.
        riddles.findCachedView(Ids.sharebtn).performClick();

        Intent chooser = shadowOf(riddles).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(text, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }
}
