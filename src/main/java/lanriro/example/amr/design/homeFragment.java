/*
 * Builds the home screen: today's Hijri date and the days left until the next Ramadan, both
 * written with Arabic-Indic digits, the name PagesCreator gives for the saved page, a rate link, a
 * saved tasbih counter and a banner ad. onCreateView does the whole setup in one pass and calls
 * arabicDate and nextRamadan for the two date texts. sharedPrefManager holds the state shared with
 * other screens, namely the colour number, the current page and the counter value, and the two
 * counter buttons write it back on every tap.
 */
package lanriro.example.amr.design;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import lanriro.example.amr.design.Model.PagesCreator;
import lanriro.example.amr.design.shared.sharedPrefManager;

import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.chrono.IslamicChronology;

public class homeFragment extends Fragment {

    TextView tvRate,tvDate,tvRamadan,tvCount,tvClick,tvDelete,tvlast;
    DateTime dtIslamic;
    FrameLayout frameLayout;

    int currentColor = 0;
    private AdView mAdView;
    public  homeFragment(){

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        tvDate = view.findViewById(R.id.textView1);
        // Converts the current instant to Joda's arithmetic Hijri calendar in the device's default
        // time zone.
        dtIslamic = DateTime.now().withChronology(IslamicChronology.getInstance());
        Locale aLocale = new Locale("ar", "SA");
        // arabicDate returns finished text that is then used as a Joda pattern. Its Arabic letters,
        // Arabic-Indic digits and spaces are not pattern letters, so they print as they stand. An
        // ASCII letter or quote put into that text would be read as a pattern token.
        tvDate.setText(dtIslamic.toString(arabicDate(dtIslamic), aLocale));
        tvRamadan = view.findViewById(R.id.tvramdan);
        tvRamadan.setText(nextRamadan());

        frameLayout = view.findViewById(R.id.flhome);
        //////////////SET COLOR
         currentColor = sharedPrefManager.getSharedPrefManager(getActivity()).getAppColor();
        // Same colour numbers as the list screen, but with no else branch, so 0, 5 and values
        // above 11 keep the layout's background.
        if (currentColor != 0){
            if (currentColor == 1) {

                frameLayout.setBackgroundColor(getResources().getColor(R.color.App7));

            }
            else if (currentColor == 2) {

                frameLayout.setBackgroundColor(getResources().getColor(R.color.App2));

            }
            else if (currentColor == 3) {

                frameLayout.setBackgroundColor(getResources().getColor(R.color.App6));

            }
            else if (currentColor == 4) {

                frameLayout.setBackgroundColor(getResources().getColor(R.color.App4));

            }
            else if (currentColor == 6) {

                frameLayout.setBackgroundColor(getResources().getColor(R.color.App1));

            }
            else if (currentColor == 7) {

                frameLayout.setBackgroundColor(getResources().getColor(R.color.App3));

            }
            else if (currentColor == 8) {

                frameLayout.setBackgroundColor(getResources().getColor(R.color.App8));

            }
            else if (currentColor == 9) {

                frameLayout.setBackgroundColor(getResources().getColor(R.color.App9));

            }
            else if (currentColor == 10) {

                frameLayout.setBackgroundColor(getResources().getColor(R.color.App10));

            }
            else if (currentColor == 11) {

                frameLayout.setBackgroundColor(getResources().getColor(R.color.App11));

            }
        }
        //////////LSTREAD///////////////
        tvlast = view.findViewById(R.id.tvlastread);
        // -1 marks no saved page: the name at index 0 (-1 + 1) is shown and page 1 is saved, so
        // the next visit shows the name at index 1 instead.
        if(sharedPrefManager.getSharedPrefManager(getActivity()).getCurrentPage()==-1){
            tvlast.setText(PagesCreator.getPage().get(sharedPrefManager.getSharedPrefManager(getActivity()).getCurrentPage() + 1).getNamesora());
            sharedPrefManager.getSharedPrefManager(getActivity()).changeCurrentPage(1);
        }else {
            // Any other saved value is used as the index directly, so it must be a valid index
            // into the page list.
            tvlast.setText(PagesCreator.getPage().get(sharedPrefManager.getSharedPrefManager(getActivity()).getCurrentPage()).getNamesora());
        }
        tvRate = view.findViewById(R.id.tvRate);
        tvRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // NO_HISTORY keeps the store screen out of the back stack; NEW_DOCUMENT with
                // MULTIPLE_TASK opens it as a task of its own.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // Reached when no app handles market: links; the same listing is then opened
                    // through its web address.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                }
            }
        });

        ////////////TSABIH/////////////
        tvClick = view.findViewById(R.id.tvclick);
        tvDelete = view.findViewById(R.id.tvdelete);
        tvCount = view.findViewById(R.id.tvcount);
        tvCount.setText(sharedPrefManager.getSharedPrefManager(getActivity()).getSebha() +"");
 // A one-element array lets the anonymous listeners change a value from this method; its starting
 // 1 is never read, since both listeners assign it before using it.
 final int[] number = {1};
        tvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counts from the text on screen, not from number[0]: if 41 is shown, a tap shows
                // 42 and saves 42. Text that is not an integer would make parseInt throw.
                number[0] = Integer.parseInt(tvCount.getText().toString()) + 1;
                tvCount.setText(number[0] + "");
                sharedPrefManager.getSharedPrefManager(getActivity()).changeSebha(number[0]);


            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset writes 0 both to the screen and to the saved counter, so the next tap
                // starts again from 1.
                number[0] = 0;
                tvCount.setText(number[0]+"");
                sharedPrefManager.getSharedPrefManager(getActivity()).changeSebha(number[0]);

            }
        });

        //////////////ADS////////////
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return view;
    }

    public String arabicDate(DateTime dt) {
        // Each part is formatted on its own, so the month can be swapped for a name and the digits
        // converted separately.
        String month = dt.toString("MMMM");
        String day = dt.toString("dd");
        String year = dt.toString("yyyy");

        // Only the texts "1" to "12" are replaced; any other month text passes through unchanged.
        if (month.equals("1"))
            month = "محرم";
        else if (month.equals("2"))
            month = "صفر";
        else if (month.equals("3"))
            month = "ربيع الأول";
        else if (month.equals("4"))
            month = "ربيع الثاني";
        else if (month.equals("5"))
            month = "جمادي الأول";
        else if (month.equals("6"))
            month = "جمادي الثاني";
        else if (month.equals("7"))
            month = "رجب";
        else if (month.equals("8"))
            month = "شعبان";
        else if (month.equals("9"))
            month = "رمضان";
        else if (month.equals("10"))
            month = "شوال";
        else if (month.equals("11"))
            month = "ذو القعدة";
        else if (month.equals("12"))
            month = "ذو الحجة";
        //**********************//
        day = day.replaceAll("1", "١");
        // Each ASCII digit is replaced on its own and no replacement brings an ASCII digit back,
        // so the order of these calls does not matter: "05" becomes "٠٥".
        day = day.replaceAll("2", "٢");
        day = day.replaceAll("3", "٣");
        day = day.replaceAll("0", "٠");
        day = day.replaceAll("4", "٤");
        day = day.replaceAll("5", "٥");
        day = day.replaceAll("6", "٦");
        day = day.replaceAll("7", "٧");
        day = day.replaceAll("8", "٨");

        day = day.replaceAll("9", "٩");
        //***********************//

        year = year.replaceAll("1", "١");
        year = year.replaceAll("2", "٢");
        year = year.replaceAll("3", "٣");
        year = year.replaceAll("0", "٠");
        year = year.replaceAll("4", "٤");
        year = year.replaceAll("5", "٥");
        year = year.replaceAll("6", "٦");
        year = year.replaceAll("7", "٧");
        year = year.replaceAll("8", "٨");

        year = year.replaceAll("9", "٩");
        //***********************//
        return day + " " + month + " " + year + " ";
    }

    /**
     * Counts the days from today to the first day of the next Ramadan, the ninth Hijri month, and
     * writes the count in Arabic-Indic digits.
     */
    public String nextRamadan() {
        IslamicChronology ic = IslamicChronology.getInstanceUTC();
        DateTime today = DateTime.now().withChronology(IslamicChronology.getInstance());

        DateTime currentRamadan;

        // Before month 9 the target is this Hijri year's Ramadan; from month 9 on it is next
        // year's, so during Ramadan itself the count runs to the following one.
        if (today.getMonthOfYear() < 9)
            currentRamadan = new DateTime(today.getYear(), 9, 1, 0, 0, ic);
        else
            currentRamadan = new DateTime(today.getYear() + 1, 9, 1, 0, 0, ic);

        // Ramadan's start is fixed at midnight in UTC through ic, while today comes from the
        // default zone; as LocalDates they are compared in whole days, so the time of day does not
        // change the count.
        int daysLeft = Days.daysBetween(new LocalDate(DateTime.now()), new LocalDate(currentRamadan)).getDays();

        String daysText = String.valueOf(daysLeft);
        daysText = daysText.replaceAll("1", "١");
        daysText = daysText.replaceAll("2", "٢");
        daysText = daysText.replaceAll("3", "٣");
        daysText = daysText.replaceAll("0", "٠");
        daysText = daysText.replaceAll("4", "٤");
        daysText = daysText.replaceAll("5", "٥");
        daysText = daysText.replaceAll("6", "٦");
        daysText = daysText.replaceAll("7", "٧");
        daysText = daysText.replaceAll("8", "٨");

        daysText = daysText.replaceAll("9", "٩");

        // The count is followed by a unit word; there is no special wording for a single day.
        return daysText + " يوم " ;

    }
}
