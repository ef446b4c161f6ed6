/*
 * Pairs twelve int arrays of attribute resource ids with int index constants into those arrays, in
 * the Android styleable layout. Code passes an array such as RadarView to obtainStyledAttributes
 * and reads the returned TypedArray at the matching constant. Each constant named X_something is a
 * position in array X, and every such position is below that array's length. The index constants
 * are compile-time constants that javac copies into callers, while the arrays are only filled in
 * the static block when the class initializes. Because of that split, an id's position in an array
 * and its index constant must always be changed together.
 */
package app.view.styleable;

public final class StyleableIds {
    /**
     * The five CircleProgressView indices run 0 to 4 in the same order as the five ids in its
     * array, so index 1 reads the attribute whose id is the array's second element.
     */
    public static final int CircleProgressView_borderWidth = 0;
    public static final int CircleProgressView_foreEndColor = 1;
    public static final int CircleProgressView_foreStartColor = 2;
    public static final int CircleProgressView_innerColor = 3;
    public static final int CircleProgressView_outerColor = 4;
    /**
     * Indices restart at 0 for each group because each group points into its own array, not into a
     * shared one.
     */
    public static final int Custom_Round_Image_View_left_bottom_radius = 0;
    public static final int Custom_Round_Image_View_left_top_radius = 1;
    public static final int Custom_Round_Image_View_radiusImage = 2;
    public static final int Custom_Round_Image_View_right_bottom_radius = 3;
    public static final int Custom_Round_Image_View_right_top_radius = 4;
    public static final int LottieTabView_icon_normal = 0;
    public static final int LottieTabView_lottie_path = 1;
    public static final int LottieTabView_tab_name = 2;
    public static final int LottieTabView_tab_selected = 3;
    public static final int LottieTabView_text_normal_color = 4;
    public static final int LottieTabView_text_selected_color = 5;
    public static final int LottieTabView_text_size = 6;
    /**
     * Indices 0 and 1 line up with the two elements of MNCalendar, which the static block writes
     * one at a time.
     */
    public static final int MNCalendar_mnCalendar_maxYear = 0;
    public static final int MNCalendar_mnCalendar_minYear = 1;
    public static final int MaxHeightScrollView_maxHeight = 0;
    /**
     * These array fields are blank finals, assigned exactly once in the static block. Final fixes
     * only the reference, which is why the block can still write elements after it has stored the
     * array in the field.
     */
    public static final int[] CircleProgressView;
    public static final int[] Custom_Round_Image_View;
    public static final int[] LottieTabView;
    public static final int[] MNCalendar;
    public static final int[] MaxHeightScrollView;
    public static final int PieView_centerTextColor = 0;
    public static final int PieView_centerTextSize = 1;
    public static final int PieView_circleWidth = 2;
    public static final int PieView_dataTextColor = 3;
    public static final int PieView_dataTextSize = 4;
    public static final int[] PieView;
    public static final int RadarView_color_actual_frame1 = 0;
    public static final int RadarView_color_actual_frame2 = 1;
    public static final int RadarView_color_actual_frame3 = 2;
    public static final int RadarView_color_main_frame = 3;
    public static final int RadarView_color_main_region = 4;
    public static final int RadarView_color_region1 = 5;
    public static final int RadarView_color_region1_end = 6;
    public static final int RadarView_color_region1_start = 7;
    public static final int RadarView_color_region2 = 8;
    public static final int RadarView_color_region3 = 9;
    public static final int RadarView_color_text = 10;
    public static final int RadarView_main_region_enable = 11;
    public static final int RadarView_ractual_frame1_enable = 12;
    public static final int RadarView_ractual_frame2_enable = 13;
    public static final int RadarView_ractual_frame3_enable = 14;
    /**
     * RadarView is declared in the middle of its own index constants; source order of the
     * declarations has no effect, only the static block's assignment decides the contents.
     */
    public static final int[] RadarView;
    public static final int RadarView_region1_enable = 15;
    public static final int RadarView_region1_gradient_enable = 16;
    public static final int RadarView_region2_enable = 17;
    public static final int RadarView_region3_enable = 18;
    /**
     * Worked case: RadarView_textSize is 19, the last slot of the 20-element RadarView array,
     * which the static block fills with attrs[19].
     */
    public static final int RadarView_textSize = 19;
    public static final int RoundStrokeImageView_leftBottomRound = 0;
    public static final int RoundStrokeImageView_leftTopRound = 1;
    public static final int RoundStrokeImageView_ratio = 2;
    public static final int RoundStrokeImageView_rightBottomRound = 3;
    public static final int RoundStrokeImageView_rightTopRound = 4;
    public static final int RoundStrokeImageView_round = 5;
    public static final int RoundStrokeImageView_strokeColor = 6;
    public static final int RoundStrokeImageView_strokeWidth = 7;
    public static final int RoundStrokeImageView_widthFollowHeight = 8;
    public static final int[] RoundStrokeImageView;
    /**
     * TagsLayout indices 0 and 1 match the two ids written into TagsLayout in the static block.
     */
    public static final int[] TagsLayout;
    public static final int TagsLayout_tagHorizontalSpace = 0;
    public static final int TagsLayout_tagVerticalSpace = 1;
    public static final int VerifyEditText_cursorDrawable = 0;
    public static final int VerifyEditText_defaultColor = 1;
    public static final int VerifyEditText_focusColor = 2;
    public static final int VerifyEditText_inputCount = 3;
    public static final int VerifyEditText_inputSpace = 4;
    public static final int VerifyEditText_mTextSize = 5;
    public static final int VerifyEditText_underlineHeight = 6;
    public static final int VerifyEditText_underlineSpace = 7;
    public static final int[] VerifyEditText;
    /**
     * The fourteen VertcalSralRulerView indices, 0 through 13, match the fourteen writes to its
     * array.
     */
    public static final int VertcalSralRulerView_defaultvalue = 0;
    public static final int VertcalSralRulerView_itemspacing = 1;
    public static final int VertcalSralRulerView_lincolor = 2;
    public static final int VertcalSralRulerView_linheight = 3;
    public static final int VertcalSralRulerView_maxlincolor = 4;
    public static final int VertcalSralRulerView_maxlinlenght = 5;
    public static final int VertcalSralRulerView_maxvalue = 6;
    public static final int VertcalSralRulerView_middlinlenght = 7;
    public static final int VertcalSralRulerView_minlinlenght = 8;
    public static final int VertcalSralRulerView_minvalue = 9;
    public static final int VertcalSralRulerView_perspanvalue = 10;
    public static final int VertcalSralRulerView_textcolor = 11;
    public static final int VertcalSralRulerView_textmarglin = 12;
    public static final int VertcalSralRulerView_textsize = 13;
    public static final int[] VertcalSralRulerView;
    /**
     * The lowercase pickerview group follows the same rule: indices 0 to 6 point into the
     * seven-element pickerview array.
     */
    public static final int pickerview_wheelview_dividerColor = 0;
    public static final int pickerview_wheelview_dividerWidth = 1;
    public static final int pickerview_wheelview_gravity = 2;
    public static final int pickerview_wheelview_lineSpacingMultiplier = 3;
    public static final int pickerview_wheelview_textColorCenter = 4;
    public static final int pickerview_wheelview_textColorOut = 5;
    public static final int pickerview_wheelview_textSize = 6;
    public static final int[] pickerview;

    static {
        // Arrays with literal initializers get all their ids at once. Within each array here, the
        // ids appear in ascending order.
        CircleProgressView = new int[]{2130968678, 2130969141, 2130969142, 2130969196, 2130969499};
        Custom_Round_Image_View = new int[]{2130969329, 2130969330, 2130969558, 2130969580, 2130969581};
        LottieTabView = new int[]{2130969178, 2130969369, 2130969989, 2130969990, 2130970059, 2130970060,
                2130970061};
        // The local attrs holds the same array object that is stored into MNCalendar before its
        // elements are written. Writes through attrs therefore land in the field, and reloading
        // attrs from MNCalendar keeps that same reference.
        int[] attrs = new int[2];
        MNCalendar = attrs;
        attrs[0] = 2130969443;
        attrs = MNCalendar;
        attrs[1] = 2130969444;
        MaxHeightScrollView = new int[]{2130969422};
        PieView = new int[]{2130968808, 2130968809, 2130968845, 2130968991, 2130968992};
        // attrs is reused for a fresh 20-element array. Its first ten ids are written before the
        // array is published to RadarView, and the remaining ten are written after, through the
        // reloaded field; since both refer to one object, all twenty end up in RadarView.
        attrs = new int[20];
        attrs[0] = 2130968922;
        attrs[1] = 2130968923;
        attrs[2] = 2130968924;
        attrs[3] = 2130968925;
        attrs[4] = 2130968926;
        attrs[5] = 2130968927;
        attrs[6] = 2130968928;
        attrs[7] = 2130968929;
        attrs[8] = 2130968930;
        attrs[9] = 2130968931;
        RadarView = attrs;
        attrs = RadarView;
        attrs[10] = 2130968932;
        attrs[11] = 2130969379;
        attrs[12] = 2130969554;
        attrs[13] = 2130969555;
        attrs[14] = 2130969556;
        attrs[15] = 2130969569;
        attrs[16] = 2130969570;
        attrs[17] = 2130969571;
        attrs[18] = 2130969572;
        attrs[19] = 2130970057;
        // From here on, each array is stored in its field first and then filled through attrs. A
        // slot left unwritten would keep Java's default of 0.
        RoundStrokeImageView = new int[9];
        attrs = RoundStrokeImageView;
        attrs[0] = 2130969327;
        attrs[1] = 2130969328;
        attrs[2] = 2130969563;
        attrs[3] = 2130969578;
        attrs[4] = 2130969579;
        attrs[5] = 2130969584;
        attrs[6] = 2130969939;
        attrs[7] = 2130969940;
        attrs[8] = 2130970218;
        TagsLayout = new int[2];
        attrs = TagsLayout;
        attrs[0] = 2130969991;
        attrs[1] = 2130969992;
        VerifyEditText = new int[8];
        attrs = VerifyEditText;
        attrs[0] = 2130968979;
        attrs[1] = 2130968997;
        attrs[2] = 2130969127;
        attrs[3] = 2130969197;
        attrs[4] = 2130969198;
        attrs[5] = 2130969378;
        attrs[6] = 2130970151;
        attrs[7] = 2130970152;
        VertcalSralRulerView = new int[14];
        attrs = VertcalSralRulerView;
        attrs[0] = 2130969001;
        attrs[1] = 2130969232;
        attrs[2] = 2130969334;
        attrs[3] = 2130969338;
        attrs[4] = 2130969428;
        attrs[5] = 2130969429;
        attrs[6] = 2130969430;
        attrs[7] = 2130969435;
        attrs[8] = 2130969441;
        attrs[9] = 2130969442;
        attrs[10] = 2130969526;
        attrs[11] = 2130970062;
        attrs[12] = 2130970063;
        attrs[13] = 2130970064;
        // The last array in the block; once it is filled, every index constant above points at a
        // written element.
        pickerview = new int[7];
        attrs = pickerview;
        attrs[0] = 2130970211;
        attrs[1] = 2130970212;
        attrs[2] = 2130970213;
        attrs[3] = 2130970214;
        attrs[4] = 2130970215;
        attrs[5] = 2130970216;
        attrs[6] = 2130970217;
    }
}
