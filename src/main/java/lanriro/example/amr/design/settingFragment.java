/*
 * Builds a settings screen where the user recolors eight highlight swatches, picks an app theme
 * color, and sets a text size, a night value and a font. Every choice is persisted through
 * sharedPrefManager. onCreateView inflates the layout, binds each view, paints the swatches and
 * background from stored values, then attaches listeners that write changes back and, for theme
 * and font, apply them at once. Each tappable label opens a color picker whose confirmed color is
 * both saved and shown on its paired swatch, and a reset label restores all eight defaults. The
 * theme seek bar also retints static views held by MainActivity, and banner and interstitial ads
 * are loaded each time the view is created.
 */
package lanriro.example.amr.design;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import lanriro.example.amr.design.font.TypefaceUtil;
import lanriro.example.amr.design.shared.sharedPrefManager;

/**
 * Holds no state beyond view references, ad objects and one theme index. Every preference read and
 * write goes through sharedPrefManager.getSharedPrefManager(getActivity()), so each listener
 * relies on the fragment still being attached to its activity when it fires.
 */
public class settingFragment extends Fragment {

    /**
     * Labels come in pairs. The name without a trailing 1 is tapped to open a picker, and the same
     * name ending in 1 is the swatch whose background shows the saved color for that slot.
     * tvreturn is the label that resets all eight slots.
     */
    TextView tvred6, tvred4, tvorange, tvyellow, tvgreen, tvgray, tvbluetf, tvblueq, tvreturn, tvred61, tvred41, tvorange1, tvyellow1
            , tvgreen1, tvgray1, tvbluetf1, tvblueq1;
    /**
     * Each seek bar is set from its stored value before its listener is attached. From then on,
     * every progress change is written straight back to preferences.
     */
    SeekBar sbAppColor, sbsize, sbtype, sbNight;
    /**
     * Container bound to the flseting id; its background shows the current theme color, both at
     * creation and whenever the theme seek bar moves.
     */
    FrameLayout frameLayout;
    /**
     * Theme index read from preferences once in onCreateView. Only the initial background choice
     * uses it; later seek bar changes act on the progress value they receive, not on this field.
     */
    int appColor = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No setup here, because the views exist only after inflation. All binding and listener
        // wiring happens in onCreateView, so it reruns each time the fragment's view is recreated.
        super.onCreate(savedInstanceState);


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the returned view to
        // the container itself; attaching here as well would add it twice.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);

        sbsize = view.findViewById(R.id.sbsize);
        sbtype = view.findViewById(R.id.sbtype);
        tvred6 = view.findViewById(R.id.tvred6);
        tvred4 = view.findViewById(R.id.tvred4);
        tvorange = view.findViewById(R.id.tvorange);
        tvyellow = view.findViewById(R.id.tvyellow);
        tvgreen = view.findViewById(R.id.tvgreen);
        tvgray = view.findViewById(R.id.tvgray);
        // The interstitial is created and its load started while views are still being bound,
        // giving it time to arrive before the reset label is tapped. This is the only load call
        // for it, made once per view creation.
        mInterstitialAd = new InterstitialAd(getContext());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000 ");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        tvbluetf = view.findViewById(R.id.tvbluetf);
        tvblueq = view.findViewById(R.id.tvblueq);
        tvreturn = view.findViewById(R.id.tvreturn);
        tvred61 = view.findViewById(R.id.tvred61);
        tvred41 = view.findViewById(R.id.tvred41);
        tvorange1 = view.findViewById(R.id.tvorange1);
        tvyellow1 = view.findViewById(R.id.tvyellow1);
        tvgreen1 = view.findViewById(R.id.tvgreen1);
        tvgray1 = view.findViewById(R.id.tvgray1);
        tvbluetf1 = view.findViewById(R.id.tvbluetf1);
        tvblueq1 = view.findViewById(R.id.tvblueq1);
        sbAppColor=view.findViewById(R.id.sbAppcolor);

        // Swatches start from the colors stored in preferences rather than layout defaults, so a
        // choice confirmed earlier is shown again whenever the screen is rebuilt.
        tvred61.setBackgroundColor(sharedPrefManager.getSharedPrefManager(getActivity()).getColorRed6());
        tvred41.setBackgroundColor(sharedPrefManager.getSharedPrefManager(getActivity()).getColorRed4());

        tvorange1.setBackgroundColor(sharedPrefManager.getSharedPrefManager(getActivity()).getColororange());
        // Getter names differ from label names. tvblueq1 reads the kalkala color and tvbluetf1
        // reads the tf7em color, matching the setters used by their pickers and by the reset.
        tvblueq1.setBackgroundColor(sharedPrefManager.getSharedPrefManager(getActivity()).getColorkalkala());
        tvbluetf1.setBackgroundColor(sharedPrefManager.getSharedPrefManager(getActivity()).getColortf7em());
        tvyellow1.setBackgroundColor(sharedPrefManager.getSharedPrefManager(getActivity()).getColoryellow());
        tvgray1.setBackgroundColor(sharedPrefManager.getSharedPrefManager(getActivity()).getColorgray());
        tvgreen1.setBackgroundColor(sharedPrefManager.getSharedPrefManager(getActivity()).getColorgreen());

        frameLayout=view.findViewById(R.id.flseting);
          // The stored index picks the screen background. For example, a stored 3 reaches the
          // branch that paints App6, the same color the seek bar listener applies for 3, so
          // reopening the screen shows what the user last chose.
          appColor=sharedPrefManager.getSharedPrefManager(getActivity()).getAppColor();

        // Zero, 5 and any index above 11 have no branch here and leave whatever background the
        // layout defines. This path paints only frameLayout and never touches MainActivity's
        // views.
        if (appColor !=0)
        {
            if (appColor==1) {
                frameLayout.setBackgroundColor(getResources().getColor(R.color.App7));
            }
            else if (appColor==2) {
                frameLayout.setBackgroundColor(getResources().getColor(R.color.App2));

            }
            else if (appColor==3) {
                frameLayout.setBackgroundColor(getResources().getColor(R.color.App6));

            }
            else if (appColor==4) {
                frameLayout.setBackgroundColor(getResources().getColor(R.color.App4));

            }
            else if (appColor==6) {
                frameLayout.setBackgroundColor(getResources().getColor(R.color.App1));

            }
            else if (appColor==7) {
                frameLayout.setBackgroundColor(getResources().getColor(R.color.App3));

            }
            else if (appColor==8) {
                frameLayout.setBackgroundColor(getResources().getColor(R.color.App8));

            }
            else if (appColor==9) {
                frameLayout.setBackgroundColor(getResources().getColor(R.color.App9));

            }
            else if (appColor==10) {
                frameLayout.setBackgroundColor(getResources().getColor(R.color.App10));

            }
            else if (appColor==11) {
                frameLayout.setBackgroundColor(getResources().getColor(R.color.App11));

            }

        }


        tvred6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens a flower-style color wheel with density 12, seeded with the red6 resource
                // color rather than the saved one. So the wheel always starts on the default even
                // after the user has picked something else.
                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("اختار لون")
                        .initialColor(ContextCompat.getColor(getContext(), R.color.red6))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            // Live selection while dragging on the wheel is ignored; nothing is
                            // saved or shown until the positive button confirms.
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("اختيار", new ColorPickerClickListener() {
                            // On confirm, the color is saved first and then painted on tvred61, so
                            // the stored value and the swatch agree once the dialog closes.
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                sharedPrefManager.getSharedPrefManager(getActivity()).changeColorRed6(selectedColor);
                                tvred61.setBackgroundColor(selectedColor);
                            }
                        })
                        .setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                            // Cancel leaves both the stored color and the swatch exactly as they
                            // were.
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });
        // Same flow as the red6 picker for the red4 slot: seeded from R.color.red4, the confirmed
        // color is stored with changeColorRed4 and shown on tvred41.
        tvred4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("اختار لون")
                        .initialColor(ContextCompat.getColor(getContext(), R.color.red4))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("اختيار", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                sharedPrefManager.getSharedPrefManager(getActivity()).changeColorRed4(selectedColor);
                                tvred41.setBackgroundColor(selectedColor);
                            }
                        })
                        .setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });
        // Orange slot: seeded from R.color.orange, the confirmed color goes to changeColororange
        // and the tvorange1 swatch.
        tvorange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("اختار لون")
                        .initialColor(ContextCompat.getColor(getContext(), R.color.orange))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("اختيار", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                sharedPrefManager.getSharedPrefManager(getActivity()).changeColororange(selectedColor);
                                tvorange1.setBackgroundColor(selectedColor);
                            }
                        })
                        .setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });


        // Yellow slot: seeded from R.color.yellow, the confirmed color goes to changeColoryellow
        // and the tvyellow1 swatch.
        tvyellow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("اختار لون")
                        .initialColor(ContextCompat.getColor(getContext(), R.color.yellow))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("اختيار", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                sharedPrefManager.getSharedPrefManager(getActivity()).changeColoryellow(selectedColor);
                                tvyellow1.setBackgroundColor(selectedColor);
                            }
                        })
                        .setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });
        // Green slot: seeded from R.color.green, the confirmed color goes to changeColorgreen and
        // the tvgreen1 swatch.
        tvgreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("اختار لون")
                        .initialColor(ContextCompat.getColor(getContext(), R.color.green))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("اختيار", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                sharedPrefManager.getSharedPrefManager(getActivity()).changeColorgreen(selectedColor);
                                tvgreen1.setBackgroundColor(selectedColor);
                            }
                        })
                        .setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });
        // Gray slot: seeded from R.color.gray, the confirmed color goes to changeColorgray and the
        // tvgray1 swatch.
        tvgray.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("اختار لون")
                        .initialColor(ContextCompat.getColor(getContext(), R.color.gray))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("اختيار", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                // Log call only traces that the confirm ran; it has no effect on
                                // what is stored or shown.
                                Log.e("c", "caaaaaaaaaa");
                                sharedPrefManager.getSharedPrefManager(getActivity()).changeColorgray(selectedColor);
                                tvgray1.setBackgroundColor(selectedColor);
                            }
                        })
                        .setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();

            }
        });
        // Slot stored by changeColortf7em and shown on tvbluetf1, seeded from R.color.blueTf7em.
        tvbluetf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("اختار لون")
                        .initialColor(ContextCompat.getColor(getContext(), R.color.blueTf7em))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("اختيار", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                sharedPrefManager.getSharedPrefManager(getActivity()).changeColortf7em(selectedColor);
                                tvbluetf1.setBackgroundColor(selectedColor);
                            }
                        })
                        .setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });
        // Slot opened by tvblueq but stored by changeColorkalkala and shown on tvblueq1, seeded
        // from R.color.blueKalkla.
        tvblueq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ColorPickerDialogBuilder
                        .with(getContext())
                        .setTitle("اختار لون")
                        .initialColor(ContextCompat.getColor(getContext(), R.color.blueKalkla))
                        .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                        .density(12)
                        .setOnColorSelectedListener(new OnColorSelectedListener() {
                            @Override
                            public void onColorSelected(int selectedColor) {
                            }
                        })
                        .setPositiveButton("اختيار", new ColorPickerClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors) {
                                sharedPrefManager.getSharedPrefManager(getActivity()).changeColorkalkala(selectedColor);
                                tvblueq1.setBackgroundColor(selectedColor);
                            }
                        })
                        .setNegativeButton("الغاء", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .build()
                        .show();
            }
        });
        // Restores all eight slots to their resource defaults. Swatches take the color resource id
        // directly, but preferences receive the resolved color int from ContextCompat.getColor.
        // That matters because onCreateView passes stored values to setBackgroundColor, which
        // expects a color, not a resource id.
        tvreturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvred61.setBackgroundResource(R.color.red6);
                tvred41.setBackgroundResource(R.color.red4);
                tvorange1.setBackgroundResource(R.color.orange);
                tvblueq1.setBackgroundResource(R.color.blueKalkla);
                tvbluetf1.setBackgroundResource(R.color.blueTf7em);
                tvyellow1.setBackgroundResource(R.color.yellow);
                tvgray1.setBackgroundResource(R.color.gray);
                tvgreen1.setBackgroundResource(R.color.green);

                // Each default is written through the same setter its picker uses, so the next
                // onCreateView reads back exactly these colors.
                sharedPrefManager.getSharedPrefManager(getActivity()).changeColorRed6(ContextCompat.getColor(getContext(), R.color.red6));
                sharedPrefManager.getSharedPrefManager(getActivity()).changeColorRed4(ContextCompat.getColor(getContext(), R.color.red4));
                sharedPrefManager.getSharedPrefManager(getActivity()).changeColororange(ContextCompat.getColor(getContext(), R.color.orange));
                sharedPrefManager.getSharedPrefManager(getActivity()).changeColorkalkala(ContextCompat.getColor(getContext(), R.color.blueKalkla));
                sharedPrefManager.getSharedPrefManager(getActivity()).changeColortf7em(ContextCompat.getColor(getContext(), R.color.blueTf7em));
                sharedPrefManager.getSharedPrefManager(getActivity()).changeColoryellow(ContextCompat.getColor(getContext(), R.color.yellow));
                sharedPrefManager.getSharedPrefManager(getActivity()).changeColorgray(ContextCompat.getColor(getContext(), R.color.gray));
                sharedPrefManager.getSharedPrefManager(getActivity()).changeColorgreen(ContextCompat.getColor(getContext(), R.color.green));
                // The interstitial appears only after a reset, and only if its load has finished.
                // Otherwise the tap just resets colors with no ad shown and no new load started.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                }
            }
        });

        // Progress is set before the listener exists, so restoring the saved index does not fire
        // onProgressChanged, rewrite preferences or retint MainActivity's views on every screen
        // open.
        sbAppColor.setProgress(sharedPrefManager.getSharedPrefManager(getActivity()).getAppColor());
        sbAppColor.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Every change is saved first, including positions with no color branch, so the
                // stored index always equals the seek bar position.
                sharedPrefManager.getSharedPrefManager(getActivity()).changeAppColor(i);
                // Index to color: 0 colorMain, 1 App7, 2 App2, 3 App6, 4 App4, 5 maincolor, 6
                // App1, 7 App3, and 8 to 11 App8 to App11. For example, dragging to 6 tints
                // MainActivity.bar, MainActivity.fab2 and this screen with App1.
                if (i == 0) {
                    frameLayout.setBackgroundColor(getResources().getColor(R.color.colorMain));
                    // bar and fab2 are static fields of MainActivity. They must already hold their
                    // views when the user drags this seek bar, because they are dereferenced here
                    // with no null check.
                    MainActivity.bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.colorMain)));
                    // fab2 gets a ColorStateList loaded from the color resource, while bar gets
                    // one built from the single resolved color. Both tint with the same color.
                    MainActivity.fab2.setBackgroundTintList(getResources().getColorStateList(R.color.colorMain));

                }
                else if (i==6)
                {
                    MainActivity.bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App1)));
                    MainActivity.fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App1));
                    frameLayout.setBackgroundColor(getResources().getColor(R.color.App1));
                }

                else if (i==2)
                {
                    MainActivity.bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App2)));
                    MainActivity.fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App2));
                    frameLayout.setBackgroundColor(getResources().getColor(R.color.App2));

                }
                else if (i==7)
                {
                    MainActivity.bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App3)));
                    MainActivity.fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App3));
                    frameLayout.setBackgroundColor(getResources().getColor(R.color.App3));

                }
                else if (i==4)
                {
                    MainActivity.bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App4)));
                    MainActivity.fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App4));
                    frameLayout.setBackgroundColor(getResources().getColor(R.color.App4));

                }
                else if (i==5)
                {
                    // Index 5 uses maincolor, a different resource from the colorMain used for 0.
                    MainActivity.bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.maincolor)));
                    MainActivity.fab2.setBackgroundTintList(getResources().getColorStateList(R.color.maincolor));
                    frameLayout.setBackgroundColor(getResources().getColor(R.color.maincolor));

                }

                else if (i==3)
                {
                    MainActivity.bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App6)));
                    MainActivity.fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App6));
                    frameLayout.setBackgroundColor(getResources().getColor(R.color.App6));

                }
                else if (i==1)
                {
                    MainActivity.bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App7)));
                    MainActivity.fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App7));
                    frameLayout.setBackgroundColor(getResources().getColor(R.color.App7));

                }

                else if (i==8)
                {
                    MainActivity.bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App8)));
                    MainActivity.fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App8));
                    frameLayout.setBackgroundColor(getResources().getColor(R.color.App8));

                }

                else if (i==9)
                {
                    MainActivity.bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App9)));
                    MainActivity.fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App9));
                    frameLayout.setBackgroundColor(getResources().getColor(R.color.App9));

                }
                else if (i==10)
                {
                    MainActivity.bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App10)));
                    MainActivity.fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App10));
                    frameLayout.setBackgroundColor(getResources().getColor(R.color.App10));

                }
                else if (i==11)
                {
                    MainActivity.bar.setBackgroundTint(ColorStateList.valueOf(getResources().getColor(R.color.App11)));
                    MainActivity.fab2.setBackgroundTintList(getResources().getColorStateList(R.color.App11));
                    frameLayout.setBackgroundColor(getResources().getColor(R.color.App11));

                }
                // Logs each new index after any retinting; for example, dragging from 2 to 4 logs
                // 3 and then 4 if the bar passes through 3.
                Log.e("pp", i + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // Size is restored before the listener is attached, so opening the screen does not write
        // it back.
        sbsize.setProgress(sharedPrefManager.getSharedPrefManager(getActivity()).getSize());
        sbsize.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Size is only stored here; nothing on this screen changes when it moves.
                sharedPrefManager.getSharedPrefManager(getActivity()).changeSize(i);

                Log.e("pp", i + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The night seek bar is bound from the sbAppcolor1 id and, like size, is restored before
        // its listener is attached.
        sbNight=view.findViewById(R.id.sbAppcolor1);
        sbNight.setProgress(sharedPrefManager.getSharedPrefManager(getActivity()).getAppNight());
        sbNight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Only stores the night value through changeAppNight; no view on this screen
                // reacts to it.
                sharedPrefManager.getSharedPrefManager(getActivity()).changeAppNight(i);

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Font index is restored before the listener is attached, so opening the screen does not
        // reapply a font.
        sbtype.setProgress(sharedPrefManager.getSharedPrefManager(getActivity()).getTextType());
        sbtype.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                // Stored before any font is applied, so the index persists even for positions that
                // have no font branch.
                sharedPrefManager.getSharedPrefManager(getActivity()).changeTextType(i);

                // Positions 0, 1 and 2 each pass the SERIF name and one bundled font file name to
                // TypefaceUtil.overrideFont with the application context. Any other position is
                // saved but changes no font.
                if (i == 0) {
                    TypefaceUtil.overrideFont(getContext().getApplicationContext(), "SERIF", "MADDINA.ttf");
                }
                else if (i == 1) {
                    TypefaceUtil.overrideFont(getContext().getApplicationContext(), "SERIF", "me_quran_volt_newmet.ttf");
                }
                else if (i == 2) {
                    TypefaceUtil.overrideFont(getContext().getApplicationContext(), "SERIF", "VIP-Hakm-Bold-2016.ttf");

                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // A fresh banner request is built each time the view is created, so every return to this
        // screen starts a new banner load.
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return view;
    }

    /**
     * Ad objects are instance fields because the reset listener reads mInterstitialAd after
     * onCreateView has returned.
     */
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
}
