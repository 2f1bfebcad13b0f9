package com.welleto;

public final class R {
    private R() {}
    public static final class array {
        private array() {}

        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;
    }

    public static final class bool {
        private bool() {}

        public static int classicNavBar = 2131034114;
        public static int hasNavLabels = 2131034115;
    }

    public static final class color {
        private color() {}

        public static int black = 2131099681;
        public static int ic_launcher_background = 2131099762;
        public static int white = 2131100444;
    }

    public static final class drawable {
        private drawable() {}

        public static int active_gallery = 2131230839;
        public static int active_home = 2131230840;
        public static int active_profile = 2131230841;
        public static int active_tab_shape = 2131230842;
        public static int android_theme_splash_logo = 2131230843;
        public static int app_background = 2131230844;
        public static int ask_question = 2131230845;
        public static int attach_file = 2131230846;
        public static int baseline_volume_off_24 = 2131230849;
        public static int baseline_volume_up_24 = 2131230850;
        public static int client_logo = 2131230859;
        public static int collection_add = 2131230860;
        public static int collection_remove = 2131230861;
        public static int comment_status = 2131230862;
        public static int comments = 2131230863;
        public static int comments_contrast = 2131230864;
        public static int creative_guide = 2131230886;
        public static int creative_guide_build = 2131230887;
        public static int creative_guide_inspire = 2131230888;
        public static int creative_guide_picture = 2131230889;
        public static int delete_comment = 2131230890;
        public static int download = 2131230896;
        public static int empty_inbox = 2131230897;
        public static int empty_view = 2131230898;
        public static int favorite_border = 2131230980;
        public static int favorite_filled = 2131230981;
        public static int gallery_community = 2131230982;
        public static int gallery_personal = 2131230983;
        public static int icon_selected_mark = 2131231005;
        public static int image_thumbnail_placeholder = 2131231006;
        public static int inactive_gallery = 2131231007;
        public static int inactive_home = 2131231008;
        public static int inactive_inbox = 2131231009;
        public static int inactive_inspired = 2131231010;
        public static int inactive_profile = 2131231011;
        public static int inbox_messages = 2131231012;
        public static int inbox_notifications = 2131231013;
        public static int launch_screen_logo = 2131231015;
        public static int like_active = 2131231016;
        public static int like_inactive = 2131231017;
        public static int link_thumbnail_placeholder = 2131231018;
        public static int list_thumbnail_placeholder = 2131231019;
        public static int lock = 2131231020;
        public static int lock_open = 2131231021;
        public static int logo_contrast_big = 2131231022;
        public static int logo_contrast_small = 2131231023;
        public static int logo_default_big = 2131231024;
        public static int logo_default_small = 2131231025;
        public static int logo_image_overlay_big = 2131231026;
        public static int logo_image_overlay_small = 2131231027;
        public static int logo_splash_screen_default = 2131231028;
        public static int navigation_left = 2131231164;
        public static int navigation_right = 2131231165;
        public static int no_connection = 2131231166;
        public static int option_camera = 2131231180;
        public static int option_close = 2131231181;
        public static int option_collection = 2131231182;
        public static int option_contact = 2131231183;
        public static int option_contract = 2131231184;
        public static int option_delete_account = 2131231185;
        public static int option_expand = 2131231186;
        public static int option_favorites = 2131231187;
        public static int option_language = 2131231188;
        public static int option_log_out = 2131231189;
        public static int option_offline_guides = 2131231190;
        public static int option_privacy_policy = 2131231191;
        public static int option_terms_conditions = 2131231192;
        public static int orientation_down = 2131231193;
        public static int orientation_left = 2131231194;
        public static int orientation_right = 2131231195;
        public static int orientation_up = 2131231196;
        public static int play_video = 2131231197;
        public static int profile_picture = 2131231198;
        public static int property_1_hide = 2131231199;
        public static int property_1_show = 2131231200;
        public static int sections_steps = 2131231201;
        public static int send_message = 2131231202;
        public static int share = 2131231203;
        public static int shopping_cart = 2131231204;
        public static int time = 2131231206;
        public static int tooltip_image = 2131231209;
        public static int tooltip_text = 2131231210;
        public static int tooltip_video = 2131231211;
        public static int video_thumbnail_placeholder = 2131231212;
    }

    public static final class font {
        private font() {}

        public static int roboto_bold = 2131296256;
        public static int roboto_regular = 2131296258;
        public static int roboto_semibold = 2131296259;
    }

    public static final class mipmap {
        private mipmap() {}

        public static int ic_launcher = 2131689472;
        public static int ic_launcher_background = 2131689473;
        public static int ic_launcher_foreground = 2131689474;
        public static int ic_launcher_round = 2131689475;
    }

    public static final class raw {
        private raw() {}

        public static int motion_scene = 2131820546;
        public static int motion_scene_landscape = 2131820547;
        public static int motion_scene_landscape_expanded = 2131820548;
        public static int motion_scene_portrait_expanded = 2131820549;
    }

    public static final class string {
        private string() {}

        public static int alert_child_action = 2131886107;
        public static int alert_child_text = 2131886108;
        public static int alert_child_title = 2131886109;
        public static int alert_guest_action = 2131886110;
        public static int alert_guest_text = 2131886111;
        public static int alert_guest_title = 2131886112;
        public static int app_name = 2131886114;
        public static int app_update_flexible_action_text = 2131886115;
        public static int app_update_flexible_text = 2131886116;
        public static int applicationId = 2131886118;
        public static int ask_contact_us_alert_button_continue = 2131886119;
        public static int ask_contact_us_alert_error_text = 2131886120;
        public static int ask_contact_us_alert_success_text = 2131886121;
        public static int ask_question_alert_button_continue = 2131886122;
        public static int ask_question_alert_error_text = 2131886123;
        public static int ask_question_alert_success_text = 2131886124;
        public static int ask_question_button_edit_attachment = 2131886125;
        public static int ask_question_button_submit = 2131886126;
        public static int ask_question_input_email = 2131886127;
        public static int ask_question_input_text = 2131886128;
        public static int ask_question_title = 2131886129;
        public static int button_ask_question = 2131886136;
        public static int collections_button_show_all = 2131886150;
        public static int collections_empty_text = 2131886151;
        public static int collections_empty_title = 2131886152;
        public static int com_google_firebase_crashlytics_mapping_file_id = 2131886153;
        public static int comments_add_error_not_compliant = 2131886154;
        public static int comments_alert_delete_action = 2131886155;
        public static int comments_alert_delete_message = 2131886156;
        public static int comments_alert_delete_title = 2131886157;
        public static int comments_alert_safety_message = 2131886158;
        public static int comments_date_last_month = 2131886159;
        public static int comments_date_this_month = 2131886160;
        public static int comments_date_this_week = 2131886161;
        public static int comments_date_today = 2131886162;
        public static int comments_date_while_ago = 2131886163;
        public static int comments_date_yesterday = 2131886164;
        public static int comments_empty_text = 2131886165;
        public static int comments_empty_title = 2131886166;
        public static int comments_title = 2131886167;
        public static int creative_button_continue = 2131886186;
        public static int creative_button_inspired = 2131886187;
        public static int creative_gallery_button_close = 2131886188;
        public static int creative_gallery_button_continue = 2131886189;
        public static int creative_text_1 = 2131886190;
        public static int creative_text_2 = 2131886191;
        public static int creative_text_3 = 2131886192;
        public static int creative_title = 2131886193;
        public static int default_empty_text = 2131886194;
        public static int default_web_client_id = 2131886198;
        public static int favorites_empty_text = 2131886275;
        public static int favorites_empty_title = 2131886276;
        public static int firebase_database_url = 2131886278;
        public static int forgot_password_button_reset = 2131886279;
        public static int forgot_password_description = 2131886280;
        public static int forgot_password_input_email = 2131886281;
        public static int forgot_password_second_step_button = 2131886282;
        public static int forgot_password_second_step_description = 2131886283;
        public static int forgot_password_second_step_title = 2131886284;
        public static int forgot_password_title = 2131886285;
        public static int gallery_share = 2131886286;
        public static int gallery_share_copied_message = 2131886287;
        public static int gallery_share_default_text = 2131886288;
        public static int gallery_tab_community = 2131886289;
        public static int gallery_tab_personal = 2131886290;
        public static int gallery_tab_personal_empty_text = 2131886291;
        public static int gallery_tab_personal_empty_title = 2131886292;
        public static int gcm_defaultSenderId = 2131886293;
        public static int general_alert_cancel_button = 2131886294;
        public static int general_alert_error = 2131886295;
        public static int general_alert_success = 2131886296;
        public static int general_coming_soon = 2131886297;
        public static int general_error = 2131886298;
        public static int general_error_went_wrong = 2131886299;
        public static int general_error_went_wrong_retry = 2131886300;
        public static int general_input_email_validation_description = 2131886301;
        public static int general_input_email_validation_title = 2131886302;
        public static int general_input_email_validation_title_empty = 2131886303;
        public static int general_no_internet_text = 2131886304;
        public static int general_no_internet_title = 2131886305;
        public static int general_ok = 2131886306;
        public static int google_api_key = 2131886307;
        public static int google_app_id = 2131886308;
        public static int google_crash_reporting_api_key = 2131886309;
        public static int google_storage_bucket = 2131886310;
        public static int inbox_messages_attachments_choose = 2131886314;
        public static int inbox_messages_attachments_error_images_limit = 2131886315;
        public static int inbox_messages_attachments_error_video_size = 2131886316;
        public static int inbox_messages_attachments_photo_camera = 2131886317;
        public static int inbox_messages_attachments_photo_gallery = 2131886318;
        public static int inbox_messages_attachments_video_camera = 2131886319;
        public static int inbox_messages_attachments_video_gallery = 2131886320;
        public static int inbox_messages_detail_label_unread = 2131886321;
        public static int inbox_messages_detail_support_name = 2131886322;
        public static int inbox_messages_empty_text = 2131886323;
        public static int inbox_messages_empty_title = 2131886324;
        public static int inbox_messages_subject_general = 2131886325;
        public static int inbox_messages_subject_guide = 2131886326;
        public static int inbox_tab_messages = 2131886327;
        public static int inbox_tab_notifications = 2131886328;
        public static int inspire_button_show_all = 2131886330;
        public static int inspire_header_title = 2131886331;
        public static int inspire_section_my_collection = 2131886332;
        public static int lesson_finish_button_camera = 2131886334;
        public static int lesson_finish_button_gallery = 2131886335;
        public static int lesson_finish_button_no_camera = 2131886336;
        public static int lesson_finish_button_upload = 2131886337;
        public static int lesson_finish_description = 2131886338;
        public static int lesson_finish_text = 2131886339;
        public static int lesson_finish_text_no_camera = 2131886340;
        public static int lesson_finish_title = 2131886341;
        public static int lesson_finish_title_choose = 2131886342;
        public static int lesson_finish_title_no_camera = 2131886343;
        public static int lesson_introduction_cart_buy = 2131886344;
        public static int lesson_introduction_collection_add = 2131886345;
        public static int lesson_introduction_collection_remove = 2131886346;
        public static int lesson_introduction_duration_hour = 2131886347;
        public static int lesson_introduction_duration_hours = 2131886348;
        public static int lesson_introduction_duration_min = 2131886349;
        public static int lesson_introduction_duration_name = 2131886350;
        public static int lesson_introduction_duration_sec = 2131886351;
        public static int lesson_introduction_resume_guide = 2131886352;
        public static int lesson_introduction_section_count = 2131886353;
        public static int lesson_introduction_start_guide = 2131886354;
        public static int lesson_introduction_step_count = 2131886355;
        public static int lesson_materials_title = 2131886356;
        public static int lesson_materials_type_material = 2131886357;
        public static int lesson_materials_type_tool = 2131886358;
        public static int lesson_section = 2131886359;
        public static int lesson_step = 2131886360;
        public static int lesson_step_button_open_link = 2131886361;
        public static int lesson_upload_button_later = 2131886362;
        public static int lesson_upload_description_anonymous = 2131886363;
        public static int lesson_upload_description_error = 2131886364;
        public static int lesson_upload_description_success = 2131886365;
        public static int lesson_upload_end_guide = 2131886366;
        public static int lesson_upload_goto_login = 2131886367;
        public static int lesson_upload_image_popup_title = 2131886368;
        public static int lesson_upload_popup_error_close = 2131886369;
        public static int lesson_upload_popup_error_face_detected = 2131886370;
        public static int lesson_upload_title_error = 2131886371;
        public static int lesson_upload_title_success = 2131886372;
        public static int lesson_upload_title_uploading = 2131886373;
        public static int login_button_sign_in = 2131886374;
        public static int login_error_credentials_invalid = 2131886375;
        public static int login_error_email_exists = 2131886376;
        public static int login_error_user_exists = 2131886377;
        public static int login_input_email = 2131886378;
        public static int login_input_email_validation = 2131886379;
        public static int login_input_password = 2131886380;
        public static int login_input_password_validation = 2131886381;
        public static int login_link_forgot_password = 2131886382;
        public static int login_link_sign_up = 2131886383;
        public static int login_link_sign_up_label = 2131886384;
        public static int main_accept_label = 2131886458;
        public static int main_accept_policy = 2131886459;
        public static int main_button_sign_in = 2131886460;
        public static int main_button_sign_up = 2131886461;
        public static int main_link_guest = 2131886462;
        public static int main_text_welcome = 2131886463;
        public static int privacyPolicy = 2131886563;
        public static int profile_alert_cancel_button = 2131886564;
        public static int profile_alert_delete_button = 2131886565;
        public static int profile_alert_delete_message = 2131886566;
        public static int profile_alert_delete_title = 2131886567;
        public static int profile_alert_log_out_button = 2131886568;
        public static int profile_alert_log_out_message = 2131886569;
        public static int profile_alert_log_out_title = 2131886570;
        public static int profile_anonymous_alert_delete_button = 2131886571;
        public static int profile_anonymous_alert_delete_message = 2131886572;
        public static int profile_anonymous_alert_delete_title = 2131886573;
        public static int profile_anonymous_delete = 2131886574;
        public static int profile_anonymous_log_out = 2131886575;
        public static int profile_collections = 2131886576;
        public static int profile_contact_us = 2131886577;
        public static int profile_delete = 2131886578;
        public static int profile_favorites = 2131886579;
        public static int profile_language = 2131886580;
        public static int profile_language_title = 2131886581;
        public static int profile_log_out = 2131886582;
        public static int profile_offline = 2131886583;
        public static int profile_policy = 2131886584;
        public static int profile_salutation = 2131886585;
        public static int profile_terms = 2131886586;
        public static int project_id = 2131886587;
        public static int sign_up_button_continue = 2131886597;
        public static int sign_up_email_validation_link_otp_resend = 2131886598;
        public static int sign_up_email_validation_link_otp_resend_in = 2131886599;
        public static int sign_up_email_validation_otp_description = 2131886600;
        public static int sign_up_email_validation_otp_title = 2131886601;
        public static int sign_up_error_email_exists_description = 2131886602;
        public static int sign_up_error_email_exists_title = 2131886603;
        public static int sign_up_error_expired_otp_description = 2131886604;
        public static int sign_up_error_expired_otp_title = 2131886605;
        public static int sign_up_error_invalid_otp_description = 2131886606;
        public static int sign_up_error_invalid_otp_title = 2131886607;
        public static int sign_up_error_otp_guess_exceeded_description = 2131886608;
        public static int sign_up_error_otp_guess_exceeded_title = 2131886609;
        public static int sign_up_input_email = 2131886610;
        public static int sign_up_input_name = 2131886611;
        public static int sign_up_input_name_validation_description = 2131886612;
        public static int sign_up_input_name_validation_title = 2131886613;
        public static int sign_up_input_password = 2131886614;
        public static int sign_up_input_password_validation_description = 2131886615;
        public static int sign_up_input_password_validation_title = 2131886616;
        public static int sign_up_link_login = 2131886617;
        public static int sign_up_link_login_label = 2131886618;
        public static int tab_bar_item_gallery = 2131886625;
        public static int tab_bar_item_home = 2131886626;
        public static int tab_bar_item_inbox = 2131886627;
        public static int tab_bar_item_inspire = 2131886628;
        public static int tab_bar_item_profile = 2131886629;
    }

    public static final class style {
        private style() {}

        public static int Base_Theme_Welleto = 2131951705;
        public static int Theme_Welleto = 2131952217;
        public static int Theme_SplashTheme = 2131952299;
    }

    public static final class xml {
        private xml() {}

        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int file_paths = 2132082690;
        public static int filepaths = 2132082691;
    }
}
