/*
 * Checks the index screen reached by pressing the FAB twice. It covers the three-row list,
 * filtering the list by typing a sura name into its search view, and opening the reader at the
 * page of a tapped row.
 */
package lanriro.example.amr.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import org.junit.Test;

public class IndexTest extends AppTest {

    /**
     * Asks the adapter for a fresh row view (null, so nothing is recycled) and reads the text of
     * the child with the given id.
     */
    private static String row(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void listsPagesSearchesBySuraAndOpensThePage() throws Exception {
        MainActivity main = start();
        // The first click opens the reader and the second switches it to the index, the same cycle
        // NavigationTest checks.
        main.findViewById(R.id.fb).performClick();
        main.findViewById(R.id.fb).performClick();
        assertTrue(shown(main) instanceof fehrisFragment);
        ListView list = main.findViewById(R.id.lv);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("الفاتحة", row(list, 0, R.id.partnum));
        assertEquals("الجزء الأول", row(list, 0, R.id.partname));
        assertEquals("١", row(list, 0, R.id.pagenum));

        ((SearchView) main.findViewById(R.id.svFehris)).setQuery("البقرة", false);
        // The list filters on a background thread.
        for (int wait = 0; wait < 100 && list.getAdapter().getCount() != 2; wait++) {
            Thread.sleep(20);
            idle(0);
        }
        // If the filter has not finished after 100 waits of 20 ms (about two seconds), this count
        // check fails.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("٢", row(list, 0, R.id.pagenum));
        assertEquals("٣", row(list, 1, R.id.pagenum));

        // Taps the page number ٣ in the second filtered row; the reader is then expected at item
        // 2, so a page shown as n sits at pager item n-1.
        list.getAdapter().getView(1, null, list).findViewById(R.id.pagenum).performClick();
        assertTrue(shown(main) instanceof quranFragment);
        assertEquals(2, quranFragment.viewPager.getCurrentItem());
        assertEquals(0, MainActivity.fabCentered);
    }
}
