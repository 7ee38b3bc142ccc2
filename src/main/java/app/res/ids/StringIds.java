/*
 * Holds integer identifiers for names as public static final int fields, with every value sharing
 * the upper half 0x7f0d and ascending as the names sort. Most are compile-time constants copied
 * into reading classes by javac. Three are blank finals assigned by the static initializer at the
 * end and read at run time.
 */
package app.res.ids;

/**
 * Final, with only the implicit public constructor; it carries no instance state, only static
 * fields.
 */
public final class StringIds {
  /**
   * Starts at 0x7f0d0004, so no field here holds 0x7f0d0000 through 0x7f0d0003. The abc_ entries
   * then rise by one each, up to 0x7f0d001e.
   */
  public static final int abc_action_bar_home_description = 0x7f0d0004;

  public static final int abc_action_bar_up_description = 0x7f0d0005;

  public static final int abc_action_menu_overflow_description = 0x7f0d0006;

  public static final int abc_action_mode_done = 0x7f0d0007;

  public static final int abc_activity_chooser_view_see_all = 0x7f0d0008;

  public static final int abc_activitychooserview_choose_application = 0x7f0d0009;

  public static final int abc_capital_off = 0x7f0d000a;

  public static final int abc_capital_on = 0x7f0d000b;

  public static final int abc_menu_alt_shortcut_label = 0x7f0d000c;

  public static final int abc_menu_ctrl_shortcut_label = 0x7f0d000d;

  public static final int abc_menu_delete_shortcut_label = 0x7f0d000e;

  public static final int abc_menu_enter_shortcut_label = 0x7f0d000f;

  public static final int abc_menu_function_shortcut_label = 0x7f0d0010;

  public static final int abc_menu_meta_shortcut_label = 0x7f0d0011;

  public static final int abc_menu_shift_shortcut_label = 0x7f0d0012;

  public static final int abc_menu_space_shortcut_label = 0x7f0d0013;

  public static final int abc_menu_sym_shortcut_label = 0x7f0d0014;

  public static final int abc_prepend_shortcut_label = 0x7f0d0015;

  public static final int abc_search_hint = 0x7f0d0016;

  public static final int abc_searchview_description_clear = 0x7f0d0017;

  public static final int abc_searchview_description_query = 0x7f0d0018;

  public static final int abc_searchview_description_search = 0x7f0d0019;

  public static final int abc_searchview_description_submit = 0x7f0d001a;

  public static final int abc_searchview_description_voice = 0x7f0d001b;

  public static final int abc_shareactionprovider_share_with = 0x7f0d001c;

  public static final int abc_shareactionprovider_share_with_application = 0x7f0d001d;

  public static final int abc_toolbar_collapse_description = 0x7f0d001e;

  /**
   * Values resume at 0x7f0d015a for the mr_ entries, which stay consecutive through 0x7f0d0171,
   * including the three set in the static block.
   */
  public static final int mr_button_content_description = 0x7f0d015a;

  public static final int mr_cast_button_connected = 0x7f0d015b;

  public static final int mr_cast_button_connecting = 0x7f0d015c;

  public static final int mr_cast_button_disconnected = 0x7f0d015d;

  public static final int mr_cast_dialog_title_view_placeholder = 0x7f0d015e;

  public static final int mr_chooser_searching = 0x7f0d015f;

  public static final int mr_chooser_title = 0x7f0d0160;

  public static final int mr_controller_album_art = 0x7f0d0161;

  public static final int mr_controller_casting_screen = 0x7f0d0162;

  public static final int mr_controller_close_description = 0x7f0d0163;

  /**
   * Blank final that receives 0x7f0d0164 in the static block, between 0x7f0d0163 above and
   * 0x7f0d0165 below. Because it is not a constant expression, it cannot be a switch case label.
   */
  public static final int mr_controller_collapse_group;

  public static final int mr_controller_disconnect = 0x7f0d0165;

  public static final int mr_controller_expand_group;

  public static final int mr_controller_no_info_available = 0x7f0d0167;

  public static final int mr_controller_no_media_selected = 0x7f0d0168;

  public static final int mr_controller_pause = 0x7f0d0169;

  public static final int mr_controller_play = 0x7f0d016a;

  public static final int mr_controller_stop = 0x7f0d016b;

  public static final int mr_controller_stop_casting = 0x7f0d016c;

  public static final int mr_controller_volume_slider = 0x7f0d016d;

  public static final int mr_dialog_device_header = 0x7f0d016e;

  public static final int mr_dialog_route_header = 0x7f0d016f;

  public static final int mr_system_route_name = 0x7f0d0170;

  public static final int mr_user_route_category_name;

  /**
   * After 0x7f0d0171 the values jump to 0x7f0d020a and then to 0x7f0d0221.
   */
  public static final int search_menu_title = 0x7f0d020a;

  public static final int status_bar_notification_info_overflow = 0x7f0d0221;

  // Assigned at class initialization, so these are not compile-time constants.
  static {
    // Runs once at class initialization, which a read of any of these three fields triggers. Each
    // must be assigned exactly once here, or the class will not compile.
    mr_controller_collapse_group = 0x7f0d0164;
    mr_controller_expand_group = 0x7f0d0166;
    mr_user_route_category_name = 0x7f0d0171;
  }
}
