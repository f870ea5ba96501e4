/*
 * Static holders shared across the app: parallel lists of language ids, names and states, plus a
 * folder name.
 */
package app.keyboard.theme.data;

import java.util.ArrayList;

public class AppData {
    public static ArrayList<Integer> languageIds = new ArrayList<>();
    public static ArrayList<String> languageNames = new ArrayList<>();
    public static ArrayList<Integer> languageStates = new ArrayList<>();
    public static String appFolderName;
}
