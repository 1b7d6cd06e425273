/*
 * Keeps the app's settings in one private SharedPreferences file: mode, text size, current page,
 * text type, app colour, night value, several named colours and a counter. Each getter reads one
 * int key and falls back to a fixed or resource default when the key is absent. Each setter puts
 * that key through the single editor made in the constructor and commits it at once. Callers get
 * the shared instance from getSharedPrefManager, which builds it on the first call.
 */
package lanriro.example.amr.design.shared;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.core.content.ContextCompat;

import lanriro.example.amr.design.R;

public class sharedPrefManager {
    /**
     * Only this app can read the file.
     */
    int PRIVATE_MODE = Context.MODE_PRIVATE;
    //share pref file mae
    private static final String PREF_NAME = "quranPref";

    /**
     * Both are set once in the constructor, and every setter below reuses this one editor, putting
     * its key and then committing.
     */
    SharedPreferences pref;
    SharedPreferences.Editor editor;
    static sharedPrefManager instance;
    Context _context;


    @SuppressLint("CommitPrefEdits")
    public sharedPrefManager(final Context context) {
        this._context = context;
        // The file name is a constant, so every instance, whatever context it got, reads and
        // writes the same file.
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        //pref == instace mn share pref
        editor = pref.edit();
        //editor invoke share pref
    }

    /**
     * Lazily builds one shared instance on the application of the first context passed in; later
     * calls ignore their context, and no activity is kept alive by it.
     */
    public static sharedPrefManager getSharedPrefManager(final Context context) {
        if (instance == null) {
            instance = new sharedPrefManager(context.getApplicationContext());
        }
        return instance;
    }

    public int getMode() {
        return pref.getInt("mode", 0);
    }

    public void changeMode(int mode) {
        editor.putInt("mode", mode);
        // commit writes to disk before it returns, on the calling thread; its boolean result is
        // ignored here and in the other setters.
        editor.commit();

    }

    public int getSize() {
        // Returns 20 until changeSize has stored a value.
        return pref.getInt("size", 20);
    }

    public void changeSize(int size) {
        editor.putInt("size", size);
        editor.commit();

    }

    public int getCurrentPage() {
        // Pages start at 1, not 0, when nothing has been stored yet.
        return pref.getInt("currentPage", 1);
    }

    public void changeCurrentPage(int page) {
        editor.putInt("currentPage", page);
        editor.commit();

    }

    public int getColorRed6() {
        // When the key is absent, the colour is read from the resource on each call; once
        // changeColorRed6 stores a value, that value wins, since nothing here removes the key. The
        // other colour getters work the same way.
        return pref.getInt("red6", ContextCompat.getColor(_context, R.color.red6));
    }

    public void changeColorRed6(int color) {
        Log.e("cc", "zzzz");

        editor.putInt("red6", color);
        editor.commit();

    }


    public int getColorRed4() {
        return pref.getInt("red4", ContextCompat.getColor(_context, R.color.red4));
    }

    public void changeColorRed4(int color) {
        editor.putInt("red4", color);
        editor.commit();

    }


    public int getColororange() {
        return pref.getInt("orange", ContextCompat.getColor(_context, R.color.orange));
    }

    public void changeColororange(int color) {
        editor.putInt("orange", color);
        editor.commit();

    }


    public int getColoryellow() {
        return pref.getInt("yellow", ContextCompat.getColor(_context, R.color.yellow));
    }

    public void changeColoryellow(int color) {
        editor.putInt("yellow", color);
        editor.commit();

    }

    public int getColorgray() {
        return pref.getInt("gray", ContextCompat.getColor(_context, R.color.gray));
    }

    public void changeColorgray(int color) {
        editor.putInt("gray", color);
        editor.commit();

    }


    public int getColorgreen() {
        return pref.getInt("green", ContextCompat.getColor(_context, R.color.green));
    }

    public void changeColorgreen(int color) {
        editor.putInt("green", color);
        editor.commit();

    }

    public int getColortf7em() {
        return pref.getInt("tf7em", ContextCompat.getColor(_context, R.color.blueTf7em));
    }

    public void changeColortf7em(int color) {
        editor.putInt("tf7em", color);
        editor.commit();

    }

    public int getColorkalkala() {
        return pref.getInt("kalkala", ContextCompat.getColor(_context, R.color.blueKalkla));
    }

    public void changeColorkalkala(int color) {
        editor.putInt("kalkala", color);
        editor.commit();

    }

    public int getTextType() {
        // Text type and mode both default to 0.
        return pref.getInt("TextType", 0);
    }

    public void changeTextType(int textType) {
        editor.putInt("TextType", textType);
        editor.commit();

    }

    public void changeAppColor(int appColor) {
        editor.putInt("AppColor", appColor);
        editor.commit();

    }

    public int getAppColor() {
        // Returns 2 until changeAppColor has stored a value.
        return pref.getInt("AppColor", 2);
    }

    public void changeAppNight(int night) {
        // The night value lives under "AppColor1", a key separate from "AppColor", so the two
        // setters never overwrite each other.
        editor.putInt("AppColor1", night);
        editor.commit();

    }

    public int getAppNight() {
        return pref.getInt("AppColor1", 0);
    }


    public int getSebha() {
        return pref.getInt("Sebha", 0);
    }

    /**
     * Stores the count exactly as given, so counting is up to the caller: read 5 with getSebha,
     * then store 6.
     */
    public void changeSebha(int count) {
        editor.putInt("Sebha", count);
        editor.commit();

    }

}
