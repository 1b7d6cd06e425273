/*
 * Keeps package-visible static data for verses: a list of Ayat entries and a fixed five-entry
 * Basmala text array shared by every user of the class.
 */
package lanriro.example.amr.design.Model;

import java.util.ArrayList;

/**
 * The bsm array's position fixes the language, so index 0 is the Arabic text and index 2 the
 * French one.
 */
public class Aya {

    /**
     * Has no initializer, so it stays null until something assigns it.
     */
    static ArrayList<Ayat> ayats;
    // Basmala: Arabic explanation, then English, French, Spanish and Turkish translations
    static String[] bsm = new String[]{

            "أبتدئ قراءة القرآن باسم الله مستعينا به، " +
                    "(اللهِ) علم على الرب -تبارك وتعالى- المعبود بحق دون سواه، " +
                    "وهو أخص أسماء الله تعالى، ولا يسمى به غيره سبحانه. " +
                    "(الرَّحْمَنِ) ذي الرحمة العامة الذي وسعت رحمته جميع الخلق، " +
                    "(الرَّحِيمِ) بالمؤمنين، وهما اسمان من أسمائه تعالى، " +
                    "يتضمنان إثبات صفة الرحمة لله تعالى كما يليق بجلاله",

            "In the name of Allah, the Entirely Merciful, the Especially Merciful",
            "Au nom d'Allah, le Tout Miséricordieux, le Très Miséricordieux",
            "En el nombre de Allah, el Misericordioso, el Compasivo",
            "Rahman ve Rahim olan Allah'ın adıyla"

    };

}
