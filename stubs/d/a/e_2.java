// Stand-in for a rate-dialog library helper (not served here): a flag and a colour-shade helper.
package d.a;

public class e_2 {
    public static boolean b;

    // Each channel scaled by (100 + percent) / 100, capped at 255.
    public static String a(String hexColor, int percent) {
        int color = Integer.parseInt(hexColor.substring(1), 16), shaded = 0;
        for (int shift = 16; shift >= 0; shift -= 8) {
            shaded = shaded << 8 | Math.min(255, (color >> shift & 255) * (100 + percent) / 100);
        }
        return String.format("#%06X", shaded);
    }
}
