// Stand-in for the flask colour picker (not served here): a dialog of colour swatches.
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    void onClick(DialogInterface dialog, int which, Integer[] allColors);
}
