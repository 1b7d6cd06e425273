/*
 * Holds the data for one page: its text, its sura number and name, its part name, a verse count,
 * and nine int[][] arrays that the constructor takes and the getters return. Fields are set only
 * in the constructor, and there are no setters. The arrays are kept by reference, and the getters
 * return those same arrays, so any change a caller makes to them is seen by every other holder of
 * this Page.
 */
package lanriro.example.amr.design.Model;

public class Page {

    private int numberSora , numOfAyat ;
    private String ayat , namesora , partname ;
    private int[][] ayaNum ,red6,red4,green,gray ,orange,blueTf7em,blueKalkla,yellow;

    /**
     * All nine int[][] parameters share one type, so passing them in the wrong order still
     * compiles and silently swaps the data. The String and int parameters are also interleaved,
     * starting with the text.
     */
    public Page(String ayat, int numberSora , int numOfAyat , String namesora, String partname,
                int ayaNum[][] , int[][] red6,int[][] red4,int[][] green,int[][] gray
                ,int[][] orange,int[][] blueTf7em,int[][] blueKalkla,int[][] yellow) {
        this.ayat = ayat;
        this.numberSora = numberSora;
        this.numOfAyat = numOfAyat ;
        this.namesora = namesora;
        this.partname = partname;

        this.ayaNum = ayaNum ;
        this.red6 = red6;
        this.red4 = red4;
        this.green =green;
        this.gray = gray;
        this.orange = orange;
        this.blueTf7em = blueTf7em;
        this.blueKalkla = blueKalkla;

        this.yellow = yellow ;

    }

    public String getAyat() {
        return ayat;
    }

    public int getNumberSora() {
        return numberSora;
    }

    public String getNamesora() {
        return namesora;
    }

    public String getPartname() {
        return partname;
    }

    public int[][] getAyaNum() {
        return ayaNum;
    }

    public int[][] getRed6() {
        return red6;
    }

    public int[][] getRed4() {
        return red4;
    }

    public int[][] getGreen() {
        return green;
    }

    public int[][] getGray() {
        return gray;
    }

    public int[][] getOrange() {
        return orange;
    }

    public int[][] getBlueTf7em() {
        return blueTf7em;
    }

    public int[][] getBlueKalkla() {
        return blueKalkla;
    }

    public int[][] getYellow() {
        return yellow;
    }

    public int getNumOfAyat() {
        return numOfAyat;
    }
}
