/*
 * Shows the pages in a ViewPager backed by ViewPagerAdapter, opening at the current page saved in
 * sharedPrefManager and tinting the container with the saved app colour. The pager is held in a
 * public static field that each new view reassigns. When the view is destroyed, the adapter's
 * media player is released.
 */
package lanriro.example.amr.design;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import lanriro.example.amr.design.Adapters.ViewPagerAdapter;
import lanriro.example.amr.design.shared.sharedPrefManager;

public class quranFragment extends Fragment {

    private ViewPagerAdapter adapter;
    /**
     * Static, so it is shared by all instances and refers to the pager of the most recently
     * created view.
     */
    public static ViewPager viewPager;
    FrameLayout fl;
    int appColor =0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view =inflater.inflate(R.layout.fragment_quran, container, false);
         fl = view.findViewById(R.id.lvpa);
        viewPager = view.findViewById(R.id.viewPager);
        // Rotating 180° about the Y axis mirrors the pager horizontally, so pages are laid out
        // right to left.
        viewPager.setRotationY(180);
        adapter = new ViewPagerAdapter(getActivity());
        viewPager.setAdapter(adapter);
        // Reads the page index that ListAdapter's taps store.
        viewPager.setCurrentItem(sharedPrefManager.getSharedPrefManager(getActivity()).getCurrentPage());
        Log.e("currrrrrr",""+sharedPrefManager.getSharedPrefManager(getActivity()).getCurrentPage());

        // Maps the stored colour code to a colour resource, e.g. 1 to App7 and 6 to App1. Code 0,
        // and any code without a branch, leaves the layout's own background.
        appColor=   sharedPrefManager.getSharedPrefManager(getActivity()).getAppColor();
         if ( appColor == 0 ) {
             // default background is kept
         }
         else if(appColor==1){
             fl.setBackgroundColor(getResources().getColor(R.color.App7));

         }
          else if(appColor==2){

              fl.setBackgroundColor(getResources().getColor(R.color.App2));

          }
        else if(appColor==3){
              fl.setBackgroundColor(getResources().getColor(R.color.App6));

          }
         else if(appColor==4){
             fl.setBackgroundColor(getResources().getColor(R.color.App4));
         }
          else if(appColor==6){
              fl.setBackgroundColor(getResources().getColor(R.color.App1));

          }
          else if(appColor==7){
              fl.setBackgroundColor(getResources().getColor(R.color.App3));

          }
          else if(appColor==8){
              fl.setBackgroundColor(getResources().getColor(R.color.App8));

          }
          else if(appColor==9){
              fl.setBackgroundColor(getResources().getColor(R.color.App9));

          }
          else if(appColor==10){
              fl.setBackgroundColor(getResources().getColor(R.color.App10));
          }
          else if(appColor==11){
              fl.setBackgroundColor(getResources().getColor(R.color.App11));

          }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view builds a new adapter with its own player, so this one stops for good.
        adapter.mediaPlayer.release();
    }

}
