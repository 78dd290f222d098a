package com.mintegral.msdk.reward;

public final class R {

    public static final class anim {
        public static final int mintegral_reward_activity_open = cn.alletia.nga.mobvista.R.anim.mintegral_reward_activity_open;
        public static final int mintegral_reward_activity_stay = cn.alletia.nga.mobvista.R.anim.mintegral_reward_activity_stay;

        public anim() {
        }
    }

    public static final class color {
        public static final int mintegral_reward_kiloo_background = cn.alletia.nga.mobvista.R.color.mintegral_reward_kiloo_background;
        public static final int mintegral_video_common_alertview_bg = cn.alletia.nga.mobvista.R.color.mintegral_video_common_alertview_bg;
        public static final int mintegral_video_common_alertview_cancel_button_bg_default = cn.alletia.nga.mobvista.R.color.mintegral_video_common_alertview_cancel_button_bg_default;
        public static final int mintegral_video_common_alertview_cancel_button_bg_pressed = cn.alletia.nga.mobvista.R.color.mintegral_video_common_alertview_cancel_button_bg_pressed;
        public static final int mintegral_video_common_alertview_cancel_button_textcolor = cn.alletia.nga.mobvista.R.color.mintegral_video_common_alertview_cancel_button_textcolor;
        public static final int mintegral_video_common_alertview_confirm_button_bg_default = cn.alletia.nga.mobvista.R.color.mintegral_video_common_alertview_confirm_button_bg_default;
        public static final int mintegral_video_common_alertview_confirm_button_bg_pressed = cn.alletia.nga.mobvista.R.color.mintegral_video_common_alertview_confirm_button_bg_pressed;
        public static final int mintegral_video_common_alertview_confirm_button_textcolor = cn.alletia.nga.mobvista.R.color.mintegral_video_common_alertview_confirm_button_textcolor;
        public static final int mintegral_video_common_alertview_content_textcolor = cn.alletia.nga.mobvista.R.color.mintegral_video_common_alertview_content_textcolor;
        public static final int mintegral_video_common_alertview_title_textcolor = cn.alletia.nga.mobvista.R.color.mintegral_video_common_alertview_title_textcolor;

        public color() {
        }
    }

    public static final class dimen {
        public static final int mintegral_video_common_alertview_bg_padding = cn.alletia.nga.mobvista.R.dimen.mintegral_video_common_alertview_bg_padding;
        public static final int mintegral_video_common_alertview_button_height = cn.alletia.nga.mobvista.R.dimen.mintegral_video_common_alertview_button_height;
        public static final int mintegral_video_common_alertview_button_margintop = cn.alletia.nga.mobvista.R.dimen.mintegral_video_common_alertview_button_margintop;
        public static final int mintegral_video_common_alertview_button_radius = cn.alletia.nga.mobvista.R.dimen.mintegral_video_common_alertview_button_radius;
        public static final int mintegral_video_common_alertview_button_textsize = cn.alletia.nga.mobvista.R.dimen.mintegral_video_common_alertview_button_textsize;
        public static final int mintegral_video_common_alertview_button_width = cn.alletia.nga.mobvista.R.dimen.mintegral_video_common_alertview_button_width;
        public static final int mintegral_video_common_alertview_content_margintop = cn.alletia.nga.mobvista.R.dimen.mintegral_video_common_alertview_content_margintop;
        public static final int mintegral_video_common_alertview_content_size = cn.alletia.nga.mobvista.R.dimen.mintegral_video_common_alertview_content_size;
        public static final int mintegral_video_common_alertview_contentview_maxwidth = cn.alletia.nga.mobvista.R.dimen.mintegral_video_common_alertview_contentview_maxwidth;
        public static final int mintegral_video_common_alertview_contentview_minwidth = cn.alletia.nga.mobvista.R.dimen.mintegral_video_common_alertview_contentview_minwidth;
        public static final int mintegral_video_common_alertview_title_size = cn.alletia.nga.mobvista.R.dimen.mintegral_video_common_alertview_title_size;

        public dimen() {
        }
    }

    public static final class drawable {
        public static final int mintegral_cm_alertview_bg = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_alertview_bg;
        public static final int mintegral_cm_alertview_cancel_bg = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_alertview_cancel_bg;
        public static final int mintegral_cm_alertview_cancel_bg_nor = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_alertview_cancel_bg_nor;
        public static final int mintegral_cm_alertview_cancel_bg_pressed = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_alertview_cancel_bg_pressed;
        public static final int mintegral_cm_alertview_confirm_bg = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_alertview_confirm_bg;
        public static final int mintegral_cm_alertview_confirm_bg_nor = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_alertview_confirm_bg_nor;
        public static final int mintegral_cm_alertview_confirm_bg_pressed = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_alertview_confirm_bg_pressed;
        public static final int mintegral_cm_backward = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_backward;
        public static final int mintegral_cm_backward_disabled = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_backward_disabled;
        public static final int mintegral_cm_backward_nor = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_backward_nor;
        public static final int mintegral_cm_backward_selected = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_backward_selected;
        public static final int mintegral_cm_end_animation = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_end_animation;
        public static final int mintegral_cm_exits = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_exits;
        public static final int mintegral_cm_exits_nor = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_exits_nor;
        public static final int mintegral_cm_exits_selected = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_exits_selected;
        public static final int mintegral_cm_forward = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_forward;
        public static final int mintegral_cm_forward_disabled = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_forward_disabled;
        public static final int mintegral_cm_forward_nor = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_forward_nor;
        public static final int mintegral_cm_forward_selected = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_forward_selected;
        public static final int mintegral_cm_head = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_head;
        public static final int mintegral_cm_highlight = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_highlight;
        public static final int mintegral_cm_progress = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_progress;
        public static final int mintegral_cm_refresh = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_refresh;
        public static final int mintegral_cm_refresh_nor = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_refresh_nor;
        public static final int mintegral_cm_refresh_selected = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_refresh_selected;
        public static final int mintegral_cm_tail = cn.alletia.nga.mobvista.R.drawable.mintegral_cm_tail;

        public drawable() {
        }
    }

    public static final class id {
        public static final int mintegral_bt_container = cn.alletia.nga.mobvista.R.id.mintegral_bt_container;
        public static final int mintegral_temp_container = cn.alletia.nga.mobvista.R.id.mintegral_temp_container;
        public static final int mintegral_video_common_alertview_cancel_button = cn.alletia.nga.mobvista.R.id.mintegral_video_common_alertview_cancel_button;
        public static final int mintegral_video_common_alertview_confirm_button = cn.alletia.nga.mobvista.R.id.mintegral_video_common_alertview_confirm_button;
        public static final int mintegral_video_common_alertview_contentview = cn.alletia.nga.mobvista.R.id.mintegral_video_common_alertview_contentview;
        public static final int mintegral_video_common_alertview_titleview = cn.alletia.nga.mobvista.R.id.mintegral_video_common_alertview_titleview;
        public static final int mintegral_video_templete_container = cn.alletia.nga.mobvista.R.id.mintegral_video_templete_container;
        public static final int mintegral_video_templete_progressbar = cn.alletia.nga.mobvista.R.id.mintegral_video_templete_progressbar;
        public static final int mintegral_video_templete_videoview = cn.alletia.nga.mobvista.R.id.mintegral_video_templete_videoview;
        public static final int mintegral_video_templete_webview_parent = cn.alletia.nga.mobvista.R.id.mintegral_video_templete_webview_parent;

        public id() {
        }
    }

    public static final class layout {
        public static final int mintegral_cm_alertview = cn.alletia.nga.mobvista.R.layout.mintegral_cm_alertview;
        public static final int mintegral_more_offer_activity = cn.alletia.nga.mobvista.R.layout.mintegral_more_offer_activity;
        public static final int mintegral_reward_activity_video_templete = cn.alletia.nga.mobvista.R.layout.mintegral_reward_activity_video_templete;
        public static final int mintegral_reward_activity_video_templete_transparent = cn.alletia.nga.mobvista.R.layout.mintegral_reward_activity_video_templete_transparent;

        public layout() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = cn.alletia.nga.mobvista.R.style.AppBaseTheme;
        public static final int MintegralAppTheme = cn.alletia.nga.mobvista.R.style.MintegralAppTheme;
        public static final int mintegral_reward_theme = cn.alletia.nga.mobvista.R.style.mintegral_reward_theme;
        public static final int mintegral_transparent_theme = cn.alletia.nga.mobvista.R.style.mintegral_transparent_theme;

        public style() {
        }
    }

    public static final class xml {
        public static final int mtg_provider_paths = cn.alletia.nga.mobvista.R.xml.mtg_provider_paths;
        public static final int network_security_config = cn.alletia.nga.mobvista.R.xml.network_security_config;

        public xml() {
        }
    }

}
