// Stand-in for the flask colour picker (not served here): a dialog of colour swatches.
package com.flask.colorpicker;

public class ColorPickerView {
    public enum WHEEL_TYPE { FLOWER, CIRCLE }
}
