package unnamed;

/**
 * Each constant's value equals the number in its name, so changing a value without renaming the
 * constant breaks that match. No two constants share a value, and the values run from 0 to 299
 * with gaps.
 */
public class ConstantTable {
    /**
     * Declarations are not in numeric order. Two or three ascending runs are interleaved, so a new
     * value has no fixed position and must be checked against every existing one for duplicates.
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
     * The values below 87 start here, mixed in with the higher runs.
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
    /**
     * 299 is the largest value in the table.
     */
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
}
