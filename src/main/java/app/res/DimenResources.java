/*
 * Declares a class of 750 public static final int fields, each mapping a name to a fixed id, with
 * no methods and no state beyond these values. The names run in string order and the values rise
 * with them, so the ids form contiguous runs: base_dpi alone, then runs prefixed compat_,
 * fastscroll_, item_touch_helper_ and notification_, and finally 721 fields sm_px_0 through
 * sm_px_720. Most fields have initializers and are compile-time constants, which javac copies into
 * any class compiled against them. Three sm_px_ fields are blank finals filled by the static block
 * at the end, so their values are read from this class at run time.
 */
package app.res;

/**
 * Dimension resource ids.
 */
public final class DimenResources {
    /**
     * The only field outside a multi-field run. Its id sits six below the first compat_ id
     * (0x7f070059 − 0x7f070053 = 6), so the five values between them have no field in this class.
     * As a compile-time constant it is copied into every class that reads it, so changing the
     * number here needs those classes recompiled.
     */
    public static final int base_dpi = 0x7f070053;

    /**
     * The seven compat_ fields take consecutive ids 0x7f070059 through 0x7f07005f in name order.
     * For example, compat_button_inset_vertical_material is one above
     * compat_button_inset_horizontal_material because "horizontal" sorts before "vertical".
     * Keeping that order while inserting a name mid-run means moving every later id in the run up
     * by one.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f070059;

    public static final int compat_button_inset_vertical_material = 0x7f07005a;

    public static final int compat_button_padding_horizontal_material = 0x7f07005b;

    public static final int compat_button_padding_vertical_material = 0x7f07005c;

    public static final int compat_control_corner_material = 0x7f07005d;

    /**
     * The two notification_large_icon_max_ fields close the compat_ run at 0x7f07005f. Height
     * precedes width because "height" sorts first, and the same pairing recurs in the
     * notification_large_icon_ fields further down.
     */
    public static final int compat_notification_large_icon_max_height = 0x7f07005e;

    public static final int compat_notification_large_icon_max_width = 0x7f07005f;

    /**
     * The fastscroll_ run resumes well above the compat_ run: 0x7f070126 − 0x7f07005f = 0xc7, that
     * is 199, so the 198 ids in between have no field here. Its three ids, 0x7f070126 to
     * 0x7f070128, follow the sorted order default_thickness, margin, minimum_range.
     */
    public static final int fastscroll_default_thickness = 0x7f070126;

    public static final int fastscroll_margin = 0x7f070127;

    public static final int fastscroll_minimum_range = 0x7f070128;

    /**
     * The three item_touch_helper_ ids start at 0x7f070130, eight above fastscroll_minimum_range,
     * and are consecutive. swipe_escape_max_velocity comes before swipe_escape_velocity because
     * "m" sorts before "v". That is why the longer name holds 0x7f070131 and the shorter one
     * 0x7f070132.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070130;

    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070131;

    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070132;

    /**
     * The notification_ run has fifteen fields with consecutive ids 0x7f0702b9 through 0x7f0702c7.
     * It begins 0x2b9 − 0x132 = 391 above the last item_touch_helper_ id. Because values follow
     * string order, notification_small_icon_size_as_large (0x7f0702c4) comes before
     * notification_subtext_size (0x7f0702c5).
     */
    public static final int notification_action_icon_size = 0x7f0702b9;

    public static final int notification_action_text_size = 0x7f0702ba;

    public static final int notification_big_circle_margin = 0x7f0702bb;

    public static final int notification_content_margin_start = 0x7f0702bc;

    /**
     * notification_large_icon_height and notification_large_icon_width take 0x7f0702bd and
     * 0x7f0702be, again height first. The id of any field tells only its place in name order,
     * nothing about the size the name refers to.
     */
    public static final int notification_large_icon_height = 0x7f0702bd;

    public static final int notification_large_icon_width = 0x7f0702be;

    public static final int notification_main_column_padding_top = 0x7f0702bf;

    public static final int notification_media_narrow_margin = 0x7f0702c0;

    public static final int notification_right_icon_size = 0x7f0702c1;

    public static final int notification_right_side_padding_top = 0x7f0702c2;

    public static final int notification_small_icon_background_padding = 0x7f0702c3;

    public static final int notification_small_icon_size_as_large = 0x7f0702c4;

    public static final int notification_subtext_size = 0x7f0702c5;

    /**
     * notification_top_pad and notification_top_pad_large_text are adjacent because the shorter
     * name is a prefix of the longer and so sorts first. The latter's 0x7f0702c7 is the highest id
     * before the sm_px_ run. That run starts three above it at 0x7f0702ca, so 0x7f0702c8 and
     * 0x7f0702c9 have no field.
     */
    public static final int notification_top_pad = 0x7f0702c6;

    public static final int notification_top_pad_large_text = 0x7f0702c7;

    /**
     * Opens a run of 721 fields. Each id is 0x7f0702ca plus the field's position in string order,
     * not plus its numeric suffix. The run ends with sm_px_99 at 0x7f07059a, and 0x59a − 0x2ca =
     * 0x2d0 = 720, so positions 0 to 720 are each used once and no id repeats. To find a field's
     * id from its number, locate the decimal string in sorted order rather than adding the number
     * to the base.
     */
    public static final int sm_px_0 = 0x7f0702ca;

    /**
     * sm_px_1 is at position 1 (0x7f0702cb), but the next field is sm_px_10, not sm_px_2, because
     * "1" followed by the end of the string sorts before "10". Computing an id as base plus suffix
     * gives the right answer for sm_px_1 but not for sm_px_10. For sm_px_10 it would give
     * 0x7f0702d4, which is the id of sm_px_107.
     */
    public static final int sm_px_1 = 0x7f0702cb;

    /**
     * sm_px_10 is at position 2. It is followed by the ten three-digit names sm_px_100 to
     * sm_px_109 at positions 3 to 12 (0x7f0702cd to 0x7f0702d6), since every name beginning
     * "sm_px_10" sorts before "sm_px_11".
     */
    public static final int sm_px_10 = 0x7f0702cc;

    public static final int sm_px_100 = 0x7f0702cd;

    public static final int sm_px_101 = 0x7f0702ce;

    public static final int sm_px_102 = 0x7f0702cf;

    public static final int sm_px_103 = 0x7f0702d0;

    public static final int sm_px_104 = 0x7f0702d1;

    public static final int sm_px_105 = 0x7f0702d2;

    public static final int sm_px_106 = 0x7f0702d3;

    public static final int sm_px_107 = 0x7f0702d4;

    public static final int sm_px_108 = 0x7f0702d5;

    public static final int sm_px_109 = 0x7f0702d6;

    /**
     * sm_px_11 lands at position 13, 0x7f0702d7. From here to sm_px_19 each two-digit name is
     * followed by its ten three-digit extensions. So sm_px_1d sits at position 2 + 11·d, and d = 1
     * gives 13.
     */
    public static final int sm_px_11 = 0x7f0702d7;

    public static final int sm_px_110 = 0x7f0702d8;

    public static final int sm_px_111 = 0x7f0702d9;

    public static final int sm_px_112 = 0x7f0702da;

    public static final int sm_px_113 = 0x7f0702db;

    public static final int sm_px_114 = 0x7f0702dc;

    public static final int sm_px_115 = 0x7f0702dd;

    public static final int sm_px_116 = 0x7f0702de;

    public static final int sm_px_117 = 0x7f0702df;

    public static final int sm_px_118 = 0x7f0702e0;

    public static final int sm_px_119 = 0x7f0702e1;

    /**
     * sm_px_12 at 0x7f0702e2 checks that formula: 2 + 11·2 = 24, and 0x2ca + 24 = 0x2e2.
     */
    public static final int sm_px_12 = 0x7f0702e2;

    public static final int sm_px_120 = 0x7f0702e3;

    public static final int sm_px_121 = 0x7f0702e4;

    public static final int sm_px_122 = 0x7f0702e5;

    public static final int sm_px_123 = 0x7f0702e6;

    public static final int sm_px_124 = 0x7f0702e7;

    public static final int sm_px_125 = 0x7f0702e8;

    public static final int sm_px_126 = 0x7f0702e9;

    public static final int sm_px_127 = 0x7f0702ea;

    public static final int sm_px_128 = 0x7f0702eb;

    public static final int sm_px_129 = 0x7f0702ec;

    public static final int sm_px_13 = 0x7f0702ed;

    public static final int sm_px_130 = 0x7f0702ee;

    public static final int sm_px_131 = 0x7f0702ef;

    public static final int sm_px_132 = 0x7f0702f0;

    public static final int sm_px_133 = 0x7f0702f1;

    public static final int sm_px_134 = 0x7f0702f2;

    public static final int sm_px_135 = 0x7f0702f3;

    public static final int sm_px_136 = 0x7f0702f4;

    public static final int sm_px_137 = 0x7f0702f5;

    public static final int sm_px_138 = 0x7f0702f6;

    public static final int sm_px_139 = 0x7f0702f7;

    public static final int sm_px_14 = 0x7f0702f8;

    public static final int sm_px_140 = 0x7f0702f9;

    public static final int sm_px_141 = 0x7f0702fa;

    public static final int sm_px_142 = 0x7f0702fb;

    public static final int sm_px_143 = 0x7f0702fc;

    public static final int sm_px_144 = 0x7f0702fd;

    public static final int sm_px_145 = 0x7f0702fe;

    public static final int sm_px_146 = 0x7f0702ff;

    public static final int sm_px_147 = 0x7f070300;

    public static final int sm_px_148 = 0x7f070301;

    public static final int sm_px_149 = 0x7f070302;

    /**
     * sm_px_15 at 0x7f070303 is 2 + 11·5 = 57 above 0x7f0702ca. The ten fields sm_px_140 to
     * sm_px_149 sit between it and sm_px_14, which is why it is not simply one above sm_px_14.
     */
    public static final int sm_px_15 = 0x7f070303;

    public static final int sm_px_150 = 0x7f070304;

    public static final int sm_px_151 = 0x7f070305;

    public static final int sm_px_152 = 0x7f070306;

    public static final int sm_px_153 = 0x7f070307;

    public static final int sm_px_154 = 0x7f070308;

    public static final int sm_px_155 = 0x7f070309;

    public static final int sm_px_156 = 0x7f07030a;

    public static final int sm_px_157 = 0x7f07030b;

    public static final int sm_px_158 = 0x7f07030c;

    public static final int sm_px_159 = 0x7f07030d;

    public static final int sm_px_16 = 0x7f07030e;

    public static final int sm_px_160 = 0x7f07030f;

    public static final int sm_px_161 = 0x7f070310;

    public static final int sm_px_162 = 0x7f070311;

    public static final int sm_px_163 = 0x7f070312;

    public static final int sm_px_164 = 0x7f070313;

    public static final int sm_px_165 = 0x7f070314;

    public static final int sm_px_166 = 0x7f070315;

    public static final int sm_px_167 = 0x7f070316;

    public static final int sm_px_168 = 0x7f070317;

    public static final int sm_px_169 = 0x7f070318;

    public static final int sm_px_17 = 0x7f070319;

    public static final int sm_px_170 = 0x7f07031a;

    public static final int sm_px_171 = 0x7f07031b;

    public static final int sm_px_172 = 0x7f07031c;

    public static final int sm_px_173 = 0x7f07031d;

    public static final int sm_px_174 = 0x7f07031e;

    public static final int sm_px_175 = 0x7f07031f;

    public static final int sm_px_176 = 0x7f070320;

    public static final int sm_px_177 = 0x7f070321;

    public static final int sm_px_178 = 0x7f070322;

    public static final int sm_px_179 = 0x7f070323;

    public static final int sm_px_18 = 0x7f070324;

    public static final int sm_px_180 = 0x7f070325;

    public static final int sm_px_181 = 0x7f070326;

    public static final int sm_px_182 = 0x7f070327;

    public static final int sm_px_183 = 0x7f070328;

    public static final int sm_px_184 = 0x7f070329;

    public static final int sm_px_185 = 0x7f07032a;

    public static final int sm_px_186 = 0x7f07032b;

    public static final int sm_px_187 = 0x7f07032c;

    public static final int sm_px_188 = 0x7f07032d;

    public static final int sm_px_189 = 0x7f07032e;

    /**
     * sm_px_19 is at position 101 (0x7f07032f). It is followed by sm_px_190 to sm_px_199, which
     * close the names starting with "sm_px_1" at position 111, 0x7f070339.
     */
    public static final int sm_px_19 = 0x7f07032f;

    public static final int sm_px_190 = 0x7f070330;

    public static final int sm_px_191 = 0x7f070331;

    public static final int sm_px_192 = 0x7f070332;

    public static final int sm_px_193 = 0x7f070333;

    public static final int sm_px_194 = 0x7f070334;

    public static final int sm_px_195 = 0x7f070335;

    public static final int sm_px_196 = 0x7f070336;

    public static final int sm_px_197 = 0x7f070337;

    public static final int sm_px_198 = 0x7f070338;

    public static final int sm_px_199 = 0x7f070339;

    /**
     * sm_px_2 begins the second leading-digit block at position 112, 0x7f07033a. The blocks for
     * leading digits 1 to 6 share one shape: one single-digit name, ten two-digit names and a
     * hundred three-digit names, 111 fields in all. So sm_px_k for k from 1 to 7 sits at 1 +
     * 111·(k − 1): 112 for 2, 223 for 3, and so on up to 667 for 7.
     */
    public static final int sm_px_2 = 0x7f07033a;

    /**
     * sm_px_20 is at position 113, followed by sm_px_200 to sm_px_209 at positions 114 to 123.
     * Within this block sm_px_2d sits at 113 + 11·d.
     */
    public static final int sm_px_20 = 0x7f07033b;

    /**
     * A blank final: it has no initializer and receives 0x7f07033c, position 114, in the static
     * block at the end of the class. Under Java's rules it is therefore not a constant expression.
     * Unlike its neighbours, it cannot serve as a switch case label or an annotation element
     * value. A class that reads it loads the value from this class at run time instead of
     * compiling the number in.
     */
    public static final int sm_px_200;

    /**
     * sm_px_201 resumes the initialized fields at 0x7f07033d, one above the value the static block
     * gives sm_px_200, so the run stays contiguous across the blank final.
     */
    public static final int sm_px_201 = 0x7f07033d;

    public static final int sm_px_202 = 0x7f07033e;

    public static final int sm_px_203 = 0x7f07033f;

    public static final int sm_px_204 = 0x7f070340;

    public static final int sm_px_205 = 0x7f070341;

    public static final int sm_px_206 = 0x7f070342;

    public static final int sm_px_207 = 0x7f070343;

    public static final int sm_px_208 = 0x7f070344;

    public static final int sm_px_209 = 0x7f070345;

    public static final int sm_px_21 = 0x7f070346;

    public static final int sm_px_210 = 0x7f070347;

    public static final int sm_px_211 = 0x7f070348;

    public static final int sm_px_212 = 0x7f070349;

    public static final int sm_px_213 = 0x7f07034a;

    public static final int sm_px_214 = 0x7f07034b;

    public static final int sm_px_215 = 0x7f07034c;

    public static final int sm_px_216 = 0x7f07034d;

    public static final int sm_px_217 = 0x7f07034e;

    public static final int sm_px_218 = 0x7f07034f;

    public static final int sm_px_219 = 0x7f070350;

    public static final int sm_px_22 = 0x7f070351;

    public static final int sm_px_220 = 0x7f070352;

    public static final int sm_px_221 = 0x7f070353;

    public static final int sm_px_222 = 0x7f070354;

    public static final int sm_px_223 = 0x7f070355;

    public static final int sm_px_224 = 0x7f070356;

    public static final int sm_px_225 = 0x7f070357;

    public static final int sm_px_226 = 0x7f070358;

    public static final int sm_px_227 = 0x7f070359;

    public static final int sm_px_228 = 0x7f07035a;

    public static final int sm_px_229 = 0x7f07035b;

    public static final int sm_px_23 = 0x7f07035c;

    public static final int sm_px_230 = 0x7f07035d;

    public static final int sm_px_231 = 0x7f07035e;

    public static final int sm_px_232 = 0x7f07035f;

    public static final int sm_px_233 = 0x7f070360;

    public static final int sm_px_234 = 0x7f070361;

    public static final int sm_px_235 = 0x7f070362;

    public static final int sm_px_236 = 0x7f070363;

    public static final int sm_px_237 = 0x7f070364;

    public static final int sm_px_238 = 0x7f070365;

    public static final int sm_px_239 = 0x7f070366;

    public static final int sm_px_24 = 0x7f070367;

    public static final int sm_px_240 = 0x7f070368;

    public static final int sm_px_241 = 0x7f070369;

    public static final int sm_px_242 = 0x7f07036a;

    public static final int sm_px_243 = 0x7f07036b;

    public static final int sm_px_244 = 0x7f07036c;

    public static final int sm_px_245 = 0x7f07036d;

    public static final int sm_px_246 = 0x7f07036e;

    public static final int sm_px_247 = 0x7f07036f;

    public static final int sm_px_248 = 0x7f070370;

    public static final int sm_px_249 = 0x7f070371;

    /**
     * sm_px_25 at 0x7f070372 fits 113 + 11·5 = 168, since 0x2ca + 168 = 0x372.
     */
    public static final int sm_px_25 = 0x7f070372;

    public static final int sm_px_250 = 0x7f070373;

    public static final int sm_px_251 = 0x7f070374;

    public static final int sm_px_252 = 0x7f070375;

    public static final int sm_px_253 = 0x7f070376;

    public static final int sm_px_254 = 0x7f070377;

    public static final int sm_px_255 = 0x7f070378;

    public static final int sm_px_256 = 0x7f070379;

    public static final int sm_px_257 = 0x7f07037a;

    public static final int sm_px_258 = 0x7f07037b;

    public static final int sm_px_259 = 0x7f07037c;

    /**
     * The second blank final. The static block assigns it 0x7f07037d, which is 113 + 11·6 = 179
     * above 0x7f0702ca and one below sm_px_260 on the next line. Like sm_px_200, it is read from
     * this class at run time and cannot appear where Java requires a constant expression.
     */
    public static final int sm_px_26;

    public static final int sm_px_260 = 0x7f07037e;

    public static final int sm_px_261 = 0x7f07037f;

    public static final int sm_px_262 = 0x7f070380;

    public static final int sm_px_263 = 0x7f070381;

    public static final int sm_px_264 = 0x7f070382;

    public static final int sm_px_265 = 0x7f070383;

    public static final int sm_px_266 = 0x7f070384;

    public static final int sm_px_267 = 0x7f070385;

    public static final int sm_px_268 = 0x7f070386;

    public static final int sm_px_269 = 0x7f070387;

    public static final int sm_px_27 = 0x7f070388;

    public static final int sm_px_270 = 0x7f070389;

    public static final int sm_px_271 = 0x7f07038a;

    public static final int sm_px_272 = 0x7f07038b;

    public static final int sm_px_273 = 0x7f07038c;

    public static final int sm_px_274 = 0x7f07038d;

    public static final int sm_px_275 = 0x7f07038e;

    public static final int sm_px_276 = 0x7f07038f;

    public static final int sm_px_277 = 0x7f070390;

    public static final int sm_px_278 = 0x7f070391;

    public static final int sm_px_279 = 0x7f070392;

    public static final int sm_px_28 = 0x7f070393;

    public static final int sm_px_280 = 0x7f070394;

    public static final int sm_px_281 = 0x7f070395;

    public static final int sm_px_282 = 0x7f070396;

    public static final int sm_px_283 = 0x7f070397;

    public static final int sm_px_284 = 0x7f070398;

    public static final int sm_px_285 = 0x7f070399;

    public static final int sm_px_286 = 0x7f07039a;

    public static final int sm_px_287 = 0x7f07039b;

    public static final int sm_px_288 = 0x7f07039c;

    public static final int sm_px_289 = 0x7f07039d;

    public static final int sm_px_29 = 0x7f07039e;

    public static final int sm_px_290 = 0x7f07039f;

    public static final int sm_px_291 = 0x7f0703a0;

    public static final int sm_px_292 = 0x7f0703a1;

    public static final int sm_px_293 = 0x7f0703a2;

    public static final int sm_px_294 = 0x7f0703a3;

    public static final int sm_px_295 = 0x7f0703a4;

    public static final int sm_px_296 = 0x7f0703a5;

    public static final int sm_px_297 = 0x7f0703a6;

    public static final int sm_px_298 = 0x7f0703a7;

    public static final int sm_px_299 = 0x7f0703a8;

    /**
     * sm_px_3 opens the third block at position 223, 0x7f0703a9, directly after sm_px_299 at
     * 0x7f0703a8. From here on, each single-digit name comes right after the previous block's last
     * three-digit name.
     */
    public static final int sm_px_3 = 0x7f0703a9;

    public static final int sm_px_30 = 0x7f0703aa;

    public static final int sm_px_300 = 0x7f0703ab;

    public static final int sm_px_301 = 0x7f0703ac;

    public static final int sm_px_302 = 0x7f0703ad;

    public static final int sm_px_303 = 0x7f0703ae;

    public static final int sm_px_304 = 0x7f0703af;

    public static final int sm_px_305 = 0x7f0703b0;

    public static final int sm_px_306 = 0x7f0703b1;

    public static final int sm_px_307 = 0x7f0703b2;

    public static final int sm_px_308 = 0x7f0703b3;

    public static final int sm_px_309 = 0x7f0703b4;

    public static final int sm_px_31 = 0x7f0703b5;

    public static final int sm_px_310 = 0x7f0703b6;

    public static final int sm_px_311 = 0x7f0703b7;

    public static final int sm_px_312 = 0x7f0703b8;

    public static final int sm_px_313 = 0x7f0703b9;

    public static final int sm_px_314 = 0x7f0703ba;

    public static final int sm_px_315 = 0x7f0703bb;

    public static final int sm_px_316 = 0x7f0703bc;

    public static final int sm_px_317 = 0x7f0703bd;

    public static final int sm_px_318 = 0x7f0703be;

    public static final int sm_px_319 = 0x7f0703bf;

    /**
     * sm_px_32 at 0x7f0703c0 follows the same shape as the earlier blocks: sm_px_3d sits at 224 +
     * 11·d. For d = 2 that gives 246, and 714 (0x2ca) + 246 = 960, or 0x3c0.
     */
    public static final int sm_px_32 = 0x7f0703c0;

    public static final int sm_px_320 = 0x7f0703c1;

    public static final int sm_px_321 = 0x7f0703c2;

    public static final int sm_px_322 = 0x7f0703c3;

    public static final int sm_px_323 = 0x7f0703c4;

    public static final int sm_px_324 = 0x7f0703c5;

    public static final int sm_px_325 = 0x7f0703c6;

    public static final int sm_px_326 = 0x7f0703c7;

    public static final int sm_px_327 = 0x7f0703c8;

    public static final int sm_px_328 = 0x7f0703c9;

    public static final int sm_px_329 = 0x7f0703ca;

    public static final int sm_px_33 = 0x7f0703cb;

    public static final int sm_px_330 = 0x7f0703cc;

    public static final int sm_px_331 = 0x7f0703cd;

    public static final int sm_px_332 = 0x7f0703ce;

    public static final int sm_px_333 = 0x7f0703cf;

    public static final int sm_px_334 = 0x7f0703d0;

    public static final int sm_px_335 = 0x7f0703d1;

    public static final int sm_px_336 = 0x7f0703d2;

    public static final int sm_px_337 = 0x7f0703d3;

    public static final int sm_px_338 = 0x7f0703d4;

    public static final int sm_px_339 = 0x7f0703d5;

    public static final int sm_px_34 = 0x7f0703d6;

    public static final int sm_px_340 = 0x7f0703d7;

    public static final int sm_px_341 = 0x7f0703d8;

    public static final int sm_px_342 = 0x7f0703d9;

    public static final int sm_px_343 = 0x7f0703da;

    public static final int sm_px_344 = 0x7f0703db;

    public static final int sm_px_345 = 0x7f0703dc;

    public static final int sm_px_346 = 0x7f0703dd;

    public static final int sm_px_347 = 0x7f0703de;

    public static final int sm_px_348 = 0x7f0703df;

    public static final int sm_px_349 = 0x7f0703e0;

    public static final int sm_px_35 = 0x7f0703e1;

    public static final int sm_px_350 = 0x7f0703e2;

    public static final int sm_px_351 = 0x7f0703e3;

    public static final int sm_px_352 = 0x7f0703e4;

    public static final int sm_px_353 = 0x7f0703e5;

    public static final int sm_px_354 = 0x7f0703e6;

    public static final int sm_px_355 = 0x7f0703e7;

    public static final int sm_px_356 = 0x7f0703e8;

    public static final int sm_px_357 = 0x7f0703e9;

    public static final int sm_px_358 = 0x7f0703ea;

    public static final int sm_px_359 = 0x7f0703eb;

    public static final int sm_px_36 = 0x7f0703ec;

    public static final int sm_px_360 = 0x7f0703ed;

    public static final int sm_px_361 = 0x7f0703ee;

    public static final int sm_px_362 = 0x7f0703ef;

    public static final int sm_px_363 = 0x7f0703f0;

    public static final int sm_px_364 = 0x7f0703f1;

    public static final int sm_px_365 = 0x7f0703f2;

    public static final int sm_px_366 = 0x7f0703f3;

    public static final int sm_px_367 = 0x7f0703f4;

    public static final int sm_px_368 = 0x7f0703f5;

    public static final int sm_px_369 = 0x7f0703f6;

    public static final int sm_px_37 = 0x7f0703f7;

    public static final int sm_px_370 = 0x7f0703f8;

    public static final int sm_px_371 = 0x7f0703f9;

    public static final int sm_px_372 = 0x7f0703fa;

    public static final int sm_px_373 = 0x7f0703fb;

    public static final int sm_px_374 = 0x7f0703fc;

    public static final int sm_px_375 = 0x7f0703fd;

    public static final int sm_px_376 = 0x7f0703fe;

    public static final int sm_px_377 = 0x7f0703ff;

    public static final int sm_px_378 = 0x7f070400;

    public static final int sm_px_379 = 0x7f070401;

    public static final int sm_px_38 = 0x7f070402;

    public static final int sm_px_380 = 0x7f070403;

    public static final int sm_px_381 = 0x7f070404;

    public static final int sm_px_382 = 0x7f070405;

    public static final int sm_px_383 = 0x7f070406;

    public static final int sm_px_384 = 0x7f070407;

    public static final int sm_px_385 = 0x7f070408;

    public static final int sm_px_386 = 0x7f070409;

    public static final int sm_px_387 = 0x7f07040a;

    public static final int sm_px_388 = 0x7f07040b;

    public static final int sm_px_389 = 0x7f07040c;

    public static final int sm_px_39 = 0x7f07040d;

    public static final int sm_px_390 = 0x7f07040e;

    public static final int sm_px_391 = 0x7f07040f;

    public static final int sm_px_392 = 0x7f070410;

    public static final int sm_px_393 = 0x7f070411;

    public static final int sm_px_394 = 0x7f070412;

    public static final int sm_px_395 = 0x7f070413;

    public static final int sm_px_396 = 0x7f070414;

    public static final int sm_px_397 = 0x7f070415;

    public static final int sm_px_398 = 0x7f070416;

    public static final int sm_px_399 = 0x7f070417;

    /**
     * sm_px_4 at position 334, 0x7f070418, is 111 above sm_px_3. The gap between consecutive
     * single-digit names from sm_px_1 to sm_px_7 is always 0x6f. That gives a quick check that no
     * field was added to or dropped from a block.
     */
    public static final int sm_px_4 = 0x7f070418;

    public static final int sm_px_40 = 0x7f070419;

    public static final int sm_px_400 = 0x7f07041a;

    public static final int sm_px_401 = 0x7f07041b;

    public static final int sm_px_402 = 0x7f07041c;

    public static final int sm_px_403 = 0x7f07041d;

    public static final int sm_px_404 = 0x7f07041e;

    public static final int sm_px_405 = 0x7f07041f;

    public static final int sm_px_406 = 0x7f070420;

    public static final int sm_px_407 = 0x7f070421;

    public static final int sm_px_408 = 0x7f070422;

    public static final int sm_px_409 = 0x7f070423;

    public static final int sm_px_41 = 0x7f070424;

    public static final int sm_px_410 = 0x7f070425;

    public static final int sm_px_411 = 0x7f070426;

    public static final int sm_px_412 = 0x7f070427;

    public static final int sm_px_413 = 0x7f070428;

    public static final int sm_px_414 = 0x7f070429;

    public static final int sm_px_415 = 0x7f07042a;

    public static final int sm_px_416 = 0x7f07042b;

    public static final int sm_px_417 = 0x7f07042c;

    public static final int sm_px_418 = 0x7f07042d;

    public static final int sm_px_419 = 0x7f07042e;

    /**
     * sm_px_42 at 0x7f07042f is position 357: sm_px_40 sits at 335, and each of sm_px_40 and
     * sm_px_41 brings ten extensions, so 335 + 2·11 = 357.
     */
    public static final int sm_px_42 = 0x7f07042f;

    public static final int sm_px_420 = 0x7f070430;

    public static final int sm_px_421 = 0x7f070431;

    public static final int sm_px_422 = 0x7f070432;

    public static final int sm_px_423 = 0x7f070433;

    public static final int sm_px_424 = 0x7f070434;

    public static final int sm_px_425 = 0x7f070435;

    public static final int sm_px_426 = 0x7f070436;

    public static final int sm_px_427 = 0x7f070437;

    public static final int sm_px_428 = 0x7f070438;

    public static final int sm_px_429 = 0x7f070439;

    public static final int sm_px_43 = 0x7f07043a;

    public static final int sm_px_430 = 0x7f07043b;

    public static final int sm_px_431 = 0x7f07043c;

    public static final int sm_px_432 = 0x7f07043d;

    public static final int sm_px_433 = 0x7f07043e;

    public static final int sm_px_434 = 0x7f07043f;

    public static final int sm_px_435 = 0x7f070440;

    public static final int sm_px_436 = 0x7f070441;

    public static final int sm_px_437 = 0x7f070442;

    public static final int sm_px_438 = 0x7f070443;

    public static final int sm_px_439 = 0x7f070444;

    public static final int sm_px_44 = 0x7f070445;

    public static final int sm_px_440 = 0x7f070446;

    public static final int sm_px_441 = 0x7f070447;

    public static final int sm_px_442 = 0x7f070448;

    public static final int sm_px_443 = 0x7f070449;

    public static final int sm_px_444 = 0x7f07044a;

    public static final int sm_px_445 = 0x7f07044b;

    public static final int sm_px_446 = 0x7f07044c;

    public static final int sm_px_447 = 0x7f07044d;

    public static final int sm_px_448 = 0x7f07044e;

    public static final int sm_px_449 = 0x7f07044f;

    public static final int sm_px_45 = 0x7f070450;

    public static final int sm_px_450 = 0x7f070451;

    public static final int sm_px_451 = 0x7f070452;

    public static final int sm_px_452 = 0x7f070453;

    public static final int sm_px_453 = 0x7f070454;

    public static final int sm_px_454 = 0x7f070455;

    public static final int sm_px_455 = 0x7f070456;

    public static final int sm_px_456 = 0x7f070457;

    public static final int sm_px_457 = 0x7f070458;

    public static final int sm_px_458 = 0x7f070459;

    public static final int sm_px_459 = 0x7f07045a;

    public static final int sm_px_46 = 0x7f07045b;

    public static final int sm_px_460 = 0x7f07045c;

    public static final int sm_px_461 = 0x7f07045d;

    public static final int sm_px_462 = 0x7f07045e;

    public static final int sm_px_463 = 0x7f07045f;

    public static final int sm_px_464 = 0x7f070460;

    public static final int sm_px_465 = 0x7f070461;

    public static final int sm_px_466 = 0x7f070462;

    public static final int sm_px_467 = 0x7f070463;

    public static final int sm_px_468 = 0x7f070464;

    public static final int sm_px_469 = 0x7f070465;

    public static final int sm_px_47 = 0x7f070466;

    public static final int sm_px_470 = 0x7f070467;

    public static final int sm_px_471 = 0x7f070468;

    public static final int sm_px_472 = 0x7f070469;

    public static final int sm_px_473 = 0x7f07046a;

    public static final int sm_px_474 = 0x7f07046b;

    public static final int sm_px_475 = 0x7f07046c;

    public static final int sm_px_476 = 0x7f07046d;

    public static final int sm_px_477 = 0x7f07046e;

    public static final int sm_px_478 = 0x7f07046f;

    public static final int sm_px_479 = 0x7f070470;

    public static final int sm_px_48 = 0x7f070471;

    public static final int sm_px_480 = 0x7f070472;

    public static final int sm_px_481 = 0x7f070473;

    public static final int sm_px_482 = 0x7f070474;

    public static final int sm_px_483 = 0x7f070475;

    public static final int sm_px_484 = 0x7f070476;

    public static final int sm_px_485 = 0x7f070477;

    public static final int sm_px_486 = 0x7f070478;

    public static final int sm_px_487 = 0x7f070479;

    public static final int sm_px_488 = 0x7f07047a;

    public static final int sm_px_489 = 0x7f07047b;

    public static final int sm_px_49 = 0x7f07047c;

    public static final int sm_px_490 = 0x7f07047d;

    public static final int sm_px_491 = 0x7f07047e;

    public static final int sm_px_492 = 0x7f07047f;

    public static final int sm_px_493 = 0x7f070480;

    public static final int sm_px_494 = 0x7f070481;

    public static final int sm_px_495 = 0x7f070482;

    public static final int sm_px_496 = 0x7f070483;

    public static final int sm_px_497 = 0x7f070484;

    public static final int sm_px_498 = 0x7f070485;

    public static final int sm_px_499 = 0x7f070486;

    /**
     * sm_px_5 is at 0x7f070487, position 445, and sm_px_50 follows at 446. Within this block
     * sm_px_5d sits at 446 + 11·d, so sm_px_55 at 0x7f0704bf is position 501.
     */
    public static final int sm_px_5 = 0x7f070487;

    public static final int sm_px_50 = 0x7f070488;

    public static final int sm_px_500 = 0x7f070489;

    public static final int sm_px_501 = 0x7f07048a;

    public static final int sm_px_502 = 0x7f07048b;

    public static final int sm_px_503 = 0x7f07048c;

    public static final int sm_px_504 = 0x7f07048d;

    public static final int sm_px_505 = 0x7f07048e;

    public static final int sm_px_506 = 0x7f07048f;

    public static final int sm_px_507 = 0x7f070490;

    public static final int sm_px_508 = 0x7f070491;

    public static final int sm_px_509 = 0x7f070492;

    public static final int sm_px_51 = 0x7f070493;

    public static final int sm_px_510 = 0x7f070494;

    public static final int sm_px_511 = 0x7f070495;

    public static final int sm_px_512 = 0x7f070496;

    public static final int sm_px_513 = 0x7f070497;

    public static final int sm_px_514 = 0x7f070498;

    public static final int sm_px_515 = 0x7f070499;

    public static final int sm_px_516 = 0x7f07049a;

    public static final int sm_px_517 = 0x7f07049b;

    public static final int sm_px_518 = 0x7f07049c;

    public static final int sm_px_519 = 0x7f07049d;

    /**
     * sm_px_52 at 0x7f07049e is position 446 + 22 = 468. It follows sm_px_519 because "52" sorts
     * after every name that begins with "51".
     */
    public static final int sm_px_52 = 0x7f07049e;

    public static final int sm_px_520 = 0x7f07049f;

    public static final int sm_px_521 = 0x7f0704a0;

    public static final int sm_px_522 = 0x7f0704a1;

    public static final int sm_px_523 = 0x7f0704a2;

    public static final int sm_px_524 = 0x7f0704a3;

    public static final int sm_px_525 = 0x7f0704a4;

    public static final int sm_px_526 = 0x7f0704a5;

    public static final int sm_px_527 = 0x7f0704a6;

    public static final int sm_px_528 = 0x7f0704a7;

    public static final int sm_px_529 = 0x7f0704a8;

    public static final int sm_px_53 = 0x7f0704a9;

    public static final int sm_px_530 = 0x7f0704aa;

    public static final int sm_px_531 = 0x7f0704ab;

    public static final int sm_px_532 = 0x7f0704ac;

    public static final int sm_px_533 = 0x7f0704ad;

    public static final int sm_px_534 = 0x7f0704ae;

    public static final int sm_px_535 = 0x7f0704af;

    public static final int sm_px_536 = 0x7f0704b0;

    public static final int sm_px_537 = 0x7f0704b1;

    public static final int sm_px_538 = 0x7f0704b2;

    public static final int sm_px_539 = 0x7f0704b3;

    public static final int sm_px_54 = 0x7f0704b4;

    public static final int sm_px_540 = 0x7f0704b5;

    public static final int sm_px_541 = 0x7f0704b6;

    public static final int sm_px_542 = 0x7f0704b7;

    public static final int sm_px_543 = 0x7f0704b8;

    public static final int sm_px_544 = 0x7f0704b9;

    public static final int sm_px_545 = 0x7f0704ba;

    public static final int sm_px_546 = 0x7f0704bb;

    public static final int sm_px_547 = 0x7f0704bc;

    public static final int sm_px_548 = 0x7f0704bd;

    public static final int sm_px_549 = 0x7f0704be;

    public static final int sm_px_55 = 0x7f0704bf;

    public static final int sm_px_550 = 0x7f0704c0;

    public static final int sm_px_551 = 0x7f0704c1;

    public static final int sm_px_552 = 0x7f0704c2;

    public static final int sm_px_553 = 0x7f0704c3;

    public static final int sm_px_554 = 0x7f0704c4;

    public static final int sm_px_555 = 0x7f0704c5;

    public static final int sm_px_556 = 0x7f0704c6;

    public static final int sm_px_557 = 0x7f0704c7;

    public static final int sm_px_558 = 0x7f0704c8;

    public static final int sm_px_559 = 0x7f0704c9;

    public static final int sm_px_56 = 0x7f0704ca;

    public static final int sm_px_560 = 0x7f0704cb;

    public static final int sm_px_561 = 0x7f0704cc;

    public static final int sm_px_562 = 0x7f0704cd;

    public static final int sm_px_563 = 0x7f0704ce;

    public static final int sm_px_564 = 0x7f0704cf;

    public static final int sm_px_565 = 0x7f0704d0;

    public static final int sm_px_566 = 0x7f0704d1;

    public static final int sm_px_567 = 0x7f0704d2;

    public static final int sm_px_568 = 0x7f0704d3;

    public static final int sm_px_569 = 0x7f0704d4;

    public static final int sm_px_57 = 0x7f0704d5;

    public static final int sm_px_570 = 0x7f0704d6;

    public static final int sm_px_571 = 0x7f0704d7;

    public static final int sm_px_572 = 0x7f0704d8;

    public static final int sm_px_573 = 0x7f0704d9;

    public static final int sm_px_574 = 0x7f0704da;

    public static final int sm_px_575 = 0x7f0704db;

    public static final int sm_px_576 = 0x7f0704dc;

    public static final int sm_px_577 = 0x7f0704dd;

    public static final int sm_px_578 = 0x7f0704de;

    public static final int sm_px_579 = 0x7f0704df;

    public static final int sm_px_58 = 0x7f0704e0;

    public static final int sm_px_580 = 0x7f0704e1;

    public static final int sm_px_581 = 0x7f0704e2;

    public static final int sm_px_582 = 0x7f0704e3;

    public static final int sm_px_583 = 0x7f0704e4;

    public static final int sm_px_584 = 0x7f0704e5;

    public static final int sm_px_585 = 0x7f0704e6;

    public static final int sm_px_586 = 0x7f0704e7;

    public static final int sm_px_587 = 0x7f0704e8;

    public static final int sm_px_588 = 0x7f0704e9;

    public static final int sm_px_589 = 0x7f0704ea;

    public static final int sm_px_59 = 0x7f0704eb;

    public static final int sm_px_590 = 0x7f0704ec;

    public static final int sm_px_591 = 0x7f0704ed;

    public static final int sm_px_592 = 0x7f0704ee;

    public static final int sm_px_593 = 0x7f0704ef;

    public static final int sm_px_594 = 0x7f0704f0;

    public static final int sm_px_595 = 0x7f0704f1;

    public static final int sm_px_596 = 0x7f0704f2;

    public static final int sm_px_597 = 0x7f0704f3;

    public static final int sm_px_598 = 0x7f0704f4;

    public static final int sm_px_599 = 0x7f0704f5;

    /**
     * sm_px_6 at 0x7f0704f6 (position 556) opens the last full block of 111 fields. Its
     * three-digit names run to sm_px_699 at 0x7f070564.
     */
    public static final int sm_px_6 = 0x7f0704f6;

    public static final int sm_px_60 = 0x7f0704f7;

    public static final int sm_px_600 = 0x7f0704f8;

    public static final int sm_px_601 = 0x7f0704f9;

    public static final int sm_px_602 = 0x7f0704fa;

    public static final int sm_px_603 = 0x7f0704fb;

    public static final int sm_px_604 = 0x7f0704fc;

    public static final int sm_px_605 = 0x7f0704fd;

    public static final int sm_px_606 = 0x7f0704fe;

    public static final int sm_px_607 = 0x7f0704ff;

    public static final int sm_px_608 = 0x7f070500;

    public static final int sm_px_609 = 0x7f070501;

    /**
     * sm_px_61 at 0x7f070502 is position 557 + 11 = 568, where 557 is the position of sm_px_60.
     */
    public static final int sm_px_61 = 0x7f070502;

    public static final int sm_px_610 = 0x7f070503;

    public static final int sm_px_611 = 0x7f070504;

    public static final int sm_px_612 = 0x7f070505;

    public static final int sm_px_613 = 0x7f070506;

    public static final int sm_px_614 = 0x7f070507;

    public static final int sm_px_615 = 0x7f070508;

    public static final int sm_px_616 = 0x7f070509;

    public static final int sm_px_617 = 0x7f07050a;

    public static final int sm_px_618 = 0x7f07050b;

    public static final int sm_px_619 = 0x7f07050c;

    public static final int sm_px_62 = 0x7f07050d;

    public static final int sm_px_620 = 0x7f07050e;

    public static final int sm_px_621 = 0x7f07050f;

    public static final int sm_px_622 = 0x7f070510;

    public static final int sm_px_623 = 0x7f070511;

    public static final int sm_px_624 = 0x7f070512;

    public static final int sm_px_625 = 0x7f070513;

    public static final int sm_px_626 = 0x7f070514;

    public static final int sm_px_627 = 0x7f070515;

    public static final int sm_px_628 = 0x7f070516;

    public static final int sm_px_629 = 0x7f070517;

    public static final int sm_px_63 = 0x7f070518;

    public static final int sm_px_630 = 0x7f070519;

    public static final int sm_px_631 = 0x7f07051a;

    public static final int sm_px_632 = 0x7f07051b;

    public static final int sm_px_633 = 0x7f07051c;

    public static final int sm_px_634 = 0x7f07051d;

    public static final int sm_px_635 = 0x7f07051e;

    public static final int sm_px_636 = 0x7f07051f;

    public static final int sm_px_637 = 0x7f070520;

    public static final int sm_px_638 = 0x7f070521;

    public static final int sm_px_639 = 0x7f070522;

    public static final int sm_px_64 = 0x7f070523;

    public static final int sm_px_640 = 0x7f070524;

    public static final int sm_px_641 = 0x7f070525;

    public static final int sm_px_642 = 0x7f070526;

    public static final int sm_px_643 = 0x7f070527;

    public static final int sm_px_644 = 0x7f070528;

    public static final int sm_px_645 = 0x7f070529;

    public static final int sm_px_646 = 0x7f07052a;

    public static final int sm_px_647 = 0x7f07052b;

    public static final int sm_px_648 = 0x7f07052c;

    public static final int sm_px_649 = 0x7f07052d;

    /**
     * sm_px_65 at 0x7f07052e is 557 + 55 = 612 above the run's base, matching 0x2ca + 612 = 0x52e.
     */
    public static final int sm_px_65 = 0x7f07052e;

    public static final int sm_px_650 = 0x7f07052f;

    public static final int sm_px_651 = 0x7f070530;

    public static final int sm_px_652 = 0x7f070531;

    public static final int sm_px_653 = 0x7f070532;

    public static final int sm_px_654 = 0x7f070533;

    public static final int sm_px_655 = 0x7f070534;

    public static final int sm_px_656 = 0x7f070535;

    public static final int sm_px_657 = 0x7f070536;

    public static final int sm_px_658 = 0x7f070537;

    public static final int sm_px_659 = 0x7f070538;

    public static final int sm_px_66 = 0x7f070539;

    public static final int sm_px_660 = 0x7f07053a;

    public static final int sm_px_661 = 0x7f07053b;

    public static final int sm_px_662 = 0x7f07053c;

    public static final int sm_px_663 = 0x7f07053d;

    public static final int sm_px_664 = 0x7f07053e;

    public static final int sm_px_665 = 0x7f07053f;

    public static final int sm_px_666 = 0x7f070540;

    public static final int sm_px_667 = 0x7f070541;

    public static final int sm_px_668 = 0x7f070542;

    public static final int sm_px_669 = 0x7f070543;

    public static final int sm_px_67 = 0x7f070544;

    public static final int sm_px_670 = 0x7f070545;

    public static final int sm_px_671 = 0x7f070546;

    public static final int sm_px_672 = 0x7f070547;

    public static final int sm_px_673 = 0x7f070548;

    public static final int sm_px_674 = 0x7f070549;

    public static final int sm_px_675 = 0x7f07054a;

    public static final int sm_px_676 = 0x7f07054b;

    public static final int sm_px_677 = 0x7f07054c;

    public static final int sm_px_678 = 0x7f07054d;

    public static final int sm_px_679 = 0x7f07054e;

    public static final int sm_px_68 = 0x7f07054f;

    public static final int sm_px_680 = 0x7f070550;

    public static final int sm_px_681 = 0x7f070551;

    public static final int sm_px_682 = 0x7f070552;

    public static final int sm_px_683 = 0x7f070553;

    public static final int sm_px_684 = 0x7f070554;

    public static final int sm_px_685 = 0x7f070555;

    public static final int sm_px_686 = 0x7f070556;

    public static final int sm_px_687 = 0x7f070557;

    public static final int sm_px_688 = 0x7f070558;

    public static final int sm_px_689 = 0x7f070559;

    public static final int sm_px_69 = 0x7f07055a;

    public static final int sm_px_690 = 0x7f07055b;

    public static final int sm_px_691 = 0x7f07055c;

    public static final int sm_px_692 = 0x7f07055d;

    public static final int sm_px_693 = 0x7f07055e;

    public static final int sm_px_694 = 0x7f07055f;

    public static final int sm_px_695 = 0x7f070560;

    public static final int sm_px_696 = 0x7f070561;

    public static final int sm_px_697 = 0x7f070562;

    public static final int sm_px_698 = 0x7f070563;

    public static final int sm_px_699 = 0x7f070564;

    /**
     * sm_px_7 at position 667 (0x7f070565) starts a shorter block, because the three-digit names
     * stop at sm_px_720. sm_px_70 and sm_px_71 each take ten extensions, sm_px_72 takes only
     * sm_px_720, and sm_px_73 to sm_px_79 take none, 32 fields in all.
     */
    public static final int sm_px_7 = 0x7f070565;

    public static final int sm_px_70 = 0x7f070566;

    public static final int sm_px_700 = 0x7f070567;

    public static final int sm_px_701 = 0x7f070568;

    public static final int sm_px_702 = 0x7f070569;

    public static final int sm_px_703 = 0x7f07056a;

    public static final int sm_px_704 = 0x7f07056b;

    public static final int sm_px_705 = 0x7f07056c;

    public static final int sm_px_706 = 0x7f07056d;

    public static final int sm_px_707 = 0x7f07056e;

    public static final int sm_px_708 = 0x7f07056f;

    public static final int sm_px_709 = 0x7f070570;

    public static final int sm_px_71 = 0x7f070571;

    public static final int sm_px_710 = 0x7f070572;

    public static final int sm_px_711 = 0x7f070573;

    public static final int sm_px_712 = 0x7f070574;

    public static final int sm_px_713 = 0x7f070575;

    public static final int sm_px_714 = 0x7f070576;

    public static final int sm_px_715 = 0x7f070577;

    public static final int sm_px_716 = 0x7f070578;

    public static final int sm_px_717 = 0x7f070579;

    public static final int sm_px_718 = 0x7f07057a;

    public static final int sm_px_719 = 0x7f07057b;

    public static final int sm_px_72 = 0x7f07057c;

    /**
     * sm_px_720 at 0x7f07057d has the highest suffix in the class but not the highest id. The
     * seven names sm_px_73 to sm_px_79 that follow take 0x7f07057e to 0x7f070584 directly, since
     * no three-digit name sorts between them.
     */
    public static final int sm_px_720 = 0x7f07057d;

    public static final int sm_px_73 = 0x7f07057e;

    public static final int sm_px_74 = 0x7f07057f;

    public static final int sm_px_75 = 0x7f070580;

    public static final int sm_px_76 = 0x7f070581;

    public static final int sm_px_77 = 0x7f070582;

    public static final int sm_px_78 = 0x7f070583;

    public static final int sm_px_79 = 0x7f070584;

    /**
     * sm_px_8 at position 699 (0x7f070585) begins an eleven-field block: sm_px_8 and sm_px_80 to
     * sm_px_89, with no three-digit extensions after them.
     */
    public static final int sm_px_8 = 0x7f070585;

    /**
     * The third blank final. It gets 0x7f070586, position 700, in the static block, while its
     * neighbours sm_px_8 and sm_px_81 are the constants 0x7f070585 and 0x7f070587. It shares the
     * run-time-only status of sm_px_200 and sm_px_26.
     */
    public static final int sm_px_80;

    public static final int sm_px_81 = 0x7f070587;

    public static final int sm_px_82 = 0x7f070588;

    public static final int sm_px_83 = 0x7f070589;

    public static final int sm_px_84 = 0x7f07058a;

    public static final int sm_px_85 = 0x7f07058b;

    public static final int sm_px_86 = 0x7f07058c;

    public static final int sm_px_87 = 0x7f07058d;

    public static final int sm_px_88 = 0x7f07058e;

    public static final int sm_px_89 = 0x7f07058f;

    /**
     * sm_px_9 at 0x7f070590 is position 699 + 11 = 710, and sm_px_90 to sm_px_99 fill positions
     * 711 to 720.
     */
    public static final int sm_px_9 = 0x7f070590;

    public static final int sm_px_90 = 0x7f070591;

    public static final int sm_px_91 = 0x7f070592;

    public static final int sm_px_92 = 0x7f070593;

    public static final int sm_px_93 = 0x7f070594;

    public static final int sm_px_94 = 0x7f070595;

    public static final int sm_px_95 = 0x7f070596;

    public static final int sm_px_96 = 0x7f070597;

    public static final int sm_px_97 = 0x7f070598;

    public static final int sm_px_98 = 0x7f070599;

    /**
     * Holds the highest id in the class, 0x7f07059a, although sm_px_720 has the largest suffix.
     * Adding an sm_px_ name while keeping the run sorted and contiguous would shift the id of
     * every field after its slot, this one included.
     */
    public static final int sm_px_99 = 0x7f07059a;

    static {
        // Java runs static initializers when the class is initialized, and that happens before any
        // outside read of these fields. So other code never sees the default 0 that sm_px_200
        // holds until this line runs. Each blank final must be assigned exactly once in this
        // block: dropping the line or adding a second assignment is a compile error.
        sm_px_200 = 0x7f07033c;
        // 0x7f07037d lies between sm_px_259 (0x7f07037c) and sm_px_260 (0x7f07037e), matching
        // where "26" falls in string order. So the sm_px_ run has no hole, even though this value
        // is not set at the declaration.
        sm_px_26 = 0x7f07037d;
        // 0x7f070586 fills the slot between sm_px_8 and sm_px_81. The three assignments run in
        // textual order, but none reads another, so their order within the block does not affect
        // the values.
        sm_px_80 = 0x7f070586;
    }
}
