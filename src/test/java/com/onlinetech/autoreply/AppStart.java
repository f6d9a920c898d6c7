package com.onlinetech.autoreply;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.veldara.forwa.database.AppDatabase;
import com.veldara.forwa.ui.activities.BulkMessagingActivity;
import com.veldara.forwa.ui.activities.MainActivity;
import com.veldara.forwa.ui.activities.SplashActivity;

import data.dao.CampaignRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start in its host (README: "Start"): the launcher activity runs its splash, and the
 * activity it opens is shown, its texts printed and its screen saved as target/start.png.
 * Tests start the app through {@link #launch()}; a test class that opens the database clears
 * AppDatabase.instance after each test, since each test has a new app and a new database file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /** Starts SplashActivity, lets its spring run out and starts the activity that it opens. */
    public static MainActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("the splash opened nothing");
        if (!splash.isFinishing()) throw new AssertionError("the splash stayed");
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Opens the bulk messaging screen from MainActivity's menu and shows its tab at position. */
    public static Fragment openBulkTab(MainActivity main, int position) {
        shadowOf(main).clickMenuItem(R.id.menu_bulk_messaging);
        Intent open = shadowOf(main).getNextStartedActivity();
        BulkMessagingActivity bulk = Robolectric.buildActivity(BulkMessagingActivity.class, open).setup().get();
        ((ViewPager) bulk.findViewById(R.id.view_pager)).setCurrentItem(position);
        ShadowLooper.idleMainLooper();
        return bulk.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
    }

    /** The campaign records the app stored, in order. */
    public static List<CampaignRecord> storedRecords() {
        List<CampaignRecord> records = new ArrayList<>();
        try (Cursor c = AppDatabase.instance.query("SELECT * FROM CampaignRecord ORDER BY id", null)) {
            while (c.moveToNext()) {
                records.add(new CampaignRecord(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getInt(4) == 1,
                        c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9), c.getString(10), c.getString(11)));
            }
        }
        return records;
    }

    /** Every visible text of the activity's window. */
    public static List<String> visibleTexts(AppCompatActivity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /** Saves the activity's screen as a PNG. */
    public static File screenshot(AppCompatActivity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target", name);
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }

    @Test
    public void start() throws Exception {
        MainActivity main = launch();
        System.out.println("Showing: " + main.getClass().getName());
        System.out.println("Texts: " + visibleTexts(main));
        System.out.println("Screen: " + screenshot(main, "start.png").getAbsolutePath());
    }

    /**
     * Closes the shared database for the next test's app, once a load that a screen started on a
     * background thread has finished opening it: closing it during that open deadlocks in Room.
     */
    public static void closeDatabase() {
        if (AppDatabase.instance != null) {
            AppDatabase.instance.getOpenHelper().getWritableDatabase();
            AppDatabase.instance.close();
        }
        AppDatabase.instance = null;
    }
}
