package cn.alletia.nga.mobvista;

public final class R {
    public static final class xml {
        public static final int mtg_provider_paths = cn.alletia.nga.R.xml.mtg_provider_paths;
        public static final int network_security_config = cn.alletia.nga.R.xml.network_security_config;
    }

    public static final class style {
        public static final int AppBaseTheme = cn.alletia.nga.R.style.AppBaseTheme;
        public static final int MintegralAppTheme = cn.alletia.nga.R.style.MintegralAppTheme;
        public static final int mintegral_reward_theme = cn.alletia.nga.R.style.mintegral_reward_theme;
        public static final int mintegral_transparent_theme = cn.alletia.nga.R.style.mintegral_transparent_theme;
    }

    public static final class string {
        public static final int mintegral_download_notify_cancel = cn.alletia.nga.R.string.mintegral_download_notify_cancel;
        public static final int mintegral_download_notify_continue = cn.alletia.nga.R.string.mintegral_download_notify_continue;
        public static final int mintegral_download_notify_download_failed = cn.alletia.nga.R.string.mintegral_download_notify_download_failed;
        public static final int mintegral_download_notify_download_finish_to_install = cn.alletia.nga.R.string.mintegral_download_notify_download_finish_to_install;
        public static final int mintegral_download_notify_download_interrupt = cn.alletia.nga.R.string.mintegral_download_notify_download_interrupt;
        public static final int mintegral_download_notify_downloading = cn.alletia.nga.R.string.mintegral_download_notify_downloading;
        public static final int mintegral_download_notify_network_error = cn.alletia.nga.R.string.mintegral_download_notify_network_error;
        public static final int mintegral_download_notify_pause = cn.alletia.nga.R.string.mintegral_download_notify_pause;
        public static final int mintegral_download_notify_prefix_download = cn.alletia.nga.R.string.mintegral_download_notify_prefix_download;
        public static final int mintegral_download_notify_prefix_pause = cn.alletia.nga.R.string.mintegral_download_notify_prefix_pause;
        public static final int mintegral_download_notify_start_download = cn.alletia.nga.R.string.mintegral_download_notify_start_download;
        public static final int mintegral_download_notify_update_finish_to_install = cn.alletia.nga.R.string.mintegral_download_notify_update_finish_to_install;
        public static final int mintegral_download_notify_update_package = cn.alletia.nga.R.string.mintegral_download_notify_update_package;
        public static final int mintegral_reward_appdesc = cn.alletia.nga.R.string.mintegral_reward_appdesc;
        public static final int mintegral_reward_apptitle = cn.alletia.nga.R.string.mintegral_reward_apptitle;
        public static final int mintegral_reward_clickable_cta_btntext = cn.alletia.nga.R.string.mintegral_reward_clickable_cta_btntext;
        public static final int mintegral_reward_endcard_ad = cn.alletia.nga.R.string.mintegral_reward_endcard_ad;
        public static final int mintegral_reward_endcard_vast_notice = cn.alletia.nga.R.string.mintegral_reward_endcard_vast_notice;
        public static final int mintegral_reward_install = cn.alletia.nga.R.string.mintegral_reward_install;
    }

    public static final class layout {
        public static final int loading_alert = cn.alletia.nga.R.layout.loading_alert;
        public static final int mintegral_bt_container = cn.alletia.nga.R.layout.mintegral_bt_container;
        public static final int mintegral_cm_alertview = cn.alletia.nga.R.layout.mintegral_cm_alertview;
        public static final int mintegral_jscommon_authoritylayout = cn.alletia.nga.R.layout.mintegral_jscommon_authoritylayout;
        public static final int mintegral_more_offer_activity = cn.alletia.nga.R.layout.mintegral_more_offer_activity;
        public static final int mintegral_nativex_fullbasescreen = cn.alletia.nga.R.layout.mintegral_nativex_fullbasescreen;
        public static final int mintegral_nativex_fullscreen_top = cn.alletia.nga.R.layout.mintegral_nativex_fullscreen_top;
        public static final int mintegral_nativex_mtgmediaview = cn.alletia.nga.R.layout.mintegral_nativex_mtgmediaview;
        public static final int mintegral_nativex_playerview = cn.alletia.nga.R.layout.mintegral_nativex_playerview;
        public static final int mintegral_playercommon_player_view = cn.alletia.nga.R.layout.mintegral_playercommon_player_view;
        public static final int mintegral_reward_activity_video_templete = cn.alletia.nga.R.layout.mintegral_reward_activity_video_templete;
        public static final int mintegral_reward_activity_video_templete_transparent = cn.alletia.nga.R.layout.mintegral_reward_activity_video_templete_transparent;
        public static final int mintegral_reward_clickable_cta = cn.alletia.nga.R.layout.mintegral_reward_clickable_cta;
        public static final int mintegral_reward_endcard_h5 = cn.alletia.nga.R.layout.mintegral_reward_endcard_h5;
        public static final int mintegral_reward_endcard_native_hor = cn.alletia.nga.R.layout.mintegral_reward_endcard_native_hor;
        public static final int mintegral_reward_endcard_native_land = cn.alletia.nga.R.layout.mintegral_reward_endcard_native_land;
        public static final int mintegral_reward_endcard_vast = cn.alletia.nga.R.layout.mintegral_reward_endcard_vast;
        public static final int mintegral_reward_videoview_item = cn.alletia.nga.R.layout.mintegral_reward_videoview_item;
    }

    public static final class id {
        public static final int linescroll = cn.alletia.nga.R.id.linescroll;
        public static final int mintegral_bt_container = cn.alletia.nga.R.id.mintegral_bt_container;
        public static final int mintegral_bt_container_root = cn.alletia.nga.R.id.mintegral_bt_container_root;
        public static final int mintegral_center_view = cn.alletia.nga.R.id.mintegral_center_view;
        public static final int mintegral_cta_layout = cn.alletia.nga.R.id.mintegral_cta_layout;
        public static final int mintegral_fb_mediaview_layout = cn.alletia.nga.R.id.mintegral_fb_mediaview_layout;
        public static final int mintegral_full_animation_content = cn.alletia.nga.R.id.mintegral_full_animation_content;
        public static final int mintegral_full_animation_player = cn.alletia.nga.R.id.mintegral_full_animation_player;
        public static final int mintegral_full_iv_close = cn.alletia.nga.R.id.mintegral_full_iv_close;
        public static final int mintegral_full_pb_loading = cn.alletia.nga.R.id.mintegral_full_pb_loading;
        public static final int mintegral_full_player_parent = cn.alletia.nga.R.id.mintegral_full_player_parent;
        public static final int mintegral_full_rl_close = cn.alletia.nga.R.id.mintegral_full_rl_close;
        public static final int mintegral_full_rl_playcontainer = cn.alletia.nga.R.id.mintegral_full_rl_playcontainer;
        public static final int mintegral_full_tv_display_content = cn.alletia.nga.R.id.mintegral_full_tv_display_content;
        public static final int mintegral_full_tv_display_description = cn.alletia.nga.R.id.mintegral_full_tv_display_description;
        public static final int mintegral_full_tv_display_icon = cn.alletia.nga.R.id.mintegral_full_tv_display_icon;
        public static final int mintegral_full_tv_display_title = cn.alletia.nga.R.id.mintegral_full_tv_display_title;
        public static final int mintegral_full_tv_feeds_star = cn.alletia.nga.R.id.mintegral_full_tv_feeds_star;
        public static final int mintegral_full_tv_install = cn.alletia.nga.R.id.mintegral_full_tv_install;
        public static final int mintegral_iv_adbanner = cn.alletia.nga.R.id.mintegral_iv_adbanner;
        public static final int mintegral_iv_adbanner_bg = cn.alletia.nga.R.id.mintegral_iv_adbanner_bg;
        public static final int mintegral_iv_appicon = cn.alletia.nga.R.id.mintegral_iv_appicon;
        public static final int mintegral_iv_close = cn.alletia.nga.R.id.mintegral_iv_close;
        public static final int mintegral_iv_flag = cn.alletia.nga.R.id.mintegral_iv_flag;
        public static final int mintegral_iv_icon = cn.alletia.nga.R.id.mintegral_iv_icon;
        public static final int mintegral_iv_iconbg = cn.alletia.nga.R.id.mintegral_iv_iconbg;
        public static final int mintegral_iv_link = cn.alletia.nga.R.id.mintegral_iv_link;
        public static final int mintegral_iv_logo = cn.alletia.nga.R.id.mintegral_iv_logo;
        public static final int mintegral_iv_pause = cn.alletia.nga.R.id.mintegral_iv_pause;
        public static final int mintegral_iv_play = cn.alletia.nga.R.id.mintegral_iv_play;
        public static final int mintegral_iv_playend_pic = cn.alletia.nga.R.id.mintegral_iv_playend_pic;
        public static final int mintegral_iv_sound = cn.alletia.nga.R.id.mintegral_iv_sound;
        public static final int mintegral_iv_sound_animation = cn.alletia.nga.R.id.mintegral_iv_sound_animation;
        public static final int mintegral_iv_vastclose = cn.alletia.nga.R.id.mintegral_iv_vastclose;
        public static final int mintegral_iv_vastok = cn.alletia.nga.R.id.mintegral_iv_vastok;
        public static final int mintegral_jscommon_checkBox = cn.alletia.nga.R.id.mintegral_jscommon_checkBox;
        public static final int mintegral_jscommon_okbutton = cn.alletia.nga.R.id.mintegral_jscommon_okbutton;
        public static final int mintegral_jscommon_webcontent = cn.alletia.nga.R.id.mintegral_jscommon_webcontent;
        public static final int mintegral_ll_loading = cn.alletia.nga.R.id.mintegral_ll_loading;
        public static final int mintegral_ll_playerview_container = cn.alletia.nga.R.id.mintegral_ll_playerview_container;
        public static final int mintegral_my_big_img = cn.alletia.nga.R.id.mintegral_my_big_img;
        public static final int mintegral_native_ec_layout = cn.alletia.nga.R.id.mintegral_native_ec_layout;
        public static final int mintegral_native_pb = cn.alletia.nga.R.id.mintegral_native_pb;
        public static final int mintegral_native_rl_root = cn.alletia.nga.R.id.mintegral_native_rl_root;
        public static final int mintegral_nativex_webview_layout = cn.alletia.nga.R.id.mintegral_nativex_webview_layout;
        public static final int mintegral_nativex_webview_layout_webview = cn.alletia.nga.R.id.mintegral_nativex_webview_layout_webview;
        public static final int mintegral_playercommon_ll_loading = cn.alletia.nga.R.id.mintegral_playercommon_ll_loading;
        public static final int mintegral_playercommon_ll_sur_container = cn.alletia.nga.R.id.mintegral_playercommon_ll_sur_container;
        public static final int mintegral_playercommon_rl_root = cn.alletia.nga.R.id.mintegral_playercommon_rl_root;
        public static final int mintegral_progress = cn.alletia.nga.R.id.mintegral_progress;
        public static final int mintegral_rl_content = cn.alletia.nga.R.id.mintegral_rl_content;
        public static final int mintegral_rl_mediaview_root = cn.alletia.nga.R.id.mintegral_rl_mediaview_root;
        public static final int mintegral_rl_playing_close = cn.alletia.nga.R.id.mintegral_rl_playing_close;
        public static final int mintegral_sound_switch = cn.alletia.nga.R.id.mintegral_sound_switch;
        public static final int mintegral_sv_starlevel = cn.alletia.nga.R.id.mintegral_sv_starlevel;
        public static final int mintegral_temp_container = cn.alletia.nga.R.id.mintegral_temp_container;
        public static final int mintegral_textureview = cn.alletia.nga.R.id.mintegral_textureview;
        public static final int mintegral_title_layout = cn.alletia.nga.R.id.mintegral_title_layout;
        public static final int mintegral_tv_appdesc = cn.alletia.nga.R.id.mintegral_tv_appdesc;
        public static final int mintegral_tv_apptitle = cn.alletia.nga.R.id.mintegral_tv_apptitle;
        public static final int mintegral_tv_cta = cn.alletia.nga.R.id.mintegral_tv_cta;
        public static final int mintegral_tv_desc = cn.alletia.nga.R.id.mintegral_tv_desc;
        public static final int mintegral_tv_install = cn.alletia.nga.R.id.mintegral_tv_install;
        public static final int mintegral_tv_number = cn.alletia.nga.R.id.mintegral_tv_number;
        public static final int mintegral_tv_number_layout = cn.alletia.nga.R.id.mintegral_tv_number_layout;
        public static final int mintegral_tv_sound = cn.alletia.nga.R.id.mintegral_tv_sound;
        public static final int mintegral_tv_vasttag = cn.alletia.nga.R.id.mintegral_tv_vasttag;
        public static final int mintegral_tv_vasttitle = cn.alletia.nga.R.id.mintegral_tv_vasttitle;
        public static final int mintegral_vfpv = cn.alletia.nga.R.id.mintegral_vfpv;
        public static final int mintegral_video_common_alertview_cancel_button = cn.alletia.nga.R.id.mintegral_video_common_alertview_cancel_button;
        public static final int mintegral_video_common_alertview_confirm_button = cn.alletia.nga.R.id.mintegral_video_common_alertview_confirm_button;
        public static final int mintegral_video_common_alertview_contentview = cn.alletia.nga.R.id.mintegral_video_common_alertview_contentview;
        public static final int mintegral_video_common_alertview_titleview = cn.alletia.nga.R.id.mintegral_video_common_alertview_titleview;
        public static final int mintegral_video_templete_container = cn.alletia.nga.R.id.mintegral_video_templete_container;
        public static final int mintegral_video_templete_progressbar = cn.alletia.nga.R.id.mintegral_video_templete_progressbar;
        public static final int mintegral_video_templete_videoview = cn.alletia.nga.R.id.mintegral_video_templete_videoview;
        public static final int mintegral_video_templete_webview_parent = cn.alletia.nga.R.id.mintegral_video_templete_webview_parent;
        public static final int mintegral_view_cover = cn.alletia.nga.R.id.mintegral_view_cover;
        public static final int mintegral_viewgroup_ctaroot = cn.alletia.nga.R.id.mintegral_viewgroup_ctaroot;
        public static final int mintegral_windwv_close = cn.alletia.nga.R.id.mintegral_windwv_close;
        public static final int mintegral_windwv_content_rl = cn.alletia.nga.R.id.mintegral_windwv_content_rl;
        public static final int progressBar = cn.alletia.nga.R.id.progressBar;
        public static final int progressBar1 = cn.alletia.nga.R.id.progressBar1;
        public static final int textView = cn.alletia.nga.R.id.textView;
    }

    public static final class drawable {
        public static final int mintegral_cm_alertview_bg = cn.alletia.nga.R.drawable.mintegral_cm_alertview_bg;
        public static final int mintegral_cm_alertview_cancel_bg = cn.alletia.nga.R.drawable.mintegral_cm_alertview_cancel_bg;
        public static final int mintegral_cm_alertview_cancel_bg_nor = cn.alletia.nga.R.drawable.mintegral_cm_alertview_cancel_bg_nor;
        public static final int mintegral_cm_alertview_cancel_bg_pressed = cn.alletia.nga.R.drawable.mintegral_cm_alertview_cancel_bg_pressed;
        public static final int mintegral_cm_alertview_confirm_bg = cn.alletia.nga.R.drawable.mintegral_cm_alertview_confirm_bg;
        public static final int mintegral_cm_alertview_confirm_bg_nor = cn.alletia.nga.R.drawable.mintegral_cm_alertview_confirm_bg_nor;
        public static final int mintegral_cm_alertview_confirm_bg_pressed = cn.alletia.nga.R.drawable.mintegral_cm_alertview_confirm_bg_pressed;
        public static final int mintegral_cm_backward = cn.alletia.nga.R.drawable.mintegral_cm_backward;
        public static final int mintegral_cm_backward_disabled = cn.alletia.nga.R.drawable.mintegral_cm_backward_disabled;
        public static final int mintegral_cm_backward_nor = cn.alletia.nga.R.drawable.mintegral_cm_backward_nor;
        public static final int mintegral_cm_backward_selected = cn.alletia.nga.R.drawable.mintegral_cm_backward_selected;
        public static final int mintegral_cm_end_animation = cn.alletia.nga.R.drawable.mintegral_cm_end_animation;
        public static final int mintegral_cm_exits = cn.alletia.nga.R.drawable.mintegral_cm_exits;
        public static final int mintegral_cm_exits_nor = cn.alletia.nga.R.drawable.mintegral_cm_exits_nor;
        public static final int mintegral_cm_exits_selected = cn.alletia.nga.R.drawable.mintegral_cm_exits_selected;
        public static final int mintegral_cm_forward = cn.alletia.nga.R.drawable.mintegral_cm_forward;
        public static final int mintegral_cm_forward_disabled = cn.alletia.nga.R.drawable.mintegral_cm_forward_disabled;
        public static final int mintegral_cm_forward_nor = cn.alletia.nga.R.drawable.mintegral_cm_forward_nor;
        public static final int mintegral_cm_forward_selected = cn.alletia.nga.R.drawable.mintegral_cm_forward_selected;
        public static final int mintegral_cm_head = cn.alletia.nga.R.drawable.mintegral_cm_head;
        public static final int mintegral_cm_highlight = cn.alletia.nga.R.drawable.mintegral_cm_highlight;
        public static final int mintegral_cm_progress = cn.alletia.nga.R.drawable.mintegral_cm_progress;
        public static final int mintegral_cm_refresh = cn.alletia.nga.R.drawable.mintegral_cm_refresh;
        public static final int mintegral_cm_refresh_nor = cn.alletia.nga.R.drawable.mintegral_cm_refresh_nor;
        public static final int mintegral_cm_refresh_selected = cn.alletia.nga.R.drawable.mintegral_cm_refresh_selected;
        public static final int mintegral_cm_tail = cn.alletia.nga.R.drawable.mintegral_cm_tail;
        public static final int mintegral_demo_star_nor = cn.alletia.nga.R.drawable.mintegral_demo_star_nor;
        public static final int mintegral_demo_star_sel = cn.alletia.nga.R.drawable.mintegral_demo_star_sel;
        public static final int mintegral_native_advanced_close_icon = cn.alletia.nga.R.drawable.mintegral_native_advanced_close_icon;
        public static final int mintegral_native_bg_loading_camera = cn.alletia.nga.R.drawable.mintegral_native_bg_loading_camera;
        public static final int mintegral_nativex_close = cn.alletia.nga.R.drawable.mintegral_nativex_close;
        public static final int mintegral_nativex_cta_land_nor = cn.alletia.nga.R.drawable.mintegral_nativex_cta_land_nor;
        public static final int mintegral_nativex_cta_land_pre = cn.alletia.nga.R.drawable.mintegral_nativex_cta_land_pre;
        public static final int mintegral_nativex_cta_por_nor = cn.alletia.nga.R.drawable.mintegral_nativex_cta_por_nor;
        public static final int mintegral_nativex_cta_por_pre = cn.alletia.nga.R.drawable.mintegral_nativex_cta_por_pre;
        public static final int mintegral_nativex_full_land_close = cn.alletia.nga.R.drawable.mintegral_nativex_full_land_close;
        public static final int mintegral_nativex_full_protial_close = cn.alletia.nga.R.drawable.mintegral_nativex_full_protial_close;
        public static final int mintegral_nativex_fullview_background = cn.alletia.nga.R.drawable.mintegral_nativex_fullview_background;
        public static final int mintegral_nativex_pause = cn.alletia.nga.R.drawable.mintegral_nativex_pause;
        public static final int mintegral_nativex_play = cn.alletia.nga.R.drawable.mintegral_nativex_play;
        public static final int mintegral_nativex_play_bg = cn.alletia.nga.R.drawable.mintegral_nativex_play_bg;
        public static final int mintegral_nativex_play_progress = cn.alletia.nga.R.drawable.mintegral_nativex_play_progress;
        public static final int mintegral_nativex_sound1 = cn.alletia.nga.R.drawable.mintegral_nativex_sound1;
        public static final int mintegral_nativex_sound2 = cn.alletia.nga.R.drawable.mintegral_nativex_sound2;
        public static final int mintegral_nativex_sound3 = cn.alletia.nga.R.drawable.mintegral_nativex_sound3;
        public static final int mintegral_nativex_sound4 = cn.alletia.nga.R.drawable.mintegral_nativex_sound4;
        public static final int mintegral_nativex_sound5 = cn.alletia.nga.R.drawable.mintegral_nativex_sound5;
        public static final int mintegral_nativex_sound6 = cn.alletia.nga.R.drawable.mintegral_nativex_sound6;
        public static final int mintegral_nativex_sound7 = cn.alletia.nga.R.drawable.mintegral_nativex_sound7;
        public static final int mintegral_nativex_sound8 = cn.alletia.nga.R.drawable.mintegral_nativex_sound8;
        public static final int mintegral_nativex_sound_animation = cn.alletia.nga.R.drawable.mintegral_nativex_sound_animation;
        public static final int mintegral_nativex_sound_bg = cn.alletia.nga.R.drawable.mintegral_nativex_sound_bg;
        public static final int mintegral_nativex_sound_close = cn.alletia.nga.R.drawable.mintegral_nativex_sound_close;
        public static final int mintegral_nativex_sound_open = cn.alletia.nga.R.drawable.mintegral_nativex_sound_open;
        public static final int mintegral_reward_activity_ad_end_land_des_rl_hot = cn.alletia.nga.R.drawable.mintegral_reward_activity_ad_end_land_des_rl_hot;
        public static final int mintegral_reward_close = cn.alletia.nga.R.drawable.mintegral_reward_close;
        public static final int mintegral_reward_close_ec = cn.alletia.nga.R.drawable.mintegral_reward_close_ec;
        public static final int mintegral_reward_end_close_shape_oval = cn.alletia.nga.R.drawable.mintegral_reward_end_close_shape_oval;
        public static final int mintegral_reward_end_land_shape = cn.alletia.nga.R.drawable.mintegral_reward_end_land_shape;
        public static final int mintegral_reward_end_pager_logo = cn.alletia.nga.R.drawable.mintegral_reward_end_pager_logo;
        public static final int mintegral_reward_end_shape_oval = cn.alletia.nga.R.drawable.mintegral_reward_end_shape_oval;
        public static final int mintegral_reward_flag_cn = cn.alletia.nga.R.drawable.mintegral_reward_flag_cn;
        public static final int mintegral_reward_flag_en = cn.alletia.nga.R.drawable.mintegral_reward_flag_en;
        public static final int mintegral_reward_notice = cn.alletia.nga.R.drawable.mintegral_reward_notice;
        public static final int mintegral_reward_shape_end_pager = cn.alletia.nga.R.drawable.mintegral_reward_shape_end_pager;
        public static final int mintegral_reward_shape_progress = cn.alletia.nga.R.drawable.mintegral_reward_shape_progress;
        public static final int mintegral_reward_sound_close = cn.alletia.nga.R.drawable.mintegral_reward_sound_close;
        public static final int mintegral_reward_sound_open = cn.alletia.nga.R.drawable.mintegral_reward_sound_open;
        public static final int mintegral_reward_user = cn.alletia.nga.R.drawable.mintegral_reward_user;
        public static final int mintegral_reward_vast_end_close = cn.alletia.nga.R.drawable.mintegral_reward_vast_end_close;
        public static final int mintegral_reward_vast_end_ok = cn.alletia.nga.R.drawable.mintegral_reward_vast_end_ok;
        public static final int mintegral_video_common_full_star = cn.alletia.nga.R.drawable.mintegral_video_common_full_star;
        public static final int mintegral_video_common_full_while_star = cn.alletia.nga.R.drawable.mintegral_video_common_full_while_star;
        public static final int mintegral_video_common_half_star = cn.alletia.nga.R.drawable.mintegral_video_common_half_star;
    }

    public static final class dimen {
        public static final int mintegral_video_common_alertview_bg_padding = cn.alletia.nga.R.dimen.mintegral_video_common_alertview_bg_padding;
        public static final int mintegral_video_common_alertview_button_height = cn.alletia.nga.R.dimen.mintegral_video_common_alertview_button_height;
        public static final int mintegral_video_common_alertview_button_margintop = cn.alletia.nga.R.dimen.mintegral_video_common_alertview_button_margintop;
        public static final int mintegral_video_common_alertview_button_radius = cn.alletia.nga.R.dimen.mintegral_video_common_alertview_button_radius;
        public static final int mintegral_video_common_alertview_button_textsize = cn.alletia.nga.R.dimen.mintegral_video_common_alertview_button_textsize;
        public static final int mintegral_video_common_alertview_button_width = cn.alletia.nga.R.dimen.mintegral_video_common_alertview_button_width;
        public static final int mintegral_video_common_alertview_content_margintop = cn.alletia.nga.R.dimen.mintegral_video_common_alertview_content_margintop;
        public static final int mintegral_video_common_alertview_content_size = cn.alletia.nga.R.dimen.mintegral_video_common_alertview_content_size;
        public static final int mintegral_video_common_alertview_contentview_maxwidth = cn.alletia.nga.R.dimen.mintegral_video_common_alertview_contentview_maxwidth;
        public static final int mintegral_video_common_alertview_contentview_minwidth = cn.alletia.nga.R.dimen.mintegral_video_common_alertview_contentview_minwidth;
        public static final int mintegral_video_common_alertview_title_size = cn.alletia.nga.R.dimen.mintegral_video_common_alertview_title_size;
    }

    public static final class color {
        public static final int mintegral_nativex_cta_txt_nor = cn.alletia.nga.R.color.mintegral_nativex_cta_txt_nor;
        public static final int mintegral_nativex_cta_txt_pre = cn.alletia.nga.R.color.mintegral_nativex_cta_txt_pre;
        public static final int mintegral_nativex_land_cta_bg_nor = cn.alletia.nga.R.color.mintegral_nativex_land_cta_bg_nor;
        public static final int mintegral_nativex_por_cta_bg_nor = cn.alletia.nga.R.color.mintegral_nativex_por_cta_bg_nor;
        public static final int mintegral_nativex_por_cta_bg_pre = cn.alletia.nga.R.color.mintegral_nativex_por_cta_bg_pre;
        public static final int mintegral_nativex_sound_bg = cn.alletia.nga.R.color.mintegral_nativex_sound_bg;
        public static final int mintegral_reward_black = cn.alletia.nga.R.color.mintegral_reward_black;
        public static final int mintegral_reward_cta_bg = cn.alletia.nga.R.color.mintegral_reward_cta_bg;
        public static final int mintegral_reward_desc_textcolor = cn.alletia.nga.R.color.mintegral_reward_desc_textcolor;
        public static final int mintegral_reward_endcard_hor_bg = cn.alletia.nga.R.color.mintegral_reward_endcard_hor_bg;
        public static final int mintegral_reward_endcard_land_bg = cn.alletia.nga.R.color.mintegral_reward_endcard_land_bg;
        public static final int mintegral_reward_endcard_line_bg = cn.alletia.nga.R.color.mintegral_reward_endcard_line_bg;
        public static final int mintegral_reward_endcard_vast_bg = cn.alletia.nga.R.color.mintegral_reward_endcard_vast_bg;
        public static final int mintegral_reward_kiloo_background = cn.alletia.nga.R.color.mintegral_reward_kiloo_background;
        public static final int mintegral_reward_minicard_bg = cn.alletia.nga.R.color.mintegral_reward_minicard_bg;
        public static final int mintegral_reward_six_black_transparent = cn.alletia.nga.R.color.mintegral_reward_six_black_transparent;
        public static final int mintegral_reward_title_textcolor = cn.alletia.nga.R.color.mintegral_reward_title_textcolor;
        public static final int mintegral_reward_white = cn.alletia.nga.R.color.mintegral_reward_white;
        public static final int mintegral_video_common_alertview_bg = cn.alletia.nga.R.color.mintegral_video_common_alertview_bg;
        public static final int mintegral_video_common_alertview_cancel_button_bg_default = cn.alletia.nga.R.color.mintegral_video_common_alertview_cancel_button_bg_default;
        public static final int mintegral_video_common_alertview_cancel_button_bg_pressed = cn.alletia.nga.R.color.mintegral_video_common_alertview_cancel_button_bg_pressed;
        public static final int mintegral_video_common_alertview_cancel_button_textcolor = cn.alletia.nga.R.color.mintegral_video_common_alertview_cancel_button_textcolor;
        public static final int mintegral_video_common_alertview_confirm_button_bg_default = cn.alletia.nga.R.color.mintegral_video_common_alertview_confirm_button_bg_default;
        public static final int mintegral_video_common_alertview_confirm_button_bg_pressed = cn.alletia.nga.R.color.mintegral_video_common_alertview_confirm_button_bg_pressed;
        public static final int mintegral_video_common_alertview_confirm_button_textcolor = cn.alletia.nga.R.color.mintegral_video_common_alertview_confirm_button_textcolor;
        public static final int mintegral_video_common_alertview_content_textcolor = cn.alletia.nga.R.color.mintegral_video_common_alertview_content_textcolor;
        public static final int mintegral_video_common_alertview_title_textcolor = cn.alletia.nga.R.color.mintegral_video_common_alertview_title_textcolor;
    }

    public static final class anim {
        public static final int mintegral_reward_activity_open = cn.alletia.nga.R.anim.mintegral_reward_activity_open;
        public static final int mintegral_reward_activity_stay = cn.alletia.nga.R.anim.mintegral_reward_activity_stay;
    }
}
