/*
 * Checks start-up behaviour. The splash activity should be tinted by the saved app colour and hand
 * off to MainActivity. The bottom bar's cut-corner top edge is checked by drawing the bar to a
 * bitmap and sampling pixels. A saved font type should replace the serif typeface. The static
 * width helper is also used by SettingsTest to tell fonts apart.
 */
package lanriro.example.amr.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shape.MaterialShapeDrawable;

import org.junit.Test;
import org.robolectric.Robolectric;

public class StartTest extends AppTest {

    @Test
    public void launcherOpensHomeTintedBySavedColour() {
        // Pairs of a saved AppColor value and the colour resource expected for it.
        int[][] colours = {{6, R.color.App1}, {9, R.color.App9}};
        for (int[] saved : colours) {
            prefs().edit().putInt("AppColor", saved[0]).commit();
            MainActivityS splash = Robolectric.buildActivity(MainActivityS.class).setup().get();
            assertEquals(color(saved[1]), ((ColorDrawable) splash.findViewById(R.id.clSplash).getBackground()).getColor());
            // idle(300) is expected to outlast the splash delay; afterwards the splash must be
            // finishing and must have started the next activity.
            idle(300);
            assertTrue(splash.isFinishing());
            // MainActivity is built from the intent the splash started, so it receives whatever
            // that intent carries.
            MainActivity main = Robolectric.buildActivity(MainActivity.class,
                    shadowOf(splash).getNextStartedActivity()).setup().get();
            assertTrue(shown(main) instanceof homeFragment);
            BottomAppBar bar = main.findViewById(R.id.bottom_bar);
            FloatingActionButton fab = main.findViewById(R.id.fb);
            assertEquals(color(saved[1]), bar.getBackgroundTint().getDefaultColor());
            assertEquals(color(saved[1]), fab.getBackgroundTintList().getDefaultColor());
        }
    }

    @Test
    public void barHasCutCornerCradleUnderTheFab() {
        MainActivity main = start();
        BottomAppBar bar = main.findViewById(R.id.bottom_bar);
        assertTrue(((MaterialShapeDrawable) bar.getBackground()).getShapeAppearanceModel().getTopEdge()
                instanceof BottomAppBarCutCornersTopEdge);
        // Draws the bar into an off-screen bitmap so that pixels can be read at chosen points.
        Bitmap bitmap = Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        int barColour = color(R.color.App2);
        // An eighth of the bar height down lies near the top edge, where the cradle cut shows.
        int y = bar.getHeight() / 8;
        // A tenth of the width in is far from the FAB; with no saved colour, the bar is expected
        // to be App2 there.
        assertEquals(barColour, bitmap.getPixel(bar.getWidth() / 10, y));
        // Under the FAB the bar is cut away. 16dp beside the FAB the 45 degree cut still leaves the
        // top open, where a round cradle (6dp margin, 8dp corners) would have met the edge already.
        assertNotEquals(barColour, bitmap.getPixel(bar.getWidth() / 2, y));
        float dp = main.getResources().getDisplayMetrics().density;
        // For example, a 1080 px bar, a 168 px FAB and density 3 give 540 + 84 + 48 = 672, sampled
        // on the top pixel row.
        int x = (int) (bar.getWidth() / 2 + main.findViewById(R.id.fb).getWidth() / 2 + 16 * dp);
        assertNotEquals(barColour, bitmap.getPixel(x, 1));
    }

    @Test
    public void savedFontTypeIsAppliedAtStart() {
        prefs().edit().putInt("TextType", 1).commit();
        start();
        // With font type 1 saved, Typeface.SERIF is expected to measure like the bundled font; the
        // sans-serif check below rules out every font measuring the same.
        assertEquals(width(Typeface.createFromAsset(
                        org.robolectric.RuntimeEnvironment.getApplication().getAssets(), "me_quran_volt_newmet.ttf")),
                width(Typeface.SERIF), 0.01f);
        assertNotEquals(width(Typeface.create("sans-serif", Typeface.NORMAL)), width(Typeface.SERIF), 0.01f);
    }

    /**
     * Width in pixels of a fixed Arabic phrase at text size 40; tests treat equal widths within
     * 0.01 as the same font.
     */
    static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextSize(40);
        return paint.measureText("بسم الله الرحمن الرحيم");
    }
}
