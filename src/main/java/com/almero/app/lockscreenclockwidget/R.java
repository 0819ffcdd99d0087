package com.almero.app.lockscreenclockwidget;

public final class R {

    public static final class array {
        public static final int TEMPLATE_DIARY  = 0x7f0b0000;
        public static final int TEMPLATE_HAND_LETTER  = 0x7f0b0001;
        public static final int TEMPLATE_MUSIC  = 0x7f0b0002;
        public static final int TEMPLATE_RECIPE  = 0x7f0b0003;
        public static final int TEMPLATE_TODO  = 0x7f0b0004;
        public static final int fonts_type_entries  = 0x7f0b0006;
        public static final int widget_align  = 0x7f0b0005;
    }

    public static final class attr {
    }

    public static final class color {
        public static final int add_alarm_btn_color  = 0x7f070004;
        public static final int add_alarm_list_btn_color  = 0x7f070005;
        public static final int alarm_list_text_main  = 0x7f07000b;
        public static final int alarm_right_bar  = 0x7f070000;
        public static final int black  = 0x7f070009;
        public static final int fragmet_color_nor  = 0x7f070007;
        public static final int fragmet_color_sel  = 0x7f070006;
        public static final int grey  = 0x7f070003;
        public static final int red  = 0x7f070002;
        public static final int theme_default_color  = 0x7f07000a;
        public static final int toggle_bar  = 0x7f070008;
        public static final int white  = 0x7f070001;
        public static final int widget_setting_list_text_main  = 0x7f07000c;
        public static final int widget_setting_list_text_sub  = 0x7f07000d;
    }

    public static final class dimen {
        public static final int alarm_label_padding  = 0x7f08000a;
        public static final int alarm_set_main_text_size  = 0x7f08000b;
        public static final int alarm_set_sub_text_size  = 0x7f08000c;
        public static final int ampm_margin_top  = 0x7f080007;
        public static final int ampm_text_size  = 0x7f080001;
        public static final int date_text_size  = 0x7f080002;
        public static final int def_digital_widget_height  = 0x7f080017;
        public static final int def_digital_widget_width  = 0x7f080016;
        public static final int digital_widget_list_margin_top  = 0x7f080018;
        public static final int font_margin_adjust  = 0x7f080008;
        public static final int min_digital_widget_height  = 0x7f080013;
        public static final int min_digital_widget_resize_height  = 0x7f080015;
        public static final int min_digital_widget_resize_width  = 0x7f080014;
        public static final int min_digital_widget_width  = 0x7f080012;
        public static final int next_alarm_margin_top  = 0x7f080009;
        public static final int next_alarm_text_size  = 0x7f080003;
        public static final int notification_large_icon_height  = 0x7f08000e;
        public static final int notification_large_icon_width  = 0x7f08000d;
        public static final int notification_subtext_size  = 0x7f080011;
        public static final int notification_text_size  = 0x7f08000f;
        public static final int notification_title_text_size  = 0x7f080010;
        public static final int preview_clock_height  = 0x7f08001d;
        public static final int preview_date_height  = 0x7f08001e;
        public static final int preview_text_height  = 0x7f08001c;
        public static final int right_side  = 0x7f08001b;
        public static final int time_margin_bottom  = 0x7f080005;
        public static final int time_margin_right  = 0x7f080004;
        public static final int time_margin_top  = 0x7f080006;
        public static final int time_text_size  = 0x7f080000;
        public static final int unique_widget_list_margin_bottom  = 0x7f08001a;
        public static final int unique_widget_list_margin_top  = 0x7f080019;
    }

    public static final class drawable {
        public static final int alarm_list_btn_color  = 0x7f020000;
        public static final int alarm_list_line  = 0x7f020001;
        public static final int btn_color_frame  = 0x7f020002;
        public static final int btn_coloritem_bg  = 0x7f020003;
        public static final int btn_confirm  = 0x7f020004;
        public static final int btn_default_focused_02  = 0x7f020005;
        public static final int btn_default_focused_holo_light  = 0x7f020006;
        public static final int btn_default_normal_02  = 0x7f020007;
        public static final int btn_default_normal_holo_light  = 0x7f020008;
        public static final int btn_default_pressed_02  = 0x7f020009;
        public static final int btn_default_pressed_holo_light  = 0x7f02000a;
        public static final int btn_divider_default_normal_holo_light  = 0x7f02000b;
        public static final int btn_widget_expandview_setting  = 0x7f02000c;
        public static final int color_frame_nor  = 0x7f02000d;
        public static final int color_frame_touch  = 0x7f02000e;
        public static final int d1  = 0x7f02000f;
        public static final int expand_view_setting_btn_focus  = 0x7f020010;
        public static final int expand_view_setting_btn_nor  = 0x7f020011;
        public static final int expand_view_setting_btn_pressed  = 0x7f020012;
        public static final int hold_analogue_clock_bg  = 0x7f020013;
        public static final int hold_analogue_clock_center  = 0x7f020014;
        public static final int hold_analogue_clock_hour  = 0x7f020015;
        public static final int hold_analogue_clock_minute  = 0x7f020016;
        public static final int hold_dot_img_default  = 0x7f020017;
        public static final int hold_dot_img_default_1  = 0x7f020018;
        public static final int hold_dot_img_default_2  = 0x7f020019;
        public static final int hold_dot_img_default_3  = 0x7f02001a;
        public static final int ic_launcher  = 0x7f02001b;
        public static final int icon_setting_btn  = 0x7f02001c;
        public static final int icon_widget_alarm  = 0x7f02001d;
        public static final int progress_large  = 0x7f02001e;
        public static final int pt_btn_radio_off_disabled_focused_holo_light  = 0x7f02001f;
        public static final int pt_btn_radio_off_disabled_holo_light  = 0x7f020020;
        public static final int pt_btn_radio_off_focused_holo_light  = 0x7f020021;
        public static final int pt_btn_radio_off_holo_light  = 0x7f020022;
        public static final int pt_btn_radio_off_pressed_holo_light  = 0x7f020023;
        public static final int pt_btn_radio_on_disabled_focused_holo_light  = 0x7f020024;
        public static final int pt_btn_radio_on_disabled_holo_light  = 0x7f020025;
        public static final int pt_btn_radio_on_focused_holo_light  = 0x7f020026;
        public static final int pt_btn_radio_on_holo_light  = 0x7f020027;
        public static final int pt_btn_radio_on_pressed_holo_light  = 0x7f020028;
        public static final int pt_icon_rerranege  = 0x7f020029;
        public static final int pt_light_header  = 0x7f02002a;
        public static final int pt_list_focused_holo  = 0x7f02002b;
        public static final int pt_list_pressed_holo_light  = 0x7f02002c;
        public static final int pt_list_selected_holo_light  = 0x7f02002d;
        public static final int pt_list_selector_disabled_holo_light  = 0x7f02002e;
        public static final int pt_playlist_tile_pressed  = 0x7f02002f;
        public static final int pt_spinner_white_76  = 0x7f020030;
        public static final int pt_tab_unselected_holo  = 0x7f020031;
        public static final int radionone  = 0x7f020032;
        public static final int radioselect  = 0x7f020033;
        public static final int simple_lock_text_box  = 0x7f020034;
        public static final int simple_lock_time_bar  = 0x7f020035;
        public static final int simple_lock_time_bar1  = 0x7f020036;
        public static final int simple_lock_time_div  = 0x7f020037;
        public static final int simple_lock_time_div_s  = 0x7f020038;
        public static final int spinner_white_76  = 0x7f020039;
        public static final int thumbnail_unique_clock  = 0x7f02003a;
        public static final int thumbnail_widget_clock_02  = 0x7f02003b;
        public static final int thumbnail_widget_clock_03  = 0x7f02003c;
        public static final int time_date_divider  = 0x7f02003d;
        public static final int unique_clock_dot  = 0x7f02003e;
        public static final int unique_clock_dot_large  = 0x7f02003f;
        public static final int unique_clock_time_1  = 0x7f020040;
        public static final int unique_clock_time_1_large  = 0x7f020041;
        public static final int unique_clock_time_number_00  = 0x7f020042;
        public static final int unique_clock_time_number_00_large  = 0x7f020043;
        public static final int unique_clock_time_number_01  = 0x7f020044;
        public static final int unique_clock_time_number_01_large  = 0x7f020045;
        public static final int unique_clock_time_number_02  = 0x7f020046;
        public static final int unique_clock_time_number_02_large  = 0x7f020047;
        public static final int unique_clock_time_number_03  = 0x7f020048;
        public static final int unique_clock_time_number_03_large  = 0x7f020049;
        public static final int unique_clock_time_number_04  = 0x7f02004a;
        public static final int unique_clock_time_number_04_large  = 0x7f02004b;
        public static final int unique_clock_time_number_05  = 0x7f02004c;
        public static final int unique_clock_time_number_05_large  = 0x7f02004d;
        public static final int unique_clock_time_number_06  = 0x7f02004e;
        public static final int unique_clock_time_number_06_large  = 0x7f02004f;
        public static final int unique_clock_time_number_07  = 0x7f020050;
        public static final int unique_clock_time_number_07_large  = 0x7f020051;
        public static final int unique_clock_time_number_08  = 0x7f020052;
        public static final int unique_clock_time_number_08_large  = 0x7f020053;
        public static final int unique_clock_time_number_09  = 0x7f020054;
        public static final int unique_clock_time_number_09_large  = 0x7f020055;
        public static final int widget_divider  = 0x7f020056;
        public static final int widget_expand_bg  = 0x7f020057;
        public static final int widget_preview_analogclock_2x2_2  = 0x7f020058;
        public static final int widget_preview_digitalclock_4x2  = 0x7f020059;
        public static final int widget_rearrange_icon  = 0x7f02005a;
        public static final int widget_setting_list_bg  = 0x7f02005b;
    }

    public static final class id {
        public static final int BgColorSet01  = 0x7f0c0044;
        public static final int BgColorSet02  = 0x7f0c0046;
        public static final int BgColorSet03  = 0x7f0c0048;
        public static final int BgColorSet04  = 0x7f0c004a;
        public static final int BgColorSet05  = 0x7f0c004c;
        public static final int BgColorSet06  = 0x7f0c004e;
        public static final int BgColorSet07  = 0x7f0c0050;
        public static final int BgColorSet08  = 0x7f0c0052;
        public static final int BgColorView01  = 0x7f0c0043;
        public static final int BgColorView02  = 0x7f0c0045;
        public static final int BgColorView03  = 0x7f0c0047;
        public static final int BgColorView04  = 0x7f0c0049;
        public static final int BgColorView05  = 0x7f0c004b;
        public static final int BgColorView06  = 0x7f0c004d;
        public static final int BgColorView07  = 0x7f0c004f;
        public static final int BgColorView08  = 0x7f0c0051;
        public static final int Phrase_edit  = 0x7f0c0012;
        public static final int PickerLayout  = 0x7f0c0053;
        public static final int PickerLayout_DimImg  = 0x7f0c0054;
        public static final int ProgressBar01  = 0x7f0c0039;
        public static final int ampm  = 0x7f0c0007;
        public static final int analog_appwidget  = 0x7f0c0008;
        public static final int analog_appwidget_setting_btn  = 0x7f0c0006;
        public static final int analog_widget_action_button_cancel  = 0x7f0c000e;
        public static final int analog_widget_action_button_done  = 0x7f0c0010;
        public static final int analog_widget_preview  = 0x7f0c0009;
        public static final int clock_center  = 0x7f0c0004;
        public static final int clock_layout  = 0x7f0c002a;
        public static final int clock_layout_large  = 0x7f0c0058;
        public static final int clock_left  = 0x7f0c0003;
        public static final int clock_right  = 0x7f0c0005;
        public static final int date_center  = 0x7f0c0001;
        public static final int date_layout  = 0x7f0c002b;
        public static final int date_left  = 0x7f0c0000;
        public static final int date_right  = 0x7f0c0002;
        public static final int date_string  = 0x7f0c002c;
        public static final int digital_appwidget  = 0x7f0c0013;
        public static final int digital_appwidget_listview  = 0x7f0c0014;
        public static final int digital_appwidget_setting_btn  = 0x7f0c0015;
        public static final int digital_clock_date_text  = 0x7f0c0017;
        public static final int digital_clock_text_date  = 0x7f0c0018;
        public static final int digital_date_clock_text  = 0x7f0c0019;
        public static final int digital_date_text_clock  = 0x7f0c001a;
        public static final int digital_text_clock_date  = 0x7f0c001b;
        public static final int digital_text_date_clock  = 0x7f0c001c;
        public static final int digital_widget_action_button_cancel  = 0x7f0c0033;
        public static final int digital_widget_action_button_done  = 0x7f0c0034;
        public static final int digital_widget_preview  = 0x7f0c002f;
        public static final int fontadapter_title  = 0x7f0c0037;
        public static final int h1  = 0x7f0c005d;
        public static final int h1_large  = 0x7f0c0059;
        public static final int h2  = 0x7f0c005e;
        public static final int h2_large  = 0x7f0c005a;
        public static final int list_image  = 0x7f0c0027;
        public static final int list_text  = 0x7f0c0028;
        public static final int list_week  = 0x7f0c0029;
        public static final int locale  = 0x7f0c001d;
        public static final int locale_ampm  = 0x7f0c001e;
        public static final int locale_ampm_eng  = 0x7f0c001f;
        public static final int m1  = 0x7f0c005f;
        public static final int m1_large  = 0x7f0c005b;
        public static final int m2  = 0x7f0c0060;
        public static final int m2_large  = 0x7f0c005c;
        public static final int phrase_layout  = 0x7f0c003d;
        public static final int preview_list  = 0x7f0c0030;
        public static final int radio  = 0x7f0c0038;
        public static final int seoul  = 0x7f0c0020;
        public static final int seoul_ampm  = 0x7f0c0021;
        public static final int seoul_ampm_eng  = 0x7f0c0024;
        public static final int seoul_date  = 0x7f0c0025;
        public static final int seoul_hour  = 0x7f0c0022;
        public static final int seoul_min  = 0x7f0c0023;
        public static final int set_analog_widget_align  = 0x7f0c000c;
        public static final int set_analog_widget_date  = 0x7f0c000d;
        public static final int set_widget_align  = 0x7f0c003b;
        public static final int set_widget_phrase  = 0x7f0c0031;
        public static final int set_widget_phrase_color  = 0x7f0c0032;
        public static final int set_widget_phrase_font  = 0x7f0c0055;
        public static final int set_widget_scroll  = 0x7f0c000a;
        public static final int set_widget_scroll1  = 0x7f0c000b;
        public static final int setting_icon  = 0x7f0c0016;
        public static final int text  = 0x7f0c0036;
        public static final int title  = 0x7f0c002d;
        public static final int title_gone  = 0x7f0c0035;
        public static final int widget_action_button_cancel_text  = 0x7f0c000f;
        public static final int widget_action_button_done_text  = 0x7f0c0011;
        public static final int widget_align_string  = 0x7f0c003c;
        public static final int widget_date_toggle  = 0x7f0c003a;
        public static final int widget_font_type_string  = 0x7f0c0057;
        public static final int widget_font_type_title  = 0x7f0c0056;
        public static final int widget_item  = 0x7f0c0026;
        public static final int widget_phrase_string  = 0x7f0c003f;
        public static final int widget_phrase_title_string  = 0x7f0c003e;
        public static final int widget_phrase_toggle  = 0x7f0c0040;
        public static final int widget_preview_rearrange_handler  = 0x7f0c002e;
        public static final int widget_text_color_layer  = 0x7f0c0041;
        public static final int widget_text_color_title  = 0x7f0c0042;
    }

    public static final class integer {
        public static final int BG_PATTERN_GAP_HEIGHT  = 0x7f0a0008;
        public static final int BG_PATTERN_GAP_WIDTH  = 0x7f0a0007;
        public static final int CANVAS_HEIGHT  = 0x7f0a0019;
        public static final int CANVAS_WIDTH  = 0x7f0a0018;
        public static final int COLORTABLE_TEXTSIZE_LINE1  = 0x7f0a0005;
        public static final int COLORTABLE_TEXTSIZE_LINE2  = 0x7f0a0006;
        public static final int COLOR_PICKER_BG_BR_HEIGHT  = 0x7f0a0013;
        public static final int COLOR_PICKER_BG_LR_SPACE  = 0x7f0a0015;
        public static final int COLOR_PICKER_BG_V_SPACE  = 0x7f0a0014;
        public static final int COLOR_PICKER_POPUP_BR_HEIGHT  = 0x7f0a0010;
        public static final int COLOR_PICKER_POPUP_HEIGHT  = 0x7f0a000f;
        public static final int COLOR_PICKER_POPUP_LR_SPACE  = 0x7f0a0012;
        public static final int COLOR_PICKER_POPUP_V_SPACE  = 0x7f0a0011;
        public static final int COLOR_TABLE_HEIGHT  = 0x7f0a000e;
        public static final int LIST_LAYOUT_WEIGHT  = 0x7f0a000a;
        public static final int PANEL_WIDTH_RATIO  = 0x7f0a0009;
        public static final int PEN_KIND_HEIGHT  = 0x7f0a000d;
        public static final int PEN_SAMPLEVIEW_HEIGHT  = 0x7f0a0016;
        public static final int POINT_SAMPLEVIEW_HEIGHT  = 0x7f0a0017;
        public static final int SUB_TOOLBAR_HIGHT  = 0x7f0a001a;
        public static final int TEXT_HEIGHT_MARGIN  = 0x7f0a0002;
        public static final int TEXT_LINE_GAB  = 0x7f0a0003;
        public static final int TEXT_MAX_LINE  = 0x7f0a0004;
        public static final int TEXT_SIZE  = 0x7f0a0000;
        public static final int TEXT_WIDTH_MARGIN  = 0x7f0a0001;
        public static final int WRITE_HEIGHT  = 0x7f0a000c;
        public static final int WRITE_WIGHT  = 0x7f0a000b;
    }

    public static final class layout {
        public static final int analog_appwidget  = 0x7f040000;
        public static final int analog_widget_clock  = 0x7f040001;
        public static final int analog_widget_setting  = 0x7f040002;
        public static final int dialog_phrase  = 0x7f040003;
        public static final int digital_appwidget  = 0x7f040004;
        public static final int digital_appwidget_clock_date_text  = 0x7f040005;
        public static final int digital_appwidget_clock_text_date  = 0x7f040006;
        public static final int digital_appwidget_date_clock_text  = 0x7f040007;
        public static final int digital_appwidget_date_text_clock  = 0x7f040008;
        public static final int digital_appwidget_text_clock_date  = 0x7f040009;
        public static final int digital_appwidget_text_date_clock  = 0x7f04000a;
        public static final int digital_dual_widget_time  = 0x7f04000b;
        public static final int digital_widget_alarmlist  = 0x7f04000c;
        public static final int digital_widget_clock  = 0x7f04000d;
        public static final int digital_widget_date  = 0x7f04000e;
        public static final int digital_widget_date_off  = 0x7f04000f;
        public static final int digital_widget_list_group  = 0x7f040010;
        public static final int digital_widget_setting  = 0x7f040011;
        public static final int digital_widget_text  = 0x7f040012;
        public static final int digital_widget_time_clock_date_text  = 0x7f040013;
        public static final int digital_widget_time_clock_text_date  = 0x7f040014;
        public static final int digital_widget_time_date_clock_text  = 0x7f040015;
        public static final int digital_widget_time_date_text_clock  = 0x7f040016;
        public static final int digital_widget_time_text_clock_date  = 0x7f040017;
        public static final int digital_widget_time_text_date_clock  = 0x7f040018;
        public static final int fonttypelayout  = 0x7f040019;
        public static final int loading_layout  = 0x7f04001a;
        public static final int loading_layout_empty  = 0x7f04001b;
        public static final int setting_analogwidget_date  = 0x7f04001c;
        public static final int setting_clockwidget_align  = 0x7f04001d;
        public static final int setting_clockwidget_phrase  = 0x7f04001e;
        public static final int setting_clockwidget_phrase_color  = 0x7f04001f;
        public static final int setting_clockwidget_phrase_font  = 0x7f040020;
        public static final int simple_appwidget  = 0x7f040021;
        public static final int simple_dual_widget_time  = 0x7f040022;
        public static final int uniquedigital_appwidget  = 0x7f040023;
    }

    public static final class mipmap {
        public static final int ic_launcher_alarmclock  = 0x7f030000;
        public static final int ic_widget_analog_clock  = 0x7f030001;
    }

    public static final class string {
        public static final int abbrev_wday_month_day  = 0x7f090001;
        public static final int app_name  = 0x7f090006;
        public static final int cancel  = 0x7f090007;
        public static final int digital_gadget  = 0x7f09000a;
        public static final int font_settings_summary_type  = 0x7f090021;
        public static final int full_wday_month_day  = 0x7f090005;
        public static final int full_wday_month_day_no_year  = 0x7f090000;
        public static final int ok  = 0x7f090009;
        public static final int save  = 0x7f090008;
        public static final int simple_dual_wday_month_day  = 0x7f090003;
        public static final int simple_gadget  = 0x7f090026;
        public static final int simple_roaming_current  = 0x7f090024;
        public static final int simple_roaming_seoul  = 0x7f090025;
        public static final int simple_wday_month_day  = 0x7f090002;
        public static final int sky_roaming_current  = 0x7f090022;
        public static final int sky_roaming_seoul  = 0x7f090023;
        public static final int unique_clock_wday_month_day  = 0x7f090004;
        public static final int unique_gadget  = 0x7f09000b;
        public static final int widget_12_hours_format  = 0x7f09000d;
        public static final int widget_12_hours_format_ampm  = 0x7f09000c;
        public static final int widget_12_hours_format_h  = 0x7f09000e;
        public static final int widget_12_hours_format_m  = 0x7f090010;
        public static final int widget_12_hours_format_no_ampm_m  = 0x7f09000f;
        public static final int widget_24_hours_format  = 0x7f090012;
        public static final int widget_24_hours_format_ampm  = 0x7f090011;
        public static final int widget_24_hours_format_h  = 0x7f090013;
        public static final int widget_24_hours_format_m  = 0x7f090014;
        public static final int widget_align_center  = 0x7f09001a;
        public static final int widget_align_left  = 0x7f09001b;
        public static final int widget_align_right  = 0x7f09001c;
        public static final int widget_display_date  = 0x7f09001d;
        public static final int widget_font_type  = 0x7f09001e;
        public static final int widget_phrase_default  = 0x7f090019;
        public static final int widget_set_align  = 0x7f090016;
        public static final int widget_set_phrase  = 0x7f090017;
        public static final int widget_set_phrase_color  = 0x7f090018;
        public static final int widget_setting  = 0x7f090015;
        public static final int widget_setting_separator_details  = 0x7f090020;
        public static final int widget_setting_separator_preview  = 0x7f09001f;
    }

    public static final class style {
        public static final int Theme_DeviceDefault_WhitePT_Wallpaper  = 0x7f060000;
        public static final int clock_shadow  = 0x7f060001;
        public static final int text_shadow  = 0x7f060002;
    }

    public static final class xml {
        public static final int analog_appwidget  = 0x7f050000;
        public static final int digital_appwidget  = 0x7f050001;
        public static final int simple_appwidget  = 0x7f050002;
        public static final int uniquedigital_appwidget  = 0x7f050003;
    }
}
