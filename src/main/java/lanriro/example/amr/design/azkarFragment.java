/*
 * Shows a grid of 21 azkar category cards and a banner ad. onCreateView finds each card by id and
 * gives it its own click listener. Every listener swaps the one DetialsFragment held in
 * selectedFragment into R.id.flContainer of the host activity, then writes that card's number into
 * the static selectedCategory. No arguments are put on the details fragment, so the card number
 * reaches it only through that static field. The ad starts loading after all listeners are
 * attached, just before the view is returned.
 */
package lanriro.example.amr.design;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Grid of azkar category cards. Every card opens the same details screen in R.id.flContainer and
 * records in selectedCategory which card was tapped.
 */
public class azkarFragment extends Fragment {

    /**
     * Created once in the constructor and shared by all 21 listeners, so every tap puts this same
     * object into the container rather than a new one. Anything it works out once at creation
     * would therefore be the same for every card; only what it reads from selectedCategory when it
     * builds its view can differ per card.
     */
    Fragment selectedFragment;
    int currentColor = 0;
    FrameLayout frameLayout;
    private AdView mAdView;

    /**
     * One field per card, each set from its layout id in onCreateView and kept there so its
     * listener can be attached; the order of this list has no bearing on the card numbers.
     */
    CardView sabah,wedo,leftHome, quran, elnaby, goam3e, h7la, roqea, die, mosque, tsabeh, listenAzan, night, nabe,
            wakeup, pray, sleep, motafreqa, food, finishquran, aftersala;
    // Index of the azkar category last opened, read by the details screen
    public static int selectedCategory;

    /**
     * Builds the details fragment here, so one azkarFragment instance always hands out the same
     * details object, while a new azkarFragment, including one the system recreates through this
     * no-argument constructor, brings a fresh one.
     */
    public  azkarFragment(){
       selectedFragment = new DetialsFragment();
   }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates fragment_azkar with attachToParent false, because the FragmentManager adds the
     * returned view itself, then wires the cards and starts the ad. Every card id used below must
     * exist in this layout: if one were missing, findViewById would return null and the
     * setOnClickListener call after it would throw.
     */
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_azkar, container, false);

        frameLayout = view.findViewById(R.id.flazkar);
        sabah = view.findViewById(R.id.sabah);
        sabah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() only schedules the replace, and it runs after this handler returns, so
                // selectedCategory below is already set when the details screen is built. The
                // transaction is not added to the back stack, so Back does not undo it.
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                // Card numbers run 1 to 21, one per card, as assigned in these handlers, and the
                // details screen must use the same numbering. Because selectedCategory is static,
                // it keeps its last value between visits, and it is 0 until a card is tapped.
                selectedCategory = 1;
            }
        });


        // Same two steps as the first card, replace then set the number; night gets 2, and each
        // later block differs only in its card and number.
        night = view.findViewById(R.id.night);
        night.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 2;
            }
        });

        aftersala = view.findViewById(R.id.aftersala);
        aftersala.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 3;
            }
        });

        sleep = view.findViewById(R.id.sleep);
        sleep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 4;
            }
        });

        wakeup = view.findViewById(R.id.wakeup);
        wakeup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 5;
            }
        });
        // pray takes 6 because numbers follow the order of these blocks, not the field list above,
        // where wedo comes second but is given 10 further down.
        pray = view.findViewById(R.id.pray);
        pray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 6;
            }
        });
        tsabeh = view.findViewById(R.id.tsabeh);
        tsabeh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 7;
            }
        });
        mosque = view.findViewById(R.id.mosque);
        mosque.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 8;
            }
        });

        listenAzan = view.findViewById(R.id.listenAzan);
        listenAzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 9;
            }
        });
        wedo = view.findViewById(R.id.wedo);
        wedo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 10;
            }
        });
        leftHome = view.findViewById(R.id.leftHome);
        leftHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 11;
            }
        });
        // food takes 12. No two cards share a number, so each value from 1 to 21 stands for
        // exactly one card.
        food = view.findViewById(R.id.food);
        food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 12;
            }
        });

        finishquran = view.findViewById(R.id.finishquran);
        finishquran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 13;
            }
        });
        motafreqa = view.findViewById(R.id.motafreqa);
        motafreqa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 14;
            }
        });
        nabe = view.findViewById(R.id.nabe);
        nabe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 15;
            }
        });
        quran = view.findViewById(R.id.quran);
        quran.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 16;
            }
        });
        elnaby = view.findViewById(R.id.elnaby);
        elnaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 17;
            }
        });
        // A tap runs one listener only, so selectedCategory holds the number of the latest tap;
        // tapping goam3e and then die leaves 20.
        goam3e = view.findViewById(R.id.goam3e);
        goam3e.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 18;
            }
        });
        h7la = view.findViewById(R.id.h7la);
        h7la.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 19;
            }
        });
        die = view.findViewById(R.id.die);
        die.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 20;
            }
        });

        // roqea closes the range at 21; a new card needs the next number, 22, here and a matching
        // case wherever the details screen reads the value.
        roqea = view.findViewById(R.id.roqea);
        roqea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.flContainer,selectedFragment).commit();
                selectedCategory = 21;
            }
        });

        //////////////ADS////////////
        mAdView = view.findViewById(R.id.adView);
        // A default request with no extra options. loadAd only starts the fetch and the banner
        // fills in once an ad arrives, so the view is returned without waiting for it.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return view;
    }

}
