package com.brilevel.light.key.board;

public class NavigationHelper {

    // Called when a settings screen closes, so the keyboard shows the new settings.
    public static void onLeave() {
        SimpleIME.refreshKeyboardView();
    }
}
