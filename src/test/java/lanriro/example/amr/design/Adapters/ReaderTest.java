/*
 * Robolectric tests of the Quran reader, opened from the home screen's floating button. The shadow
 * media player passes every data source the app plays to recordPlayback's list and reports each as
 * 1000 ms long. A test therefore lets the main looper run for a set time and compares the list of
 * requested aya sources. tapAya turns a range of a PagesCreator page into screen coordinates on
 * that page's text view, which opens the aya sheet whose buttons the tests then press. The base
 * class's fresh-app setup runs before recordPlayback, as JUnit runs a superclass's @Before methods
 * first.
 */
package lanriro.example.amr.design.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

import lanriro.example.amr.design.AppTest;
import lanriro.example.amr.design.MainActivity;
import lanriro.example.amr.design.Model.Ayat;
import lanriro.example.amr.design.Model.PagesCreator;
import lanriro.example.amr.design.R;
import lanriro.example.amr.design.quranFragment;

public class ReaderTest extends AppTest {

    /**
     * Each expected source is this prefix followed by a number, as ayat builds them.
     */
    private static final String SERVER = "https://cdn.alquran.cloud/media/audio/ayah/ar.alafasy/";
    /**
     * Filled in the order the player is given sources; a test clears it when it starts counting
     * anew.
     */
    private final List<DataSource> played = new ArrayList<>();
    private MainActivity main;
    private ViewPager pager;
    private ViewPagerAdapter adapter;

    @Before
    public void recordPlayback() {
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
            played.add(source);
            // MediaInfo takes a duration and a preparation delay: 1000 ms of playback, prepared at
            // once.
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        });
    }

    /** Opens the reader with the FAB, as the app does. */
    private void openReader() {
        main = start();
        main.findViewById(R.id.fb).performClick();
        idle(0);
        // The pager is read from quranFragment's static field once the click's queued work has
        // run.
        pager = quranFragment.viewPager;
        adapter = (ViewPagerAdapter) pager.getAdapter();
    }

    /** Taps the middle of the aya range of the page, as a finger on the text would. */
    private void tapAya(int position, int range) {
        TextView view = pageText(position);
        int[] aya = PagesCreator.getPage().get(position).getAyaNum()[range];
        // Example: a range of {7, 12} gives offset 9, a character inside the aya.
        int offset = (aya[0] + aya[1]) / 2;
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        // The midpoint between the horizontal positions of this character and the next lands on
        // the character itself.
        float x = (layout.getPrimaryHorizontal(offset) + layout.getPrimaryHorizontal(offset + 1)) / 2
                + view.getTotalPaddingRight();
        // Layout coordinates are relative to the text, so the top padding is added to reach view
        // coordinates.
        float y = (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f + view.getTotalPaddingTop();
        tap(view, x, y);
        idle(0);
    }

    private static List<DataSource> ayat(String... numbers) {
        List<DataSource> sources = new ArrayList<>();
        for (String number : numbers) {
            sources.add(DataSource.toDataSource(SERVER + number));
        }
        return sources;
    }

    private static int icon(ImageButton button) {
        // The shadow remembers which resource the drawable was made from, which tells which icon
        // the button shows.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensAtSavedPageWithSavedColoursSizeAndNightMode() {
        // Saved page 2 should open the pager at index 2, and the red6 colour, the size in sp and
        // AppColor1 set to 1 should show as asserted below.
        prefs().edit().putInt("currentPage", 2).putInt("red6", Color.MAGENTA).putInt("size", 30)
                .putInt("AppColor1", 1).commit();
        openReader();
        assertEquals(2, pager.getCurrentItem());
        assertEquals(3, adapter.getCount());
        TextView text = pageText(1);
        Spanned spanned = (Spanned) text.getText();
        // The first red6 range of the second page, from its first mark list.
        int[] alifLamMim = PagesCreator.getPage().get(1).getRed6()[0];
        ForegroundColorSpan[] spans = spanned.getSpans(alifLamMim[0], alifLamMim[1], ForegroundColorSpan.class);
        assertEquals(Color.MAGENTA, spans[0].getForegroundColor());
        assertEquals(alifLamMim[0], spanned.getSpanStart(spans[0]));
        // The saved size is read as scaled pixels, so the size in pixels is 30 times
        // scaledDensity.
        assertEquals(30 * main.getResources().getDisplayMetrics().scaledDensity, text.getTextSize(), 0.01);
        assertEquals(Color.WHITE, text.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) ((View) text.getParent()).getBackground()).getColor());
        pager.setCurrentItem(0);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void tapOnAyaShowsSheetOfThatPageAndSavesIt() {
        openReader();
        // With no saved page the reader opens at index 1.
        assertEquals(1, pager.getCurrentItem());
        // Page 3 was built last; the tap is measured on the page touched, page 2.
        tapAya(1, 3);
        assertTrue(adapter.bottomSheetDialog.isShowing());
        assertEquals("ص ٢", ((TextView) adapter.bottomSheetDialog.findViewById(R.id.tvPage)).getText().toString());
        assertEquals("البقرة", ((TextView) adapter.bottomSheetDialog.findViewById(R.id.tvSora)).getText().toString());
        assertEquals("الجزء الأول", ((TextView) adapter.bottomSheetDialog.findViewById(R.id.tvPart)).getText().toString());
        // The page of the tap is stored as the current page.
        assertEquals(1, prefs().getInt("currentPage", -1));
    }

    @Test
    public void playsTappedAyaAsOftenAsAskedThenPauses() {
        openReader();
        tapAya(1, 3);
        // The field sets how many times the aya is repeated.
        adapter.editText.setText("3");
        adapter.ibAya.performClick();
        assertEquals(R.drawable.ic_baseline_pause_24, icon(adapter.ibAya));
        // Three plays of 1000 ms each fit in 3000 ms; range 3 of the second page is requested as
        // "10", and the button shows play again once done.
        idle(3000);
        assertEquals(ayat("10", "10", "10"), played);
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(adapter.ibAya));

        // Empty field: played once. On the first page a range's index +1 is the aya number.
        played.clear();
        pager.setCurrentItem(0);
        idle(0);
        tapAya(0, 6);
        adapter.editText.setText("");
        adapter.ibAya.performClick();
        idle(3000);
        assertEquals(ayat("7"), played);

        // One click starts the aya again and the next one pauses it.
        adapter.ibAya.performClick();
        idle(0);
        adapter.ibAya.performClick();
        assertFalse(adapter.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_play_arrow_black_24dp, icon(adapter.ibAya));
    }

    @Test
    public void playsPageToItsLastAya() {
        // Replaces the provider set in recordPlayback: each source now takes 500 ms to prepare and
        // 1000 ms to play.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(1000, 500);
        });
        openReader();
        tapAya(1, 0);
        long before = SystemClock.uptimeMillis();
        adapter.ibPage.performClick();
        // The stream is prepared off the main thread: the tap returns at once.
        assertEquals(before, SystemClock.uptimeMillis());
        assertEquals(R.drawable.ic_baseline_pause_24, icon(adapter.ibPage));
        // At 1500 ms per aya the five fit in 10000 ms; the list stops at "12" and the pager stays
        // on index 1.
        idle(10000);
        assertEquals(ayat("8", "9", "10", "11", "12"), played);
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void playsOnThroughPagesTurningThem() {
        openReader();
        tapAya(1, 0);
        adapter.ibPages.performClick();
        // At 1000 ms per aya, 6500 ms leaves room for seven starts: "8" to "12" from the second
        // page, then "13" and "14" after the pager has moved to index 2.
        idle(6500);
        assertEquals(ayat("8", "9", "10", "11", "12", "13", "14"), played);
        assertEquals(2, pager.getCurrentItem());
        // A second click on the same button stops playback.
        adapter.ibPages.performClick();
        assertFalse(adapter.mediaPlayer.isPlaying());
    }

    @Test
    public void offlineShowsToastAndPlaysNothing() {
        openReader();
        tapAya(1, 3);
        // With no active network every play button is refused.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        adapter.ibAya.performClick();
        assertEquals("لا يوجد اتصال بالانترنت", ShadowToast.getTextOfLatestToast());
        adapter.ibPage.performClick();
        adapter.ibPages.performClick();
        assertTrue(played.isEmpty());
    }

    @Test
    public void tafsirOfTappedAyaStopsPlayback() {
        openReader();
        tapAya(1, 3);
        adapter.ibAya.performClick();
        idle(0);
        MediaPlayer player = adapter.mediaPlayer;
        // idle(0) let the player start before the sheet's tafsir action is taken.
        assertTrue(player.isPlaying());
        adapter.bottomSheetDialog.findViewById(R.id.tvTafser).performClick();
        assertFalse(player.isPlaying());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The tafsir shown is the page's entry at the tapped range index.
        assertEquals(Ayat.getAyat().get(1).getTafserAr()[3],
                ((TextView) dialog.findViewById(R.id.tvTafser)).getText().toString());

        // A later aya of page 3, then a tap beside the text of page 2: that page's first tafsir.
        pager.setCurrentItem(2);
        idle(0);
        tapAya(2, 10);
        pager.setCurrentItem(1);
        idle(0);
        tap(pageText(1), 1, 1);
        adapter.bottomSheetDialog.findViewById(R.id.tvTafser).performClick();
        // Index 0 of the second page's tafsir, not index 10 from the earlier tap on the third
        // page: the range picked there is not carried over.
        assertEquals(Ayat.getAyat().get(1).getTafserAr()[0],
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvTafser)).getText().toString());
    }
}
