/*
 * Holds integer ids for drawables as public constants. Most are compile-time constants, which Java
 * copies into any class that uses them. anim_huluhan_run and default_game are assigned in the
 * static block instead, so callers read them from this class at run time and cannot use them as
 * switch case labels.
 */
package app.res;

public final class Drawables {

    /**
     * Left blank here and assigned in the static block, so it is not a compile-time constant.
     */
    public static final int anim_huluhan_run;

    /**
     * Frames 0001 to 0027 have consecutive ids, so frame n is 2131230807 + n: 0001 is 2131230808
     * and 0027 is 2131230834. anim_huluhan_run holds 2131230807, one below the first frame.
     */
    public static final int animation_26_0001 = 2131230808;

    public static final int animation_26_0002 = 2131230809;

    public static final int animation_26_0003 = 2131230810;

    public static final int animation_26_0004 = 2131230811;

    public static final int animation_26_0005 = 2131230812;

    public static final int animation_26_0006 = 2131230813;

    public static final int animation_26_0007 = 2131230814;

    public static final int animation_26_0008 = 2131230815;

    public static final int animation_26_0009 = 2131230816;

    public static final int animation_26_0010 = 2131230817;

    public static final int animation_26_0011 = 2131230818;

    public static final int animation_26_0012 = 2131230819;

    public static final int animation_26_0013 = 2131230820;

    public static final int animation_26_0014 = 2131230821;

    public static final int animation_26_0015 = 2131230822;

    public static final int animation_26_0016 = 2131230823;

    public static final int animation_26_0017 = 2131230824;

    public static final int animation_26_0018 = 2131230825;

    public static final int animation_26_0019 = 2131230826;

    public static final int animation_26_0020 = 2131230827;

    public static final int animation_26_0021 = 2131230828;

    public static final int animation_26_0022 = 2131230829;

    public static final int animation_26_0023 = 2131230830;

    public static final int animation_26_0024 = 2131230831;

    public static final int animation_26_0025 = 2131230832;

    public static final int animation_26_0026 = 2131230833;

    public static final int animation_26_0027 = 2131230834;

    public static final int back_icon = 2131230850;

    public static final int corner_f3f3f3_8_bg = 2131231027;

    /**
     * Like anim_huluhan_run, this is assigned only in the static block.
     */
    public static final int default_game;

    public static final int loading = 2131231227;

    public static final int loading_icon = 2131231228;

    public static final int more_icon = 2131231262;

    /**
     * The notification_ entries from here to notify_panel_notification_icon_bg hold consecutive
     * ids, 2131231275 through 2131231286.
     */
    public static final int notification_action_background = 2131231275;

    public static final int notification_bg = 2131231276;

    public static final int notification_bg_low = 2131231277;

    public static final int notification_bg_low_normal = 2131231278;

    public static final int notification_bg_low_pressed = 2131231279;

    public static final int notification_bg_normal = 2131231280;

    public static final int notification_bg_normal_pressed = 2131231281;

    public static final int notification_icon_background = 2131231282;

    public static final int notification_template_icon_bg = 2131231283;

    public static final int notification_template_icon_low_bg = 2131231284;

    public static final int notification_tile_bg = 2131231285;

    public static final int notify_panel_notification_icon_bg = 2131231286;

    /**
     * The sm_ entries are also consecutive, 2131231383 through 2131231387.
     */
    public static final int sm_cancel_btn = 2131231383;

    public static final int sm_load_bg = 2131231384;

    public static final int sm_load_progress = 2131231385;

    public static final int sm_loading_bg = 2131231386;

    public static final int sm_logo = 2131231387;

    static {
        // Because these two are not inlined, a change made here reaches callers without
        // recompiling them, unlike the inline constants above.
        anim_huluhan_run = 2131230807;
        default_game = 2131231029;
    }
}
