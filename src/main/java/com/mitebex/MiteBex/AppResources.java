/*
 * Holds a fixed table of named int constants inside a nested holder class, with no methods and no
 * state that changes. Every field is a compile-time constant, so any class that reads one has the
 * number copied into its own compiled code rather than looked up here at run time; changing a
 * value therefore needs every reading class recompiled. The 587 values run from 2131296256 upward
 * in steps of one, in the same order as the names sorted by character code, so each name has its
 * own number.
 */
package com.mitebex.MiteBex;

/**
 * Declares no members of its own besides the nested holder, so it only groups the constants under
 * one outer name: callers write AppResources.IdResources followed by the constant name. It is
 * final, so it can't be subclassed, and with no constructor declared Java gives it an implicit
 * public no-argument one.
 */
public final class AppResources {
    /**
     * Static nested, so reaching a constant needs no instance of either class. Final, so it can't
     * be extended. Every field is public static final and set from a literal, so none can be
     * reassigned, and concurrent reads need no locking.
     */
    public static final class IdResources {
        /**
         * First and lowest value; each later constant is exactly one more than the one above it.
         * For example, SHIFT is 2131296256 + 4 = 2131296260. Because these are constant
         * expressions, they can serve as case labels in a switch on an int. Two labels with the
         * same value in one switch would not compile, and the distinct values here rule that out.
         */
        public static final int ALT = 2131296256;
        public static final int CTRL = 2131296257;
        public static final int FUNCTION = 2131296258;
        public static final int META = 2131296259;
        public static final int SHIFT = 2131296260;
        /**
         * Uppercase names come before lowercase ones because the order follows character codes:
         * 'S' is 83 and 'a' is 97. So SYM at 2131296261 is directly followed by about at
         * 2131296262, and the uppercase group ends after six values.
         */
        public static final int SYM = 2131296261;
        public static final int about = 2131296262;
        public static final int action0 = 2131296263;
        public static final int action_alert = 2131296264;
        public static final int action_bar = 2131296265;
        public static final int action_bar_activity_content = 2131296266;
        public static final int action_bar_container = 2131296267;
        public static final int action_bar_root = 2131296268;
        public static final int action_bar_spinner = 2131296269;
        public static final int action_bar_subtitle = 2131296270;
        public static final int action_bar_title = 2131296271;
        public static final int action_button = 2131296272;
        public static final int action_container = 2131296273;
        public static final int action_context_bar = 2131296274;
        public static final int action_divider = 2131296275;
        public static final int action_image = 2131296276;
        public static final int action_menu_divider = 2131296277;
        public static final int action_menu_presenter = 2131296278;
        public static final int action_mode_bar = 2131296279;
        public static final int action_mode_bar_stub = 2131296280;
        public static final int action_mode_close_button = 2131296281;
        public static final int action_settings = 2131296282;
        public static final int action_text = 2131296283;
        public static final int actions = 2131296284;
        public static final int activity_chooser_view_content = 2131296285;
        public static final int add = 2131296286;
        public static final int adjust_height = 2131296287;
        public static final int adjust_width = 2131296288;
        public static final int alertTitle = 2131296289;
        /**
         * These values are consecutive integers, not separate bits, so combining them with bitwise
         * OR does not give a new distinct value. all is 2131296290, which is even, and always is
         * 2131296291; all | always equals 2131296291, the same as always alone.
         */
        public static final int all = 2131296290;
        public static final int always = 2131296291;
        public static final int app_bar_layout = 2131296292;
        public static final int async = 2131296293;
        public static final int attribution = 2131296294;
        public static final int author = 2131296295;
        public static final int auto = 2131296296;
        public static final int avatar = 2131296297;
        /**
         * avatarView and avatar_view are separate constants, 2131296298 and 2131296300, so using
         * one in place of the other gives a number two apart. avatar_layout falls between them
         * because 'V' (86) sorts before '_' (95), and '_' sorts before 'v' (118).
         */
        public static final int avatarView = 2131296298;
        public static final int avatar_layout = 2131296299;
        public static final int avatar_view = 2131296300;
        public static final int back = 2131296301;
        public static final int background = 2131296302;
        public static final int barrier = 2131296303;
        public static final int baseline = 2131296304;
        public static final int beginning = 2131296305;
        public static final int blocking = 2131296306;
        public static final int blogListView = 2131296307;
        public static final int bottom = 2131296308;
        public static final int bottom_padding = 2131296309;
        public static final int bulletLayout = 2131296310;
        public static final int buttonPanel = 2131296311;
        public static final int buyExerciselocked = 2131296312;
        public static final int cancel_action = 2131296313;
        public static final int card_links = 2131296314;
        public static final int card_list = 2131296315;
        public static final int catImage = 2131296316;
        public static final int cat_mask = 2131296317;
        public static final int cat_mask_chat = 2131296318;
        public static final int categoryList = 2131296319;
        public static final int categoryName = 2131296320;
        public static final int cellLayout = 2131296321;
        public static final int cell_content = 2131296322;
        public static final int center = 2131296323;
        public static final int center_horizontal = 2131296324;
        public static final int center_vertical = 2131296325;
        public static final int chains = 2131296326;
        public static final int chatName = 2131296327;
        public static final int chat_avatar_container = 2131296328;
        public static final int chat_button = 2131296329;
        public static final int chat_description = 2131296330;
        public static final int chat_full_body = 2131296331;
        public static final int chat_overlay_overflow_fade = 2131296332;
        public static final int chat_title = 2131296333;
        public static final int chathead_avatar = 2131296334;
        public static final int chathead_root = 2131296335;
        public static final int chathead_text_body = 2131296336;
        public static final int chathead_text_container = 2131296337;
        public static final int chathead_text_header = 2131296338;
        public static final int checkbox = 2131296339;
        public static final int chronometer = 2131296340;
        public static final int clear_search = 2131296341;
        public static final int clip_horizontal = 2131296342;
        public static final int clip_vertical = 2131296343;
        public static final int close_button = 2131296344;
        public static final int codeEditText = 2131296345;
        public static final int codeLayout = 2131296346;
        public static final int collapseActionView = 2131296347;
        public static final int column = 2131296348;
        public static final int column_reverse = 2131296349;
        public static final int compose_action_button = 2131296350;
        public static final int composer_container = 2131296351;
        public static final int composer_edit_text_layout = 2131296352;
        public static final int composer_holder = 2131296353;
        public static final int composer_holder_divider = 2131296354;
        public static final int composer_input_icons_recycler_view = 2131296355;
        public static final int composer_input_view = 2131296356;
        public static final int composer_lower_border = 2131296357;
        public static final int composer_upper_border = 2131296358;
        public static final int composer_view_pager = 2131296359;
        public static final int confirmLayout = 2131296360;
        public static final int confirmPasswordEdittext = 2131296361;
        public static final int confirmPasswordLayout = 2131296362;
        public static final int constraint_layout = 2131296363;
        public static final int container = 2131296364;
        public static final int content = 2131296365;
        public static final int contentPanel = 2131296366;
        public static final int conversation_coordinator = 2131296367;
        public static final int conversation_coordinator_layout = 2131296368;
        public static final int conversation_fragment = 2131296369;
        public static final int conversation_fragment_root = 2131296370;
        public static final int conversation_list = 2131296371;
        public static final int conversations_list_root = 2131296372;
        public static final int coordinator = 2131296373;
        public static final int createOne = 2131296374;
        public static final int custom = 2131296375;
        public static final int customPanel = 2131296376;
        /**
         * d1 to d7 take seven consecutive values, 2131296377 to 2131296383. Digits sort before
         * letters, so dark follows at 2131296384 and day1 at 2131296385.
         */
        public static final int d1 = 2131296377;
        public static final int d2 = 2131296378;
        public static final int d3 = 2131296379;
        public static final int d4 = 2131296380;
        public static final int d5 = 2131296381;
        public static final int d6 = 2131296382;
        public static final int d7 = 2131296383;
        public static final int dark = 2131296384;
        /**
         * day1 through day7 are also consecutive, 2131296385 to 2131296391, so day7 minus day1 is
         * 6. This group is separate from d1 to d7: day1 and d1 differ by 8.
         */
        public static final int day1 = 2131296385;
        public static final int day2 = 2131296386;
        public static final int day3 = 2131296387;
        public static final int day4 = 2131296388;
        public static final int day5 = 2131296389;
        public static final int day6 = 2131296390;
        public static final int day7 = 2131296391;
        public static final int dayMonth = 2131296392;
        public static final int dayView = 2131296393;
        public static final int day_diet_list = 2131296394;
        public static final int decor_content_parent = 2131296395;
        public static final int default_activity_button = 2131296396;
        public static final int description = 2131296397;
        public static final int design_bottom_sheet = 2131296398;
        public static final int design_menu_item_action_area = 2131296399;
        public static final int design_menu_item_action_area_stub = 2131296400;
        public static final int design_menu_item_text = 2131296401;
        public static final int design_navigation_view = 2131296402;
        public static final int details = 2131296403;
        public static final int dietItems = 2131296404;
        public static final int dimensions = 2131296405;
        public static final int direct = 2131296406;
        public static final int disableHome = 2131296407;
        public static final int disabled_view = 2131296408;
        public static final int dismiss = 2131296409;
        /**
         * dot1, dot2 and dot3 are three consecutive values, 2131296410 to 2131296412. Like every
         * name here, each one is its own constant and shares no value with another name.
         */
        public static final int dot1 = 2131296410;
        public static final int dot2 = 2131296411;
        public static final int dot3 = 2131296412;
        public static final int edit_query = 2131296413;
        public static final int emailEdittext = 2131296414;
        public static final int emailLayout = 2131296415;
        public static final int empty_action_button = 2131296416;
        public static final int empty_text_subtitle = 2131296417;
        public static final int empty_text_title = 2131296418;
        public static final int empty_view_layout = 2131296419;
        public static final int end = 2131296420;
        public static final int end_padder = 2131296421;
        public static final int enterAlways = 2131296422;
        public static final int enterAlwaysCollapsed = 2131296423;
        public static final int error_card_layout = 2131296424;
        public static final int error_layout_article = 2131296425;
        public static final int error_layout_conversation = 2131296426;
        public static final int error_layout_empty_screen = 2131296427;
        public static final int error_layout_home_screen = 2131296428;
        public static final int error_layout_inbox = 2131296429;
        public static final int error_layout_sheet = 2131296430;
        public static final int event_name = 2131296431;
        public static final int exerciseCount = 2131296432;
        public static final int exerciseImage = 2131296433;
        public static final int exerciseList = 2131296434;
        public static final int exerciseListView = 2131296435;
        public static final int exerciseNameTextView = 2131296436;
        public static final int exerciseNameTextViewLocked = 2131296437;
        public static final int exerciseTextView = 2131296438;
        public static final int exersizeName = 2131296439;
        public static final int exitUntilCollapsed = 2131296440;
        public static final int expand_activities_button = 2131296441;
        public static final int expand_arrow = 2131296442;
        public static final int expanded_fragment = 2131296443;
        public static final int expanded_menu = 2131296444;
        public static final int fill = 2131296445;
        public static final int fill_horizontal = 2131296446;
        public static final int fill_vertical = 2131296447;
        public static final int filled = 2131296448;
        public static final int fixed = 2131296449;
        public static final int flex_end = 2131296450;
        public static final int flex_start = 2131296451;
        public static final int forever = 2131296452;
        public static final int forgotPassword = 2131296453;
        public static final int fragment_container = 2131296454;
        public static final int fullNameEdittext = 2131296455;
        public static final int full_image = 2131296456;
        public static final int fullnameLayout = 2131296457;
        public static final int fullscreen_video_layout = 2131296458;
        public static final int gallery_content_layout = 2131296459;
        public static final int gallery_empty_view = 2131296460;
        public static final int gallery_expand_button = 2131296461;
        public static final int gallery_recycler_view = 2131296462;
        public static final int gallery_root_view = 2131296463;
        public static final int ghost_view = 2131296464;
        /**
         * Names may use camelCase, snake_case or all capitals; Java accepts all of them, and the
         * mix does not change the order. That order is by character code over the whole name, as
         * with glide_custom_view_target_tag at 2131296465 sitting between ghost_view and gone.
         */
        public static final int glide_custom_view_target_tag = 2131296465;
        public static final int gone = 2131296466;
        public static final int group_divider = 2131296467;
        public static final int groups = 2131296468;
        public static final int height = 2131296469;
        public static final int home = 2131296470;
        public static final int homeAsUp = 2131296471;
        public static final int home_coordinator_layout = 2131296472;
        public static final int icon = 2131296473;
        public static final int icon_group = 2131296474;
        public static final int icon_only = 2131296475;
        public static final int ifRoom = 2131296476;
        public static final int image = 2131296477;
        public static final int imageView = 2131296478;
        public static final int inbox_fragment = 2131296479;
        public static final int inbox_layout = 2131296480;
        public static final int inbox_recycler_view = 2131296481;
        public static final int info = 2131296482;
        public static final int input = 2131296483;
        public static final int input_icon_image_view = 2131296484;
        public static final int input_text = 2131296485;
        /**
         * Starts the longest run of names sharing one prefix: 71 constants from 2131296486 up to
         * 2131296556, ending with the one just before invisible. Because the run is contiguous,
         * its first and last values are 70 apart.
         */
        public static final int intercom_author_avatar = 2131296486;
        public static final int intercom_avatar_spacer = 2131296487;
        public static final int intercom_bio_icon = 2131296488;
        public static final int intercom_bottom_spacer = 2131296489;
        public static final int intercom_bubble = 2131296490;
        public static final int intercom_close_background = 2131296491;
        public static final int intercom_collapsing_bio = 2131296492;
        public static final int intercom_collapsing_bio_layout = 2131296493;
        public static final int intercom_collapsing_location = 2131296494;
        public static final int intercom_collapsing_location_layout = 2131296495;
        public static final int intercom_collapsing_office_hours = 2131296496;
        public static final int intercom_collapsing_role = 2131296497;
        public static final int intercom_collapsing_role_layout = 2131296498;
        public static final int intercom_collapsing_subtitle = 2131296499;
        public static final int intercom_collapsing_team_avatar1 = 2131296500;
        public static final int intercom_collapsing_team_avatar2 = 2131296501;
        public static final int intercom_collapsing_team_avatar3 = 2131296502;
        public static final int intercom_collapsing_team_bio = 2131296503;
        public static final int intercom_collapsing_team_name_1 = 2131296504;
        public static final int intercom_collapsing_team_name_2 = 2131296505;
        public static final int intercom_collapsing_team_name_3 = 2131296506;
        public static final int intercom_collapsing_teammate_active_state = 2131296507;
        public static final int intercom_collapsing_teammate_avatar1 = 2131296508;
        public static final int intercom_collapsing_teammate_avatar2 = 2131296509;
        public static final int intercom_collapsing_teammate_avatar3 = 2131296510;
        public static final int intercom_collapsing_title = 2131296511;
        public static final int intercom_collapsing_title_name_only = 2131296512;
        public static final int intercom_container_card_title = 2131296513;
        public static final int intercom_container_fade_view = 2131296514;
        public static final int intercom_group_avatar_holder = 2131296515;
        public static final int intercom_group_conversations_banner = 2131296516;
        public static final int intercom_group_conversations_banner_title = 2131296517;
        public static final int intercom_help_center_webview = 2131296518;
        public static final int intercom_home_close_container = 2131296519;
        public static final int intercom_home_link_container = 2131296520;
        public static final int intercom_home_link_shadow = 2131296521;
        public static final int intercom_inbox_content = 2131296522;
        public static final int intercom_inbox_row_layout = 2131296523;
        public static final int intercom_left_item_layout = 2131296524;
        public static final int intercom_link = 2131296525;
        public static final int intercom_location_icon = 2131296526;
        public static final int intercom_message_summary = 2131296527;
        public static final int intercom_messenger_card_webview = 2131296528;
        public static final int intercom_overlay_root = 2131296529;
        public static final int intercom_rating_options_layout = 2131296530;
        public static final int intercom_rating_tell_us_more_button = 2131296531;
        public static final int intercom_role_icon = 2131296532;
        public static final int intercom_sheet_webview = 2131296533;
        public static final int intercom_team_profile = 2131296534;
        public static final int intercom_team_profiles_layout = 2131296535;
        public static final int intercom_teammate_group_separator = 2131296536;
        public static final int intercom_teammate_profile_container_view = 2131296537;
        public static final int intercom_time_stamp = 2131296538;
        public static final int intercom_toolbar = 2131296539;
        public static final int intercom_toolbar_avatar = 2131296540;
        public static final int intercom_toolbar_avatar_active_state = 2131296541;
        public static final int intercom_toolbar_close = 2131296542;
        public static final int intercom_toolbar_divider = 2131296543;
        public static final int intercom_toolbar_greeting = 2131296544;
        public static final int intercom_toolbar_inbox = 2131296545;
        public static final int intercom_toolbar_intro = 2131296546;
        public static final int intercom_toolbar_logo = 2131296547;
        public static final int intercom_toolbar_subtitle = 2131296548;
        public static final int intercom_toolbar_title = 2131296549;
        public static final int intercom_toolbar_title_container = 2131296550;
        public static final int intercom_unread_dot = 2131296551;
        public static final int intercom_user_name = 2131296552;
        public static final int intercom_video_thumbnail = 2131296553;
        public static final int intercom_video_thumbnail_play_button = 2131296554;
        public static final int intercom_you_rated_image_view = 2131296555;
        public static final int intercom_you_rated_layout = 2131296556;
        public static final int invisible = 2131296557;
        public static final int italic = 2131296558;
        public static final int item_touch_helper_previous_elevation = 2131296559;
        public static final int labeled = 2131296560;
        public static final int largeLabel = 2131296561;
        public static final int launcher_badge_count = 2131296562;
        public static final int launcher_icon = 2131296563;
        public static final int launcher_root = 2131296564;
        public static final int left = 2131296565;
        public static final int light = 2131296566;
        public static final int lightbox_button_layout = 2131296567;
        public static final int lightbox_close_button = 2131296568;
        public static final int lightbox_image = 2131296569;
        public static final int lightbox_send_button = 2131296570;
        public static final int line = 2131296571;
        /**
         * line3 follows line1 directly at 2131296573, one above line1's 2131296572. Values are
         * given out in sorted order over the names that exist, so a name's number depends only on
         * its position in the list.
         */
        public static final int line1 = 2131296572;
        public static final int line3 = 2131296573;
        public static final int link_composer_container = 2131296574;
        public static final int link_container = 2131296575;
        public static final int link_root = 2131296576;
        public static final int link_title_bar = 2131296577;
        public static final int link_view = 2131296578;
        public static final int linkedin_button = 2131296579;
        public static final int listMode = 2131296580;
        public static final int list_item = 2131296581;
        public static final int loading_layout = 2131296582;
        public static final int loading_view = 2131296583;
        public static final int lock = 2131296584;
        public static final int lockView = 2131296585;
        public static final int logo = 2131296586;
        public static final int mask = 2131296587;
        public static final int masked = 2131296588;
        public static final int media_actions = 2131296589;
        public static final int message = 2131296590;
        public static final int messenger_card_layout = 2131296591;
        public static final int messenger_container = 2131296592;
        public static final int metadata = 2131296593;
        public static final int middle = 2131296594;
        public static final int mini = 2131296595;
        public static final int mtrl_child_content_container = 2131296596;
        public static final int mtrl_internal_children_alpha_tag = 2131296597;
        public static final int multiply = 2131296598;
        public static final int muscle = 2131296599;
        public static final int nameEmail = 2131296600;
        public static final int nameTableRow = 2131296601;
        public static final int navigation = 2131296602;
        public static final int navigation_chat = 2131296603;
        public static final int navigation_diet = 2131296604;
        public static final int navigation_header_container = 2131296605;
        public static final int navigation_profile = 2131296606;
        public static final int navigation_workout = 2131296607;
        public static final int never = 2131296608;
        /**
         * newPasswordLayout (2131296611) and newPasswordLayput (2131296612) are two distinct
         * identifiers with different values. They sort in this order because 'o' (111) comes
         * before 'p' (112) at the first character where they differ.
         */
        public static final int newPassword = 2131296609;
        public static final int newPasswordEdittext = 2131296610;
        public static final int newPasswordLayout = 2131296611;
        public static final int newPasswordLayput = 2131296612;
        public static final int new_conversation_button = 2131296613;
        public static final int new_conversation_card_layout = 2131296614;
        public static final int none = 2131296615;
        public static final int normal = 2131296616;
        public static final int note_composer_container = 2131296617;
        public static final int note_layout = 2131296618;
        public static final int note_touch_target = 2131296619;
        public static final int note_view = 2131296620;
        public static final int notification_background = 2131296621;
        public static final int notification_main_column = 2131296622;
        public static final int notification_main_column_container = 2131296623;
        public static final int notification_pill = 2131296624;
        public static final int notification_root = 2131296625;
        public static final int nowrap = 2131296626;
        public static final int numExersise = 2131296627;
        public static final int numberLayout = 2131296628;
        public static final int office_hours = 2131296629;
        public static final int oldPasswordEditText = 2131296630;
        public static final int oldPasswordLayout = 2131296631;
        public static final int otpLayout = 2131296632;
        public static final int outline = 2131296633;
        public static final int overlay = 2131296634;
        public static final int packed = 2131296635;
        public static final int parallax = 2131296636;
        public static final int parent = 2131296637;
        public static final int parentPanel = 2131296638;
        public static final int parent_matrix = 2131296639;
        public static final int password = 2131296640;
        public static final int passwordEdittext = 2131296641;
        public static final int passwordLayout = 2131296642;
        public static final int percent = 2131296643;
        public static final int pill = 2131296644;
        public static final int pin = 2131296645;
        /**
         * plan1, plan1price, plan1sheild and plan1title take four consecutive values, and the
         * plan2 group repeats the same four suffixes right after. So each plan2 name is its plan1
         * counterpart plus 4; for example, plan2 is 2131296646 + 4 = 2131296650.
         */
        public static final int plan1 = 2131296646;
        public static final int plan1price = 2131296647;
        public static final int plan1sheild = 2131296648;
        public static final int plan1title = 2131296649;
        public static final int plan2 = 2131296650;
        public static final int plan2price = 2131296651;
        public static final int plan2sheild = 2131296652;
        public static final int plan2title = 2131296653;
        public static final int play = 2131296654;
        public static final int playAbout = 2131296655;
        public static final int play_chat = 2131296656;
        public static final int post_container = 2131296657;
        public static final int post_touch_target = 2131296658;
        public static final int post_view = 2131296659;
        public static final int pptc = 2131296660;
        public static final int preview_avatar = 2131296661;
        public static final int preview_name = 2131296662;
        public static final int preview_summary = 2131296663;
        public static final int profilePhoto = 2131296664;
        public static final int profile_toolbar = 2131296665;
        public static final int profile_toolbar_coordinator = 2131296666;
        /**
         * progress, progressBar, progress_bar, progress_circular and progress_horizontal are five
         * separate constants, 2131296667 to 2131296671. progressBar (2131296668) comes before
         * progress_bar (2131296669) because 'B' (66) sorts before '_' (95).
         */
        public static final int progress = 2131296667;
        public static final int progressBar = 2131296668;
        public static final int progress_bar = 2131296669;
        public static final int progress_circular = 2131296670;
        public static final int progress_horizontal = 2131296671;
        public static final int radio = 2131296672;
        public static final int rate_your_conversation_text_view = 2131296673;
        public static final int reaction_input_view = 2131296674;
        public static final int reaction_text = 2131296675;
        public static final int recentPosts = 2131296676;
        public static final int recent_conversation_card_layout = 2131296677;
        public static final int recent_conversation_header = 2131296678;
        public static final int reenterPasswordEdittext = 2131296679;
        public static final int refresh = 2131296680;
        public static final int register = 2131296681;
        public static final int reload_button = 2131296682;
        public static final int reps = 2131296683;
        public static final int reset = 2131296684;
        public static final int rest = 2131296685;
        public static final int right = 2131296686;
        public static final int right_icon = 2131296687;
        public static final int right_side = 2131296688;
        public static final int robbie = 2131296689;
        public static final int root_view = 2131296690;
        public static final int row = 2131296691;
        public static final int row_reverse = 2131296692;
        public static final int save = 2131296693;
        public static final int save_image_matrix = 2131296694;
        public static final int save_non_transition_alpha = 2131296695;
        public static final int save_scale_type = 2131296696;
        public static final int screen = 2131296697;
        /**
         * Shows the character-code order across three separators: scrollView (2131296701) with 'V'
         * at 86, then scroll_view (2131296702) with '_' at 95, then scrollable (2131296703) with
         * 'a' at 97. scrollView and scroll_view are different constants.
         */
        public static final int scroll = 2131296698;
        public static final int scrollIndicatorDown = 2131296699;
        public static final int scrollIndicatorUp = 2131296700;
        public static final int scrollView = 2131296701;
        public static final int scroll_view = 2131296702;
        public static final int scrollable = 2131296703;
        public static final int search_badge = 2131296704;
        public static final int search_bar = 2131296705;
        public static final int search_button = 2131296706;
        public static final int search_close_btn = 2131296707;
        public static final int search_edit_frame = 2131296708;
        public static final int search_go_btn = 2131296709;
        public static final int search_mag_icon = 2131296710;
        public static final int search_plate = 2131296711;
        public static final int search_src_text = 2131296712;
        public static final int search_voice_btn = 2131296713;
        public static final int see_previous = 2131296714;
        public static final int select_dialog_listview = 2131296715;
        public static final int selected = 2131296716;
        public static final int send_button = 2131296717;
        public static final int send_button_fading_background = 2131296718;
        public static final int setName = 2131296719;
        public static final int setRow = 2131296720;
        public static final int setsParent = 2131296721;
        public static final int setsTextView = 2131296722;
        public static final int sheet_root = 2131296723;
        public static final int sheet_view = 2131296724;
        public static final int shortcut = 2131296725;
        public static final int showCustom = 2131296726;
        public static final int showHome = 2131296727;
        public static final int showTitle = 2131296728;
        /**
         * Java identifiers are case-sensitive, so signIn (2131296729) and signin (2131296730) are
         * two separate fields with different values. Capital 'I' (73) sorts before lowercase 'i'
         * (105), which puts signIn first.
         */
        public static final int signIn = 2131296729;
        public static final int signin = 2131296730;
        public static final int signout = 2131296731;
        public static final int smallLabel = 2131296732;
        public static final int snackbar_action = 2131296733;
        public static final int snackbar_text = 2131296734;
        public static final int snap = 2131296735;
        public static final int snapMargins = 2131296736;
        public static final int social_button_layout = 2131296737;
        public static final int space_around = 2131296738;
        public static final int space_between = 2131296739;
        public static final int space_evenly = 2131296740;
        public static final int spacer = 2131296741;
        public static final int splashProgress = 2131296742;
        public static final int split_action_bar = 2131296743;
        public static final int spread = 2131296744;
        public static final int spread_inside = 2131296745;
        public static final int src_atop = 2131296746;
        public static final int src_in = 2131296747;
        public static final int src_over = 2131296748;
        public static final int standard = 2131296749;
        public static final int start = 2131296750;
        public static final int startButton = 2131296751;
        public static final int startChatButton = 2131296752;
        public static final int status_bar_latest_event_content = 2131296753;
        public static final int stretch = 2131296754;
        public static final int submenuarrow = 2131296755;
        public static final int submit_area = 2131296756;
        public static final int subscribeNowDiet = 2131296757;
        public static final int subscriptionPlan = 2131296758;
        public static final int subscriptionPlanLayout = 2131296759;
        public static final int subtitle = 2131296760;
        public static final int tabMode = 2131296761;
        public static final int tag_transition_group = 2131296762;
        public static final int tag_unhandled_key_event_manager = 2131296763;
        public static final int tag_unhandled_key_listeners = 2131296764;
        public static final int team_wallpaper_image = 2131296765;
        public static final int teammate_wallpaper_image = 2131296766;
        /**
         * text and text2 are adjacent, 2131296767 and 2131296768. The textView group further down
         * also runs in sequence, from textView at 2131296772 to textView4 at 2131296775, which is
         * three above it.
         */
        public static final int text = 2131296767;
        public static final int text2 = 2131296768;
        public static final int textSpacerNoButtons = 2131296769;
        public static final int textSpacerNoTitle = 2131296770;
        public static final int textStart = 2131296771;
        public static final int textView = 2131296772;
        public static final int textView2 = 2131296773;
        public static final int textView3 = 2131296774;
        public static final int textView4 = 2131296775;
        public static final int text_input_password_toggle = 2131296776;
        public static final int textinput_counter = 2131296777;
        public static final int textinput_error = 2131296778;
        public static final int textinput_helper_text = 2131296779;
        public static final int thumb = 2131296780;
        public static final int thumbLocked = 2131296781;
        public static final int thumbOverlay = 2131296782;
        public static final int thumbOverlayLock = 2131296783;
        public static final int thumbnail = 2131296784;
        public static final int time = 2131296785;
        public static final int tip = 2131296786;
        public static final int title = 2131296787;
        public static final int titleDiet = 2131296788;
        public static final int titleDietDayTime = 2131296789;
        public static final int titleDividerNoCustom = 2131296790;
        public static final int title_bar_text = 2131296791;
        public static final int title_template = 2131296792;
        public static final int titles = 2131296793;
        public static final int toolbar = 2131296794;
        public static final int toolbar_content_container = 2131296795;
        public static final int toolbar_progress_bar = 2131296796;
        public static final int toolbar_shadow = 2131296797;
        public static final int toolbar_title = 2131296798;
        public static final int top = 2131296799;
        public static final int topPanel = 2131296800;
        public static final int top_border = 2131296801;
        public static final int top_padding = 2131296802;
        public static final int touch_outside = 2131296803;
        public static final int transition_current_scene = 2131296804;
        public static final int transition_layout_save = 2131296805;
        public static final int transition_position = 2131296806;
        public static final int transition_scene_layoutid_cache = 2131296807;
        public static final int transition_transform = 2131296808;
        public static final int twitter_button = 2131296809;
        public static final int uniform = 2131296810;
        public static final int unlabeled = 2131296811;
        public static final int up = 2131296812;
        public static final int updated = 2131296813;
        public static final int useLogo = 2131296814;
        /**
         * videoView (2131296816), videoViewChat (2131296817) and video_view (2131296818) are
         * distinct constants. A longer name that shares a shorter name's full spelling as its
         * start sorts right after it, which is why videoViewChat sits between the other two.
         */
        public static final int videoLayout = 2131296815;
        public static final int videoView = 2131296816;
        public static final int videoViewChat = 2131296817;
        public static final int video_view = 2131296818;
        public static final int video_view_overlay = 2131296819;
        public static final int view = 2131296820;
        public static final int view1 = 2131296821;
        public static final int view_line = 2131296822;
        public static final int view_offset_helper = 2131296823;
        public static final int visible = 2131296824;
        public static final int w_progress = 2131296825;
        public static final int wallpaper_image = 2131296826;
        public static final int weekName = 2131296827;
        public static final int week_list_view = 2131296828;
        public static final int wide = 2131296829;
        public static final int width = 2131296830;
        public static final int withText = 2131296831;
        public static final int workoutDesc = 2131296832;
        public static final int workoutDetailImage = 2131296833;
        public static final int workoutDetailName = 2131296834;
        public static final int workoutImage = 2131296835;
        public static final int workoutName = 2131296836;
        public static final int workout_list_view = 2131296837;
        public static final int workoutsList = 2131296838;
        public static final int wrap = 2131296839;
        public static final int wrap_content = 2131296840;
        public static final int wrap_reverse = 2131296841;
        /**
         * Highest value in the table, 2131296256 + 586 = 2131296842, which confirms 587 constants
         * in an unbroken run. It is 16186805 below Integer.MAX_VALUE (2147483647), so every value
         * is a positive int with no overflow. A new name sorting after this one would take
         * 2131296843 and keep the run unbroken.
         */
        public static final int youtube_view = 2131296842;
    }
}
