/*
 * Holds integer identifiers as public static final int fields, one per name, for other code to use
 * in place of those names. Every value shares the upper half 0x7f07, and the values ascend in the
 * same order as the names sort, with gaps between some runs. Most fields are compile-time
 * constants that javac copies into any class reading them. Two are blank finals filled in by the
 * static initializer at the end, so their values are read at run time once the class is
 * initialized.
 */
package app.res.ids;

/**
 * Declared final with no constructor of its own, so it cannot be subclassed but still gets the
 * implicit public no-argument constructor. An instance would carry no state, since every field is
 * static.
 */
public final class DrawableIds {
  /**
   * Lowest value here, with zero in its lower 16 bits; the fields below step upward from it. This
   * field and the others set by a constant expression are compile-time constants, so javac copies
   * the number into each class that reads them. A changed value therefore reaches those classes
   * only when they are recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070000;

  public static final int abc_action_bar_item_background_material = 0x7f070001;

  public static final int abc_btn_borderless_material = 0x7f070002;

  public static final int abc_btn_check_material = 0x7f070003;

  /**
   * The value jumps from 0x7f070003 to 0x7f070005, so no field in this class holds 0x7f070004; the
   * radio entries below skip 0x7f07000a the same way. Neighbouring fields do not always differ by
   * exactly one. The two entries numbered 000 and 015 still sit at adjacent values, so the number
   * in a name is not an offset.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f070005;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f070006;

  public static final int abc_btn_colored_material = 0x7f070007;

  public static final int abc_btn_default_mtrl_shape = 0x7f070008;

  public static final int abc_btn_radio_material = 0x7f070009;

  /**
   * Second skipped value: 0x7f070009 is followed by 0x7f07000b, leaving 0x7f07000a without a
   * field.
   */
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f07000d;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f07000e;

  public static final int abc_cab_background_internal_bg = 0x7f07000f;

  public static final int abc_cab_background_top_material = 0x7f070010;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f070011;

  public static final int abc_control_background_material = 0x7f070012;

  public static final int abc_dialog_material_background = 0x7f070013;

  public static final int abc_edit_text_material = 0x7f070014;

  public static final int abc_ic_ab_back_material = 0x7f070015;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f070016;

  public static final int abc_ic_clear_material = 0x7f070017;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f070018;

  public static final int abc_ic_go_search_api_material = 0x7f070019;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f07001a;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f07001b;

  public static final int abc_ic_menu_overflow_material = 0x7f07001c;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f07001d;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f07001e;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f07001f;

  public static final int abc_ic_search_api_material = 0x7f070020;

  /**
   * The six star entries run from 0x7f070021 to 0x7f070026. The black ones come first and the half
   * black ones after, because "black" sorts before "half", and within each group the order is
   * 16dp, 36dp, 48dp.
   */
  public static final int abc_ic_star_black_16dp = 0x7f070021;

  public static final int abc_ic_star_black_36dp = 0x7f070022;

  public static final int abc_ic_star_black_48dp = 0x7f070023;

  public static final int abc_ic_star_half_black_16dp = 0x7f070024;

  public static final int abc_ic_star_half_black_36dp = 0x7f070025;

  public static final int abc_ic_star_half_black_48dp = 0x7f070026;

  public static final int abc_ic_voice_search_api_material = 0x7f070027;

  public static final int abc_item_background_holo_dark = 0x7f070028;

  public static final int abc_item_background_holo_light = 0x7f070029;

  public static final int abc_list_divider_material = 0x7f07002a;

  public static final int abc_list_divider_mtrl_alpha = 0x7f07002b;

  public static final int abc_list_focused_holo = 0x7f07002c;

  public static final int abc_list_longpressed_holo = 0x7f07002d;

  public static final int abc_list_pressed_holo_dark = 0x7f07002e;

  public static final int abc_list_pressed_holo_light = 0x7f07002f;

  /**
   * Here the dark entry sorts before the light one, so it takes the lower value, 0x7f070030, and
   * its light partner takes 0x7f070031.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f070030;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f070031;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f070032;

  public static final int abc_list_selector_disabled_holo_light = 0x7f070033;

  public static final int abc_list_selector_holo_dark = 0x7f070034;

  public static final int abc_list_selector_holo_light = 0x7f070035;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f070036;

  public static final int abc_popup_background_mtrl_mult = 0x7f070037;

  public static final int abc_ratingbar_indicator_material = 0x7f070038;

  public static final int abc_ratingbar_material = 0x7f070039;

  public static final int abc_ratingbar_small_material = 0x7f07003a;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f07003b;

  /**
   * The entries numbered 000 and 005 sit at the consecutive values 0x7f07003c and 0x7f07003d, so
   * the step between their numbers, five, is not the step between their values, one.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f07003c;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f07003d;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f07003e;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f07003f;

  public static final int abc_seekbar_thumb_material = 0x7f070040;

  public static final int abc_seekbar_tick_mark_material = 0x7f070041;

  public static final int abc_seekbar_track_material = 0x7f070042;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f070043;

  public static final int abc_spinner_textfield_background_material = 0x7f070044;

  public static final int abc_switch_thumb_material = 0x7f070045;

  public static final int abc_switch_track_mtrl_alpha = 0x7f070046;

  public static final int abc_tab_indicator_material = 0x7f070047;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f070048;

  public static final int abc_text_cursor_material = 0x7f070049;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f07004a;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f07004b;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f07004c;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f07004d;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f07004e;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f07004f;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f070050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f070051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070053;

  public static final int abc_textfield_search_material = 0x7f070054;

  /**
   * Last entry of the abc_ run, at 0x7f070055. The next value used is 0x7f07012d, so no field in
   * this class lies between 0x7f070056 and 0x7f07012c.
   */
  public static final int abc_vector_test = 0x7f070055;

  /**
   * Start of the ic_ entries. This dark and light pair takes 0x7f07012d and 0x7f07012e, and
   * 0x7f07012f has no field before the dialog close pair at 0x7f070130.
   */
  public static final int ic_audiotrack_dark = 0x7f07012d;

  public static final int ic_audiotrack_light = 0x7f07012e;

  public static final int ic_dialog_close_dark = 0x7f070130;

  public static final int ic_dialog_close_light = 0x7f070131;

  /**
   * Sixteen numbered entries, 00 through 15, occupy the consecutive values 0x7f070134 to
   * 0x7f070143, so each equals 0x7f070134 plus its number. For example, 10 gives 0x7f070134 + 10 =
   * 0x7f07013e. Two-digit zero padding keeps the sorted and numeric orders the same, since an
   * unpadded 10 would sort before 2.
   */
  public static final int ic_group_collapse_00 = 0x7f070134;

  public static final int ic_group_collapse_01 = 0x7f070135;

  public static final int ic_group_collapse_02 = 0x7f070136;

  public static final int ic_group_collapse_03 = 0x7f070137;

  public static final int ic_group_collapse_04 = 0x7f070138;

  public static final int ic_group_collapse_05 = 0x7f070139;

  public static final int ic_group_collapse_06 = 0x7f07013a;

  public static final int ic_group_collapse_07 = 0x7f07013b;

  public static final int ic_group_collapse_08 = 0x7f07013c;

  public static final int ic_group_collapse_09 = 0x7f07013d;

  public static final int ic_group_collapse_10 = 0x7f07013e;

  public static final int ic_group_collapse_11 = 0x7f07013f;

  public static final int ic_group_collapse_12 = 0x7f070140;

  public static final int ic_group_collapse_13 = 0x7f070141;

  public static final int ic_group_collapse_14 = 0x7f070142;

  public static final int ic_group_collapse_15 = 0x7f070143;

  /**
   * The expand series follows straight on from the collapse series. Its entries 00 through 15 hold
   * 0x7f070144 to 0x7f070153, so each equals 0x7f070144 plus its number; 15 gives 0x7f070144 + 15
   * = 0x7f070153.
   */
  public static final int ic_group_expand_00 = 0x7f070144;

  public static final int ic_group_expand_01 = 0x7f070145;

  public static final int ic_group_expand_02 = 0x7f070146;

  public static final int ic_group_expand_03 = 0x7f070147;

  public static final int ic_group_expand_04 = 0x7f070148;

  public static final int ic_group_expand_05 = 0x7f070149;

  public static final int ic_group_expand_06 = 0x7f07014a;

  public static final int ic_group_expand_07 = 0x7f07014b;

  public static final int ic_group_expand_08 = 0x7f07014c;

  public static final int ic_group_expand_09 = 0x7f07014d;

  public static final int ic_group_expand_10 = 0x7f07014e;

  public static final int ic_group_expand_11 = 0x7f07014f;

  public static final int ic_group_expand_12 = 0x7f070150;

  public static final int ic_group_expand_13 = 0x7f070151;

  public static final int ic_group_expand_14 = 0x7f070152;

  public static final int ic_group_expand_15 = 0x7f070153;

  /**
   * After the expand series ends at 0x7f070153, no field holds 0x7f070154 to 0x7f070158. The three
   * media pairs then take six consecutive values, dark before light, from 0x7f070159 to
   * 0x7f07015e.
   */
  public static final int ic_media_pause_dark = 0x7f070159;

  public static final int ic_media_pause_light = 0x7f07015a;

  public static final int ic_media_play_dark = 0x7f07015b;

  public static final int ic_media_play_light = 0x7f07015c;

  public static final int ic_media_stop_dark = 0x7f07015d;

  public static final int ic_media_stop_light = 0x7f07015e;

  /**
   * Thirty-one numbered steps, 00 to 30, each with a dark and a light entry, fill 62 consecutive
   * values from 0x7f07015f to 0x7f07019c. For number n the dark value is 0x7f07015f + 2n and the
   * light value is one more. For example, n = 30 gives 0x7f07015f + 60 = 0x7f07019b for dark and
   * 0x7f07019c for light.
   */
  public static final int ic_mr_button_connected_00_dark = 0x7f07015f;

  public static final int ic_mr_button_connected_00_light = 0x7f070160;

  public static final int ic_mr_button_connected_01_dark = 0x7f070161;

  public static final int ic_mr_button_connected_01_light = 0x7f070162;

  public static final int ic_mr_button_connected_02_dark = 0x7f070163;

  public static final int ic_mr_button_connected_02_light = 0x7f070164;

  public static final int ic_mr_button_connected_03_dark = 0x7f070165;

  public static final int ic_mr_button_connected_03_light = 0x7f070166;

  public static final int ic_mr_button_connected_04_dark = 0x7f070167;

  public static final int ic_mr_button_connected_04_light = 0x7f070168;

  public static final int ic_mr_button_connected_05_dark = 0x7f070169;

  public static final int ic_mr_button_connected_05_light = 0x7f07016a;

  public static final int ic_mr_button_connected_06_dark = 0x7f07016b;

  public static final int ic_mr_button_connected_06_light = 0x7f07016c;

  public static final int ic_mr_button_connected_07_dark = 0x7f07016d;

  public static final int ic_mr_button_connected_07_light = 0x7f07016e;

  public static final int ic_mr_button_connected_08_dark = 0x7f07016f;

  public static final int ic_mr_button_connected_08_light = 0x7f070170;

  public static final int ic_mr_button_connected_09_dark = 0x7f070171;

  public static final int ic_mr_button_connected_09_light = 0x7f070172;

  public static final int ic_mr_button_connected_10_dark = 0x7f070173;

  public static final int ic_mr_button_connected_10_light = 0x7f070174;

  public static final int ic_mr_button_connected_11_dark = 0x7f070175;

  public static final int ic_mr_button_connected_11_light = 0x7f070176;

  public static final int ic_mr_button_connected_12_dark = 0x7f070177;

  public static final int ic_mr_button_connected_12_light = 0x7f070178;

  public static final int ic_mr_button_connected_13_dark = 0x7f070179;

  public static final int ic_mr_button_connected_13_light = 0x7f07017a;

  public static final int ic_mr_button_connected_14_dark = 0x7f07017b;

  public static final int ic_mr_button_connected_14_light = 0x7f07017c;

  public static final int ic_mr_button_connected_15_dark = 0x7f07017d;

  public static final int ic_mr_button_connected_15_light = 0x7f07017e;

  public static final int ic_mr_button_connected_16_dark = 0x7f07017f;

  public static final int ic_mr_button_connected_16_light = 0x7f070180;

  public static final int ic_mr_button_connected_17_dark = 0x7f070181;

  public static final int ic_mr_button_connected_17_light = 0x7f070182;

  public static final int ic_mr_button_connected_18_dark = 0x7f070183;

  public static final int ic_mr_button_connected_18_light = 0x7f070184;

  public static final int ic_mr_button_connected_19_dark = 0x7f070185;

  public static final int ic_mr_button_connected_19_light = 0x7f070186;

  public static final int ic_mr_button_connected_20_dark = 0x7f070187;

  public static final int ic_mr_button_connected_20_light = 0x7f070188;

  public static final int ic_mr_button_connected_21_dark = 0x7f070189;

  public static final int ic_mr_button_connected_21_light = 0x7f07018a;

  public static final int ic_mr_button_connected_22_dark = 0x7f07018b;

  public static final int ic_mr_button_connected_22_light = 0x7f07018c;

  public static final int ic_mr_button_connected_23_dark = 0x7f07018d;

  public static final int ic_mr_button_connected_23_light = 0x7f07018e;

  public static final int ic_mr_button_connected_24_dark = 0x7f07018f;

  public static final int ic_mr_button_connected_24_light = 0x7f070190;

  public static final int ic_mr_button_connected_25_dark = 0x7f070191;

  public static final int ic_mr_button_connected_25_light = 0x7f070192;

  public static final int ic_mr_button_connected_26_dark = 0x7f070193;

  public static final int ic_mr_button_connected_26_light = 0x7f070194;

  public static final int ic_mr_button_connected_27_dark = 0x7f070195;

  public static final int ic_mr_button_connected_27_light = 0x7f070196;

  public static final int ic_mr_button_connected_28_dark = 0x7f070197;

  public static final int ic_mr_button_connected_28_light = 0x7f070198;

  public static final int ic_mr_button_connected_29_dark = 0x7f070199;

  public static final int ic_mr_button_connected_29_light = 0x7f07019a;

  public static final int ic_mr_button_connected_30_dark = 0x7f07019b;

  public static final int ic_mr_button_connected_30_light = 0x7f07019c;

  /**
   * The connecting series begins right after 0x7f07019c and uses the same layout: for number n,
   * dark is 0x7f07019d + 2n and light is one higher. For example, n = 12 gives 0x7f07019d + 24 =
   * 0x7f0701b5 for dark and 0x7f0701b6 for light.
   */
  public static final int ic_mr_button_connecting_00_dark = 0x7f07019d;

  public static final int ic_mr_button_connecting_00_light = 0x7f07019e;

  public static final int ic_mr_button_connecting_01_dark = 0x7f07019f;

  public static final int ic_mr_button_connecting_01_light = 0x7f0701a0;

  public static final int ic_mr_button_connecting_02_dark = 0x7f0701a1;

  public static final int ic_mr_button_connecting_02_light = 0x7f0701a2;

  public static final int ic_mr_button_connecting_03_dark = 0x7f0701a3;

  public static final int ic_mr_button_connecting_03_light = 0x7f0701a4;

  public static final int ic_mr_button_connecting_04_dark = 0x7f0701a5;

  public static final int ic_mr_button_connecting_04_light = 0x7f0701a6;

  public static final int ic_mr_button_connecting_05_dark = 0x7f0701a7;

  public static final int ic_mr_button_connecting_05_light = 0x7f0701a8;

  public static final int ic_mr_button_connecting_06_dark = 0x7f0701a9;

  public static final int ic_mr_button_connecting_06_light = 0x7f0701aa;

  public static final int ic_mr_button_connecting_07_dark = 0x7f0701ab;

  public static final int ic_mr_button_connecting_07_light = 0x7f0701ac;

  public static final int ic_mr_button_connecting_08_dark = 0x7f0701ad;

  public static final int ic_mr_button_connecting_08_light = 0x7f0701ae;

  public static final int ic_mr_button_connecting_09_dark = 0x7f0701af;

  public static final int ic_mr_button_connecting_09_light = 0x7f0701b0;

  public static final int ic_mr_button_connecting_10_dark = 0x7f0701b1;

  public static final int ic_mr_button_connecting_10_light = 0x7f0701b2;

  public static final int ic_mr_button_connecting_11_dark = 0x7f0701b3;

  public static final int ic_mr_button_connecting_11_light = 0x7f0701b4;

  public static final int ic_mr_button_connecting_12_dark = 0x7f0701b5;

  public static final int ic_mr_button_connecting_12_light = 0x7f0701b6;

  public static final int ic_mr_button_connecting_13_dark = 0x7f0701b7;

  public static final int ic_mr_button_connecting_13_light = 0x7f0701b8;

  public static final int ic_mr_button_connecting_14_dark = 0x7f0701b9;

  public static final int ic_mr_button_connecting_14_light = 0x7f0701ba;

  public static final int ic_mr_button_connecting_15_dark = 0x7f0701bb;

  public static final int ic_mr_button_connecting_15_light = 0x7f0701bc;

  public static final int ic_mr_button_connecting_16_dark = 0x7f0701bd;

  public static final int ic_mr_button_connecting_16_light = 0x7f0701be;

  public static final int ic_mr_button_connecting_17_dark = 0x7f0701bf;

  public static final int ic_mr_button_connecting_17_light = 0x7f0701c0;

  public static final int ic_mr_button_connecting_18_dark = 0x7f0701c1;

  public static final int ic_mr_button_connecting_18_light = 0x7f0701c2;

  public static final int ic_mr_button_connecting_19_dark = 0x7f0701c3;

  public static final int ic_mr_button_connecting_19_light = 0x7f0701c4;

  public static final int ic_mr_button_connecting_20_dark = 0x7f0701c5;

  public static final int ic_mr_button_connecting_20_light = 0x7f0701c6;

  public static final int ic_mr_button_connecting_21_dark = 0x7f0701c7;

  public static final int ic_mr_button_connecting_21_light = 0x7f0701c8;

  public static final int ic_mr_button_connecting_22_dark = 0x7f0701c9;

  public static final int ic_mr_button_connecting_22_light = 0x7f0701ca;

  public static final int ic_mr_button_connecting_23_dark = 0x7f0701cb;

  public static final int ic_mr_button_connecting_23_light = 0x7f0701cc;

  public static final int ic_mr_button_connecting_24_dark = 0x7f0701cd;

  public static final int ic_mr_button_connecting_24_light = 0x7f0701ce;

  public static final int ic_mr_button_connecting_25_dark = 0x7f0701cf;

  public static final int ic_mr_button_connecting_25_light = 0x7f0701d0;

  public static final int ic_mr_button_connecting_26_dark = 0x7f0701d1;

  public static final int ic_mr_button_connecting_26_light = 0x7f0701d2;

  public static final int ic_mr_button_connecting_27_dark = 0x7f0701d3;

  public static final int ic_mr_button_connecting_27_light = 0x7f0701d4;

  public static final int ic_mr_button_connecting_28_dark = 0x7f0701d5;

  public static final int ic_mr_button_connecting_28_light = 0x7f0701d6;

  public static final int ic_mr_button_connecting_29_dark = 0x7f0701d7;

  public static final int ic_mr_button_connecting_29_light = 0x7f0701d8;

  public static final int ic_mr_button_connecting_30_dark = 0x7f0701d9;

  public static final int ic_mr_button_connecting_30_light = 0x7f0701da;

  /**
   * After the connecting series ends at 0x7f0701da, the remaining ic_mr_button entries take
   * 0x7f0701db to 0x7f0701df. The grey entry comes last as a single value with no dark or light
   * partner.
   */
  public static final int ic_mr_button_disabled_dark = 0x7f0701db;

  public static final int ic_mr_button_disabled_light = 0x7f0701dc;

  public static final int ic_mr_button_disconnected_dark = 0x7f0701dd;

  public static final int ic_mr_button_disconnected_light = 0x7f0701de;

  public static final int ic_mr_button_grey = 0x7f0701df;

  /**
   * These pairs are not adjacent, because the names sort as speaker_dark, speaker_group_dark,
   * speaker_group_light, speaker_light. The speaker dark and light values are therefore 0x7f0701e4
   * and 0x7f0701e7, three apart, with the group pair between them. No field here holds 0x7f0701e0
   * to 0x7f0701e3.
   */
  public static final int ic_vol_type_speaker_dark = 0x7f0701e4;

  public static final int ic_vol_type_speaker_group_dark = 0x7f0701e5;

  public static final int ic_vol_type_speaker_group_light = 0x7f0701e6;

  public static final int ic_vol_type_speaker_light = 0x7f0701e7;

  /**
   * Unlike the speaker pairs, the tv pair sits side by side at 0x7f0701e8 and 0x7f0701e9.
   */
  public static final int ic_vol_type_tv_dark = 0x7f0701e8;

  public static final int ic_vol_type_tv_light = 0x7f0701e9;

  /**
   * The mr_ entries start at 0x7f07025c, leaving 0x7f0701ea to 0x7f07025b without a field in this
   * class.
   */
  public static final int mr_button_connected_dark = 0x7f07025c;

  public static final int mr_button_connected_light = 0x7f07025d;

  public static final int mr_button_connecting_dark = 0x7f07025e;

  public static final int mr_button_connecting_light = 0x7f07025f;

  public static final int mr_button_dark = 0x7f070260;

  public static final int mr_button_light = 0x7f070261;

  public static final int mr_dialog_close_dark = 0x7f070262;

  public static final int mr_dialog_close_light = 0x7f070263;

  public static final int mr_dialog_material_background_dark = 0x7f070264;

  public static final int mr_dialog_material_background_light = 0x7f070265;

  /**
   * Blank final with no initializer here. It gets 0x7f070266 in the static block, the value that
   * fits between 0x7f070265 above and 0x7f070268 below. Because it is not a constant expression,
   * it cannot serve as a switch case label, and readers fetch it at run time instead of having it
   * copied in when they are compiled.
   */
  public static final int mr_group_collapse;

  /**
   * Also a blank final, set to 0x7f070267 in the static block. Java requires each blank static
   * final to be definitely assigned exactly once during class initialization. Deleting its
   * assignment or adding a second one stops the class from compiling.
   */
  public static final int mr_group_expand;

  public static final int mr_media_pause_dark = 0x7f070268;

  public static final int mr_media_pause_light = 0x7f070269;

  public static final int mr_media_play_dark = 0x7f07026a;

  public static final int mr_media_play_light = 0x7f07026b;

  public static final int mr_media_stop_dark = 0x7f07026c;

  public static final int mr_media_stop_light = 0x7f07026d;

  public static final int mr_vol_type_audiotrack_dark = 0x7f07026e;

  public static final int mr_vol_type_audiotrack_light = 0x7f07026f;

  /**
   * The notification entries run in sorted order from 0x7f070270 to 0x7f07027a. The notify_panel
   * entry after them takes 0x7f07027b, because "notifi" sorts before "notify".
   */
  public static final int notification_action_background = 0x7f070270;

  public static final int notification_bg = 0x7f070271;

  public static final int notification_bg_low = 0x7f070272;

  public static final int notification_bg_low_normal = 0x7f070273;

  public static final int notification_bg_low_pressed = 0x7f070274;

  public static final int notification_bg_normal = 0x7f070275;

  public static final int notification_bg_normal_pressed = 0x7f070276;

  public static final int notification_icon_background = 0x7f070277;

  public static final int notification_template_icon_bg = 0x7f070278;

  public static final int notification_template_icon_low_bg = 0x7f070279;

  public static final int notification_tile_bg = 0x7f07027a;

  public static final int notify_panel_notification_icon_bg = 0x7f07027b;

  /**
   * After 0x7f07027b, no field here holds a value until 0x7f070300. The dark tooltip entry sits
   * there, with its light partner one above.
   */
  public static final int tooltip_frame_dark = 0x7f070300;

  public static final int tooltip_frame_light = 0x7f070301;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Runs once, when the class is initialized. A read of either blank final triggers that
    // initialization, whereas a read of a compile-time constant field does not, since the reading
    // class already holds that number.
    mr_group_collapse = 0x7f070266;
    // A blank static final can be assigned only in a static initializer like this one, so moving
    // this assignment elsewhere, such as into a method, is a compile error.
    mr_group_expand = 0x7f070267;
  }
}
