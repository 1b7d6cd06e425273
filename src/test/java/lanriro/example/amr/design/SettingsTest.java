/*
 * Checks the settings screen through saved preferences and what the screen or reader then shows.
 * It covers picking a swatch colour in the colour dialog, resetting all eight colours, the app
 * colour slider, and the sliders for text size, night mode and font. To choose red, the test taps
 * the dialog's wheel at a computed point.
 */
package lanriro.example.amr.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import lanriro.example.amr.design.Model.PagesCreator;

public class SettingsTest extends AppTest {

    /**
     * The three arrays run in parallel: index i holds a preference key, its default colour
     * resource and the swatch view that shows it.
     */
    private static final String[] KEYS = {"red6", "red4", "orange", "yellow", "gray", "green", "tf7em", "kalkala"};
    private static final int[] DEFAULTS = {R.color.red6, R.color.red4, R.color.orange, R.color.yellow, R.color.gray,
            R.color.green, R.color.blueTf7em, R.color.blueKalkla};
    private static final int[] SWATCHES = {R.id.tvred61, R.id.tvred41, R.id.tvorange1, R.id.tvyellow1, R.id.tvgray1,
            R.id.tvgreen1, R.id.tvbluetf1, R.id.tvblueq1};

    private MainActivity openSettings() {
        MainActivity main = start();
        tab(main, R.id.navigation_setting);
        return main;
    }

    /**
     * Depth-first search of a view tree for the first ColorPickerView; gives null when there is
     * none.
     */
    private static ColorPickerView wheel(View view) {
        if (view instanceof ColorPickerView) {
            return (ColorPickerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ColorPickerView found = wheel(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens a picker and taps the wheel's rightmost colour (hue 0, red). */
    private static AlertDialog pickRed(MainActivity main, int label) {
        main.findViewById(label).performClick();
        idle(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ColorPickerView wheel = wheel(dialog.getWindow().getDecorView());
        // Lands exactly on the dot ring at angle 0. For example, a 400×300 wheel gives x = 200 +
        // 120 = 320 and y = 150. atan2 is then 0, so the index is 0 and the hue is 0.
        float x = wheel.getWidth() / 2f + Math.min(wheel.getWidth(), wheel.getHeight()) * 0.4f;
        float y = wheel.getHeight() / 2f;
        tap(wheel, x, y);
        return dialog;
    }

    /**
     * Expects a plain ColorDrawable background; any other background fails here with a cast error.
     */
    private static int background(MainActivity main, int id) {
        return ((ColorDrawable) main.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void pickedColourIsSavedShownAndReadCancelKeepsTheOld() {
        MainActivity main = openSettings();
        pickRed(main, R.id.tvred6).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The key is written only on the positive button; the negative case below expects no key
        // at all.
        assertEquals(Color.RED, prefs().getInt("red6", 0));
        assertEquals(Color.RED, background(main, R.id.tvred61));

        pickRed(main, R.id.tvred4).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        // Cancel must leave the key unset, and the swatch keeps its resource default.
        assertFalse(prefs().contains("red4"));
        assertEquals(color(R.color.red4), background(main, R.id.tvred41));

        // Opening the reader checks that the saved colour is used: the first red6 range of page 1,
        // taken as a start and end offset, must carry a red span.
        main.findViewById(R.id.fb).performClick();
        idle(0);
        int[] alifLamMim = PagesCreator.getPage().get(1).getRed6()[0];
        Spanned text = (Spanned) pageText(1).getText();
        assertEquals(Color.RED, text.getSpans(alifLamMim[0], alifLamMim[1], ForegroundColorSpan.class)[0].getForegroundColor());
    }

    @Test
    public void resetRestoresAllEightDefaults() {
        for (String key : KEYS) {
            // commit writes synchronously, so all eight values are stored before the screen
            // starts.
            prefs().edit().putInt(key, Color.CYAN).commit();
        }
        MainActivity main = openSettings();
        // Confirms the saved cyan is shown first, so the default checks below prove that the reset
        // changed it.
        assertEquals(Color.CYAN, background(main, R.id.tvgreen1));
        main.findViewById(R.id.tvreturn).performClick();
        for (int i = 0; i < KEYS.length; i++) {
            // The key is the assertion message, so a failure names which colour kept the wrong
            // value.
            assertEquals(KEYS[i], color(DEFAULTS[i]), prefs().getInt(KEYS[i], 0));
            assertEquals(KEYS[i], color(DEFAULTS[i]), background(main, SWATCHES[i]));
        }
    }

    @Test
    public void appColourSliderRetintsAtOnceAndAtNextStart() {
        MainActivity main = openSettings();
        // Pairs of a slider position and the colour resource it should give; each step changes the
        // colour from the one before.
        int[][] steps = {{9, R.color.App9}, {0, R.color.colorMain}, {5, R.color.maincolor}, {3, R.color.App6}};
        for (int[] step : steps) {
            ((SeekBar) main.findViewById(R.id.sbAppcolor)).setProgress(step[0]);
            // The slider saves its position, not the resulting colour.
            assertEquals(step[0], prefs().getInt("AppColor", -1));
            assertEquals(color(step[1]), ((BottomAppBar) main.findViewById(R.id.bottom_bar)).getBackgroundTint().getDefaultColor());
            assertEquals(color(step[1]), ((FloatingActionButton) main.findViewById(R.id.fb)).getBackgroundTintList().getDefaultColor());
            assertEquals(color(step[1]), background(main, R.id.flseting));
        }
        // A new start reads the last saved position, 3, and is expected to tint the bar App6.
        MainActivity again = start();
        assertEquals(color(R.color.App6), ((BottomAppBar) again.findViewById(R.id.bottom_bar)).getBackgroundTint().getDefaultColor());
    }

    @Test
    public void textSizeNightModeAndFontAreSavedAndUsed() {
        MainActivity main = openSettings();
        ((SeekBar) main.findViewById(R.id.sbsize)).setProgress(30);
        ((SeekBar) main.findViewById(R.id.sbAppcolor1)).setProgress(1);
        ((SeekBar) main.findViewById(R.id.sbtype)).setProgress(2);
        // Only TextType is read back from preferences; size and night mode are checked through the
        // reader text below.
        assertEquals(2, prefs().getInt("TextType", -1));

        main.findViewById(R.id.fb).performClick();
        idle(0);
        TextView text = pageText(0);
        // Fonts are compared by the measured width of a sample phrase rather than by object
        // identity.
        assertEquals(StartTest.width(Typeface.createFromAsset(RuntimeEnvironment.getApplication().getAssets(),
                "VIP-Hakm-Bold-2016.ttf")), StartTest.width(text.getTypeface()), 0.01f);
        // Size 30 is in sp, so the expected pixel size is 30 × scaledDensity; for example, a scale
        // of 1.5 gives 45 px.
        assertEquals(30 * main.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        // The night mode slider at 1 is expected to turn the page text white.
        assertEquals(Color.WHITE, text.getCurrentTextColor());
    }
}
