package lanriro.example.amr.design.Unicode;

import android.icu.text.ArabicShaping;
import android.icu.text.ArabicShapingException;

/**
 * Turns Arabic letters into their joined presentation forms. The length stays the same (a lam-alef
 * ligature leaves a space beside it), so offsets taken on the plain text still fit the result.
 */
public class ArabicUtilities {

    private static final ArabicShaping SHAPING = new ArabicShaping(ArabicShaping.LETTERS_SHAPE
            | ArabicShaping.LENGTH_FIXED_SPACES_NEAR | ArabicShaping.TEXT_DIRECTION_LOGICAL);

    public static String reshape(String text) {
        try {
            return SHAPING.shape(text);
        } catch (ArabicShapingException e) {
            return text;
        }
    }
}
