/*
 * Shows a bottom app bar whose floating button moves between two layouts: centred with the main
 * menu, or at the end with the nav2 menu. onCreate themes the activity from the saved colour,
 * builds the ad, loads homeFragment and stores the bar, button, shape and navigation in static
 * fields. The navigation listener and the button's click handler each swap the fragment in
 * flContainer, and they call moveFabToEnd() or moveFabToCenter() to keep the layout, the menu and
 * fabCentered in step. onCreate must run before either move method, because both read those static
 * fields.
 */
package lanriro.example.amr.design;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomappbar.BottomAppBarTopEdgeTreatment;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.shape.MaterialShapeDrawable;

import lanriro.example.amr.design.font.TypefaceUtil;
import lanriro.example.amr.design.shared.sharedPrefManager;

/**
 * Hosts the bottom app bar, its floating button and a bottom navigation whose menu swaps between
 * two sets; content goes into flContainer. The bar, button, shape and navigation are held in
 * static fields so the static moveFabToEnd() can reach them.
 */
public class MainActivity extends AppCompatActivity {

    public static FloatingActionButton fab2;
    static BottomAppBarTopEdgeTreatment topEdge;
    static MaterialShapeDrawable babBackground;
    static BottomAppBar bar;
    Fragment selectedFragment = null;
    /**
     * Stays null until onCreate builds it, and every navigation tap and button click calls
     * isLoaded() on it, so neither handler can run before onCreate.
     */
    InterstitialAd interstitialAd = null;
    AdRequest adRequest;
    /**
     * 1 means the button is centred with the main menu shown; 0 means it sits at the end with the
     * nav2 menu. moveFabToEnd() and moveFabToCenter() write it, and so does the index's sora-name
     * tap.
     */
    public static int fabCentered=1;
    /**
     * Static so that the static moveFabToEnd() can clear and refill its menu.
     */
    static BottomNavigationView navigation;
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            int itemId = item.getItemId();
            // moveFabToEnd() and moveFabToCenter() select R.id.hidden after loading a new menu,
            // and that selection comes back through this listener. Skipping it here keeps the
            // current fragment and avoids another moveFabToCenter().
            if (itemId != R.id.hidden) {
                Fragment fragment;
                switch (itemId) {
                    case R.id.navigation_home:
                        // Each tab shows the interstitial only if it has finished loading, and the
                        // one loadAd call is in onCreate, so a tap before the load completes shows
                        // nothing.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        // The end alignment is the state moveFabToEnd() leaves behind, so picking a
                        // tab first restores the centred layout.
                        if (bar.getFabAlignmentMode() == BottomAppBar.FAB_ALIGNMENT_MODE_END) {
                            moveFabToCenter();
                        }

                        fragment = new homeFragment();

                        break;
                    case R.id.navigation_quran:
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        if (bar.getFabAlignmentMode() == BottomAppBar.FAB_ALIGNMENT_MODE_END) {
                            moveFabToCenter();
                        }
                        fragment = new qiblaFragment();
                        break;
                    case R.id.navigation_qurannot:
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        if (bar.getFabAlignmentMode() == BottomAppBar.FAB_ALIGNMENT_MODE_END) {
                            moveFabToCenter();
                        }
                        fragment = new azkarFragment();
                        break;
                    case R.id.navigation_setting:
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();
                        }
                        if (bar.getFabAlignmentMode() == BottomAppBar.FAB_ALIGNMENT_MODE_END) {
                            moveFabToCenter();
                        }
                        fragment = new settingFragment();

                        break;
                    default:
                        fragment = null;
                        break;
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment).commit();
            }
            return true;
        }
    };
/**
 * Saved colour index, read once in onCreate and used twice there: first to pick the theme and then
 * to tint the bar and button.
 */
int appColor =0;
    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Picks a theme from the saved index, for example 1 gives themeApp7 and 6 gives themeApp1.
        // Any value without a branch, such as 0 or 5, keeps the activity's default theme. setTheme
        // has to come before setContentView so that the inflated views use it.
        appColor = sharedPrefManager.getSharedPrefManager(this).getAppColor();
        if (appColor != 0) {
            if (appColor == 1) {
                setTheme(R.style.themeApp7);
            } else if (appColor == 2) {
                setTheme(R.style.themeApp2);
            } else if (appColor == 3) {
                setTheme(R.style.themeApp6);
            } else if (appColor == 4) {
                setTheme(R.style.themeApp4);
            } else if (appColor == 6) {
                setTheme(R.style.themeApp1);
            } else if (appColor == 7) {
                setTheme(R.style.themeApp3);
            } else if (appColor == 8) {
                setTheme(R.style.themeApp8);
            } else if (appColor == 9) {
                setTheme(R.style.themeApp9);
            } else if (appColor == 10) {
                setTheme(R.style.themeApp10);
            } else if (appColor == 11) {
                setTheme(R.style.themeApp11);
            }
        }
        setContentView(R.layout.activity_main);
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        // The activity starts with homeFragment in flContainer, without going through the
        // navigation listener, so no ad check or button move happens here.
        selectedFragment = new homeFragment();

        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, selectedFragment).commit();

        bar = findViewById(R.id.bottom_bar);
        fab2 = findViewById(R.id.fb);
        // The custom top edge is built from the bar's own cradle margin, corner radius and
        // vertical offset, so it keeps the bar's cradle measurements.
        topEdge = new BottomAppBarCutCornersTopEdge(
                bar.getFabCradleMargin(),
                bar.getFabCradleRoundedCornerRadius(),
                bar.getCradleVerticalOffset());

        // The cast expects the bar's background to be a MaterialShapeDrawable. The shape model is
        // rebuilt through toBuilder() so that only the top edge changes and the rest of the model
        // is kept.
        babBackground = (MaterialShapeDrawable) bar.getBackground();
        babBackground.setShapeAppearanceModel(
                babBackground.getShapeAppearanceModel()
                        .toBuilder()
                        .setTopEdge(topEdge)
                        .build());
        navigation = findViewById(R.id.bottom_navigation);

        // The listener has to be attached before either move method runs, because their
        // setSelectedItemId(R.id.hidden) calls come back through it.
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        // Each tap switches state: from 1 it opens quranFragment, shows the search icon and moves
        // to state 0; from 0 it opens fehrisFragment and moveFabToCenter() restores state 1.
        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                if (fabCentered == 1) {
                    selectedFragment = new quranFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, selectedFragment).commit();
                    fab2.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_search_24));
                    moveFabToEnd();

                } else {
                    selectedFragment = new fehrisFragment();
                    getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, selectedFragment).commit();
                    moveFabToCenter();
                }

            }
        });

        // The saved text type chooses the font file passed with the name SERIF: 0, 1 and 2 each
        // pick a file, and any other value leaves the font unchanged.
        if (sharedPrefManager.getSharedPrefManager(this).getTextType() == 0) {
            TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "MADDINA.ttf");
        } else if (sharedPrefManager.getSharedPrefManager(this).getTextType() == 1) {
            TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "me_quran_volt_newmet.ttf");
        } else if (sharedPrefManager.getSharedPrefManager(this).getTextType() == 2) {
            TypefaceUtil.overrideFont(getApplicationContext(), "SERIF", "VIP-Hakm-Bold-2016.ttf");
        }

        // Uses the same index-to-colour mapping as the theme block, for example 3 gives App6. The
        // bar gets a single-colour list built from getColor, while the button gets the colour
        // state list resource.
        if (appColor!= 0) {
            if (appColor == 1) {
                bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App7)));
                fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App7));

            } else if (appColor == 2) {
                bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App2)));
                fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App2));

            } else if (appColor == 3) {
                fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App6));
                bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App6)));
            } else if (appColor == 4) {
                bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App4)));
                fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App4));
            } else if (appColor == 6) {
                bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App1)));
                fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App1));
            } else if (appColor == 7) {
                bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App3)));
                fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App3));
            } else if (appColor == 8) {
                bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App8)));
                fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App8));
            } else if (appColor == 9) {
                bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App9)));
                fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App9));
            } else if (appColor == 10) {
                bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App10)));
                fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App10));
            } else if (appColor == 11) {
                bar.setBackgroundTint(ColorStateList.valueOf(this.getResources().getColor(R.color.App11)));
                fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App11));
            }
        }

    }

    /**
     * Static, so code without a reference to the activity can call it, such as the index's
     * sora-name tap. It leaves the icon alone; the button's click handler sets the search icon
     * before calling it.
     */
    public static void moveFabToEnd() {
        bar.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_END);
        // After the alignment changes, the background's shape model is rebuilt with the same
        // topEdge, so the bar keeps the custom edge in the new layout.
        babBackground.setShapeAppearanceModel(
                babBackground.getShapeAppearanceModel()
                        .toBuilder()
                        .setTopEdge(topEdge)
                        .build());
        // The menu is cleared before inflating because inflateMenu adds items to whatever the menu
        // already holds. Without the clear, the two menus would pile up on each switch.
        navigation.getMenu().clear();
        navigation.inflateMenu(R.menu.nav2);
        // Selecting the hidden item marks no real tab, and the listener ignores it, so no fragment
        // is replaced.
        navigation.setSelectedItemId(R.id.hidden);
        fabCentered = 0;

    }

    /**
     * Reverse of moveFabToEnd(): quran icon, centred button, main menu, fabCentered 1. It is not
     * static because it needs getResources().
     */
    void moveFabToCenter() {
        fab2.setImageDrawable(getResources().getDrawable(R.drawable.ic_quran));
        bar.setFabAlignmentMode(BottomAppBar.FAB_ALIGNMENT_MODE_CENTER);
        babBackground.setShapeAppearanceModel(
                babBackground.getShapeAppearanceModel()
                        .toBuilder()
                        .setTopEdge(topEdge)
                        .build());
        // Same clear, inflate and hidden-select order as moveFabToEnd(), but with the main
        // navigation menu.
        navigation.getMenu().clear();
        navigation.inflateMenu(R.menu.navigation);
        navigation.setSelectedItemId(R.id.hidden);
        fabCentered = 1;
    }


}
