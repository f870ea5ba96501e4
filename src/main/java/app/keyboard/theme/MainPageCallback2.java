package app.keyboard.theme;

import c.h.c.a_2;

import com.brilevel.light.key.board.MainPage;

public class MainPageCallback2 implements a_2.a_3 {
    /**
     * The MainPage argument is ignored, and the class keeps no state.
     */
    public MainPageCallback2(MainPage mainPage) {
    }
}
