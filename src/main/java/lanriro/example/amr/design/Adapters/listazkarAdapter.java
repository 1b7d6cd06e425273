/*
 * Builds one list row per ModelAzkar from the caller's list, showing its text and its remaining
 * repeat count. Tapping a row's card lowers that count by one and asks the list to redraw. The
 * share area sends the text to another app. Each row is tinted by the stored colour index read
 * once in the constructor, and turns red once its count drops below 1. Every row also loads its
 * own banner ad.
 */
package lanriro.example.amr.design.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.view.ViewCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import lanriro.example.amr.design.Model.ModelAzkar;
import lanriro.example.amr.design.R;
import lanriro.example.amr.design.shared.sharedPrefManager;

import java.util.ArrayList;

public class listazkarAdapter extends BaseAdapter {
    Activity activity ;
    /**
     * Holds the caller's list itself, not a copy, so each decrement made here changes the caller's
     * ModelAzkar objects too.
     */
    ArrayList<ModelAzkar>modelAzkars ;
    /**
     * These view fields hold only the views of the row most recently built by getView; each call
     * overwrites them.
     */
    private CardView cvClick , cvColor ;
    private LinearLayout llShare ;
    private TextView tvText,tvRepeat ;
    /**
     * Read once when the adapter is made, so a later change to the stored colour shows only in a
     * new adapter.
     */
    int appColor = 0 ;
    private AdView mAdView ;



    public listazkarAdapter(Activity activity, ArrayList<ModelAzkar> modelAzkar) {
        this.activity = activity;
        this.modelAzkars = modelAzkar;
        appColor = sharedPrefManager.getSharedPrefManager(activity).getAppColor();
    }

    @Override
    public int getCount() {
        Log.e("czc",""+modelAzkars.size());
        return modelAzkars.size();
    }

    @Override
    public Object getItem(int position) {
        return modelAzkars.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes if items before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       // A new row is inflated on every call and convertView is not reused.
       View view = activity.getLayoutInflater().inflate(R.layout.raw , null);
       cvClick = view.findViewById(R.id.cvClick);
       tvText = view.findViewById(R.id.tvAzkarText);
       tvRepeat = view.findViewById(R.id.tvrepeat);
       llShare = view.findViewById(R.id.llshare);
       cvColor = view.findViewById(R.id.cvColor);

        // Maps the stored colour index to a tint, as the other screens do (1 App7, 3 App6, 6 App1,
        // 7 App3). Any value not listed, such as 5, keeps the layout's own tint.
        if(appColor == 1){
            ViewCompat.setBackgroundTintList(cvColor, ColorStateList.valueOf(activity.getResources().getColor(R.color.App7)));
        } else if(appColor == 2){
            ViewCompat.setBackgroundTintList(cvColor,ColorStateList.valueOf(activity.getResources().getColor(R.color.App2)));
        }else if(appColor == 3){
            ViewCompat.setBackgroundTintList(cvColor,ColorStateList.valueOf(activity.getResources().getColor(R.color.App6)));
        }else if(appColor == 4){
            ViewCompat.setBackgroundTintList(cvColor,ColorStateList.valueOf(activity.getResources().getColor(R.color.App4)));
        }else if(appColor == 6){
            ViewCompat.setBackgroundTintList(cvColor,ColorStateList.valueOf(activity.getResources().getColor(R.color.App1)));
        }else if(appColor == 7){
            ViewCompat.setBackgroundTintList(cvColor,ColorStateList.valueOf(activity.getResources().getColor(R.color.App3)));
        } else if(appColor == 8){
            ViewCompat.setBackgroundTintList(cvColor,ColorStateList.valueOf(activity.getResources().getColor(R.color.App8)));
        }else if(appColor == 9){
            ViewCompat.setBackgroundTintList(cvColor,ColorStateList.valueOf(activity.getResources().getColor(R.color.App9)));
        }else if(appColor == 10){
             ViewCompat.setBackgroundTintList(cvColor,ColorStateList.valueOf(activity.getResources().getColor(R.color.App10)));
        }else if(appColor == 11){
            ViewCompat.setBackgroundTintList(cvColor,ColorStateList.valueOf(activity.getResources().getColor(R.color.App11)));
        }

        tvText.setText(modelAzkars.get(position).getAzkarText());
       // Appending "" passes a String, because setText(int) would treat the count as a string
       // resource id.
       tvRepeat.setText(modelAzkars.get(position).getRepeat()+"");

       cvClick.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // There is no lower bound, so taps past zero go on into negatives, e.g. 0 becomes
               // -1. notifyDataSetChanged makes the list call getView again, which redraws the
               // number and the colour.
               modelAzkars.get(position).setRepeat(modelAzkars.get(position).getRepeat()-1);
               notifyDataSetChanged();
           }
       });

       llShare.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // Sends the row's text as plain text through ACTION_SEND, straight to startActivity
               // with no chooser.
               Intent sendIntent = new Intent();
               sendIntent.setAction(Intent.ACTION_SEND);
               sendIntent.putExtra(Intent.EXTRA_TEXT, modelAzkars.get(position).getAzkarText());
               sendIntent.setType("text/plain");
               activity.startActivity(sendIntent);
           }
       });

       // Runs after the colour-index tint, so a finished item overrides it. For example, a count
       // of 3 keeps the theme tint, and after three taps it reaches 0 and turns red.
       if(modelAzkars.get(position).getRepeat()<1){
           ViewCompat.setBackgroundTintList(cvColor,ColorStateList.valueOf(Color.parseColor("#E74C3C")));
       }

        // A fresh ad request is issued every time a row is built.
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return view;
    }
}
