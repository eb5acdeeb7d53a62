/*
 * Gives each name a fixed int value through a public static final field, so other code can use the
 * name instead of the number. Fields set by a literal at their declaration are compile-time
 * constants, and the compiler copies their values into every class that reads them. The blank
 * finals get their values once, in the static block at the end, when the class initializes. Other
 * classes read those at run time. The class has no methods and no instance state, and its only
 * behaviour is that one-time static initialization.
 */
package com.syrorix.parent;

/**
 * Declared final and holds only static fields, so nothing is gained by subclassing it or creating
 * an instance; every read goes through the class name. Literal fields and static-block fields
 * share one numbering and their values interleave. Any new value has to be checked against both
 * the declarations and the static block to avoid reusing a number.
 */
public final class R$id {
    /**
     * A literal initializer makes this a constant variable. If the number changes, other classes
     * only see the new value after they are recompiled, because the compiler has already copied
     * the old number into their code. The same holds for every field below that is written with an
     * initializer.
     */
    public static final int BOTTOM_END = 2131361793;
    public static final int BOTTOM_START = 2131361794;
    public static final int N_monthCalendar = 2131361804;
    public static final int N_weekCalendar = 2131361805;
    /**
     * Declaration order does not follow numeric order. NO_DEBUG is 2131361803, yet it comes after
     * N_monthCalendar (2131361804) and N_weekCalendar (2131361805). Code must not infer one
     * field's value from its neighbours in this list.
     */
    public static final int NO_DEBUG = 2131361803;
    /**
     * SHOW_ALL (2131361809) and the later camel-case showAll (2131362896) are separate fields with
     * different values. The upper-case and mixed-case spellings cannot be swapped for one another.
     */
    public static final int SHOW_ALL = 2131361809;
    public static final int SHOW_PATH = 2131361810;
    public static final int SHOW_PROGRESS = 2131361811;
    public static final int TOP_END = 2131361817;
    public static final int TOP_START = 2131361818;
    public static final int accelerate = 2131361823;
    public static final int accessibility_action_clickable_span = 2131361824;
    /**
     * The numbers in this run follow the text order of the suffixes, not their numeric order. _0
     * is 2131361825, _1 is 2131361826, and _10 to _19 take 2131361827 to 2131361836. So _2 is
     * 2131361837, eleven above _1, and _9 ends the run at 2131361856. Computing an action field's
     * value as 2131361825 plus an index gives the wrong field for any index from 2 upward.
     */
    public static final int accessibility_custom_action_0 = 2131361825;
    public static final int accessibility_custom_action_1 = 2131361826;
    public static final int accessibility_custom_action_10 = 2131361827;
    public static final int accessibility_custom_action_11 = 2131361828;
    public static final int accessibility_custom_action_12 = 2131361829;
    public static final int accessibility_custom_action_13 = 2131361830;
    public static final int accessibility_custom_action_14 = 2131361831;
    public static final int accessibility_custom_action_15 = 2131361832;
    public static final int accessibility_custom_action_16 = 2131361833;
    public static final int accessibility_custom_action_17 = 2131361834;
    public static final int accessibility_custom_action_18 = 2131361835;
    public static final int accessibility_custom_action_19 = 2131361836;
    public static final int accessibility_custom_action_2 = 2131361837;
    public static final int accessibility_custom_action_20 = 2131361838;
    public static final int accessibility_custom_action_21 = 2131361839;
    public static final int accessibility_custom_action_22 = 2131361840;
    public static final int accessibility_custom_action_23 = 2131361841;
    public static final int accessibility_custom_action_24 = 2131361842;
    public static final int accessibility_custom_action_25 = 2131361843;
    public static final int accessibility_custom_action_26 = 2131361844;
    public static final int accessibility_custom_action_27 = 2131361845;
    public static final int accessibility_custom_action_28 = 2131361846;
    public static final int accessibility_custom_action_29 = 2131361847;
    public static final int accessibility_custom_action_3 = 2131361848;
    public static final int accessibility_custom_action_30 = 2131361849;
    public static final int accessibility_custom_action_31 = 2131361850;
    public static final int accessibility_custom_action_4 = 2131361851;
    public static final int accessibility_custom_action_5 = 2131361852;
    public static final int accessibility_custom_action_6 = 2131361853;
    public static final int accessibility_custom_action_7 = 2131361854;
    public static final int accessibility_custom_action_8 = 2131361855;
    public static final int accessibility_custom_action_9 = 2131361856;
    /**
     * Numbers can skip between adjacent fields. accessibility_custom_action_9 ends at 2131361856
     * and action0 is 2131361858, so no field here holds 2131361857. Gaps like this mean adjacent
     * names do not imply adjacent values.
     */
    public static final int action0 = 2131361858;
    public static final int action_bar = 2131361859;
    public static final int action_bar_activity_content = 2131361860;
    public static final int action_bar_container = 2131361861;
    public static final int action_bar_root = 2131361862;
    public static final int action_bar_spinner = 2131361863;
    public static final int action_bar_subtitle = 2131361864;
    public static final int action_bar_title = 2131361865;
    public static final int action_container = 2131361866;
    public static final int action_context_bar = 2131361867;
    /**
     * A blank final, assigned 2131361868 in the static block. That value falls between
     * action_context_bar (2131361867) and action_divider (2131361869). Because it is not a
     * constant expression, it cannot be used as a case label in a switch statement or as an
     * annotation element value. A read from another class also triggers initialization of this
     * class.
     */
    public static final int action_delete;
    public static final int action_divider = 2131361869;
    /**
     * Assigned 2131361870 in the static block, between action_divider (2131361869) and
     * action_image (2131361871). The static-block values slot into gaps left between the literal
     * fields.
     */
    public static final int action_done;
    public static final int action_image = 2131361871;
    public static final int action_menu_divider = 2131361872;
    public static final int action_menu_presenter = 2131361873;
    public static final int action_mode_bar = 2131361874;
    public static final int action_mode_bar_stub = 2131361875;
    public static final int action_mode_close_button = 2131361876;
    /**
     * Assigned 2131361877 in the static block, filling the slot between action_mode_close_button
     * (2131361876) and action_text (2131361878). Changing either form of declaration has to
     * respect the other's numbers.
     */
    public static final int action_search;
    public static final int action_text = 2131361878;
    public static final int actions = 2131361879;
    public static final int activity_chooser_view_content = 2131361880;
    public static final int add = 2131361884;
    /**
     * addImg, addOption and addressTv get 2131361885 to 2131361887 in the static block. This
     * continues the run straight after add (2131361884) and before alertTitle (2131361888).
     */
    public static final int addImg;
    public static final int addOption;
    public static final int addressTv;
    public static final int alertTitle = 2131361888;
    public static final int aligned = 2131361889;
    /**
     * Assigned 2131361890, between aligned (2131361889) and always (2131361893). Like the other
     * blank finals, it reads as zero only if something sees it before the static block has run
     * during initialization.
     */
    public static final int all;
    public static final int always = 2131361893;
    public static final int animateToEnd = 2131361895;
    public static final int animateToStart = 2131361896;
    public static final int anonymousSwitch;
    public static final int app_bar = 2131361898;
    public static final int asConfigured = 2131361905;
    public static final int async = 2131361906;
    public static final int auto = 2131361907;
    public static final int autoComplete = 2131361908;
    public static final int autoCompleteToEnd = 2131361909;
    public static final int autoCompleteToStart = 2131361910;
    public static final int backImg;
    public static final int background = 2131361915;
    public static final int baseFrameLayout;
    public static final int baseline = 2131361932;
    public static final int beginning = 2131361934;
    public static final int bg_view = 2131361943;
    public static final int blocking = 2131361944;
    public static final int bottom = 2131361947;
    public static final int bottom_left = 2131361949;
    public static final int bottom_right = 2131361951;
    public static final int bounce = 2131361952;
    public static final int btnTv = 2131361953;
    public static final int buttonPanel = 2131361983;
    public static final int camera = 2131361986;
    public static final int canLookTv;
    public static final int canLookView;
    public static final int cancel_action = 2131361989;
    public static final int cancel_button = 2131361991;
    public static final int cardView = 2131361993;
    public static final int center = 2131362000;
    public static final int chain = 2131362011;
    public static final int checkbox;
    public static final int checkbox_click = 2131362016;
    public static final int checked = 2131362017;
    /**
     * chip, chip1, chip2 and chip3 are literals from 2131362018 to 2131362021. The blank final
     * chipGroup follows at 2131362022 and the literal chip_group at 2131362023. chipGroup and
     * chip_group differ only in spelling but hold different values.
     */
    public static final int chip = 2131362018;
    public static final int chip1 = 2131362019;
    public static final int chip2 = 2131362020;
    public static final int chip3 = 2131362021;
    public static final int chipGroup;
    public static final int chip_group = 2131362023;
    public static final int chrome_floating_circles = 2131362024;
    public static final int chronometer = 2131362025;
    public static final int circleImage;
    public static final int circleTv;
    public static final int className;
    public static final int clear_text = 2131362037;
    public static final int collapseActionView = 2131362040;
    public static final int comment;
    public static final int commentTv;
    public static final int confirm_button = 2131362043;
    public static final int constraintLayout1;
    public static final int constraintLayout2;
    public static final int container = 2131362046;
    /**
     * Assigned 2131362047, between the literals container (2131362046) and contentPanel
     * (2131362048). contentTv follows from the static block at 2131362049.
     */
    public static final int content;
    public static final int contentPanel = 2131362048;
    public static final int contentTv;
    public static final int coordinator = 2131362056;
    public static final int cos = 2131362057;
    public static final int countTv;
    public static final int createTime;
    public static final int custom = 2131362072;
    public static final int customPanel = 2131362073;
    public static final int cut = 2131362074;
    public static final int date_picker_actions = 2131362076;
    public static final int day = 2131362077;
    /**
     * Among the _np blank finals, day_np, hour_np, minute_np, second_np and year_np are each one
     * above their literal counterparts. For example, day is 2131362077 and day_np is 2131362078.
     * month_np does not follow this pattern, as noted where it is assigned.
     */
    public static final int day_np;
    public static final int decelerate = 2131362079;
    public static final int decelerateAndComplete = 2131362080;
    public static final int decor_content_parent = 2131362084;
    public static final int default_activity_button = 2131362086;
    public static final int delButton;
    public static final int delImg;
    public static final int deleteTv;
    public static final int deltaRelative = 2131362092;
    public static final int design_bottom_sheet = 2131362094;
    public static final int design_menu_item_action_area = 2131362095;
    public static final int design_menu_item_action_area_stub = 2131362096;
    public static final int design_menu_item_text = 2131362097;
    public static final int design_navigation_view = 2131362098;
    public static final int details_label = 2131362099;
    public static final int dialog_button = 2131362100;
    public static final int disableHome = 2131362103;
    public static final int dishRv;
    public static final int down = 2131362111;
    public static final int dragDown = 2131362113;
    public static final int dragEnd = 2131362114;
    public static final int dragLeft = 2131362115;
    public static final int dragRight = 2131362116;
    public static final int dragStart = 2131362117;
    public static final int dragUp = 2131362118;
    public static final int dropdown_menu = 2131362119;
    public static final int easeIn = 2131362123;
    public static final int easeInOut = 2131362124;
    public static final int easeOut = 2131362125;
    /**
     * editText through editText5 are blank finals set to the consecutive values 2131362126 to
     * 2131362131. The literal edit_query comes right after at 2131362132.
     */
    public static final int editText;
    public static final int editText1;
    public static final int editText2;
    public static final int editText3;
    public static final int editText4;
    public static final int editText5;
    public static final int edit_query = 2131362132;
    public static final int emojiImg;
    public static final int emojicon_item_icon = 2131362134;
    public static final int emptyView;
    public static final int end = 2131362137;
    public static final int end_padder = 2131362138;
    /**
     * Values jump here from end_padder (2131362138) to 2131362216, and no field shown holds the
     * numbers in between. Arithmetic across neighbouring fields is not reliable.
     */
    public static final int expand_activities_button = 2131362216;
    public static final int expanded_menu = 2131362217;
    public static final int fab;
    public static final int fade = 2131362233;
    public static final int fill = 2131362234;
    public static final int filled = 2131362237;
    public static final int fixed = 2131362244;
    public static final int flip = 2131362248;
    public static final int floating = 2131362249;
    public static final int folding_circles = 2131362250;
    public static final int forever = 2131362251;
    public static final int frameLayout;
    public static final int ghost_view = 2131362259;
    public static final int ghost_view_holder = 2131362260;
    public static final int glide_custom_view_target_tag = 2131362261;
    public static final int gone = 2131362262;
    public static final int google_music_dices = 2131362263;
    public static final int google_progress = 2131362264;
    /**
     * groupTv (2131362267) and groutTv (2131362276) differ by one letter but are separate fields
     * with different values. Switching a reference between them changes which number the caller
     * gets.
     */
    public static final int groupTv;
    public static final int group_divider = 2131362269;
    public static final int groutTv;
    public static final int headImg;
    public static final int home = 2131362290;
    public static final int homeAsUp = 2131362291;
    public static final int honorRequest = 2131362292;
    public static final int hour = 2131362294;
    public static final int hour_np;
    public static final int ib_request;
    public static final int icon = 2131362304;
    public static final int icon_group = 2131362306;
    public static final int ifRoom = 2131362307;
    public static final int ignore = 2131362308;
    public static final int ignoreRequest = 2131362309;
    /**
     * image (2131362310) is a literal. imageView, imageView1 and imageViewBg come from the static
     * block at 2131362311, 2131362312 and 2131362320. imageViewBg1 is a literal again at
     * 2131362321, so fields with the same stem do not share one style of declaration.
     */
    public static final int image = 2131362310;
    public static final int imageView;
    public static final int imageView1;
    public static final int imageViewBg;
    public static final int imageViewBg1 = 2131362321;
    public static final int img_photo = 2131362329;
    public static final int index;
    public static final int info = 2131362340;
    public static final int ingredient;
    public static final int invisible = 2131362345;
    public static final int italic = 2131362346;
    public static final int item_touch_helper_previous_elevation = 2131362353;
    public static final int iv_capture = 2131362359;
    public static final int iv_capture_close = 2131362360;
    public static final int iv_capture_ok = 2131362361;
    public static final int iv_del = 2131362387;
    public static final int iv_dir_cover = 2131362389;
    public static final int iv_empty = 2131362397;
    public static final int iv_net_error = 2131362433;
    public static final int iv_photo = 2131362438;
    public static final int iv_switch_camera = 2131362455;
    public static final int jumpToEnd = 2131362479;
    public static final int jumpToStart = 2131362480;
    public static final int label = 2131362482;
    public static final int label1 = 2131362483;
    public static final int label2 = 2131362484;
    /**
     * Of label and label1 to label8, only label3 is a blank final. It is set to 2131362485,
     * between label2 (2131362484) and label4 (2131362486). A switch that covers these labels
     * cannot list label3 as a case, even though its neighbours are allowed.
     */
    public static final int label3;
    public static final int label4 = 2131362486;
    public static final int label5 = 2131362487;
    public static final int label6 = 2131362488;
    public static final int label7 = 2131362489;
    public static final int label8 = 2131362490;
    public static final int labeled = 2131362509;
    public static final int largeLabel = 2131362510;
    public static final int layout = 2131362512;
    public static final int layout_emoji;
    public static final int left = 2131362564;
    public static final int likeCount;
    public static final int likeImage;
    public static final int likeRecyclerView;
    public static final int likeTv;
    public static final int likeView;
    public static final int line = 2131362573;
    public static final int line1 = 2131362574;
    public static final int line2 = 2131362575;
    public static final int line3 = 2131362576;
    /**
     * line1 to line3 are literals from 2131362574 to 2131362576. line4 continues the run at
     * 2131362577 but is assigned in the static block.
     */
    public static final int line4;
    public static final int linear = 2131362613;
    public static final int linearLayout;
    public static final int linearLayout1 = 2131362615;
    public static final int linearLayout4 = 2131362616;
    public static final int listMode = 2131362617;
    public static final int list_item = 2131362621;
    public static final int masked = 2131362628;
    public static final int mealName;
    public static final int mealRv;
    public static final int media_actions = 2131362647;
    public static final int menuTv = 2131362648;
    public static final int message = 2131362678;
    public static final int messageView;
    public static final int message_image;
    public static final int message_text;
    public static final int middle = 2131362684;
    public static final int mini = 2131362685;
    public static final int minute = 2131362686;
    public static final int minute_np;
    public static final int monday = 2131362688;
    public static final int month = 2131362689;
    public static final int month_grid = 2131362690;
    public static final int month_navigation_bar = 2131362692;
    public static final int month_navigation_fragment_toggle = 2131362693;
    public static final int month_navigation_next = 2131362694;
    public static final int month_navigation_previous = 2131362695;
    public static final int month_np;
    public static final int month_title = 2131362697;
    public static final int motion_base = 2131362698;
    public static final int moveImg;
    public static final int mtrl_calendar_day_selector_frame = 2131362700;
    public static final int mtrl_calendar_days_of_week = 2131362701;
    public static final int mtrl_calendar_frame = 2131362702;
    public static final int mtrl_calendar_main_pane = 2131362703;
    public static final int mtrl_calendar_months = 2131362704;
    public static final int mtrl_calendar_selection_frame = 2131362705;
    public static final int mtrl_calendar_text_input_frame = 2131362706;
    public static final int mtrl_calendar_year_selector_frame = 2131362707;
    public static final int mtrl_card_checked_layer_id = 2131362708;
    public static final int mtrl_child_content_container = 2131362709;
    public static final int mtrl_internal_children_alpha_tag = 2131362710;
    public static final int mtrl_motion_snapshot_view = 2131362711;
    public static final int mtrl_picker_fullscreen = 2131362712;
    public static final int mtrl_picker_header = 2131362713;
    public static final int mtrl_picker_header_selection_text = 2131362714;
    public static final int mtrl_picker_header_title_and_selection = 2131362715;
    public static final int mtrl_picker_header_toggle = 2131362716;
    public static final int mtrl_picker_text_input_date = 2131362717;
    public static final int mtrl_picker_text_input_range_end = 2131362718;
    public static final int mtrl_picker_text_input_range_start = 2131362719;
    public static final int mtrl_picker_title_text = 2131362720;
    public static final int multiply = 2131362721;
    public static final int mv_baidu;
    public static final int myNameTv;
    /**
     * myRemarkTv is a literal (2131362724) sitting between the static-block values myNameTv
     * (2131362723) and name (2131362725). This shows the two declaration styles alternating from
     * one number to the next.
     */
    public static final int myRemarkTv = 2131362724;
    public static final int name;
    public static final int nameTv;
    public static final int navigation_header_container = 2131362729;
    public static final int ncalendar;
    public static final int netPhotoView;
    public static final int never = 2131362732;
    public static final int nextButton;
    public static final int nexus_rotation_cross = 2131362734;
    public static final int none = 2131362737;
    public static final int normal = 2131362738;
    public static final int notification_background = 2131362739;
    public static final int notification_main_column = 2131362740;
    public static final int notification_main_column_container = 2131362741;
    public static final int off = 2131362743;
    public static final int on = 2131362744;
    public static final int optionRecyclerView;
    public static final int outline = 2131362750;
    public static final int packed = 2131362751;
    public static final int page_indicator_emojicons = 2131362752;
    public static final int pager_emojicons = 2131362755;
    public static final int parallax = 2131362762;
    public static final int parent = 2131362763;
    public static final int parentPanel = 2131362764;
    public static final int parentRelative = 2131362765;
    public static final int parent_matrix = 2131362766;
    public static final int part;
    public static final int password_toggle = 2131362768;
    public static final int path = 2131362769;
    public static final int pathRelative = 2131362770;
    public static final int percent = 2131362772;
    public static final int photoImg;
    public static final int photos = 2131362774;
    public static final int photosRecyclerView;
    public static final int picture = 2131362780;
    public static final int pin = 2131362781;
    public static final int position = 2131362783;
    public static final int postLayout = 2131362784;
    public static final int privatee;
    public static final int progressBar;
    public static final int progress_circular = 2131362791;
    public static final int progress_horizontal = 2131362794;
    public static final int progress_layout = 2131362795;
    public static final int radio;
    public static final int radioGroup;
    public static final int radioIsIncognitoTv;
    public static final int radioSwitch;
    public static final int rectangles = 2131362818;
    /**
     * recyclerView (2131362819), recyclerView1 (2131362820) and the literal recycler_view
     * (2131362821) are three distinct values. Code that picks one of them by spelling gets a
     * different number for each.
     */
    public static final int recyclerView;
    public static final int recyclerView1;
    public static final int recycler_view = 2131362821;
    public static final int remark;
    public static final int remarkTv;
    /**
     * reminTv is a literal set to 2131362824, and remindTv is a blank final set to 2131362825. The
     * names differ by one letter, and the values differ by one.
     */
    public static final int reminTv = 2131362824;
    public static final int remindTv;
    public static final int replyEd;
    public static final int replyLayout;
    public static final int replyLine;
    public static final int replyLinearLayout;
    public static final int replyRecyclerView;
    public static final int replyTv;
    public static final int reverseSawtooth = 2131362839;
    public static final int right = 2131362841;
    public static final int right_icon = 2131362842;
    public static final int right_side = 2131362843;
    public static final int roleName;
    /**
     * root (2131362845), root_toolbar (2131362846) and root_view (2131362847) are separate values.
     * root and root_view come from the static block, while root_toolbar is a literal.
     */
    public static final int root;
    public static final int root_toolbar = 2131362846;
    public static final int root_view;
    public static final int rounded = 2131362848;
    public static final int row_index_key = 2131362849;
    public static final int rv_address;
    public static final int rv_photo = 2131362857;
    public static final int saveImage;
    public static final int save_non_transition_alpha = 2131362859;
    public static final int save_overlay_view = 2131362860;
    public static final int sawtooth = 2131362861;
    public static final int scale = 2131362862;
    public static final int screen = 2131362863;
    public static final int scrollIndicatorDown = 2131362865;
    public static final int scrollIndicatorUp = 2131362866;
    public static final int scrollView = 2131362867;
    public static final int scrollable = 2131362871;
    public static final int search_badge = 2131362872;
    public static final int search_bar = 2131362873;
    public static final int search_button = 2131362874;
    public static final int search_close_btn = 2131362875;
    public static final int search_edit_frame = 2131362876;
    public static final int search_go_btn = 2131362877;
    public static final int search_mag_icon = 2131362878;
    public static final int search_plate = 2131362879;
    /**
     * The only blank final among the search_ fields. It is set to 2131362880, between search_plate
     * (2131362879) and search_voice_btn (2131362881).
     */
    public static final int search_src_text;
    public static final int search_voice_btn = 2131362881;
    public static final int second = 2131362882;
    public static final int second_np;
    public static final int select_dialog_listview = 2131362886;
    public static final int selected = 2131362887;
    public static final int sendImage;
    public static final int shortcut = 2131362895;
    public static final int showAll;
    public static final int showCustom = 2131362897;
    public static final int showHome = 2131362898;
    public static final int showTitle = 2131362899;
    public static final int show_month_view;
    public static final int sin = 2131362901;
    public static final int slide = 2131362906;
    public static final int smallLabel = 2131362907;
    public static final int snackbar_action = 2131362910;
    public static final int snackbar_text = 2131362911;
    public static final int spacer = 2131362925;
    public static final int spline = 2131362929;
    public static final int split_action_bar = 2131362930;
    public static final int spread = 2131362931;
    public static final int spread_inside = 2131362932;
    public static final int square = 2131362933;
    public static final int src_atop = 2131362934;
    public static final int src_in = 2131362935;
    public static final int src_over = 2131362936;
    public static final int standard = 2131362942;
    public static final int start = 2131362943;
    public static final int startHorizontal = 2131362944;
    public static final int startVertical = 2131362945;
    public static final int staticLayout = 2131362946;
    public static final int staticPostLayout = 2131362947;
    public static final int status_bar_latest_event_content = 2131362948;
    public static final int stop = 2131362950;
    /**
     * stopTime, stopTimeTabLayout and stopTimeTv get 2131362951 to 2131362953 in the static block.
     * They sit between the literals stop (2131362950) and stretch (2131362954).
     */
    public static final int stopTime;
    public static final int stopTimeTabLayout;
    public static final int stopTimeTv;
    public static final int stretch = 2131362954;
    public static final int subButton;
    public static final int submenuarrow = 2131362956;
    public static final int submit_area = 2131362957;
    public static final int sunday = 2131362958;
    public static final int tabMode = 2131362968;
    /**
     * tag (2131362971) and tagTv (2131362972) come from the static block. The literal
     * tag_accessibility_actions follows at 2131362973.
     */
    public static final int tag;
    public static final int tagTv;
    public static final int tag_accessibility_actions = 2131362973;
    public static final int tag_accessibility_clickable_spans = 2131362974;
    public static final int tag_accessibility_heading = 2131362975;
    public static final int tag_accessibility_pane_title = 2131362976;
    public static final int tag_screen_reader_focusable = 2131362982;
    public static final int tag_transition_group = 2131362983;
    public static final int tag_unhandled_key_event_manager = 2131362984;
    public static final int tag_unhandled_key_listeners = 2131362985;
    public static final int test_checkbox_android_button_tint = 2131362988;
    public static final int test_checkbox_app_button_tint = 2131362989;
    public static final int test_radiobutton_android_button_tint = 2131362990;
    public static final int test_radiobutton_app_button_tint = 2131362991;
    public static final int text = 2131362992;
    public static final int text2 = 2131362993;
    public static final int textSpacerNoButtons = 2131362995;
    public static final int textSpacerNoTitle = 2131362996;
    /**
     * textView to textView7 are not evenly spaced. Their values are 2131362998, 2131362999,
     * 2131363010, 2131363021, 2131363032, 2131363039, 2131363049 and 2131363060. textView4,
     * textView5 and textView6 are literals, and the rest are blank finals.
     */
    public static final int textView;
    public static final int textView1;
    public static final int textView2;
    public static final int textView3;
    public static final int textView4 = 2131363032;
    public static final int textView5 = 2131363039;
    public static final int textView6 = 2131363049;
    public static final int textView7;
    public static final int text_input_end_icon = 2131363083;
    public static final int text_input_start_icon = 2131363084;
    public static final int textinput_counter = 2131363086;
    public static final int textinput_error = 2131363087;
    public static final int textinput_helper_text = 2131363088;
    public static final int textinput_placeholder = 2131363089;
    public static final int textinput_prefix_text = 2131363090;
    public static final int textinput_suffix_text = 2131363091;
    public static final int texture = 2131363092;
    public static final int time;
    public static final int timeTv;
    public static final int title = 2131363101;
    public static final int titleDividerNoCustom = 2131363102;
    public static final int titleTv;
    public static final int title_template = 2131363104;
    public static final int toolbar = 2131363106;
    /**
     * toolbar (2131363106) is a literal. toolbar_base (2131363107) and toolbar_title (2131363111)
     * come from the static block and are not consecutive with each other.
     */
    public static final int toolbar_base;
    public static final int toolbar_title;
    public static final int top = 2131363112;
    public static final int topPanel = 2131363113;
    /**
     * topView (2131363114) and top_view (2131363117) are different fields with different values.
     * The literals top_left and top_right lie between them.
     */
    public static final int topView;
    public static final int top_left = 2131363115;
    public static final int top_right = 2131363116;
    public static final int top_view = 2131363117;
    public static final int touch_outside = 2131363119;
    public static final int transition_current_scene = 2131363122;
    public static final int transition_layout_save = 2131363123;
    public static final int transition_position = 2131363124;
    public static final int transition_scene_layoutid_cache = 2131363125;
    public static final int transition_transform = 2131363126;
    public static final int triangle = 2131363127;
    public static final int tv_address;
    public static final int tv_capture_log = 2131363139;
    public static final int tv_dir_count = 2131363166;
    public static final int tv_dir_name = 2131363167;
    public static final int tv_label = 2131363235;
    public static final int tv_name;
    public static final int tv_timer = 2131363320;
    public static final int txt_capture_id_card = 2131363381;
    public static final int txt_capture_photo = 2131363382;
    public static final int type;
    public static final int unchecked = 2131363386;
    public static final int underline = 2131363387;
    public static final int uniform = 2131363388;
    public static final int unlabeled = 2131363389;
    public static final int up = 2131363390;
    public static final int useLogo = 2131363391;
    public static final int view = 2131363395;
    public static final int view1 = 2131363396;
    public static final int viewPager = 2131363402;
    public static final int view_face_tag = 2131363414;
    public static final int view_line = 2131363434;
    public static final int view_mask = 2131363437;
    public static final int view_offset_helper = 2131363441;
    public static final int view_shade_left = 2131363457;
    public static final int view_shade_right = 2131363458;
    public static final int viewpager;
    public static final int visible = 2131363485;
    public static final int voteCount;
    public static final int week = 2131363491;
    /**
     * with is set to 2131363494 in the static block, one below the literal withText (2131363495).
     */
    public static final int with;
    public static final int withText = 2131363495;
    public static final int withinBounds = 2131363496;
    public static final int wrap = 2131363497;
    public static final int wrap_content = 2131363498;
    public static final int year = 2131363501;
    public static final int year_np;
    /**
     * zanImg (2131363503) comes straight after year_np (2131363502) and before the literal
     * zero_corner_chip (2131363504). That literal holds the largest value in the class.
     */
    public static final int zanImg;
    public static final int zero_corner_chip = 2131363504;

    // These ids are assigned at class initialization rather than inlined as compile-time constants.
    static {
        // Java requires each blank final static field to be assigned exactly once in a static
        // initializer. If a field above is left out of this block or assigned twice here, the
        // class does not compile. Adding or removing a blank final declaration therefore means
        // editing this block too.
        action_delete = 2131361868;
        action_done = 2131361870;
        action_search = 2131361877;
        addImg = 2131361885;
        addOption = 2131361886;
        addressTv = 2131361887;
        all = 2131361890;
        anonymousSwitch = 2131361897;
        backImg = 2131361913;
        baseFrameLayout = 2131361931;
        canLookTv = 2131361987;
        canLookView = 2131361988;
        checkbox = 2131362015;
        chipGroup = 2131362022;
        circleImage = 2131362026;
        circleTv = 2131362029;
        className = 2131362035;
        comment = 2131362041;
        commentTv = 2131362042;
        constraintLayout1 = 2131362044;
        constraintLayout2 = 2131362045;
        content = 2131362047;
        contentTv = 2131362049;
        countTv = 2131362058;
        createTime = 2131362070;
        // One above day (2131362077) and one below the literal decelerate (2131362079).
        day_np = 2131362078;
        delButton = 2131362089;
        delImg = 2131362090;
        deleteTv = 2131362091;
        dishRv = 2131362106;
        editText = 2131362126;
        editText1 = 2131362127;
        editText2 = 2131362128;
        editText3 = 2131362129;
        editText4 = 2131362130;
        editText5 = 2131362131;
        emojiImg = 2131362133;
        emptyView = 2131362135;
        fab = 2131362232;
        frameLayout = 2131362256;
        groupTv = 2131362267;
        groutTv = 2131362276;
        headImg = 2131362282;
        hour_np = 2131362295;
        ib_request = 2131362301;
        imageView = 2131362311;
        imageView1 = 2131362312;
        imageViewBg = 2131362320;
        index = 2131362337;
        ingredient = 2131362341;
        label3 = 2131362485;
        layout_emoji = 2131362522;
        likeCount = 2131362567;
        likeImage = 2131362568;
        likeRecyclerView = 2131362569;
        likeTv = 2131362570;
        likeView = 2131362571;
        line4 = 2131362577;
        linearLayout = 2131362614;
        mealName = 2131362645;
        mealRv = 2131362646;
        messageView = 2131362679;
        message_image = 2131362680;
        message_text = 2131362681;
        minute_np = 2131362687;
        // month_np is the exception among the _np fields. month is 2131362689, but month_np is
        // 2131362696, seven above it. month_grid and the month_navigation fields take the numbers
        // in between, and month_title follows at 2131362697.
        month_np = 2131362696;
        moveImg = 2131362699;
        mv_baidu = 2131362722;
        myNameTv = 2131362723;
        name = 2131362725;
        nameTv = 2131362726;
        ncalendar = 2131362730;
        netPhotoView = 2131362731;
        nextButton = 2131362733;
        optionRecyclerView = 2131362748;
        part = 2131362767;
        photoImg = 2131362773;
        photosRecyclerView = 2131362775;
        privatee = 2131362788;
        progressBar = 2131362790;
        radio = 2131362803;
        radioGroup = 2131362805;
        radioIsIncognitoTv = 2131362806;
        radioSwitch = 2131362807;
        // These two values plus the literal recycler_view make up three consecutive numbers,
        // 2131362819 to 2131362821, split across the two declaration styles.
        recyclerView = 2131362819;
        recyclerView1 = 2131362820;
        remark = 2131362822;
        remarkTv = 2131362823;
        remindTv = 2131362825;
        replyEd = 2131362826;
        replyLayout = 2131362827;
        replyLine = 2131362828;
        replyLinearLayout = 2131362829;
        replyRecyclerView = 2131362830;
        replyTv = 2131362831;
        roleName = 2131362844;
        root = 2131362845;
        root_view = 2131362847;
        rv_address = 2131362850;
        saveImage = 2131362858;
        search_src_text = 2131362880;
        second_np = 2131362883;
        sendImage = 2131362888;
        // Assigned 2131362896, directly before the literal showCustom (2131362897). It is
        // unrelated to the upper-case SHOW_ALL, which holds 2131361809.
        showAll = 2131362896;
        show_month_view = 2131362900;
        stopTime = 2131362951;
        stopTimeTabLayout = 2131362952;
        stopTimeTv = 2131362953;
        subButton = 2131362955;
        tag = 2131362971;
        tagTv = 2131362972;
        // The steps between these textView values are irregular, for example 2131362999 to
        // 2131363010 for textView1 to textView2. Any textViewN value has to be looked up rather
        // than computed from another.
        textView = 2131362998;
        textView1 = 2131362999;
        textView2 = 2131363010;
        textView3 = 2131363021;
        textView7 = 2131363060;
        time = 2131363098;
        timeTv = 2131363099;
        titleTv = 2131363103;
        toolbar_base = 2131363107;
        toolbar_title = 2131363111;
        topView = 2131363114;
        tv_address = 2131363133;
        tv_name = 2131363267;
        type = 2131363384;
        viewpager = 2131363484;
        voteCount = 2131363488;
        with = 2131363494;
        year_np = 2131363502;
        // The last assignment in the block. Each blank final declared above appears here once, and
        // reading any of them from outside triggers this block to run first.
        zanImg = 2131363503;
    }
}
