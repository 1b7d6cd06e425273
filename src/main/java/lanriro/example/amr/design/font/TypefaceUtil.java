/*
 * Replaces one static Typeface field, named by the caller, with a font loaded from the app's
 * assets. Later reads of that field in the process then get the custom font. Any failure, such as
 * a missing asset or no field with that name, is caught and logged, and the default is left in
 * place.
 */
package lanriro.example.amr.design.font;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

public class TypefaceUtil {

    public static void overrideFont(Context context, String defaultFontNameToOverride, String customFontFileNameInAssets){
        try{
            final Typeface customFontTypeface = Typeface.createFromAsset(context.getAssets(), customFontFileNameInAssets);
            final Field defaultFontTypefaceField = Typeface.class.getDeclaredField(defaultFontNameToOverride);
            defaultFontTypefaceField.setAccessible(true);
            // The null target works because the field is static. setAccessible is needed first
            // because the field is not public.
            defaultFontTypefaceField.set(null, customFontTypeface);
        } catch (Exception e){
            Log.e("x", "Can not set custom font " + customFontFileNameInAssets + " instead of " + defaultFontNameToOverride);
        }
    }

}
