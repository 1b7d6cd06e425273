/*
 * Stand-in for the colour picker library com.flask.colorpicker, which no registry here serves: a
 * small working replacement with only the members the app calls. A wheel of density colours, one
 * hue each, drawn as dots on a circle; a tap selects the dot nearest to it.
 */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * Only lifting the finger changes the selection, and the starting colour need not be on the wheel.
 * The lift's angle from the centre becomes the nearest dot's index, wrapped into range: with 10
 * dots, a lift straight above the centre gives round(-2.5) = -2, so dot 8.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors;
    private int selectedColor;
    private OnColorSelectedListener listener;

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        colors = new int[density];
        for (int i = 0; i < density; i++) {
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        selectedColor = initialColor;
        setMinimumHeight((int) (240 * context.getResources().getDisplayMetrics().density));
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) * 0.4f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dot = radius() * (float) Math.sin(Math.PI / colors.length) * 0.9f;
        for (int i = 0; i < colors.length; i++) {
            double angle = 2 * Math.PI * i / colors.length;
            paint.setColor(colors[i]);
            canvas.drawCircle(getWidth() / 2f + radius() * (float) Math.cos(angle),
                    getHeight() / 2f + radius() * (float) Math.sin(angle), dot, paint);
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius() * 0.4f, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            double angle = Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f);
            int index = (int) Math.round(angle / (2 * Math.PI) * colors.length);
            selectedColor = colors[(index % colors.length + colors.length) % colors.length];
            invalidate();
            if (listener != null) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }
}
