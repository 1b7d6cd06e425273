/*
 * Lists the pages from PagesCreator.getPage() one row each, showing part name, sora name and a
 * page number, and lets a tap on any of a row's texts open that page in the reader. Each tap
 * stores the page as the current page in sharedPrefManager, sets MainActivity's fab2 back to the
 * search icon, calls moveFabToEnd and replaces flContainer with a new quranFragment, which opens
 * its pager at that stored page. getFilter narrows the shown list by sora name. The first
 * filtering keeps the full list in orig, and getView uses orig to turn a filtered position back
 * into a page index.
 */
package lanriro.example.amr.design.Adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lanriro.example.amr.design.MainActivity;
import lanriro.example.amr.design.Model.Page;
import lanriro.example.amr.design.Model.PagesCreator;
import lanriro.example.amr.design.R;
import lanriro.example.amr.design.quranFragment;
import lanriro.example.amr.design.shared.sharedPrefManager;

import java.util.ArrayList;

public class ListAdapter extends BaseAdapter implements Filterable {

    /**
     * Used to inflate rows, read resources and prefs, and cast to AppCompatActivity for fragment
     * transactions, so it must be an AppCompatActivity.
     */
    Activity activity;
    /**
     * The list on screen. It starts as the full page list and is replaced by each filter result.
     */
    ArrayList<Page> arrayList;
    /**
     * Reassigned by every getView call, so it holds the most recently built row's layout.
     */
    LinearLayout linearLayout;
    /**
     * Null until the first filtering. After that it holds the full list, and nothing in this class
     * sets it back to null.
     */
    public ArrayList<Page> orig;


    public ListAdapter(Activity activity) {
        this.activity = activity;
        arrayList = PagesCreator.getPage();
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position within the current, possibly filtered, list, not the page index.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused.
        View childList = activity.getLayoutInflater().inflate(R.layout.rowlist, null);

        linearLayout = childList.findViewById(R.id.linear);
        final TextView namePartText = childList.findViewById(R.id.partname);
        final TextView namesoraText = childList.findViewById(R.id.partnum);
        final TextView pagenumText = childList.findViewById(R.id.pagenum);

        namePartText.setText(arrayList.get(position).getPartname());
        namesoraText.setText(arrayList.get(position).getNamesora());
        // After filtering, the position counts within the filtered list, so the row's page is the
        // index of the first equal element in the full list. It is shown (+1, in Arabic-Indic
        // digits) and saved by a tap on any of the row's texts.
        final int page = orig != null ? orig.indexOf(arrayList.get(position)) : position;
        // The 1-based number is converted one digit at a time to Arabic-Indic digits, e.g. page
        // index 11 gives "12" and then "١٢".
        pagenumText.setText(("" +( page +1)).replaceAll("1","١").replaceAll("2","٢")
                .replaceAll("3","٣").replaceAll("0","٠").replaceAll("4","٤")
                .replaceAll("5","٥").replaceAll("6","٦").replaceAll("7","٧")
                .replaceAll("8","٨").replaceAll("9","٩"));

        namePartText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored value is the 0-based page index, which quranFragment passes to
                // ViewPager.setCurrentItem when its view is created.
                sharedPrefManager.getSharedPrefManager(activity).changeCurrentPage(page);
                // Sets fab2 back to the search icon before MainActivity.moveFabToEnd() runs and
                // the fragment is replaced.
                MainActivity.fab2.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_baseline_search_24));
                MainActivity.moveFabToEnd();
                ((AppCompatActivity) activity).getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.flContainer, new quranFragment())
                        .commit();
            }
        });

        namesoraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefManager.getSharedPrefManager(activity).changeCurrentPage(page);
                // Of the three listeners, only the sora-name tap resets MainActivity.fabCentered.
                MainActivity.fabCentered =0;
                MainActivity.fab2.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_baseline_search_24));
                MainActivity.moveFabToEnd();
                ((AppCompatActivity) activity).getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.flContainer, new quranFragment())
                        .commit();
            }
        });

        pagenumText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPrefManager.getSharedPrefManager(activity).changeCurrentPage(page);
                MainActivity.fab2.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_baseline_search_24));
                MainActivity.moveFabToEnd();
                ((AppCompatActivity) activity).getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.flContainer, new quranFragment())
                        .commit();

           }
        });


        return childList;
    }

    @Override
    public Filter getFilter() {
        // A new Filter is built on each call, but all of them share orig and arrayList.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                final ArrayList<Page> matches = new ArrayList<Page>();
                // Snapshotting the full list on the first call means later queries search all
                // pages, not the previous narrowed result.
                if (orig == null) {
                    orig = arrayList;
                }
                if (constraint != null) {
                    if (orig != null && orig.size() > 0) {
                        for (final Page p : orig) {
                            // Only the sora name is lower-cased before the substring test, and the
                            // constraint is compared as given.
                            if (p.getNamesora().toLowerCase().contains(constraint.toString()))
                                matches.add(p);
                        }
                    }
                    // With a null constraint, values is never set.
                    results.values = matches;
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Swaps the shown list for the filter result and redraws the rows.
                arrayList = (ArrayList<Page>) results.values;
                notifyDataSetChanged();

            }
        };
    }
}
