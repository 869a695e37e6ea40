package com.talnovel.defender.mm_lwhd;

public final class R {
    public static final class anim {
        public static final int umeng_fb_slide_in_from_left=0x7f040000;
        public static final int umeng_fb_slide_in_from_right=0x7f040001;
        public static final int umeng_fb_slide_out_from_left=0x7f040002;
        public static final int umeng_fb_slide_out_from_right=0x7f040003;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int umeng_fb_color_btn_normal=0x7f070001;
        public static final int umeng_fb_color_btn_pressed=0x7f070000;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f050000;
        public static final int activity_vertical_margin=0x7f050001;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int toast_bg=0x7f020001;
        public static final int umeng_common_gradient_green=0x7f020002;
        public static final int umeng_common_gradient_orange=0x7f020003;
        public static final int umeng_common_gradient_red=0x7f020004;
        public static final int umeng_fb_arrow_right=0x7f020005;
        public static final int umeng_fb_back_normal=0x7f020006;
        public static final int umeng_fb_back_selected=0x7f020007;
        public static final int umeng_fb_back_selector=0x7f020008;
        public static final int umeng_fb_bar_bg=0x7f020009;
        public static final int umeng_fb_btn_bg_selector=0x7f02000a;
        public static final int umeng_fb_conversation_bg=0x7f02000b;
        public static final int umeng_fb_gradient_green=0x7f02000c;
        public static final int umeng_fb_gradient_orange=0x7f02000d;
        public static final int umeng_fb_gray_frame=0x7f02000e;
        public static final int umeng_fb_list_item=0x7f02000f;
        public static final int umeng_fb_list_item_pressed=0x7f020010;
        public static final int umeng_fb_list_item_selector=0x7f020011;
        public static final int umeng_fb_logo=0x7f020012;
        public static final int umeng_fb_point_new=0x7f020013;
        public static final int umeng_fb_point_normal=0x7f020014;
        public static final int umeng_fb_reply_left_bg=0x7f020015;
        public static final int umeng_fb_reply_right_bg=0x7f020016;
        public static final int umeng_fb_see_list_normal=0x7f020017;
        public static final int umeng_fb_see_list_pressed=0x7f020018;
        public static final int umeng_fb_see_list_selector=0x7f020019;
        public static final int umeng_fb_statusbar_icon=0x7f02001a;
        public static final int umeng_fb_submit_selector=0x7f02001b;
        public static final int umeng_fb_tick_normal=0x7f02001c;
        public static final int umeng_fb_tick_selected=0x7f02001d;
        public static final int umeng_fb_tick_selector=0x7f02001e;
        public static final int umeng_fb_top_banner=0x7f02001f;
        public static final int umeng_fb_user_bubble=0x7f020020;
        public static final int umeng_fb_write_normal=0x7f020021;
        public static final int umeng_fb_write_pressed=0x7f020022;
        public static final int umeng_fb_write_selector=0x7f020023;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f020024;
        public static final int umeng_update_btn_check_off_holo_light=0x7f020025;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f020026;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020027;
        public static final int umeng_update_btn_check_on_holo_light=0x7f020028;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020029;
        public static final int umeng_update_button_cancel_bg_focused=0x7f02002a;
        public static final int umeng_update_button_cancel_bg_normal=0x7f02002b;
        public static final int umeng_update_button_cancel_bg_selector=0x7f02002c;
        public static final int umeng_update_button_cancel_bg_tap=0x7f02002d;
        public static final int umeng_update_button_check_selector=0x7f02002e;
        public static final int umeng_update_button_close_bg_selector=0x7f02002f;
        public static final int umeng_update_button_ok_bg_focused=0x7f020030;
        public static final int umeng_update_button_ok_bg_normal=0x7f020031;
        public static final int umeng_update_button_ok_bg_selector=0x7f020032;
        public static final int umeng_update_button_ok_bg_tap=0x7f020033;
        public static final int umeng_update_close_bg_normal=0x7f020034;
        public static final int umeng_update_close_bg_tap=0x7f020035;
        public static final int umeng_update_dialog_bg=0x7f020036;
        public static final int umeng_update_title_bg=0x7f020037;
        public static final int umeng_update_wifi_disable=0x7f020038;
    }
    public static final class id {
        public static final int myToast=0x7f080000;
        public static final int toast_view=0x7f080001;
        public static final int umeng_common_icon_view=0x7f080002;
        public static final int umeng_common_notification=0x7f080006;
        public static final int umeng_common_notification_controller=0x7f080003;
        public static final int umeng_common_progress_bar=0x7f080009;
        public static final int umeng_common_progress_text=0x7f080008;
        public static final int umeng_common_rich_notification_cancel=0x7f080005;
        public static final int umeng_common_rich_notification_continue=0x7f080004;
        public static final int umeng_common_title=0x7f080007;
        public static final int umeng_fb_back=0x7f08000b;
        public static final int umeng_fb_contact_header=0x7f08000a;
        public static final int umeng_fb_contact_info=0x7f08000d;
        public static final int umeng_fb_contact_update_at=0x7f08000e;
        public static final int umeng_fb_conversation_contact_entry=0x7f080010;
        public static final int umeng_fb_conversation_header=0x7f08000f;
        public static final int umeng_fb_conversation_list_wrapper=0x7f080011;
        public static final int umeng_fb_conversation_umeng_logo=0x7f080016;
        public static final int umeng_fb_list_reply_header=0x7f080017;
        public static final int umeng_fb_reply_content=0x7f080015;
        public static final int umeng_fb_reply_content_wrapper=0x7f080013;
        public static final int umeng_fb_reply_date=0x7f080018;
        public static final int umeng_fb_reply_list=0x7f080012;
        public static final int umeng_fb_send=0x7f080014;
        public static final int umeng_fb_save=0x7f08000c;
        public static final int umeng_update_content=0x7f08001b;
        public static final int umeng_update_id_cancel=0x7f08001e;
        public static final int umeng_update_id_check=0x7f08001c;
        public static final int umeng_update_id_close=0x7f08001a;
        public static final int umeng_update_id_ignore=0x7f08001f;
        public static final int umeng_update_id_ok=0x7f08001d;
        public static final int umeng_update_wifi_indicator=0x7f080019;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int toast_layout=0x7f030001;
        public static final int umeng_common_download_notification=0x7f030002;
        public static final int umeng_fb_activity_contact=0x7f030003;
        public static final int umeng_fb_activity_conversation=0x7f030004;
        public static final int umeng_fb_list_header=0x7f030005;
        public static final int umeng_fb_list_item=0x7f030006;
        public static final int umeng_fb_new_reply_alert_dialog=0x7f030007;
        public static final int umeng_update_dialog=0x7f030008;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f060028;
        public static final int UMBreak_Network=0x7f060020;
        public static final int UMDialog_InstallAPK=0x7f06002c;
        public static final int UMGprsCondition=0x7f060026;
        public static final int UMIgnore=0x7f06002a;
        public static final int UMNewVersion=0x7f060022;
        public static final int UMNotNow=0x7f060029;
        public static final int UMTargetSize=0x7f060025;
        public static final int UMToast_IsUpdating=0x7f06002b;
        public static final int UMUpdateCheck=0x7f06002d;
        public static final int UMUpdateContent=0x7f060023;
        public static final int UMUpdateNow=0x7f060027;
        public static final int UMUpdateSize=0x7f060024;
        public static final int UMUpdateTitle=0x7f060021;
        public static final int action_settings=0x7f060002;
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int umeng_common_action_cancel=0x7f060007;
        public static final int umeng_common_action_continue=0x7f060006;
        public static final int umeng_common_action_info_exist=0x7f060003;
        public static final int umeng_common_action_pause=0x7f060005;
        public static final int umeng_common_download_failed=0x7f06000d;
        public static final int umeng_common_download_finish=0x7f06000e;
        public static final int umeng_common_download_notification_prefix=0x7f060008;
        public static final int umeng_common_icon=0x7f060011;
        public static final int umeng_common_info_interrupt=0x7f060004;
        public static final int umeng_common_network_break_alert=0x7f06000c;
        public static final int umeng_common_patch_finish=0x7f06000f;
        public static final int umeng_common_pause_notification_prefix=0x7f060009;
        public static final int umeng_common_silent_download_finish=0x7f060010;
        public static final int umeng_common_start_download_notification=0x7f06000a;
        public static final int umeng_common_start_patch_notification=0x7f06000b;
        public static final int umeng_fb_back=0x7f060014;
        public static final int umeng_fb_contact_info=0x7f060017;
        public static final int umeng_fb_contact_info_hint=0x7f060012;
        public static final int umeng_fb_contact_title=0x7f060016;
        public static final int umeng_fb_contact_update_at=0x7f060013;
        public static final int umeng_fb_notification_content_formatter_multiple_msg=0x7f06001f;
        public static final int umeng_fb_notification_content_formatter_single_msg=0x7f06001e;
        public static final int umeng_fb_notification_ticker_text=0x7f06001d;
        public static final int umeng_fb_powered_by=0x7f06001c;
        public static final int umeng_fb_reply_content_default=0x7f06001a;
        public static final int umeng_fb_reply_content_hint=0x7f060018;
        public static final int umeng_fb_reply_date_default=0x7f06001b;
        public static final int umeng_fb_send=0x7f060019;
        public static final int umeng_fb_title=0x7f060015;
    }
}
