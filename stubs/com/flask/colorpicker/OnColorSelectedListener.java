/*
 * Stand-in for the colour picker library com.flask.colorpicker, which no registry here serves: a
 * small working replacement with only the members the app calls. Told of each colour tapped.
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    void onColorSelected(int selectedColor);
}
