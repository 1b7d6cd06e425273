/*
 * Robolectric tests of the home screen: the Hijri date line, the days left to Ramadan, the sura of
 * the last read page, the tasbih counter and the rate button. Values come from the app's
 * "quranPref" preferences, set before start so the screen reads them as it is built. The date and
 * day count are checked by format and range, not exact values, since they depend on the day the
 * test runs.
 */
package lanriro.example.amr.design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

public class HomeTest extends AppTest {

    private static final List<String> HIJRI_MONTHS = Arrays.asList("محرم", "صفر", "ربيع الأول", "ربيع الثاني",
            "جمادي الأول", "جمادي الثاني", "رجب", "شعبان", "رمضان", "شوال", "ذو القعدة", "ذو الحجة");

    @Test
    public void showsHijriDateDaysToRamadanAndLastReadSura() {
        prefs().edit().putInt("currentPage", 0).commit();
        MainActivity main = start();
        String date = ((TextView) main.findViewById(R.id.textView1)).getText().toString().trim();
        String[] parts = date.split(" ");
        // The day is two Arabic-Indic digits at the front and the year four at the end; the month
        // between them may hold a space, so it is cut out by position rather than split.
        assertTrue(date, parts[0].matches("[٠-٩]{2}") && parts[parts.length - 1].matches("[٠-٩]{4}"));
        String month = date.substring(parts[0].length() + 1, date.length() - parts[parts.length - 1].length() - 1);
        assertTrue(date, HIJRI_MONTHS.contains(month));
        String days = ((TextView) main.findViewById(R.id.tvramdan)).getText().toString();
        // A count with no leading zero, then the word and a trailing space.
        assertTrue(days, days.matches("[١-٩][٠-٩]* يوم "));
        int count = 0;
        for (char digit : days.trim().split(" ")[0].toCharArray()) {
            // Arabic-Indic digits are consecutive from '٠', so subtracting it gives each digit's
            // value: "١٢" reads as 1 * 10 + 2 = 12.
            count = count * 10 + digit - '٠';
        }
        // A Hijri year has at most 355 days, so the count must lie between 1 and 355.
        assertTrue(count > 0 && count <= 355);
        // Saved page 0 is the first page.
        assertEquals("الفاتحة", ((TextView) main.findViewById(R.id.tvlastread)).getText().toString());
    }

    @Test
    public void lastReadOfMinusOneShowsFirstPageAndStoresOne() {
        prefs().edit().putInt("currentPage", -1).commit();
        MainActivity main = start();
        assertEquals("الفاتحة", ((TextView) main.findViewById(R.id.tvlastread)).getText().toString());
        // -1 is shown as the first page and replaced by 1 in the preferences.
        assertEquals(1, prefs().getInt("currentPage", 0));
    }

    @Test
    public void tasbihCountsResetsAndKeepsItsCount() {
        MainActivity main = start();
        main.findViewById(R.id.tvclick).performClick();
        main.findViewById(R.id.tvclick).performClick();
        assertEquals("2", ((TextView) main.findViewById(R.id.tvcount)).getText().toString());
        tab(main, R.id.navigation_setting);
        // Leaving the tab and coming back keeps the count of 2.
        tab(main, R.id.navigation_home);
        assertEquals("2", ((TextView) main.findViewById(R.id.tvcount)).getText().toString());
        main.findViewById(R.id.tvclick).performClick();
        assertEquals("3", ((TextView) main.findViewById(R.id.tvcount)).getText().toString());
        main.findViewById(R.id.tvdelete).performClick();
        assertEquals("0", ((TextView) main.findViewById(R.id.tvcount)).getText().toString());
        // Clearing resets both the shown count and the stored "Sebha" value to 0.
        assertEquals(0, prefs().getInt("Sebha", -1));
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        MainActivity main = start();
        main.findViewById(R.id.tvRate).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=lanriro.example.amr.design"), market.getData());

        // No store installed: the web page is opened instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=lanriro.example.amr.design"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web intent gets a handler, so the second click can only succeed with that one.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        main.findViewById(R.id.tvRate).performClick();
        assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
    }
}
