/*
 * Stand-in for the colour picker library com.flask.colorpicker, which no registry here serves: a
 * small working replacement with only the members the app calls. Handed the chosen colour when
 * the dialog's positive button is pressed.
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors);
}
