/*
 * Holds named int constants for drawable images. As static final compile-time constants, their
 * values are copied into the code that reads them, so changing one requires recompiling that code.
 */
package landetor;

public final class DrawableResources {
    public static final int app_push_default = 2131689472;

    public static final int ic_google_play_black_logo = 2131689473;

    public static final int ic_google_play_white_logo = 2131689474;

    public static final int ic_gp_play_black_logo = 2131689475;

    public static final int ic_gp_play_logo = 2131689476;

    public static final int ic_native_ad_btn = 2131689481;

    public static final int ic_play_rate_half_star = 2131689482;

    public static final int ic_play_rate_star = 2131689483;

    public static final int ic_yoadx_ad_logo = 2131689485;

    public static final int ic_yoadx_ad_white_logo = 2131689486;

    public static final int ic_yoadx_close = 2131689487;

    public static final int icon_close_normal = 2131689488;

    public static final int icon_close_pressed = 2131689489;

    public static final int img_encourage_light = 2131689490;

}
