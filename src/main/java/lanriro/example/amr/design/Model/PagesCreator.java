/*
 * Builds, once, the list of pages the reader shows, each from a plain array of aya strings and
 * eight lists of tajweed marks. getPage fills the static list on its first call and returns that
 * same list on every later call. page joins the ayat into one text and records where each aya sits
 * in it. It then turns every mark into an offset pair on that text, and fails at build time if a
 * mark's piece is not found. The eight mark lists go to Page in their listed order.
 */
package lanriro.example.amr.design.Model;

import java.util.ArrayList;

/**
 * The mushaf pages the app ships: the first three pages of the Madani mushaf. A page's text is its
 * ayat joined by spaces, and every range is worked out from that text. An aya's range runs from its
 * first letter to the end of its number, both ends included. A tajweed mark is "aya piece": the
 * piece is looked for in that aya (of the page, counted from 0) and the part of it in brackets, or
 * all of it, gets the colour; its range is start inclusive, end exclusive, as setSpan takes it.
 */
public class PagesCreator {

    /**
     * Used twice: as aya 1 of the first page, with its number, and as the unnumbered opening line
     * of the second page.
     */
    private static final String BASMALA = "بِسْمِ اللَّهِ الرَّحْمَٰنِ الرَّحِيمِ";
    /**
     * Every page is given this part label, whatever its sura.
     */
    private static final String PART_1 = "الجزء الأول";
    /**
     * Null until getPage first runs; after that it holds the three pages for the life of the
     * class.
     */
    private static ArrayList<Page> pages;

    public static ArrayList<Page> getPage() {
        if (pages == null) {
            pages = new ArrayList<>();
            // The basmala is numbered here, so array index i holds aya i + 1; a mark's leading
            // number is this array index, not the aya number.
            pages.add(page(1, 7, "الفاتحة", new String[]{
                    BASMALA + " (١)",
                    "الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ (٢)",
                    "الرَّحْمَٰنِ الرَّحِيمِ (٣)",
                    "مَالِكِ يَوْمِ الدِّينِ (٤)",
                    "إِيَّاكَ نَعْبُدُ وَإِيَّاكَ نَسْتَعِينُ (٥)",
                    "اهْدِنَا الصِّرَاطَ الْمُسْتَقِيمَ (٦)",
                    "صِرَاطَ الَّذِينَ أَنْعَمْتَ عَلَيْهِمْ غَيْرِ الْمَغْضُوبِ عَلَيْهِمْ وَلَا الضَّالِّينَ (٧)"},
                    // red6, red4, green, gray, orange, blueTf7em, blueKalkla, yellow
                    new String[][]{
                            {"6 الضَّ[ا]لِّينَ"},
                            {},
                            {},
                            {"0 ا[ل]رَّحْمَٰنِ", "3 ا[ل]دِّينِ", "5 ا[ل]صِّرَاطَ"},
                            {},
                            {"1 [رَ]بِّ", "6 الْمَ[غْ]ضُوبِ"},
                            {},
                            {"1 الْعَالَمِ[ي]نَ", "3 الدِّ[ي]نِ", "4 نَسْتَعِ[ي]نُ", "5 الْمُسْتَقِ[ي]مَ"}}));
            // The basmala carries no number on this page but still takes index 0, so index i holds
            // aya i.
            pages.add(page(2, 286, "البقرة", new String[]{
                    BASMALA,
                    "الم (١)",
                    "ذَٰلِكَ الْكِتَابُ لَا رَيْبَ فِيهِ هُدًى لِلْمُتَّقِينَ (٢)",
                    "الَّذِينَ يُؤْمِنُونَ بِالْغَيْبِ وَيُقِيمُونَ الصَّلَاةَ وَمِمَّا رَزَقْنَاهُمْ يُنْفِقُونَ (٣)",
                    "وَالَّذِينَ يُؤْمِنُونَ بِمَا أُنْزِلَ إِلَيْكَ وَمَا أُنْزِلَ مِنْ قَبْلِكَ وَبِالْآخِرَةِ هُمْ يُوقِنُونَ (٤)",
                    "أُولَٰئِكَ عَلَىٰ هُدًى مِنْ رَبِّهِمْ وَأُولَٰئِكَ هُمُ الْمُفْلِحُونَ (٥)"},
                    new String[][]{
                            {"1 ا[لم]"},
                            {"5 أُو[لَٰئِ]كَ"},
                            {"3 وَمِ[مَّ]ا", "3 يُ[نْ]فِقُونَ"},
                            {"3 بِ[ا]لْغَيْبِ", "3 ا[ل]صَّلَاةَ"},
                            {"4 بِ[مَا] أُنْزِلَ", "4 وَ[مَا] أُنْزِلَ"},
                            {"2 [رَ]يْبَ", "5 [رَ]بِّهِمْ"},
                            {"4 قَ[بْ]لِكَ"},
                            {"2 لِلْمُتَّقِ[ي]نَ", "5 الْمُفْلِحُ[و]نَ"}}));
            // The page opens at aya 6, so a mark's index 0 points at aya 6 and index 10 at aya 16.
            pages.add(page(2, 286, "البقرة", new String[]{
                    "إِنَّ الَّذِينَ كَفَرُوا سَوَاءٌ عَلَيْهِمْ أَأَنْذَرْتَهُمْ أَمْ لَمْ تُنْذِرْهُمْ لَا يُؤْمِنُونَ (٦)",
                    "خَتَمَ اللَّهُ عَلَىٰ قُلُوبِهِمْ وَعَلَىٰ سَمْعِهِمْ وَعَلَىٰ أَبْصَارِهِمْ غِشَاوَةٌ وَلَهُمْ عَذَابٌ عَظِيمٌ (٧)",
                    "وَمِنَ النَّاسِ مَنْ يَقُولُ آمَنَّا بِاللَّهِ وَبِالْيَوْمِ الْآخِرِ وَمَا هُمْ بِمُؤْمِنِينَ (٨)",
                    "يُخَادِعُونَ اللَّهَ وَالَّذِينَ آمَنُوا وَمَا يَخْدَعُونَ إِلَّا أَنْفُسَهُمْ وَمَا يَشْعُرُونَ (٩)",
                    "فِي قُلُوبِهِمْ مَرَضٌ فَزَادَهُمُ اللَّهُ مَرَضًا وَلَهُمْ عَذَابٌ أَلِيمٌ بِمَا كَانُوا يَكْذِبُونَ (١٠)",
                    "وَإِذَا قِيلَ لَهُمْ لَا تُفْسِدُوا فِي الْأَرْضِ قَالُوا إِنَّمَا نَحْنُ مُصْلِحُونَ (١١)",
                    "أَلَا إِنَّهُمْ هُمُ الْمُفْسِدُونَ وَلَٰكِنْ لَا يَشْعُرُونَ (١٢)",
                    "وَإِذَا قِيلَ لَهُمْ آمِنُوا كَمَا آمَنَ النَّاسُ قَالُوا أَنُؤْمِنُ كَمَا آمَنَ السُّفَهَاءُ أَلَا إِنَّهُمْ هُمُ السُّفَهَاءُ وَلَٰكِنْ لَا يَعْلَمُونَ (١٣)",
                    "وَإِذَا لَقُوا الَّذِينَ آمَنُوا قَالُوا آمَنَّا وَإِذَا خَلَوْا إِلَىٰ شَيَاطِينِهِمْ قَالُوا إِنَّا مَعَكُمْ إِنَّمَا نَحْنُ مُسْتَهْزِئُونَ (١٤)",
                    "اللَّهُ يَسْتَهْزِئُ بِهِمْ وَيَمُدُّهُمْ فِي طُغْيَانِهِمْ يَعْمَهُونَ (١٥)",
                    "أُولَٰئِكَ الَّذِينَ اشْتَرَوُا الضَّلَالَةَ بِالْهُدَىٰ فَمَا رَبِحَتْ تِجَارَتُهُمْ وَمَا كَانُوا مُهْتَدِينَ (١٦)"},
                    new String[][]{
                            {},
                            {"0 سَوَ[ا]ءٌ", "7 السُّفَهَ[ا]ءُ"},
                            {"0 إِ[نَّ]", "2 آمَ[نَّ]ا"},
                            {"2 ا[ل]نَّاسِ", "10 ا[ل]ضَّلَالَةَ"},
                            {"5 قَالُ[وا] إِنَّمَا", "8 قَالُ[وا] إِنَّا"},
                            {"1 [خَ]تَمَ", "4 مَ[رَ]ضٌ", "9 [طُ]غْيَانِهِمْ"},
                            {"1 أَ[بْ]صَارِهِمْ"},
                            {"0 يُؤْمِنُ[و]نَ", "1 عَظِ[ي]مٌ", "3 يَشْعُرُ[و]نَ"}}));
        }
        return pages;
    }

    private static Page page(int numberSora, int numOfAyat, String nameSora, String[] ayat, String[][] marks) {
        int[] starts = new int[ayat.length];
        int[][] ayaNum = new int[ayat.length][];
        StringBuilder text = new StringBuilder();
        // Example: ayat "ab (1)" and "cd (2)" join to "ab (1) cd (2)"; starts is {0, 7} and ayaNum
        // is {0, 5} and {7, 12}, each end being the closing bracket of the number.
        for (int i = 0; i < ayat.length; i++) {
            if (i > 0) {
                text.append(' ');
            }
            starts[i] = text.length();
            text.append(ayat[i]);
            // text.length() - 1 is the last character just appended, so the end is inclusive.
            ayaNum[i] = new int[]{starts[i], text.length() - 1};
        }
        int[][][] colours = new int[marks.length][][];
        for (int c = 0; c < marks.length; c++) {
            colours[c] = new int[marks[c].length][];
            for (int m = 0; m < marks[c].length; m++) {
                // Limit 2 splits at the first space only, so a piece with spaces in it stays
                // whole.
                String[] mark = marks[c][m].split(" ", 2);
                int aya = Integer.parseInt(mark[0]);
                String piece = mark[1].replace("[", "").replace("]", "");
                // indexOf finds the first occurrence, so a piece that appears twice in one aya
                // always marks its first place.
                int at = ayat[aya].indexOf(piece);
                // A mistyped mark throws here, on the first getPage call, instead of colouring the
                // wrong letters.
                if (at < 0) {
                    throw new IllegalStateException("No \"" + piece + "\" in aya " + aya + " of " + nameSora);
                }
                // Without brackets indexOf gives -1, which max turns into 0, so the range starts
                // at the piece's first letter.
                int from = Math.max(mark[1].indexOf('['), 0);
                // In the bracketed string ']' sits one place later than in the stripped piece
                // because '[' precedes it, hence the - 1. Example: "ab[cd]e" strips to "abcde",
                // '[' is at 2 and ']' at 5, so the range is 2 to 4, end exclusive, covering "cd".
                // Without brackets the whole piece is coloured.
                int to = mark[1].indexOf(']') < 0 ? piece.length() : mark[1].indexOf(']') - 1;
                // Both ends are shifted by the aya's start in the page text and by the piece's
                // place inside the aya.
                colours[c][m] = new int[]{starts[aya] + at + from, starts[aya] + at + to};
            }
        }
        // Only the first eight mark lists are read; an array with fewer makes this throw
        // ArrayIndexOutOfBoundsException.
        return new Page(text.toString(), numberSora, numOfAyat, nameSora, PART_1, ayaNum,
                colours[0], colours[1], colours[2], colours[3], colours[4], colours[5], colours[6], colours[7]);
    }
}
