/*
 * Robolectric tests of the azkar tab. Each category card carries a label and opens a
 * DetialsFragment. That fragment's ListView rows are built straight from its adapter with getView,
 * so the tests read a row's text, repeat count and tint without scrolling. Tapping a row counts it
 * down and tints it red at zero, its share button sends the text, and the cards take the bottom
 * bar's colour.
 */
package lanriro.example.amr.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomappbar.BottomAppBar;

import org.junit.Test;

import java.util.HashSet;
import java.util.Set;

public class AzkarTest extends AppTest {

    /**
     * The 21 category cards of the tab.
     */
    private static final int[] CARDS = {R.id.sabah, R.id.night, R.id.aftersala, R.id.sleep, R.id.wakeup, R.id.pray,
            R.id.tsabeh, R.id.mosque, R.id.listenAzan, R.id.wedo, R.id.leftHome, R.id.food, R.id.finishquran,
            R.id.motafreqa, R.id.nabe, R.id.quran, R.id.elnaby, R.id.goam3e, R.id.h7la, R.id.die, R.id.roqea};

    private MainActivity main;

    /**
     * The tab is picked again on each call, since opening a category replaces the tab's screen
     * with the list.
     */
    private ListView openCategory(int card) {
        tab(main, R.id.navigation_qurannot);
        main.findViewById(card).performClick();
        assertTrue(shown(main) instanceof DetialsFragment);
        return main.findViewById(R.id.lvAzkar);
    }

    private static View row(ListView list, int position) {
        // A new row on each call, with no view to recycle, so it reflects the adapter's state at
        // that moment.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void cardsOpenTheirOwnLists() {
        main = start();
        tab(main, R.id.navigation_qurannot);
        Set<String> names = new HashSet<>();
        for (int card : CARDS) {
            String name = ((TextView) ((CardView) main.findViewById(card)).getChildAt(0)).getText().toString();
            // A name must start with an Arabic character and hold only Arabic characters and
            // spaces.
            assertTrue(name, name.matches("\\p{InArabic}[\\p{InArabic} ]*"));
            names.add(name);
        }
        // Twenty-one distinct names: no two cards share a label.
        assertEquals(21, names.size());
        ListView morning = openCategory(R.id.sabah);
        assertTrue(text(row(morning, 0), R.id.tvAzkarText).startsWith("أصبحنا"));
        ListView ruqya = openCategory(R.id.roqea);
        assertTrue(text(row(ruqya, 0), R.id.tvAzkarText).startsWith("بسم الله أرقيك"));
        // The first ruqya entry is to be repeated three times.
        assertEquals("3", text(row(ruqya, 0), R.id.tvrepeat));
    }

    @Test
    public void tapsCountDownToRedAndShareSendsText() {
        main = start();
        ListView evening = openCategory(R.id.night);
        View first = row(evening, 0);
        // A count of 1, so one tap finishes the row; before that tap the tint is not the finished
        // red.
        assertEquals("1", text(first, R.id.tvrepeat));
        assertNotEquals(Color.parseColor("#E74C3C"),
                ViewCompat.getBackgroundTintList(first.findViewById(R.id.cvColor)).getDefaultColor());
        first.findViewById(R.id.cvClick).performClick();
        // Drawing a finished row asks for no further redraw, or the list would relayout endlessly.
        int[] redraws = {0};
        // Counts data set change notices sent while the list lays out and draws after the tap.
        evening.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                redraws[0]++;
            }
        });
        idle(100);
        assertEquals(0, redraws[0]);
        View done = row(evening, 0);
        assertEquals("0", text(done, R.id.tvrepeat));
        assertEquals(Color.parseColor("#E74C3C"),
                ViewCompat.getBackgroundTintList(done.findViewById(R.id.cvColor)).getDefaultColor());

        row(evening, 2).findViewById(R.id.llshare).performClick();
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("أعوذ بكلمات الله التامات من شر ما خلق", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void cardsTakeTheBarColour() {
        // Two saved colours, each with a freshly started app, show that the card tint follows
        // whatever tint the bar was given.
        for (int saved : new int[]{6, 7}) {
            prefs().edit().putInt("AppColor", saved).commit();
            main = start();
            View card = row(openCategory(R.id.sabah), 0).findViewById(R.id.cvColor);
            assertEquals(((BottomAppBar) main.findViewById(R.id.bottom_bar)).getBackgroundTint().getDefaultColor(),
                    ViewCompat.getBackgroundTintList(card).getDefaultColor());
        }
    }
}
