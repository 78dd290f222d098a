package com.zeus.sdk;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int ares_attr_default = 2130771968;

        private attr() {
        }
    }

    public static final class color {
        public static final int ares_color_black = 2130837510;
        public static final int ares_color_brown_default = 2130837511;
        public static final int ares_color_brown_press = 2130837512;
        public static final int ares_color_default_dialog_title = 2130837513;
        public static final int ares_color_exit_default_bg = 2130837514;
        public static final int ares_color_gray = 2130837515;
        public static final int ares_color_gray_default = 2130837516;
        public static final int ares_color_gray_press = 2130837517;
        public static final int ares_color_green_default = 2130837518;
        public static final int ares_color_green_press = 2130837519;
        public static final int ares_color_secondary = 2130837520;
        public static final int ares_color_white = 2130837521;

        private color() {
        }
    }

    public static final class dimen {
        public static final int ares_dimens_default_dialog_cancel_with = 2130903043;
        public static final int ares_dimens_default_dialog_confirm_with = 2130903044;
        public static final int ares_dimens_default_dialog_desc_size = 2130903045;
        public static final int ares_dimens_default_dialog_height = 2130903046;
        public static final int ares_dimens_default_dialog_text_size = 2130903047;
        public static final int ares_dimens_default_dialog_title_size = 2130903048;
        public static final int ares_exit_btn_height = 2130903049;
        public static final int ares_exit_btn_with = 2130903050;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int ares_et_cursor = 2130968584;
        public static final int ares_ic_camera = 2130968585;
        public static final int ares_ic_close = 2130968586;
        public static final int ares_ic_location = 2130968587;
        public static final int ares_ic_logo = 2130968588;
        public static final int ares_ic_phone = 2130968589;
        public static final int ares_ic_storage = 2130968590;
        public static final int ares_selector_btn_brown = 2130968592;
        public static final int ares_selector_btn_gray = 2130968593;
        public static final int ares_selector_btn_green = 2130968594;
        public static final int ares_shape_brown_default = 2130968595;
        public static final int ares_shape_brown_press = 2130968596;
        public static final int ares_shape_exit_default_bg = 2130968597;
        public static final int ares_shape_gray_default = 2130968598;
        public static final int ares_shape_gray_press = 2130968599;
        public static final int ares_shape_green_default = 2130968600;
        public static final int ares_shape_green_press = 2130968601;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ares_btn_default_dialog_cancel = 2131034116;
        public static final int ares_btn_default_dialog_confirm = 2131034117;
        public static final int ares_btn_exit_no = 2131034118;
        public static final int ares_btn_exit_yes = 2131034119;
        public static final int ares_certification_btn = 2131034120;
        public static final int ares_certification_close = 2131034121;
        public static final int ares_certification_id = 2131034122;
        public static final int ares_certification_name = 2131034123;
        public static final int ares_child_privacy_policy = 2131034124;
        public static final int ares_child_privacy_policy_protocol = 2131034125;
        public static final int ares_indulgence_certification = 2131034126;
        public static final int ares_indulgence_confirm = 2131034127;
        public static final int ares_indulgence_container = 2131034128;
        public static final int ares_indulgence_content = 2131034129;
        public static final int ares_indulgence_title = 2131034130;
        public static final int ares_iv_default_dialog_close = 2131034131;
        public static final int ares_permission_btn = 2131034132;
        public static final int ares_permission_container = 2131034133;
        public static final int ares_permission_item_desc = 2131034134;
        public static final int ares_permission_item_image = 2131034135;
        public static final int ares_permission_item_name = 2131034136;
        public static final int ares_privacy_policy = 2131034137;
        public static final int ares_privacy_policy_cancel = 2131034138;
        public static final int ares_privacy_policy_checkbox = 2131034139;
        public static final int ares_privacy_policy_confirm = 2131034140;
        public static final int ares_privacy_policy_container = 2131034141;
        public static final int ares_privacy_policy_content = 2131034142;
        public static final int ares_privacy_policy_detail_close = 2131034143;
        public static final int ares_privacy_policy_detail_web = 2131034144;
        public static final int ares_privacy_policy_logo = 2131034145;
        public static final int ares_privacy_policy_protocol = 2131034146;
        public static final int ares_privacy_policy_title = 2131034147;
        public static final int ares_tv_default_dialog_message = 2131034148;
        public static final int ares_tv_default_dialog_title = 2131034149;

        private id() {
        }
    }

    public static final class layout {
        public static final int ares_dialog_certification = 2131165185;
        public static final int ares_dialog_default = 2131165186;
        public static final int ares_dialog_indulgence = 2131165187;
        public static final int ares_dialog_indulgence_bottom = 2131165188;
        public static final int ares_dialog_indulgence_content = 2131165189;
        public static final int ares_dialog_permission = 2131165190;
        public static final int ares_dialog_permission_item = 2131165191;
        public static final int ares_dialog_privacy_policy = 2131165192;
        public static final int ares_dialog_privacy_policy_bottom = 2131165193;
        public static final int ares_dialog_privacy_policy_content = 2131165194;
        public static final int ares_dialog_privacy_policy_detail = 2131165195;
        public static final int ares_exit_default = 2131165196;

        private layout() {
        }
    }

    public static final class string {
        public static final int ares_certification_btn = 2131296262;
        public static final int ares_certification_desc = 2131296263;
        public static final int ares_certification_id_hint = 2131296264;
        public static final int ares_certification_name_hint = 2131296265;
        public static final int ares_certification_tile = 2131296266;
        public static final int ares_exit_game = 2131296267;
        public static final int ares_exit_tips = 2131296268;
        public static final int ares_indulgence_certification = 2131296269;
        public static final int ares_indulgence_confirm = 2131296270;
        public static final int ares_indulgence_content = 2131296271;
        public static final int ares_indulgence_content2 = 2131296272;
        public static final int ares_indulgence_content3 = 2131296273;
        public static final int ares_indulgence_content4 = 2131296274;
        public static final int ares_indulgence_content5 = 2131296275;
        public static final int ares_indulgence_content6 = 2131296276;
        public static final int ares_indulgence_tile = 2131296277;
        public static final int ares_no = 2131296278;
        public static final int ares_permission_btn = 2131296279;
        public static final int ares_permission_desc = 2131296280;
        public static final int ares_permission_tile = 2131296281;
        public static final int ares_privacy_policy_agree = 2131296282;
        public static final int ares_privacy_policy_cancel = 2131296283;
        public static final int ares_privacy_policy_confirm = 2131296284;
        public static final int ares_privacy_policy_content = 2131296285;
        public static final int ares_privacy_policy_tips = 2131296286;
        public static final int ares_yes = 2131296287;

        private string() {
        }
    }

    public static final class style {
        public static final int ZeusDialogTheme = 2131361793;
        public static final int ZeusTransparentTheme = 2131361794;
        public static final int ares_exit_dialog_style = 2131361796;
        public static final int ares_privacy_policy_dialog_style = 2131361797;

        private style() {
        }
    }
}
