package com.zeus.config;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int ares_attr_default = 0x7f010000;
    }

    public static final class color {
        private color() {
        }

        public static final int ares_color_black = 0x7f020006;
        public static final int ares_color_brown_default = 0x7f020007;
        public static final int ares_color_brown_press = 0x7f020008;
        public static final int ares_color_default_dialog_title = 0x7f020009;
        public static final int ares_color_exit_default_bg = 0x7f02000a;
        public static final int ares_color_gray = 0x7f02000b;
        public static final int ares_color_gray_default = 0x7f02000c;
        public static final int ares_color_gray_press = 0x7f02000d;
        public static final int ares_color_green_default = 0x7f02000e;
        public static final int ares_color_green_press = 0x7f02000f;
        public static final int ares_color_secondary = 0x7f020010;
        public static final int ares_color_white = 0x7f020011;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int ares_dimens_default_dialog_cancel_with = 0x7f030003;
        public static final int ares_dimens_default_dialog_confirm_with = 0x7f030004;
        public static final int ares_dimens_default_dialog_desc_size = 0x7f030005;
        public static final int ares_dimens_default_dialog_height = 0x7f030006;
        public static final int ares_dimens_default_dialog_text_size = 0x7f030007;
        public static final int ares_dimens_default_dialog_title_size = 0x7f030008;
        public static final int ares_exit_btn_height = 0x7f030009;
        public static final int ares_exit_btn_with = 0x7f03000a;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ares_et_cursor = 0x7f040008;
        public static final int ares_ic_camera = 0x7f040009;
        public static final int ares_ic_close = 0x7f04000a;
        public static final int ares_ic_location = 0x7f04000b;
        public static final int ares_ic_logo = 0x7f04000c;
        public static final int ares_ic_phone = 0x7f04000d;
        public static final int ares_ic_storage = 0x7f04000e;
        public static final int ares_selector_btn_brown = 0x7f040010;
        public static final int ares_selector_btn_gray = 0x7f040011;
        public static final int ares_selector_btn_green = 0x7f040012;
        public static final int ares_shape_brown_default = 0x7f040013;
        public static final int ares_shape_brown_press = 0x7f040014;
        public static final int ares_shape_exit_default_bg = 0x7f040015;
        public static final int ares_shape_gray_default = 0x7f040016;
        public static final int ares_shape_gray_press = 0x7f040017;
        public static final int ares_shape_green_default = 0x7f040018;
        public static final int ares_shape_green_press = 0x7f040019;
    }

    public static final class id {
        private id() {
        }

        public static final int ares_btn_default_dialog_cancel = 0x7f050004;
        public static final int ares_btn_default_dialog_confirm = 0x7f050005;
        public static final int ares_btn_exit_no = 0x7f050006;
        public static final int ares_btn_exit_yes = 0x7f050007;
        public static final int ares_certification_btn = 0x7f050008;
        public static final int ares_certification_close = 0x7f050009;
        public static final int ares_certification_id = 0x7f05000a;
        public static final int ares_certification_name = 0x7f05000b;
        public static final int ares_child_privacy_policy = 0x7f05000c;
        public static final int ares_child_privacy_policy_protocol = 0x7f05000d;
        public static final int ares_indulgence_certification = 0x7f05000e;
        public static final int ares_indulgence_confirm = 0x7f05000f;
        public static final int ares_indulgence_container = 0x7f050010;
        public static final int ares_indulgence_content = 0x7f050011;
        public static final int ares_indulgence_title = 0x7f050012;
        public static final int ares_iv_default_dialog_close = 0x7f050013;
        public static final int ares_permission_btn = 0x7f050014;
        public static final int ares_permission_container = 0x7f050015;
        public static final int ares_permission_item_desc = 0x7f050016;
        public static final int ares_permission_item_image = 0x7f050017;
        public static final int ares_permission_item_name = 0x7f050018;
        public static final int ares_privacy_policy = 0x7f050019;
        public static final int ares_privacy_policy_cancel = 0x7f05001a;
        public static final int ares_privacy_policy_checkbox = 0x7f05001b;
        public static final int ares_privacy_policy_confirm = 0x7f05001c;
        public static final int ares_privacy_policy_container = 0x7f05001d;
        public static final int ares_privacy_policy_content = 0x7f05001e;
        public static final int ares_privacy_policy_detail_close = 0x7f05001f;
        public static final int ares_privacy_policy_detail_web = 0x7f050020;
        public static final int ares_privacy_policy_logo = 0x7f050021;
        public static final int ares_privacy_policy_protocol = 0x7f050022;
        public static final int ares_privacy_policy_title = 0x7f050023;
        public static final int ares_tv_default_dialog_message = 0x7f050024;
        public static final int ares_tv_default_dialog_title = 0x7f050025;
    }

    public static final class layout {
        private layout() {
        }

        public static final int ares_dialog_certification = 0x7f070001;
        public static final int ares_dialog_default = 0x7f070002;
        public static final int ares_dialog_indulgence = 0x7f070003;
        public static final int ares_dialog_indulgence_bottom = 0x7f070004;
        public static final int ares_dialog_indulgence_content = 0x7f070005;
        public static final int ares_dialog_permission = 0x7f070006;
        public static final int ares_dialog_permission_item = 0x7f070007;
        public static final int ares_dialog_privacy_policy = 0x7f070008;
        public static final int ares_dialog_privacy_policy_bottom = 0x7f070009;
        public static final int ares_dialog_privacy_policy_content = 0x7f07000a;
        public static final int ares_dialog_privacy_policy_detail = 0x7f07000b;
        public static final int ares_exit_default = 0x7f07000c;
    }

    public static final class string {
        private string() {
        }

        public static final int ares_certification_btn = 0x7f090006;
        public static final int ares_certification_desc = 0x7f090007;
        public static final int ares_certification_id_hint = 0x7f090008;
        public static final int ares_certification_name_hint = 0x7f090009;
        public static final int ares_certification_tile = 0x7f09000a;
        public static final int ares_exit_game = 0x7f09000b;
        public static final int ares_exit_tips = 0x7f09000c;
        public static final int ares_indulgence_certification = 0x7f09000d;
        public static final int ares_indulgence_confirm = 0x7f09000e;
        public static final int ares_indulgence_content = 0x7f09000f;
        public static final int ares_indulgence_content2 = 0x7f090010;
        public static final int ares_indulgence_content3 = 0x7f090011;
        public static final int ares_indulgence_content4 = 0x7f090012;
        public static final int ares_indulgence_content5 = 0x7f090013;
        public static final int ares_indulgence_content6 = 0x7f090014;
        public static final int ares_indulgence_tile = 0x7f090015;
        public static final int ares_no = 0x7f090016;
        public static final int ares_permission_btn = 0x7f090017;
        public static final int ares_permission_desc = 0x7f090018;
        public static final int ares_permission_tile = 0x7f090019;
        public static final int ares_privacy_policy_agree = 0x7f09001a;
        public static final int ares_privacy_policy_cancel = 0x7f09001b;
        public static final int ares_privacy_policy_confirm = 0x7f09001c;
        public static final int ares_privacy_policy_content = 0x7f09001d;
        public static final int ares_privacy_policy_tips = 0x7f09001e;
        public static final int ares_yes = 0x7f09001f;
    }

    public static final class style {
        private style() {
        }

        public static final int ZeusDialogTheme = 0x7f0a0001;
        public static final int ZeusTransparentTheme = 0x7f0a0002;
        public static final int ares_exit_dialog_style = 0x7f0a0004;
        public static final int ares_privacy_policy_dialog_style = 0x7f0a0005;
    }
}
