/*
 * Shows each page of text from PagesCreator in a ViewPager, colors character ranges with span
 * colors read from shared preferences, and turns a short tap on the text into a bottom sheet for
 * the aya under the finger. The constructor builds the single bottom sheet and the MediaPlayer.
 * Each instantiateItem call inflates a page, colors it, wires its touch handler and rebinds the
 * sheet's buttons, and setPrimaryItem records which page is shown so those buttons act on it. The
 * audio buttons stream numbered aya recordings and queue the next one from the completion
 * listener, and the tafser label opens a dialog for the last tapped aya. getCharacterOffset maps a
 * touch point to a character index with a binary search over the tapped line.
 */
package lanriro.example.amr.design.Adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import lanriro.example.amr.design.Model.Ayat;
import lanriro.example.amr.design.Model.PagesCreator;
import lanriro.example.amr.design.R;
import lanriro.example.amr.design.Unicode.ArabicUtilities;
import lanriro.example.amr.design.quranFragment;
import lanriro.example.amr.design.shared.sharedPrefManager;

import java.io.IOException;
import java.util.Calendar;

/**
 * Pager over the pages from PagesCreator. One bottom sheet and one MediaPlayer are shared by every
 * page, so the audio and tafser handlers read the shown page from shownPage, not from the page
 * that built them.
 */
public class ViewPagerAdapter extends PagerAdapter {

    /**
     * One builder is reused for every page and cleared before each page's text is appended, so it
     * holds only the text of the most recently instantiated page.
     */
    private final SpannableStringBuilder ssb =new SpannableStringBuilder();
    private LayoutInflater layoutInflater;
    private TextView textView;
    @Override
    public int getCount() {
        // Positions index the PagesCreator list, and the button handlers use the same positions to
        // index the Ayat list.
        return PagesCreator.getPage().size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the page key, so an identity
        // comparison is enough here.
        return view == o;
    }

    private String pageText = "";
    /**
     * view, textView and linearLayout are overwritten by every instantiateItem call, so they refer
     * to the latest page built, which is not always the page being shown.
     */
    private View view;
    private TextView tvSora;
    private TextView tvPage;
    private TextView tvPart;
    private TextView tvTafser;
    final int flag = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;
    ImageButton ibAya, ibPage, ibPages;
    Activity activity;
    ConstraintLayout constraintLayout;
    /**
     * ayahNumber and link are shared by all three audio buttons and their completion listeners;
     * whichever button started playback last decides what they hold.
     */
    int ayahNumber = 0;
    String link = "";
    EditText editText;
    public MediaPlayer mediaPlayer = null;
    BottomSheetDialog bottomSheetDialog;
    sharedPrefManager prefManager;
    /*
    colors
     */
    int red6, red4, orange, yellow, gray, green, tf7em, kalkala;
    /**
     * A one-element array so the anonymous listeners can write it. It is shared by all pages and
     * holds the index of the last tapped aya range; a tap that misses every range leaves the old
     * value in place, and a turn to another page resets it to that page's first range.
     */
    final int[] ayaOffset = new int[1];
    /**
     * Default text size, replaced by the stored size in the constructor.
     */
    int size = 16;
    int appColor = 0;
    /**
     * Position last reported by setPrimaryItem; it stays 0 until the pager first reports a page.
     */
    int shownPage = 0;
    private AdView mAdView;
    private AdView mAdView1;

    LinearLayout linearLayout;

    public ViewPagerAdapter(Activity activity) {
        super();
        layoutInflater = activity.getLayoutInflater();
        prefManager = sharedPrefManager.getSharedPrefManager(activity);
        // Span colors are read once here, so a color changed in preferences only shows up in a new
        // adapter.
        red6 = prefManager.getColorRed6();
        red4 = prefManager.getColorRed4();
        orange = prefManager.getColororange();
        yellow = prefManager.getColoryellow();
        gray = prefManager.getColorgray();
        green = prefManager.getColorgreen();
        tf7em = prefManager.getColortf7em();
        kalkala = prefManager.getColorkalkala();
        this.activity = activity;

        // The sheet and its child views are looked up once and reused by every page, which is why
        // each tap rewrites the sheet's header text.
        bottomSheetDialog = new BottomSheetDialog(activity);
        bottomSheetDialog.setContentView(R.layout.bottom_sheet_dialog);
        // Clears the sheet container's background so only the layout's own background shows.
        bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        constraintLayout = bottomSheetDialog.findViewById(R.id.clbottom);
        tvPage = bottomSheetDialog.findViewById(R.id.tvPage);
        tvPart = bottomSheetDialog.findViewById(R.id.tvPart);
        tvSora = bottomSheetDialog.findViewById(R.id.tvSora);
        ibAya = bottomSheetDialog.findViewById(R.id.IBaudioAya);
        ibPage = bottomSheetDialog.findViewById(R.id.IBaudioPage);
        ibPages = bottomSheetDialog.findViewById(R.id.IBaudioPages);
        editText = bottomSheetDialog.findViewById(R.id.etNum);
        tvTafser = bottomSheetDialog.findViewById(R.id.tvTafser);
        size = prefManager.getSize();
        appColor = prefManager.getAppColor();

        // appColor 0 and any value not listed, such as 5, keep the layout's own background. The
        // mapping is not in numeric order: appColor 3 selects App6, and appColor 6 selects App1.
        if (appColor != 0) {

            if (appColor == 1) {
                constraintLayout.setBackgroundColor(activity.getResources().getColor(R.color.App7));
            } else if (appColor == 2) {
                constraintLayout.setBackgroundColor(activity.getResources().getColor(R.color.App2));
            } else if (appColor == 3) {
                constraintLayout.setBackgroundColor(activity.getResources().getColor(R.color.App6));
            } else if (appColor == 4) {
                constraintLayout.setBackgroundColor(activity.getResources().getColor(R.color.App4));
            } else if (appColor == 6) {
                constraintLayout.setBackgroundColor(activity.getResources().getColor(R.color.App1));
            } else if (appColor == 7) {
                constraintLayout.setBackgroundColor(activity.getResources().getColor(R.color.App3));
            } else if (appColor == 8) {
                constraintLayout.setBackgroundColor(activity.getResources().getColor(R.color.App8));
            } else if (appColor == 9) {
                constraintLayout.setBackgroundColor(activity.getResources().getColor(R.color.App9));
            } else if (appColor == 10) {
                constraintLayout.setBackgroundColor(activity.getResources().getColor(R.color.App10));
            } else if (appColor == 11) {
                constraintLayout.setBackgroundColor(activity.getResources().getColor(R.color.App11));
            }
        }



        if (mediaPlayer == null)
            mediaPlayer = new MediaPlayer();
        // Streams are prepared off the main thread and start once ready. A stream that fails
        // stops playback and shows the play icons again.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.start();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                for (ImageButton button : new ImageButton[]{ibAya, ibPage, ibPages})
                    button.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_arrow_black_24dp));
                // Returning true marks the error as handled, so the completion listener is not
                // called and no further aya is queued after a failed stream.
                return true;
            }
        });

    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The pager calls this for the current page, often several times per page; resetting only
        // on an actual change keeps the tapped aya across repeated calls.
        if (shownPage != position)
            ayaOffset[0] = 0;
        shownPage = position;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {

        // Not attached during inflation because the view is added to the container at the end of
        // this method.
        view = layoutInflater.inflate(R.layout.viewpager_item, container, false);
        textView = view.findViewById(R.id.tvquran);
        // Mirrors the text view horizontally; both ad views below get the same flip.
        textView.setRotationY(180);
        linearLayout = view.findViewById(R.id.llview);
        // A night setting of 1 switches to white text on a black background; any other value keeps
        // the layout's colors.
        if (prefManager.getAppNight() == 1) {
            textView.setTextColor(ColorStateList.valueOf(activity.getResources().getColor(R.color.white)));
            linearLayout.setBackgroundColor(activity.getResources().getColor(R.color.black));
        }
        ssb.clear();

        // Spans are applied to the reshaped text, so every color range must be an offset into the
        // reshaped string, not into the raw text.
        pageText = ArabicUtilities.reshape(PagesCreator.getPage().get(position).getAyat());
        ssb.append(pageText);
        // Each pair is a start and an end passed to setSpan, which colors up to but not including
        // the end; for example {3, 7} colors characters 3 to 6.
        for (int[] tmp : PagesCreator.getPage().get(position).getGray())
            ssb.setSpan(new ForegroundColorSpan(gray), tmp[0], tmp[1], flag);

        for (int[] tmp : PagesCreator.getPage().get(position).getRed6())
            ssb.setSpan(new ForegroundColorSpan(red6), tmp[0], tmp[1], flag);
        for (int[] tmp : PagesCreator.getPage().get(position).getBlueTf7em())
            ssb.setSpan(new ForegroundColorSpan(tf7em), tmp[0], tmp[1], flag);
        for (int[] tmp : PagesCreator.getPage().get(position).getOrange())
            ssb.setSpan(new ForegroundColorSpan(orange), tmp[0], tmp[1], flag);
        for (int[] tmp : PagesCreator.getPage().get(position).getYellow())
            ssb.setSpan(new ForegroundColorSpan(yellow), tmp[0], tmp[1], flag);
        for (int[] tmp : PagesCreator.getPage().get(position).getGreen())
            ssb.setSpan(new ForegroundColorSpan(green), tmp[0], tmp[1], flag);
        for (int[] tmp : PagesCreator.getPage().get(position).getRed4())
            ssb.setSpan(new ForegroundColorSpan(red4), tmp[0], tmp[1], flag);
        for (int[] tmp : PagesCreator.getPage().get(position).getBlueKalkla())
            ssb.setSpan(new ForegroundColorSpan(kalkala), tmp[0], tmp[1], flag);
        textView.setText(ssb);

        textView.setTextSize(size);


        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Only the first ad view is sent a request here; the second is only flipped.
        mAdView.loadAd(adRequest);
        mAdView.setRotationY(180);

        mAdView1 = view.findViewById(R.id.adView1);
        mAdView1.setRotationY(180);

        /*
        Here we made a method can tedect the aya from the surah by this coordination (x1,y1)
         */
        textView.setOnTouchListener(new View.OnTouchListener() {
            // A press counts as a tap only when up follows down within 200 ms; longer presses
            // update nothing and show no sheet.
            private static final int MAX_CLICK_DURATION = 200;
            private long startClickTime;
            private int lastY;
            private int lastZ;
            private int touchX;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startClickTime = Calendar.getInstance().getTimeInMillis();
                        // The current page is saved on every touch start, whether or not the
                        // gesture turns out to be a tap.
                        prefManager.changeCurrentPage(position);
                        break;
                    case MotionEvent.ACTION_UP:
                        long clickDuration = Calendar.getInstance().getTimeInMillis() - startClickTime;
                        if (clickDuration < MAX_CLICK_DURATION) {
                            touchX = (int) motionEvent.getX();
                            int y = (int) motionEvent.getY();
                            // A touch outside the text gives -1. If the ranges are non-negative,
                            // no range then matches and ayaOffset keeps its previous value.
                            int charOffset = getCharacterOffset((TextView) view, touchX, y);
                            int cntr = 0;
                            // Ranges include both ends. cntr ends as the index of the matching
                            // range, or as the number of ranges when none matches; for example,
                            // with ranges {0,40} and {41,95}, offset 60 gives cntr 1.
                            for (int[] tmp : PagesCreator.getPage().get(position).getAyaNum()) {
                                if (charOffset >= tmp[0] && charOffset <= tmp[1]) {

                                    ayaOffset[0] = cntr;

                                    if (((position == 1) || (position == 49) || (position == 105) || (position == 126) || (position == 149) ||
                                            (position == 175) || (position == 206) || (position == 219) || (position == 233) ||
                                            (position == 246) || (position == 252) || (position == 259) || (position == 265) ||
                                            (position == 280) || (position == 292)) && (cntr == 0))
                                        ayaOffset[0] = 0;
                                    break;
                                } else cntr++;
                            }


                            /*
                            here we localize our Arabic numbers to be easy to read
                             */
                            tvPage.setText(("ص " + (position + 1)).replaceAll("1", "١").replaceAll("2", "٢").
                                    replaceAll("3", "٣").replaceAll("0", "٠").replaceAll("4", "٤").
                                    replaceAll("5", "٥").replaceAll("6", "٦").replaceAll("7", "٧").
                                    replaceAll("8", "٨").replaceAll("9", "٩"));
                            // Part and sura names come from the page that was tapped, while the
                            // sheet's buttons act on shownPage.
                            tvPart.setText(PagesCreator.getPage().get(position).getPartname());
                            tvSora.setText(PagesCreator.getPage().get(position).getNamesora());
                            Log.e("cccccccc", "" + cntr + "      " + ayaOffset[0]);


                            /*
                            show the bottom sheet
                             */
                            bottomSheetDialog.show();

                        }
                        break;
                }
                // Returning true for every action makes the text view consume the whole gesture.
                return true;
            }
        });


        // Listeners are replaced each time a page is instantiated. Only the last set is active,
        // which is why the handlers use shownPage.
        ibPage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page's first aya is its stored start number plus one; for example, a start
                // number of 5 plays aya 6 first.
                ayahNumber = Ayat.getAyat().get(shownPage).getAyaStartNum() + 1;
                Log.e("xx", "xx1");
                link = "https://cdn.alquran.cloud/media/audio/ayah/ar.alafasy/" + ayahNumber;
                if (isNetworkAvailable()) {
                    Log.e("xx", "xx2");
                    // A tap while audio is playing pauses it. The next tap finds the player idle
                    // and resets it, so playback starts again from the page's first aya instead of
                    // resuming.
                    if (!mediaPlayer.isPlaying()) {
                        ibPage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_baseline_pause_24));
                        Log.e("xx", "xx3");
                        try {
                            // reset returns the player to its idle state, which setDataSource
                            // requires.
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(link);
                            mediaPlayer.prepareAsync();
                            Log.e("xx", "xx4");

                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    // Reads the next page's entry; Ayat keeps one past the last
                                    // page.
                                    if (Ayat.getAyat().get(shownPage+1).getAyaStartNum()>ayahNumber) {
                                        // Example: with the shown page starting at 5 and the next
                                        // at 12, ayat 6 to 12 play in turn, then playback stops
                                        // because 12 > 12 fails.
                                        ayahNumber++;
                                        link = "https://cdn.alquran.cloud/media/audio/ayah/ar.alafasy/" +
                                                ayahNumber;
                                        mediaPlayer.reset();
                                        try {
                                            mediaPlayer.setDataSource(link);
                                            mediaPlayer.prepareAsync();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                }
                            });
                        } catch (IOException e) {

                        }
                    } else {


                        ibPage.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_arrow_black_24dp));
                        mediaPlayer.pause();
                    }
                } else {
                    Toast.makeText(activity, "لا يوجد اتصال بالانترنت", Toast.LENGTH_SHORT).show();

                }


            }
        });


        ibPages.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts from the same first aya as the page button, but this sequence keeps
                // running across pages.
                ayahNumber = Ayat.getAyat().get(shownPage).getAyaStartNum() + 1;
                Log.e("xx", "xx1");
                link = "https://cdn.alquran.cloud/media/audio/ayah/ar.alafasy/" + ayahNumber;
                if (isNetworkAvailable()) {
                    Log.e("xx", "xx2");
                    if (!mediaPlayer.isPlaying()) {
                        Log.e("xx", "xx3");
                        ibPages.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_baseline_pause_24));
                        try {
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(link);
                            mediaPlayer.prepareAsync();
                            Log.e("xx", "xx4");

                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    // Each completion queues the following aya with no page limit;
                                    // the sequence ends only on a pause or a stream error.
                                    ayahNumber++;
                                    link = "https://cdn.alquran.cloud/media/audio/ayah/ar.alafasy/" + ayahNumber;
                                    mediaPlayer.reset();
                                    try {
                                        mediaPlayer.setDataSource(link);
                                        mediaPlayer.prepareAsync();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    // Once the queued aya passes the next page's start number, the
                                    // pager turns a page. Example: with a next start of 12,
                                    // queuing aya 13 turns it. The pager then reports the new page
                                    // through setPrimaryItem, so the next check compares against
                                    // the page after that.
                                    if (Ayat.getAyat().get(shownPage+1).getAyaStartNum()<ayahNumber)
                                    quranFragment.viewPager.setCurrentItem(shownPage+1);

                                }
                            });
                        } catch (IOException e) {

                        }
                    } else {


                        ibPages.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_arrow_black_24dp));
                        mediaPlayer.pause();
                    }
                } else {
                    Toast.makeText(activity, "لا يوجد اتصال بالانترنت", Toast.LENGTH_SHORT).show();

                }
            }
        });
        ibAya.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On these listed pages the start number is used as it is, and on every other page
                // one is added; for example, start 7 with ayaOffset 2 gives aya 10, or aya 9 on a
                // listed page.
                if ((shownPage == 1) || (shownPage == 49) || (shownPage == 105) || (shownPage == 126) || (shownPage == 149) ||
                        (shownPage == 175) || (shownPage == 206) || (shownPage == 219) || (shownPage == 233) ||
                        (shownPage == 246) || (shownPage == 252) || (shownPage == 259) || (shownPage == 265) ||
                        (shownPage == 280) || (shownPage == 292))
                    ayahNumber = ayaOffset[0] + Ayat.getAyat().get(shownPage).getAyaStartNum();
                else ayahNumber = ayaOffset[0] + Ayat.getAyat().get(shownPage).getAyaStartNum() + 1;

                Log.e("zzzzzzzzzzz", "" + ayaOffset[0]);
                link = "https://cdn.alquran.cloud/media/audio/ayah/ar.alafasy/" + ayahNumber;
                if (isNetworkAvailable()) {
                    if (!mediaPlayer.isPlaying()) {

                        try {

                            ibAya.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_baseline_pause_24));
                            mediaPlayer.reset();
                            mediaPlayer.setDataSource(link);
                            mediaPlayer.prepareAsync();
                            // A one-element array so the completion listener can count down the
                            // remaining plays.
                            final int[] time = {1};

                            // The repeat count comes from the sheet's number field; empty text,
                            // zero or a negative value becomes 1.
                            if (editText.getText().toString().equals("") || editText.getText().toString().equals(null) || (Integer.parseInt(editText.getText().toString()) <= 0))
                                time[0] = 1;
                            else {
                                time[0] = Integer.parseInt(editText.getText().toString());
                            }

                            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mediaPlayer) {
                                    Log.e("c", "" + ayahNumber + "           " + Ayat.getAyat().get(position).getAyaStartNum() + "1");

                                    // The count is compared and then decremented. With a count of
                                    // 3, the aya replays after the first and second plays and
                                    // stops after the third, so the aya plays exactly the entered
                                    // number of times.
                                    if (time[0]-- > 1) {

                                        // ayahNumber is not changed, so the same aya is fetched
                                        // again.
                                        link = "https://cdn.alquran.cloud/media/audio/ayah/ar.alafasy/" + ayahNumber;
                                        mediaPlayer.reset();
                                        try {
                                            mediaPlayer.setDataSource(link);
                                            mediaPlayer.prepareAsync();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        // The last repetition has finished, so the icon returns to
                                        // play.
                                        ibAya.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_arrow_black_24dp));
                                    }

                                }
                            });

                        } catch (IOException e) {

                        }


                    } else {


                        ibAya.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_arrow_black_24dp));
                        mediaPlayer.pause();
                    }
                } else {
                    Toast.makeText(activity, "لا يوجد اتصال بالانترنت", Toast.LENGTH_SHORT).show();

                }
            }
        });
        tvTafser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops rather than pauses; any later audio tap resets the player anyway.
                if (mediaPlayer.isPlaying())
                    mediaPlayer.stop();
                Dialog dialog = new Dialog(activity);
                // requestFeature must be called before content is set, so this has to come before
                // setContentView.
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                View v = activity.getLayoutInflater().inflate(R.layout.dialog1, null);
                TextView textView = v.findViewById(R.id.tvTafser);
                // Indexes the shown page's tafser array by the last tapped range; right after a
                // page turn this is 0, the page's first entry.
                textView.setText(Ayat.getAyat().get(shownPage).getTafserAr()[ayaOffset[0]]);
                dialog.setContentView(v);
                dialog.show();

            }
        });


        // The same object is added here, returned as the page key, and later removed in
        // destroyItem.
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Only the view is removed; the shared sheet buttons keep the listeners set by the last
        // page instantiated.
        container.removeView((View) object);

    }


    //helper method for the class to get the offset position
    public static int getCharacterOffset(TextView textView, int x, int y) {
        // -1 is the result whenever the touch falls outside the laid-out text.
        int characterOffset = -1;

        // Moves the touch point into layout coordinates by adding the scroll and subtracting the
        // padding.
        x += textView.getScrollX() - textView.getTotalPaddingRight();
        y += textView.getScrollY() - textView.getTotalPaddingTop();

        Layout layout = textView.getLayout();

        int line = layout.getLineCount();
        // An empty layout, or a touch above the first line or below the last, has no character.
        if (line == 0 || y < layout.getLineTop(0) || y >= layout.getLineBottom(line - 1)) {
            return characterOffset;
        }

        line = layout.getLineForVertical(y);
        // The point must lie within the horizontal extent of the chosen line's drawn text.
        if (x < layout.getLineLeft(line) || x >= layout.getLineRight(line)) {
            return characterOffset;
        }

        int lineStart = layout.getLineStart(line);
        int lineEnd = layout.getLineEnd(line);
        int offset;
        // Binary search that halves the range until lineStart and lineEnd are adjacent. It treats
        // larger offsets as lying further left, as in right-to-left text. Example: a line spanning
        // 0 to 40 tests offset 20; if x is at or past that character's x plus 10, lineEnd becomes
        // 20, otherwise lineStart becomes 20.
        while (lineEnd > lineStart + 1) {
            if (lineStart > lineEnd)
                offset = lineStart - lineEnd;
            else
                offset = lineEnd - lineStart;
            offset = (offset / 2) + lineStart;
            int halfX = (int) layout.getPrimaryHorizontal(offset);
            // Moves the split point 10 pixels right of the midpoint character's x, so the touch
            // must pass it by that much to select the earlier half.
            halfX += 10;
            if (x >= halfX)
                lineEnd = offset;
            else
                lineStart = offset;
        }

        // When the loop ends, lineEnd equals lineStart + 1, and lineStart is the character under
        // the touch.
        return lineStart;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network or it is not connected; the audio buttons
        // then only show a short toast.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
