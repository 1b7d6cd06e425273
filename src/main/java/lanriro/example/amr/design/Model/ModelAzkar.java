/*
 * Holds one remembrance text and a mutable count of repetitions left, which the list adapter
 * lowers on each tap.
 */
package lanriro.example.amr.design.Model;

public class ModelAzkar {

    private int repeat ;
    private String azkarText ;

    public int getRepeat() {
        return repeat;
    }

    public void setRepeat(int repeat) {
        this.repeat = repeat;
    }

    public String getAzkarText() {
        return azkarText;
    }

    public void setAzkarText(String azkarText) {
        this.azkarText = azkarText;
    }

    public ModelAzkar(int repeat  , String azkarText) {
        this.repeat = repeat;
        this.azkarText = azkarText;
    }
}
