/*
 * Shows the loaded questions as swipeable pages, one per entry of AppState.questions, with four
 * share buttons for the question on screen. onCreate loads questions through AppRepository, then
 * sets the static inflater and activity instance that ImagePagerAdapter reads when it builds each
 * page, so both must be assigned before the adapter is attached. findCachedView remembers view
 * lookups by id, and ShareClickListener also uses it to read the pager's current item. Any
 * exception during setup stops the rest of onCreate and is sent to ErrorReporter.
 */
package com.ixritro.podupukathalu;

import androidx.appcompat.app.AppCompatActivity;

import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.catalog.AppRepository;
import app.catalog.AppState;
import app.catalog.DatabaseHelper;
import app.catalog.ErrorReporter;
import app.catalog.Ids;
import app.catalog.Question;
import app.catalog.ShowTextClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;

public final class SecondActivity extends AppCompatActivity {
    /**
     * Static so the nested adapter can inflate pages; it is set in onCreate before the adapter is
     * attached and replaced by each new SecondActivity.
     */
    public static LayoutInflater layoutInflater;
    /**
     * Most recent SecondActivity; the adapter reads its backgrounds array through this field.
     */
    public static SecondActivity instance;
    /**
     * Raw map from view id to the View found for it, created on first use by findCachedView.
     */
    public HashMap viewCache;
    /**
     * Page backgrounds, picked by page position modulo the array length.
     */
    public final Integer[] backgrounds = {R.drawable.quotes_bg1, R.drawable.quotes_bg2, R.drawable.quotes_bg3};

    /**
     * Asks the PackageManager for the package's info: a NameNotFoundException means it is absent
     * and yields false, and any other return means true. A null activity throws a
     * NullPointerException.
     */
    public static final boolean isPackageInstalled(SecondActivity activity, String packageName) {
        if (activity == null) {
            throw null;
        }
        boolean z = false;
        try {
            activity.getPackageManager().getPackageInfo(packageName, 0);
            z = true;
        } catch (PackageManager.NameNotFoundException unused) {
        }
        return z;
    }

    /**
     * Builds one page per question, and the page View itself is the key object handed back to the
     * pager.
     */
    public static final class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Reads the shared list on each call, so the page count follows AppState.questions as
            // it stands at that moment.
            return AppState.questions.size();
        }

        /**
         * Inflates the page of one question on a background that cycles with the position. Its
         * button reveals the hidden answer through ShowTextClickListener.
         */
        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            Question question = AppState.questions.get(position);
            View page = layoutInflater.inflate(R.layout.question_page, viewGroup, false);
            // With three backgrounds, position 4 gives 4 % 3 = 1, the second drawable, so the
            // pattern repeats every three pages.
            page.setBackgroundResource(instance.backgrounds[position % instance.backgrounds.length]);
            ((TextView) page.findViewById(Ids.question)).setText(question.text);
            // The button and answer views are put into ObjectRef holders, which are both handed to
            // ShowTextClickListener.
            kotlin.jvm.internal.Ref.ObjectRef button = new kotlin.jvm.internal.Ref.ObjectRef();
            button.element = page.findViewById(Ids.showanswer);
            kotlin.jvm.internal.Ref.ObjectRef answer = new kotlin.jvm.internal.Ref.ObjectRef();
            answer.element = page.findViewById(Ids.answer);
            ((TextView) answer.element).setText(question.answer);
            ((Button) button.element).setOnClickListener(new ShowTextClickListener(button, answer));
            // The pager expects instantiateItem to add the page to the container itself;
            // destroyItem removes it again.
            viewGroup.addView(page);
            return page;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object object) {
            ((ViewPager) viewGroup).removeView((View) object);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            setContentView(R.layout.activity_second);
            // Assigned before the adapter is attached, because instantiateItem reads backgrounds
            // through this static.
            instance = this;

            // Open the database, load its content and close it again
            AppRepository repository = new AppRepository(this);
            DatabaseHelper databaseHelper = new DatabaseHelper(repository.context);
            repository.dbHelper = databaseHelper;
            // The repository needs an open database before loadQuestions runs, and the helper is
            // closed right after loading, so no database stays open past this point.
            repository.database = databaseHelper.getWritableDatabase();
            repository.loadQuestions();
            SQLiteOpenHelper openHelper = repository.dbHelper;
            openHelper.close();

            LayoutInflater from = LayoutInflater.from(this.getApplicationContext());
            layoutInflater = from;

            ViewPager view_pager = (ViewPager) findCachedView(app.catalog.Ids.view_pager);
            view_pager.setAdapter(new ImagePagerAdapter());
            // Each share icon becomes a square one sixth of AppState.screenWidth, e.g. 1080 / 6 =
            // 180; integer division drops any remainder.
            int dp = AppState.screenWidth / 6;
            ImageView imageView = (ImageView) findCachedView(app.catalog.Ids.whatsappbtn);
            imageView.getLayoutParams().width = dp;
            ImageView imageView2 = (ImageView) findCachedView(app.catalog.Ids.whatsappbtn);
            imageView2.getLayoutParams().height = dp;
            ImageView imageView3 = (ImageView) findCachedView(app.catalog.Ids.fbbtn);
            imageView3.getLayoutParams().width = dp;
            ImageView imageView4 = (ImageView) findCachedView(app.catalog.Ids.fbbtn);
            imageView4.getLayoutParams().height = dp;
            ImageView imageView5 = (ImageView) findCachedView(app.catalog.Ids.instabtn);
            imageView5.getLayoutParams().width = dp;
            ImageView imageView6 = (ImageView) findCachedView(app.catalog.Ids.instabtn);
            imageView6.getLayoutParams().height = dp;
            ImageView imageView7 = (ImageView) findCachedView(app.catalog.Ids.sharebtn);
            imageView7.getLayoutParams().width = dp;
            ImageView imageView8 = (ImageView) findCachedView(app.catalog.Ids.sharebtn);
            imageView8.getLayoutParams().height = dp;

            ((ImageView) findCachedView(app.catalog.Ids.whatsappbtn)).setOnClickListener(new ShareClickListener(0, this));

            ((ImageView) findCachedView(Ids.fbbtn)).setOnClickListener(new ShareClickListener(1, this));

            ((ImageView) findCachedView(Ids.instabtn)).setOnClickListener(new ShareClickListener(2, this));

            ((ImageView) findCachedView(Ids.sharebtn)).setOnClickListener(new ShareClickListener(3, this));

            ((AdView) findCachedView(Ids.adView)).loadAd(new AdRequest.Builder().build());

        } catch (Exception e3) {
            // Reports the failure with a tag and the message, and any views set up before the
            // exception keep their state.
            new ErrorReporter().execute(new String[]{"SecondActivity-onCreate", e3.getLocalizedMessage()});
        }
    }

    /**
     * Returns the View for an id, looking it up once and then serving it from viewCache. A null
     * result is stored too, but a null from the map counts as a miss, so that id is looked up
     * again on every call.
     */
    public View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(i);
        this.viewCache.put(i, findViewById);
        return findViewById;
    }
}
