package lanriro.example.amr.design;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Duration;

import lanriro.example.amr.design.Model.PagesCreator;
import lanriro.example.amr.design.Unicode.ArabicUtilities;
import lanriro.example.amr.design.shared.sharedPrefManager;

/** Starts the app from its launcher, as a person would, with fresh preferences and statics. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @Before
    public void freshApp() throws Exception {
        // Robolectric keeps statics across tests: the preference manager would hold an old context.
        Field instance = sharedPrefManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        MainActivity.fabCentered = 1;
        azkarFragment.selectedCategory = 0;
    }

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("quranPref", Context.MODE_PRIVATE);
    }

    public static MainActivity start() {
        MainActivityS splash = Robolectric.buildActivity(MainActivityS.class).setup().get();
        idle(300);
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        idle(0);
        return main;
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    public static Fragment shown(MainActivity main) {
        idle(0);
        return main.getSupportFragmentManager().findFragmentById(R.id.flContainer);
    }

    /** Picks a tab of the bottom navigation and returns the screen it shows. */
    public static Fragment tab(MainActivity main, int item) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(item);
        return shown(main);
    }

    /** A finger's quick tap at (x, y) of the view. */
    public static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The text view of the reader's page at that position, among those the pager holds. */
    public static TextView pageText(int position) {
        String text = ArabicUtilities.reshape(PagesCreator.getPage().get(position).getAyat());
        for (int i = 0; i < quranFragment.viewPager.getChildCount(); i++) {
            TextView view = quranFragment.viewPager.getChildAt(i).findViewById(R.id.tvquran);
            if (view.getText().toString().equals(text)) {
                return view;
            }
        }
        throw new AssertionError("page " + position + " is not in the pager");
    }

    public static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }
}
