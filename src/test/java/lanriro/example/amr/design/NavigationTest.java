/*
 * Drives MainActivity's bottom navigation and FAB and checks which fragment is shown after each
 * step. The first test maps each tab id to its screen and expects the hidden item to leave the
 * current screen in place. The second cycles the FAB between reader and index. At each step it
 * checks the bar's FAB alignment, the FAB icon, where the hidden menu item sits, and the static
 * MainActivity.fabCentered, which reads 0 with the FAB at the end and 1 when it is centred.
 */
package lanriro.example.amr.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.fragment.app.Fragment;

import org.junit.Test;

public class NavigationTest extends AppTest {

    @Test
    public void tabsOpenTheirScreensAndHiddenIsNoTab() {
        MainActivity main = start();
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);
        // Tab ids do not match their screens by name: navigation_quran opens the qibla screen and
        // navigation_qurannot the azkar screen.
        navigation.setSelectedItemId(R.id.navigation_quran);
        assertTrue(shown(main) instanceof qiblaFragment);
        navigation.setSelectedItemId(R.id.navigation_qurannot);
        assertTrue(shown(main) instanceof azkarFragment);
        navigation.setSelectedItemId(R.id.navigation_setting);
        Fragment settings = shown(main);
        assertTrue(settings instanceof settingFragment);
        // Selecting the hidden item must not replace the fragment, so the very same settings
        // instance is expected back.
        navigation.setSelectedItemId(R.id.hidden);
        assertSame(settings, shown(main));
        navigation.setSelectedItemId(R.id.navigation_home);
        assertTrue(shown(main) instanceof homeFragment);
    }

    @Test
    public void fabGoesReaderIndexReader() {
        MainActivity main = start();
        BottomAppBar bar = main.findViewById(R.id.bottom_bar);
        FloatingActionButton fab = main.findViewById(R.id.fb);
        BottomNavigationView navigation = main.findViewById(R.id.bottom_navigation);

        fab.performClick();
        assertTrue(shown(main) instanceof quranFragment);
        assertEquals(BottomAppBar.FAB_ALIGNMENT_MODE_END, bar.getFabAlignmentMode());
        assertEquals(R.drawable.ic_baseline_search_24, shadowOf(fab.getDrawable()).getCreatedFromResId());
        // In the reader layout the hidden item is the last menu entry and is also the selected
        // one.
        assertEquals(R.id.hidden, navigation.getMenu().getItem(navigation.getMenu().size() - 1).getItemId());
        assertEquals(R.id.hidden, navigation.getSelectedItemId());
        assertEquals(0, MainActivity.fabCentered);

        fab.performClick();
        assertTrue(shown(main) instanceof fehrisFragment);
        assertEquals(BottomAppBar.FAB_ALIGNMENT_MODE_CENTER, bar.getFabAlignmentMode());
        assertEquals(R.drawable.ic_quran, shadowOf(fab.getDrawable()).getCreatedFromResId());
        // Centred, the hidden item is expected at menu position 2 instead of last, so the menu
        // order changes with the layout.
        assertEquals(R.id.hidden, navigation.getMenu().getItem(2).getItemId());
        assertEquals(1, MainActivity.fabCentered);

        // A third click returns to the reader, which puts the FAB at the end for the tab check
        // below.
        fab.performClick();
        assertTrue(shown(main) instanceof quranFragment);
        // A tab picked while the FAB sits at the end brings the centred layout back.
        navigation.setSelectedItemId(R.id.navigation_setting);
        assertTrue(shown(main) instanceof settingFragment);
        assertEquals(BottomAppBar.FAB_ALIGNMENT_MODE_CENTER, bar.getFabAlignmentMode());
        assertEquals(1, MainActivity.fabCentered);
    }
}
