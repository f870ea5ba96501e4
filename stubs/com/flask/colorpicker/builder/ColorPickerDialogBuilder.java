// Stand-in for the flask colour picker (not served here): a dialog of colour swatches.
package com.flask.colorpicker.builder;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.GridLayout;

import androidx.appcompat.app.AlertDialog;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

import java.util.ArrayList;
import java.util.List;

public class ColorPickerDialogBuilder {
    private final Context context;
    private final AlertDialog.Builder builder;
    private final List<OnColorChangedListener> listeners = new ArrayList<>();
    private int selectedColor;
    private int swatches = 12;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int color) {
        selectedColor = color;
        return this;
    }

    /**
     * The wheel type is ignored in this stub, while the flask library draws a flower or a circle
     * wheel according to it.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) {
        return this;
    }

    public ColorPickerDialogBuilder density(int density) {
        swatches = density;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener listener) {
        listeners.add(listener);
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, final ColorPickerClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onClick(dialog, selectedColor, new Integer[]{selectedColor});
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    // Swatches: the initial colour, black, then hues around the wheel; the frame shows the pick.
    public AlertDialog build() {
        // The stub lays out plain swatches in a four-column grid in place of the library's colour
        // wheel.
        final GridLayout grid = new GridLayout(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        grid.setColumnCount(4);
        grid.setUseDefaultMargins(true);
        grid.setPadding(size / 2, size / 4, size / 2, size / 4);
        grid.setBackgroundColor(selectedColor);
        for (int i = 0; i < swatches; i++) {
            final int color = i == 0 ? selectedColor : i == 1 ? Color.BLACK
                    : Color.HSVToColor(new float[]{360f * (i - 2) / (swatches - 2), 1, 1});
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedColor = color;
                    grid.setBackgroundColor(color);
                    for (OnColorChangedListener listener : listeners) {
                        listener.onColorChanged(color);
                    }
                }
            });
            grid.addView(swatch, size, size);
        }
        builder.setView(grid);
        return builder.create();
    }
}
