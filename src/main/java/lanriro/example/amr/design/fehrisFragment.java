/*
 * Shows a searchable list filled by ListAdapter and tints the fragment background from the saved
 * app colour. Text typed in the search view is passed to the ListView's text filter on every
 * change, so the list narrows as the query grows, and an empty query removes the filter again. The
 * colour number read from sharedPrefManager picks one colour resource, with 0 giving the main
 * colour.
 */
package lanriro.example.amr.design;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.fragment.app.Fragment;

import lanriro.example.amr.design.Adapters.ListAdapter;
import lanriro.example.amr.design.shared.sharedPrefManager;

public class fehrisFragment extends Fragment implements SearchView.OnQueryTextListener {
    ListView listView;
    ListAdapter listAdapter;
    SearchView searchView;
    FrameLayout frameLayout;

    int currentColor = 0;

    public fehrisFragment(){

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_fehris, container, false);
        listView = view.findViewById(R.id.lv);
        listAdapter = new ListAdapter(getActivity());
        listView.setAdapter(listAdapter);
        searchView = view.findViewById(R.id.svFehris);
        // Lets the list pass filter text on to its adapter; which rows match is decided by
        // ListAdapter's filter, not here.
        listView.setTextFilterEnabled(true);
        setupSearchView();
        ///////////COLOR///////////
        frameLayout = view.findViewById(R.id.flfehris);

        currentColor = sharedPrefManager.getSharedPrefManager(getActivity()).getAppColor();
        // Mapping: 1 to App7, 2 to App2, 3 to App6, 4 to App4, 6 to App1, 7 to App3, and 8 to 11
        // to the resource with the same number. 5 and any value above 11 match no branch and leave
        // the layout's own background.
        if (currentColor != 0) {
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
        } else {
            frameLayout.setBackgroundColor(getResources().getColor(R.color.maincolor));

        }
        return view;
    }


    /**
     * Not iconified keeps the field open instead of showing only an icon; registering this
     * fragment as the listener routes every edit to onQueryTextChange.
     */
    private void setupSearchView() {
        searchView.setIconifiedByDefault(false);
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(true);
        searchView.setQueryHint("اكتب اسم السورة");
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // TextUtils.isEmpty is true for both null and "", so deleting the last character clears
        // the filter and brings back the full list.
        if (TextUtils.isEmpty(newText)) {
            listView.clearTextFilter();
        } else {
            listView.setFilterText(newText);
        }
        // True marks the change as handled by this fragment.
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // False leaves the submit to the SearchView's default handling; the list is already
        // filtered by onQueryTextChange, so submitting changes nothing here.
        return false;
    }


}
