/*
 * Splash screen that picks its theme and background colour from the saved colour index, then opens
 * MainActivity after a short delay and closes itself.
 */
package lanriro.example.amr.design;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import lanriro.example.amr.design.shared.sharedPrefManager;

public class MainActivityS extends AppCompatActivity {

    ConstraintLayout clSplash;
    /**
     * Delay in milliseconds before MainActivity starts.
     */
    private final int SPLASH_DISPLAY_LENGTH = 300;

    int appColor = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appColor = sharedPrefManager.getSharedPrefManager(this).getAppColor();
        // Same index-to-theme mapping as MainActivity, so the splash and the main screen share a
        // theme. For example, 2 gives themeApp2 and 11 gives themeApp11, while 0, 5 and other
        // values without a branch keep the default theme.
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
        setContentView(R.layout.activity_main_s);
        clSplash = findViewById(R.id.clSplash);
        // The root layout is filled with the matching colour, for example App6 for index 3. Any
        // other index leaves the layout's own background.
        if (appColor != 0) {
            if (appColor == 1) {
                clSplash.setBackgroundColor(this.getResources().getColor(R.color.App7));

            } else if (appColor == 2) {
                clSplash.setBackgroundColor(this.getResources().getColor(R.color.App2));

            } else if (appColor == 3) {
                clSplash.setBackgroundColor(this.getResources().getColor(R.color.App6));
            } else if (appColor == 4) {
                clSplash.setBackgroundColor(this.getResources().getColor(R.color.App4));
            } else if (appColor == 6) {
                clSplash.setBackgroundColor(this.getResources().getColor(R.color.App1));
            } else if (appColor == 7) {
                clSplash.setBackgroundColor(this.getResources().getColor(R.color.App3));
            } else if (appColor == 8) {
                clSplash.setBackgroundColor(this.getResources().getColor(R.color.App8));
            } else if (appColor == 9) {
                clSplash.setBackgroundColor(this.getResources().getColor(R.color.App9));
            } else if (appColor == 10) {
                clSplash.setBackgroundColor(this.getResources().getColor(R.color.App10));
            } else if (appColor == 11) {
                clSplash.setBackgroundColor(this.getResources().getColor(R.color.App11));
            }
        }

        // A Handler created with no arguments posts to the current thread's looper, here the main
        // thread, so the Runnable runs on the UI thread after the delay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                /* Start the main activity once the splash delay has passed. */
                Intent mainIntent = new Intent(MainActivityS.this, MainActivity.class);
                MainActivityS.this.startActivity(mainIntent);
                // finish() removes the splash from the back stack, so Back from MainActivity does
                // not return here.
                MainActivityS.this.finish();
            }
        }, SPLASH_DISPLAY_LENGTH);

    }
}
