package app.res;

/**
 * Layout resource ids. Blank finals are filled in the static block, so they are not inlined at
 * compile time.
 */
public final class Layouts {

    public static final int activity_sm_sdk_game_h5;

    public static final int activity_sm_sdk_game_list;

    public static final int activity_sm_sdk_game_list_sub;

    public static final int custom_dialog = 2131558480;

    public static final int fragment_sm_sdk_game_list = 2131558522;

    public static final int item_sm_sdk_game_list = 2131558554;

    public static final int item_sm_sdk_game_list_banner;

    public static final int item_sm_sdk_game_list_type;

    public static final int item_sm_sdk_game_list_type_sub;

    public static final int notification_action = 2131558640;

    public static final int notification_action_tombstone = 2131558641;

    public static final int notification_template_custom_big = 2131558648;

    public static final int notification_template_icon_group = 2131558649;

    public static final int notification_template_part_chronometer = 2131558653;

    public static final int notification_template_part_time = 2131558654;

    public static final int sm_sdk_device_loading;

    static {
        // Only these seven fields are set here; the others keep their inline constant values.
        // The H5 game layout is part of this build, so its id comes from the generated R.
        activity_sm_sdk_game_h5 = com.obvino.ring.app.R.layout.activity_sm_sdk_game_h5;
        activity_sm_sdk_game_list = 2131558462;
        activity_sm_sdk_game_list_sub = 2131558463;
        item_sm_sdk_game_list_banner = 2131558555;
        item_sm_sdk_game_list_type = 2131558556;
        item_sm_sdk_game_list_type_sub = 2131558557;
        sm_sdk_device_loading = 2131558683;
    }
}
