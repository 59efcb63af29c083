package cn.ixmezo.office;

public final class R {
  private R() {}

  public static final class anim {
    public static final int slide_in_left = 2130772053;

    public static final int slide_in_right = 2130772054;

    public static final int slide_out_left = 2130772055;

    public static final int slide_out_right = 2130772056;

    private anim() {}
  }

  public static final class color {
    public static final int HEX_000000 = 2131034112;

    public static final int HEX_161B1E = 2131034113;

    public static final int HEX_222222 = 2131034114;

    public static final int HEX_323232 = 2131034115;

    public static final int HEX_333333 = 2131034116;

    public static final int HEX_3B3B3B = 2131034117;

    public static final int HEX_404A59 = 2131034118;

    public static final int HEX_535FF2 = 2131034119;

    public static final int HEX_62270B = 2131034120;

    public static final int HEX_975C32 = 2131034121;

    public static final int HEX_999999 = 2131034122;

    public static final int HEX_C17739 = 2131034123;

    public static final int HEX_DEFAULT = 2131034124;

    public static final int HEX_F3F3F3 = 2131034125;

    public static final int HEX_F3F5F7 = 2131034126;

    public static final int HEX_F5F7FB = 2131034127;

    public static final int HEX_F6F6F6 = 2131034128;

    public static final int HEX_FF892B = 2131034129;

    public static final int HEX_FFFFFF = 2131034130;

    public static final int black = 2131034176;

    public static final int colorBottomNavDefault = 2131034191;

    public static final int colorGreen = 2131034192;

    public static final int purple_200 = 2131034924;

    public static final int purple_500 = 2131034925;

    public static final int purple_700 = 2131034926;

    public static final int teal_200 = 2131034944;

    public static final int teal_700 = 2131034945;

    public static final int white = 2131035032;

    private color() {}
  }

  public static final class drawable {
    public static final int ic_launcher_background = 2131165298;

    public static final int ic_launcher_foreground = 2131165299;

    public static final int ic_login_mobile_code = 2131165300;

    public static final int ic_login_mobile_confirm = 2131165301;

    public static final int ic_login_mobile_phone = 2131165302;

    public static final int ic_login_mobile_wx = 2131165303;

    public static final int ic_login_wx_mobile = 2131165304;

    public static final int ic_login_wx_type = 2131165305;

    public static final int seekbar_mark_thumb = 2131165697;

    public static final int selector_nav_color = 2131165698;

    public static final int selector_navigation_me = 2131165699;

    public static final int selector_navigation_one = 2131165700;

    public static final int selector_navigation_three = 2131165701;

    public static final int selector_navigation_two = 2131165702;

    private drawable() {}
  }

  public static final class id {
    public static final int banner = 2131230839;

    public static final int banner_hint = 2131230842;

    public static final int banner_image = 2131230843;

    public static final int banner_indicator = 2131230844;

    public static final int banner_view = 2131230846;

    public static final int bar_water_alpha = 2131230847;

    public static final int bar_water_size = 2131230848;

    public static final int bnv_view = 2131230858;

    public static final int btn_buy = 2131230871;

    public static final int btn_buy_now = 2131230872;

    public static final int btn_cancel = 2131230873;

    public static final int btn_close = 2131230874;

    public static final int btn_commit = 2131230875;

    public static final int btn_confirm = 2131230876;

    public static final int btn_copy = 2131230877;

    public static final int btn_coupon_type = 2131230878;

    public static final int btn_del = 2131230879;

    public static final int btn_edit = 2131230880;

    public static final int btn_export = 2131230881;

    public static final int btn_file_list = 2131230882;

    public static final int btn_get_sms = 2131230883;

    public static final int btn_import = 2131230884;

    public static final int btn_jump = 2131230885;

    public static final int btn_logout_user = 2131230886;

    public static final int btn_mobile_login = 2131230887;

    public static final int btn_new_doc = 2131230888;

    public static final int btn_new_excel = 2131230889;

    public static final int btn_new_import = 2131230890;

    public static final int btn_new_ppt = 2131230891;

    public static final int btn_next = 2131230892;

    public static final int btn_off_user = 2131230893;

    public static final int btn_open = 2131230894;

    public static final int btn_rename = 2131230895;

    public static final int btn_save = 2131230896;

    public static final int btn_share = 2131230898;

    public static final int btn_txt_to_word = 2131230899;

    public static final int btn_vip = 2131230900;

    public static final int btn_wx_login = 2131230901;

    public static final int camera = 2131230907;

    public static final int cb_view = 2131230916;

    public static final int default_line = 2131230973;

    public static final int et_content = 2131231037;

    public static final int et_input = 2131231038;

    public static final int et_input_code = 2131231039;

    public static final int et_input_phone = 2131231040;

    public static final int et_mask_text = 2131231041;

    public static final int et_phone = 2131231042;

    public static final int et_rename = 2131231043;

    public static final int et_text = 2131231044;

    public static final int fl_root = 2131231063;

    public static final int ic_info_portrait = 2131231099;

    public static final int iv_album = 2131231139;

    public static final int iv_alipay_select = 2131231140;

    public static final int iv_app_icon = 2131231141;

    public static final int iv_back = 2131231142;

    public static final int iv_banner_title = 2131231143;

    public static final int iv_change = 2131231144;

    public static final int iv_close = 2131231147;

    public static final int iv_color = 2131231148;

    public static final int iv_confirm = 2131231149;

    public static final int iv_icon = 2131231151;

    public static final int iv_image = 2131231152;

    public static final int iv_img = 2131231153;

    public static final int iv_item_pay_name = 2131231154;

    public static final int iv_item_pay_select = 2131231155;

    public static final int iv_item_pay_type = 2131231156;

    public static final int iv_left_img = 2131231158;

    public static final int iv_list_back = 2131231159;

    public static final int iv_list_del = 2131231160;

    public static final int iv_list_edit = 2131231161;

    public static final int iv_list_order = 2131231162;

    public static final int iv_list_sort_by = 2131231163;

    public static final int iv_more = 2131231164;

    public static final int iv_portrait = 2131231168;

    public static final int iv_question_count = 2131231170;

    public static final int iv_question_right = 2131231171;

    public static final int iv_result = 2131231172;

    public static final int iv_right_1 = 2131231174;

    public static final int iv_right_img = 2131231175;

    public static final int iv_select = 2131231176;

    public static final int iv_splash_icon = 2131231177;

    public static final int iv_take = 2131231179;

    public static final int iv_transform = 2131231180;

    public static final int iv_type_hint = 2131231181;

    public static final int iv_wx_select = 2131231182;

    public static final int ll_head_root = 2131231864;

    public static final int ll_input_code = 2131231865;

    public static final int ll_mask_root = 2131231866;

    public static final int ll_pay_alipay = 2131231867;

    public static final int ll_root = 2131231870;

    public static final int ll_search = 2131231871;

    public static final int ll_vip_details = 2131231873;

    public static final int ll_wx_pay = 2131231874;

    public static final int navigationFour = 2131231979;

    public static final int navigationOne = 2131231980;

    public static final int navigationThree = 2131231981;

    public static final int navigationTwo = 2131231982;

    public static final int photo_view = 2131232025;

    public static final int rl_agreement = 2131232078;

    public static final int rl_bottom = 2131232079;

    public static final int rl_buy_coupon = 2131232080;

    public static final int rl_child_list = 2131232081;

    public static final int rl_coupon_root = 2131232082;

    public static final int rl_feedback = 2131232083;

    public static final int rl_filing_code = 2131232084;

    public static final int rl_list = 2131232085;

    public static final int rl_private = 2131232086;

    public static final int rl_question = 2131232087;

    public static final int rl_root = 2131232088;

    public static final int rl_search = 2131232089;

    public static final int rl_vip_root = 2131232091;

    public static final int rlv_color = 2131232094;

    public static final int rlv_hot_list = 2131232095;

    public static final int rlv_list = 2131232096;

    public static final int rlv_model = 2131232097;

    public static final int rlv_pay_list = 2131232098;

    public static final int rlv_store_list = 2131232099;

    public static final int rlv_tab = 2131232100;

    public static final int srl_layout = 2131232178;

    public static final int status_view = 2131232447;

    public static final int tablayout = 2131232207;

    public static final int textView = 2131232234;

    public static final int title = 2131232248;

    public static final int title_app_bar = 2131232250;

    public static final int title_bar = 2131232251;

    public static final int tv_all_price = 2131232300;

    public static final int tv_app_eula = 2131232304;

    public static final int tv_camera_hint = 2131232309;

    public static final int tv_cancel = 2131232310;

    public static final int tv_confirm = 2131232313;

    public static final int tv_content = 2131232448;

    public static final int tv_coupon_down = 2131232316;

    public static final int tv_coupon_name = 2131232317;

    public static final int tv_coupon_pirce = 2131232318;

    public static final int tv_coupon_price = 2131232319;

    public static final int tv_coupon_type_name = 2131232320;

    public static final int tv_details = 2131232325;

    public static final int tv_details_str = 2131232326;

    public static final int tv_ext = 2131232329;

    public static final int tv_file_hint = 2131232330;

    public static final int tv_filing_name = 2131232331;

    public static final int tv_filing_number = 2131232332;

    public static final int tv_finish = 2131232333;

    public static final int tv_hint = 2131232336;

    public static final int tv_hint_title = 2131232337;

    public static final int tv_info_id = 2131232340;

    public static final int tv_info_name = 2131232341;

    public static final int tv_initialPrice_1 = 2131232342;

    public static final int tv_initialPrice_2 = 2131232343;

    public static final int tv_initialPrice_3 = 2131232344;

    public static final int tv_initialPrice_4 = 2131232345;

    public static final int tv_item_name = 2131232346;

    public static final int tv_item_price = 2131232347;

    public static final int tv_item_tag = 2131232348;

    public static final int tv_left_str = 2131232350;

    public static final int tv_list_title = 2131232351;

    public static final int tv_mask_alpha = 2131232352;

    public static final int tv_mask_size = 2131232353;

    public static final int tv_mobile_num = 2131232355;

    public static final int tv_more = 2131232356;

    public static final int tv_name = 2131232357;

    public static final int tv_nick_name = 2131232359;

    public static final int tv_order_coupon_pirce = 2131232360;

    public static final int tv_original_price = 2131232361;

    public static final int tv_price_hint = 2131232368;

    public static final int tv_question_content = 2131232370;

    public static final int tv_right_str = 2131232372;

    public static final int tv_sale_price_title = 2131232373;

    public static final int tv_search = 2131232375;

    public static final int tv_tab = 2131232381;

    public static final int tv_text = 2131232383;

    public static final int tv_title = 2131232384;

    public static final int tv_transform_str = 2131232386;

    public static final int tv_value = 2131232388;

    public static final int tv_version = 2131232389;

    public static final int tv_vip_time = 2131232391;

    public static final int tv_wx_num = 2131232394;

    public static final int vp_import = 2131232439;

    public static final int vp_model = 2131232441;

    public static final int vp_view = 2131232442;

    public static final int webView = 2131232444;

    public static final int webview = 2131232446;

    private id() {}
  }

  public static final class layout {
    public static final int activity_camera = 2131427376;

    public static final int activity_clear_hand_writing_result = 2131427377;

    public static final int activity_common_web = 2131427378;

    public static final int activity_feedback = 2131427380;

    public static final int activity_file_to_image = 2131427381;

    public static final int activity_file_to_pdfactivity = 2131427382;

    public static final int activity_img_to_excel = 2131427383;

    public static final int activity_img_to_text = 2131427384;

    public static final int activity_import_file_list = 2131427385;

    public static final int activity_login_mobile = 2131427386;

    public static final int activity_login_wx = 2131427387;

    public static final int activity_main = 2131427388;

    public static final int activity_mask_image = 2131427389;

    public static final int activity_model_header_list = 2131427391;

    public static final int activity_ocr_result = 2131427392;

    public static final int activity_other_import = 2131427393;

    public static final int activity_pay_web_view = 2131427394;

    public static final int activity_question_list = 2131427397;

    public static final int activity_question_list_child = 2131427398;

    public static final int activity_search_model = 2131427399;

    public static final int activity_search_user_file = 2131427400;

    public static final int activity_splash = 2131427401;

    public static final int activity_splash_vip = 2131427402;

    public static final int activity_test = 2131427403;

    public static final int activity_user_info = 2131427404;

    public static final int activity_vip = 2131427405;

    public static final int activity_web_preview = 2131427406;

    public static final int activity_welcome = 2131427407;

    public static final int dialog_camera_splash = 2131427440;

    public static final int dialog_mask_bottom = 2131427443;

    public static final int dialog_notify_fransform = 2131427444;

    public static final int dialog_notify_fransform_hint = 2131427445;

    public static final int dialog_order_list = 2131427446;

    public static final int dialog_popup_user_agreement = 2131427448;

    public static final int dialog_rename = 2131427449;

    public static final int dialog_sort_list = 2131427450;

    public static final int dialog_user_file_bottom = 2131427451;

    public static final int fragment_child_model = 2131427457;

    public static final int fragment_four = 2131427458;

    public static final int fragment_import = 2131427459;

    public static final int fragment_list_import = 2131427460;

    public static final int fragment_one = 2131427461;

    public static final int fragment_other_import = 2131427462;

    public static final int fragment_three = 2131427463;

    public static final int fragment_two = 2131427464;

    public static final int item_child_model = 2131427468;

    public static final int item_import_file_banner = 2131427469;

    public static final int item_import_file_list = 2131427470;

    public static final int item_layout_banner_image = 2131427471;

    public static final int item_layout_file_to_image = 2131427472;

    public static final int item_layout_one_list = 2131427473;

    public static final int item_layout_two_content = 2131427474;

    public static final int item_layout_two_header = 2131427475;

    public static final int item_layout_welcome_banner = 2131427476;

    public static final int item_mark_color = 2131427477;

    public static final int item_model_child_list = 2131427478;

    public static final int item_model_header = 2131427479;

    public static final int item_ocr_result = 2131427480;

    public static final int item_question_item = 2131427481;

    public static final int item_question_tab = 2131427482;

    public static final int item_search_user_file = 2131427483;

    public static final int item_sort_list = 2131427484;

    public static final int item_vip_pay = 2131427485;

    public static final int item_vip_store = 2131427486;

    public static final int layout_dialog_coupon1 = 2131427666;

    public static final int layout_dialog_coupon2 = 2131427667;

    public static final int layout_empty_one_list = 2131427669;

    private layout() {}
  }

  public static final class menu {
    public static final int main_navigation = 2131492866;

    private menu() {}
  }

  public static final class mipmap {
    public static final int banner_vip_1 = 2131558400;

    public static final int banner_vip_2 = 2131558401;

    public static final int banner_vip_3 = 2131558402;

    public static final int banner_vip_4 = 2131558403;

    public static final int bg_app_to_import = 2131558404;

    public static final int ic_launcher = 2131558409;

    public static final int icon_add_mask = 2131558412;

    public static final int icon_black_back = 2131558413;

    public static final int icon_camera_album = 2131558414;

    public static final int icon_camera_splash_clear_handwriting = 2131558415;

    public static final int icon_camera_take = 2131558416;

    public static final int icon_clear_handwriting_compare = 2131558417;

    public static final int icon_clear_handwriting_save = 2131558418;

    public static final int icon_copy = 2131558419;

    public static final int icon_coupon_1_bg = 2131558420;

    public static final int icon_coupon_1_close = 2131558421;

    public static final int icon_coupon_2_bg = 2131558422;

    public static final int icon_coupon_2_btn_bg = 2131558423;

    public static final int icon_coupon_activate = 2131558424;

    public static final int icon_coupon_confirm = 2131558425;

    public static final int icon_coupon_un_activate = 2131558426;

    public static final int icon_empty_1 = 2131558427;

    public static final int icon_empty_2 = 2131558428;

    public static final int icon_empty_3 = 2131558429;

    public static final int icon_empty_one = 2131558430;

    public static final int icon_excel = 2131558431;

    public static final int icon_file = 2131558432;

    public static final int icon_four_banner_bg = 2131558433;

    public static final int icon_four_buy_vip = 2131558434;

    public static final int icon_four_header_bg = 2131558435;

    public static final int icon_gray_right_array = 2131558436;

    public static final int icon_head_import_doc = 2131558437;

    public static final int icon_head_new_doc = 2131558438;

    public static final int icon_head_new_excel = 2131558439;

    public static final int icon_head_new_ppt = 2131558440;

    public static final int icon_image = 2131558441;

    public static final int icon_image_save = 2131558442;

    public static final int icon_import_hint = 2131558443;

    public static final int icon_import_to_file_hint_1 = 2131558444;

    public static final int icon_import_to_file_hint_2 = 2131558445;

    public static final int icon_item_back = 2131558446;

    public static final int icon_item_excel = 2131558447;

    public static final int icon_item_img = 2131558448;

    public static final int icon_item_more = 2131558449;

    public static final int icon_item_pdf = 2131558450;

    public static final int icon_item_ppt = 2131558451;

    public static final int icon_item_select = 2131558452;

    public static final int icon_item_txt = 2131558453;

    public static final int icon_item_unselect = 2131558454;

    public static final int icon_item_word = 2131558455;

    public static final int icon_mask_color_select = 2131558456;

    public static final int icon_mask_share = 2131558457;

    public static final int icon_model_child_execl = 2131558458;

    public static final int icon_model_child_word = 2131558459;

    public static final int icon_my_details = 2131558460;

    public static final int icon_notify_tfansform_bg = 2131558461;

    public static final int icon_off_check = 2131558462;

    public static final int icon_one_list_del = 2131558463;

    public static final int icon_one_list_edit = 2131558464;

    public static final int icon_one_list_order = 2131558465;

    public static final int icon_one_list_order_select = 2131558466;

    public static final int icon_one_list_sort_by = 2131558467;

    public static final int icon_one_list_sort_by_select = 2131558468;

    public static final int icon_one_search = 2131558469;

    public static final int icon_open_check = 2131558470;

    public static final int icon_pay_alipay = 2131558471;

    public static final int icon_pay_wx = 2131558472;

    public static final int icon_pdf = 2131558473;

    public static final int icon_popup_agreement_bg = 2131558474;

    public static final int icon_popup_del = 2131558475;

    public static final int icon_popup_edit = 2131558476;

    public static final int icon_popup_hint = 2131558477;

    public static final int icon_popup_share = 2131558478;

    public static final int icon_popup_success = 2131558479;

    public static final int icon_portrait_default = 2131558480;

    public static final int icon_ppt = 2131558481;

    public static final int icon_question_right = 2131558482;

    public static final int icon_question_tab_bg = 2131558483;

    public static final int icon_question_tab_select = 2131558484;

    public static final int icon_question_tab_unselect = 2131558485;

    public static final int icon_seekbar_mark_thumb = 2131558486;

    public static final int icon_show_mask = 2131558487;

    public static final int icon_splash_vip_bg = 2131558488;

    public static final int icon_system_list = 2131558489;

    public static final int icon_text_copy = 2131558490;

    public static final int icon_text_hint = 2131558491;

    public static final int icon_text_share = 2131558492;

    public static final int icon_tool_add_mask = 2131558493;

    public static final int icon_tool_bg = 2131558494;

    public static final int icon_tool_billing = 2131558495;

    public static final int icon_tool_clear_handwriting = 2131558496;

    public static final int icon_tool_file_to_image = 2131558497;

    public static final int icon_tool_file_to_ppt = 2131558498;

    public static final int icon_tool_image_to_exce = 2131558499;

    public static final int icon_tool_image_to_excel = 2131558500;

    public static final int icon_tool_image_to_pdf = 2131558501;

    public static final int icon_tool_image_to_text = 2131558502;

    public static final int icon_tool_image_to_word = 2131558503;

    public static final int icon_tool_image_to_write = 2131558504;

    public static final int icon_tool_new_doc_root = 2131558505;

    public static final int icon_tool_new_excel_root = 2131558506;

    public static final int icon_tool_new_import_root = 2131558507;

    public static final int icon_tool_new_other_import_root = 2131558508;

    public static final int icon_tool_new_ppt_root = 2131558509;

    public static final int icon_tool_pdf_to_word = 2131558510;

    public static final int icon_transform = 2131558511;

    public static final int icon_transform_type_1 = 2131558512;

    public static final int icon_transform_type_2 = 2131558513;

    public static final int icon_transform_type_3 = 2131558514;

    public static final int icon_transform_type_4 = 2131558515;

    public static final int icon_transform_type_5 = 2131558516;

    public static final int icon_transform_type_6 = 2131558517;

    public static final int icon_un_image = 2131558518;

    public static final int icon_vip_buy_bg = 2131558519;

    public static final int icon_vip_buy_now = 2131558520;

    public static final int icon_vip_content = 2131558521;

    public static final int icon_vip_coupon_bg = 2131558522;

    public static final int icon_vip_default = 2131558523;

    public static final int icon_vip_item_pay_select = 2131558524;

    public static final int icon_vip_item_pay_unselect = 2131558525;

    public static final int icon_water_mark_black_color = 2131558526;

    public static final int icon_water_mark_blue_color = 2131558527;

    public static final int icon_water_mark_green_color = 2131558528;

    public static final int icon_water_mark_purple_color = 2131558529;

    public static final int icon_water_mark_red_color = 2131558530;

    public static final int icon_water_mark_white_color = 2131558531;

    public static final int icon_water_mark_yellow_color = 2131558532;

    public static final int icon_white_back = 2131558533;

    public static final int icon_word = 2131558534;

    public static final int navigation_me = 2131558538;

    public static final int navigation_me_select = 2131558539;

    public static final int navigation_one = 2131558540;

    public static final int navigation_one_select = 2131558541;

    public static final int navigation_three = 2131558542;

    public static final int navigation_three_select = 2131558543;

    public static final int navigation_two = 2131558544;

    public static final int navigation_two_select = 2131558545;

    public static final int splash_banner_1 = 2131558548;

    public static final int splash_banner_2 = 2131558549;

    public static final int splash_banner_3 = 2131558550;

    public static final int splash_banner_title_1 = 2131558551;

    public static final int splash_banner_title_2 = 2131558552;

    public static final int splash_banner_title_3 = 2131558553;

    public static final int splash_bg = 2131558554;

    private mipmap() {}
  }

  public static final class string {
    public static final int app_name = 2131755063;

    public static final int bottom_title_four = 2131755068;

    public static final int bottom_title_one = 2131755069;

    public static final int bottom_title_three = 2131755070;

    public static final int bottom_title_two = 2131755071;

    private string() {}
  }

  public static final class style {
    public static final int Theme_Zpoffice = 2131821206;

    public static final int activityAnimation = 2131821667;

    private style() {}
  }

  public static final class xml {
    public static final int network_security_config = 2131951619;

    public static final int provider_paths = 2131951620;

    private xml() {}
  }
}
