/*
 * Holds named int constants and nothing else, for code that passes the named values instead of raw
 * literals. Each field is static final and set from a literal, so Java inlines its value into
 * every class that reads it; changing a value here has no effect on those classes until they are
 * compiled again.
 */
package app.base;

public final class ColorRes {
    public static final int transparent = 2131100617;
    public static final int translucent20 = 2131100615;
    public static final int translucent50 = 2131100616;
    public static final int white = 2131100682;
    public static final int c1 = 2131099798;
    public static final int c1_1 = 2131099799;
    public static final int c2 = 2131099800;
    public static final int c3 = 2131099719;
    public static final int t2 = 2131100296;
    public static final int t3 = 2131100361;
    public static final int t1 = 2131100295;
    public static final int i1 = 2131099844;
    public static final int c5 = 2131099701;
    public static final int c5_1 = 2131099802;
    public static final int c5_2 = 2131099803;
    public static final int c5_3 = 2131099804;
    public static final int c5_4 = 2131099805;
    public static final int c5_5 = 2131099806;
    public static final int c5_6 = 2131099807;
    public static final int c5_7 = 2131099808;
    public static final int c5_8 = 2131099809;
    public static final int c6 = 2131099810;
    public static final int c6_3 = 2131099811;
    public static final int c6_5 = 2131099812;
    public static final int c6_6 = 2131099813;
    public static final int c7_1 = 2131099814;
    public static final int c7_2 = 2131099815;
    public static final int c7_3 = 2131099816;
    public static final int c7_4 = 2131099817;
    public static final int c7_5 = 2131099818;
    public static final int c7_6 = 2131099819;
    public static final int c7_7 = 2131099820;
    public static final int c7_8 = 2131099821;
    public static final int c4 = 2131099801;
    /**
     * t1_day and t1_night are a day/night pair of separate values; code that picks one must choose
     * between the two names itself.
     */
    public static final int t1_day = 2131100589;
    public static final int t1_night = 2131100590;
    public static final int t4 = 2131100591;
    public static final int t5 = 2131100592;
    public static final int t6 = 2131100593;
    public static final int t7 = 2131100594;
    public static final int i1_1 = 2131099954;
    public static final int i1_2 = 2131099955;
    public static final int i1_3 = 2131099956;
    public static final int i1_4 = 2131099957;
    public static final int i1_5 = 2131099958;
    /**
     * i1_night and i1_day likewise form a pair, next to the numbered i1 variants above.
     */
    public static final int i1_night = 2131099960;
    public static final int i1_day = 2131099959;
    /**
     * mask_news_bottom and mask_news_top are two separate constants, one per edge named.
     */
    public static final int mask_news_bottom = 2131100284;
    public static final int mask_news_top = 2131100285;
    public static final int b1_1_txt_color = 2131099771;
    public static final int b1_txt_color = 2131099772;
    public static final int b2_1_txt_color = 2131099773;
    public static final int b3_txt_color = 2131099774;
    public static final int b5_2_txt_color = 2131099775;
    public static final int b5_4_txt_color = 2131099776;
    public static final int b5_txt_color = 2131099777;
    public static final int bg_push = 2131099782;
    /**
     * launch_start and launch_end, like content_cover_start and content_cover_end below, come as
     * start/end pairs, and callers read the two halves of each pair as separate fields.
     */
    public static final int launch_start = 2131099964;
    public static final int launch_end = 2131099963;
    public static final int content_cover_start = 2131099862;
    public static final int content_cover_end = 2131099861;
    /**
     * Three dialog-related constants follow, one per dialog named.
     */
    public static final int free_ad_dialog_bg = 2131099930;
    public static final int dialog_bg = 2131099908;
    public static final int update_dialog_bg = 2131100674;

    /**
     * No instance state exists, so an instance carries nothing; all access goes through the static
     * fields.
     */
    public ColorRes() {
    }
}
