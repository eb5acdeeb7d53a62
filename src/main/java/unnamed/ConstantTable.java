/*
 * Integer id constants: each ID_ field holds the number in its name, and the named fields below
 * map readable names onto those ids. _all, all and checked are all equal to 0. Every field is a
 * compile-time constant, so code that uses one gets the value inlined and must be recompiled when
 * a value changes.
 */
package unnamed;

public class ConstantTable {
    /**
     * The ID_ fields are not in numeric order, and their values lie between 0 and 299. When adding
     * one, keep its value equal to its suffix, since nothing checks that a name and its value
     * agree. Some ID_ fields, such as ID_87, have no alias here.
     */
    public static final int ID_87 = 87;
    public static final int ID_204 = 204;
    public static final int ID_88 = 88;
    public static final int ID_205 = 205;
    public static final int ID_89 = 89;
    public static final int ID_206 = 206;
    public static final int ID_90 = 90;
    public static final int ID_207 = 207;
    public static final int ID_91 = 91;
    public static final int ID_208 = 208;
    public static final int ID_96 = 96;
    public static final int ID_209 = 209;
    public static final int ID_97 = 97;
    public static final int ID_211 = 211;
    public static final int ID_98 = 98;
    public static final int ID_220 = 220;
    public static final int ID_101 = 101;
    public static final int ID_221 = 221;
    public static final int ID_102 = 102;
    public static final int ID_222 = 222;
    public static final int ID_104 = 104;
    public static final int ID_223 = 223;
    public static final int ID_105 = 105;
    public static final int ID_230 = 230;
    public static final int ID_106 = 106;
    public static final int ID_231 = 231;
    public static final int ID_107 = 107;
    public static final int ID_232 = 232;
    public static final int ID_108 = 108;
    public static final int ID_235 = 235;
    public static final int ID_115 = 115;
    public static final int ID_240 = 240;
    public static final int ID_116 = 116;
    public static final int ID_244 = 244;
    public static final int ID_117 = 117;
    public static final int ID_245 = 245;
    public static final int ID_118 = 118;
    public static final int ID_246 = 246;
    public static final int ID_119 = 119;
    public static final int ID_247 = 247;
    public static final int ID_121 = 121;
    public static final int ID_248 = 248;
    public static final int ID_122 = 122;
    public static final int ID_254 = 254;
    public static final int ID_126 = 126;
    public static final int ID_260 = 260;
    public static final int ID_128 = 128;
    public static final int ID_263 = 263;
    public static final int ID_135 = 135;
    public static final int ID_270 = 270;
    public static final int ID_136 = 136;
    public static final int ID_272 = 272;
    /**
     * ID_0 has the same value as _all, all and checked.
     */
    public static final int ID_0 = 0;
    public static final int ID_139 = 139;
    public static final int ID_274 = 274;
    public static final int ID_1 = 1;
    public static final int ID_148 = 148;
    public static final int ID_275 = 275;
    public static final int ID_4 = 4;
    public static final int ID_149 = 149;
    public static final int ID_280 = 280;
    public static final int ID_5 = 5;
    public static final int ID_161 = 161;
    public static final int ID_281 = 281;
    public static final int ID_6 = 6;
    public static final int ID_162 = 162;
    public static final int ID_282 = 282;
    public static final int ID_7 = 7;
    public static final int ID_163 = 163;
    public static final int ID_283 = 283;
    public static final int ID_8 = 8;
    public static final int ID_164 = 164;
    public static final int ID_284 = 284;
    public static final int ID_9 = 9;
    public static final int ID_165 = 165;
    public static final int ID_285 = 285;
    public static final int ID_10 = 10;
    public static final int ID_166 = 166;
    public static final int ID_286 = 286;
    public static final int ID_11 = 11;
    public static final int ID_176 = 176;
    public static final int ID_287 = 287;
    public static final int ID_12 = 12;
    public static final int ID_177 = 177;
    public static final int ID_290 = 290;
    public static final int ID_13 = 13;
    public static final int ID_178 = 178;
    public static final int ID_291 = 291;
    public static final int ID_21 = 21;
    public static final int ID_179 = 179;
    public static final int ID_299 = 299;
    public static final int ID_22 = 22;
    public static final int ID_183 = 183;
    public static final int ID_25 = 25;
    public static final int ID_184 = 184;
    public static final int ID_26 = 26;
    public static final int ID_186 = 186;
    public static final int ID_27 = 27;
    public static final int ID_188 = 188;
    public static final int ID_28 = 28;
    public static final int ID_190 = 190;
    public static final int ID_29 = 29;
    public static final int ID_191 = 191;
    public static final int ID_30 = 30;
    public static final int ID_192 = 192;
    public static final int ID_31 = 31;
    public static final int ID_193 = 193;
    public static final int ID_48 = 48;
    public static final int ID_195 = 195;
    public static final int ID_49 = 49;
    public static final int ID_199 = 199;
    public static final int ID_53 = 53;
    public static final int ID_200 = 200;
    public static final int ID_54 = 54;
    public static final int ID_201 = 201;
    public static final int ID_86 = 86;
    public static final int ID_203 = 203;

    /**
     * Names that the IM bindings and view models use for the ids above. Each one is the ID_ of the
     * property or variable it stands for, e.g. READ_BR is ID_220 ("read").
     */
    public static final int _all = 0;
    /**
     * all and _all are both 0, so they match each other wherever an int id is compared. A switch
     * can use at most one of _all, all and checked as a case label, because duplicate constant
     * labels do not compile.
     */
    public static final int all = 0;
    /**
     * Each alias refers to an ID_ field rather than a literal, so changing that ID_ value moves
     * the alias with it. Apart from the three names equal to 0, each alias maps to a different ID_
     * value, so one value points to a single name.
     */
    public static final int READ_BR = ID_220;
    public static final int VISIBLE_BR = ID_193;
    public static final int TITLE_BR = ID_191;
    public static final int TIME_BR = ID_186;
    public static final int LAST_CHECKED_BR = ID_190;
    public static final int BINDING_LIST = ID_188;
    public static final int CONTAINER_ID = ID_260;
    public static final int viewModel = ID_162;
    public static final int titleView = ID_274;
    public static final int mode = ID_254;
    public static final int itemAdapter = ID_136;
    public static final int containerVisibility = ID_102;
    public static final int contentVisibility = ID_98;
    public static final int drawableTop = ID_96;
    public static final int actionText = ID_97;
    public static final int layoutManager = ID_139;
    public static final int list = ID_161;
    public static final int scrollPosition = ID_230;
    public static final int taskViewModel = ID_263;
    public static final int textTimeStamp = ID_270;
    public static final int textLable = ID_12;
    public static final int richText = ID_49;
    public static final int receipt = ID_223;
    public static final int newsViewModel = ID_183;
    public static final int newsTitle = ID_272;
    public static final int images = ID_199;
    public static final int background = ID_10;
    public static final int visibility = ID_291;
    public static final int captureAttentionViewModel = ID_21;
    public static final int capturePassViewModel = ID_22;
    public static final int message = ID_101;
    public static final int pictureModel = ID_207;
    public static final int uploadVisibility = ID_108;
    public static final int loading = ID_163;
    public static final int statusIcon = ID_107;
    public static final int loadingVisibility = ID_211;
    public static final int progress = ID_280;
    public static final int progressText = ID_5;
    public static final int placeholderVisibility = ID_8;
    public static final int fileName = ID_4;
    public static final int icon = ID_89;
    public static final int classModel = ID_282;
    public static final int profileForDisplay = ID_201;
    public static final int nameSummary = ID_200;
    public static final int displayNickname = ID_116;
    public static final int remark = ID_286;
    public static final int remarkName = ID_287;
    public static final int phoneNumber = ID_203;
    public static final int phoneVisible = ID_121;
    public static final int activeUser = ID_1;
    public static final int friend = ID_115;
    public static final int momentsVisibility = ID_178;
    public static final int receiptMessageViewModel = ID_222;
    public static final int receiptUserItemViewModel = ID_221;
    public static final int displayName = ID_90;
    public static final int userProfile = ID_284;
    public static final int userName = ID_283;
    public static final int discussItemViewModel = ID_86;
    public static final int discussProfileViewModel = ID_88;
    public static final int letterViewModel = ID_149;
    public static final int locationFindViewModel = ID_166;
    /** The app's binding ids hold no 'checked': a change of it is told as a change of all properties. */
    public static final int checked = _all;
}
