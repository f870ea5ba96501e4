/*
 * Constructor-only implementation of c.l.a.j.a_2; the MainPage argument is not kept.
 */
package app.keyboard.theme;

import com.brilevel.light.key.board.MainPage;

public class MainPageCallback implements c.l.a.j.a_2 {
	public MainPageCallback(MainPage mainPage) {
	}
}
