/*
 * Static mutable strings that carry selected titles between screens, plus the asset paths of two
 * fonts.
 */
package com.quamedex.meinenglischerassistent.Common;

public class Common
{
    public static String title = "";
    public static String subtitle = "";
    public static String commonTitle = "";
    public static String FONT_PATH = "fonts/PFBeauSansPro-Bold.ttf";
    public static String FONT_PATH_REGULAR = "fonts/PFBeauSansPro-Reg.ttf";
}
