// Stand-in for the flask colour picker (not served here): a dialog of colour swatches.
package com.flask.colorpicker;

public interface OnColorChangedListener {
    void onColorChanged(int color);
}
