/*
 * Holds integer identifiers, one per named drawable entry, exposed as public static final int
 * fields so callers refer to each by name. Fields set inline are compile-time constants inlined
 * into referencing classes, while the 45 blank finals get their numbers from the static block and
 * are read from this class at run time. Together both kinds fill a single ascending sequence from
 * 2131165190 to 2131165275, followed by separate runs for the btn, notification and tooltip
 * entries. No two fields share a value, and declaration order matches numeric order.
 */
package app.resource;

/**
 * Final and built only of static constants, so its sole use is as a namespace; every value is
 * fixed once class initialization finishes.
 */
public final class Drawable {
	/**
	 * Blank final assigned 2131165190 in the static block; as the lowest value here it starts the
	 * sequence that abc_action_bar_item_background_material continues inline with 2131165191.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha;

	/**
	 * Inline constant, so a caller's compiled code carries 2131165191 itself and must be
	 * recompiled to see a change made here.
	 */
	public static final int abc_action_bar_item_background_material = 2131165191;

	public static final int abc_btn_borderless_material;

	public static final int abc_btn_check_material;

	public static final int abc_btn_check_material_anim;

	/**
	 * The numbered frame entries come in inline pairs, 2131165195 and 2131165196 here, with the
	 * blank finals around them taking 2131165192 to 2131165194 and 2131165197 to 2131165200.
	 */
	public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;

	public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;

	/**
	 * Not a constant variable because it is assigned in the static block, so it cannot serve as a
	 * switch case label, unlike neighbours such as abc_btn_check_to_on_mtrl_015.
	 */
	public static final int abc_btn_colored_material;

	public static final int abc_btn_default_mtrl_shape;

	public static final int abc_btn_radio_material;

	public static final int abc_btn_radio_material_anim;

	public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;

	public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;

	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;

	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;

	public static final int abc_cab_background_internal_bg;

	public static final int abc_cab_background_top_material;

	public static final int abc_cab_background_top_mtrl_alpha;

	/**
	 * Inline fields are interleaved with blank ones without breaking the count: 2131165205 to
	 * 2131165207 are static-block values, this is 2131165208, then 2131165209 and 2131165210 come
	 * from the block again.
	 */
	public static final int abc_control_background_material = 2131165208;

	public static final int abc_dialog_material_background;

	public static final int abc_edit_text_material;

	/**
	 * The icon entries from here to abc_ic_voice_search_api_material mix inline values with blank
	 * finals at 2131165214, 2131165216, 2131165217 and 2131165219 to 2131165221.
	 */
	public static final int abc_ic_ab_back_material = 2131165211;

	public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;

	public static final int abc_ic_clear_material = 2131165213;

	public static final int abc_ic_commit_search_api_mtrl_alpha;

	public static final int abc_ic_go_search_api_material = 2131165215;

	public static final int abc_ic_menu_copy_mtrl_am_alpha;

	public static final int abc_ic_menu_cut_mtrl_alpha;

	public static final int abc_ic_menu_overflow_material = 2131165218;

	public static final int abc_ic_menu_paste_mtrl_am_alpha;

	public static final int abc_ic_menu_selectall_mtrl_alpha;

	public static final int abc_ic_menu_share_mtrl_alpha;

	public static final int abc_ic_search_api_material = 2131165222;

	public static final int abc_ic_star_black_16dp = 2131165223;

	public static final int abc_ic_star_black_36dp = 2131165224;

	public static final int abc_ic_star_black_48dp = 2131165225;

	public static final int abc_ic_star_half_black_16dp = 2131165226;

	public static final int abc_ic_star_half_black_36dp = 2131165227;

	public static final int abc_ic_star_half_black_48dp = 2131165228;

	public static final int abc_ic_voice_search_api_material = 2131165229;

	public static final int abc_item_background_holo_dark = 2131165230;

	public static final int abc_item_background_holo_light = 2131165231;

	public static final int abc_list_divider_material = 2131165232;

	public static final int abc_list_divider_mtrl_alpha;

	public static final int abc_list_focused_holo = 2131165234;

	public static final int abc_list_longpressed_holo = 2131165235;

	public static final int abc_list_pressed_holo_dark = 2131165236;

	public static final int abc_list_pressed_holo_light = 2131165237;

	public static final int abc_list_selector_background_transition_holo_dark = 2131165238;

	public static final int abc_list_selector_background_transition_holo_light = 2131165239;

	public static final int abc_list_selector_disabled_holo_dark = 2131165240;

	public static final int abc_list_selector_disabled_holo_light = 2131165241;

	public static final int abc_list_selector_holo_dark = 2131165242;

	public static final int abc_list_selector_holo_light = 2131165243;

	/**
	 * Start of a run of five blank finals whose values, 2131165244 to 2131165248, directly follow
	 * the inline abc_list_selector_holo_light at 2131165243.
	 */
	public static final int abc_menu_hardkey_panel_mtrl_mult;

	public static final int abc_popup_background_mtrl_mult;

	public static final int abc_ratingbar_indicator_material;

	public static final int abc_ratingbar_material;

	public static final int abc_ratingbar_small_material;

	public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;

	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;

	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;

	public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;

	public static final int abc_scrubber_track_mtrl_alpha = 2131165253;

	/**
	 * Begins the longest stretch of static-block fields: apart from abc_tab_indicator_mtrl_alpha
	 * at 2131165262, every field up to abc_textfield_search_material is assigned in the block,
	 * covering 2131165254 to 2131165274.
	 */
	public static final int abc_seekbar_thumb_material;

	public static final int abc_seekbar_tick_mark_material;

	public static final int abc_seekbar_track_material;

	public static final int abc_spinner_mtrl_am_alpha;

	public static final int abc_spinner_textfield_background_material;

	public static final int abc_switch_thumb_material;

	public static final int abc_switch_track_mtrl_alpha;

	public static final int abc_tab_indicator_material;

	/**
	 * The only inline value inside that stretch; removing it would leave 2131165262 unused, since
	 * no other field is given that number.
	 */
	public static final int abc_tab_indicator_mtrl_alpha = 2131165262;

	public static final int abc_text_cursor_material;

	public static final int abc_text_select_handle_left_mtrl_dark;

	public static final int abc_text_select_handle_left_mtrl_light;

	public static final int abc_text_select_handle_middle_mtrl_dark;

	public static final int abc_text_select_handle_middle_mtrl_light;

	public static final int abc_text_select_handle_right_mtrl_dark;

	public static final int abc_text_select_handle_right_mtrl_light;

	public static final int abc_textfield_activated_mtrl_alpha;

	public static final int abc_textfield_default_mtrl_alpha;

	public static final int abc_textfield_search_activated_mtrl_alpha;

	public static final int abc_textfield_search_default_mtrl_alpha;

	public static final int abc_textfield_search_material;

	/**
	 * Inline and the last of the first sequence at 2131165275, one above the static-block value of
	 * abc_textfield_search_material.
	 */
	public static final int abc_vector_test = 2131165275;

	/**
	 * The numbering jumps here from 2131165275 to 2131165283; the eight btn entries then run
	 * without gaps to 2131165290.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131165283;

	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165284;

	public static final int btn_checkbox_unchecked_mtrl = 2131165285;

	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165286;

	public static final int btn_radio_off_mtrl = 2131165287;

	public static final int btn_radio_off_to_on_mtrl_animation = 2131165288;

	public static final int btn_radio_on_mtrl = 2131165289;

	public static final int btn_radio_on_to_off_mtrl_animation = 2131165290;

	/**
	 * Another jump, to 2131165405; the notification entries continue one step at a time up to
	 * 2131165416.
	 */
	public static final int notification_action_background = 2131165405;

	public static final int notification_bg = 2131165406;

	public static final int notification_bg_low = 2131165407;

	public static final int notification_bg_low_normal = 2131165408;

	public static final int notification_bg_low_pressed = 2131165409;

	public static final int notification_bg_normal = 2131165410;

	public static final int notification_bg_normal_pressed = 2131165411;

	public static final int notification_icon_background = 2131165412;

	public static final int notification_template_icon_bg = 2131165413;

	public static final int notification_template_icon_low_bg = 2131165414;

	public static final int notification_tile_bg = 2131165415;

	public static final int notify_panel_notification_icon_bg = 2131165416;

	/**
	 * Last run, 2131165432 and 2131165433, both inline.
	 */
	public static final int tooltip_frame_dark = 2131165432;

	public static final int tooltip_frame_light = 2131165433;
	static {

		// Runs once at class initialization and must give each blank final exactly one value; a
		// missing or repeated assignment fails compilation instead of leaving zero behind.
		abc_ab_share_pack_mtrl_alpha = 2131165190;

		abc_btn_borderless_material = 2131165192;

		abc_btn_check_material = 2131165193;

		abc_btn_check_material_anim = 2131165194;

		abc_btn_colored_material = 2131165197;

		abc_btn_default_mtrl_shape = 2131165198;

		abc_btn_radio_material = 2131165199;

		abc_btn_radio_material_anim = 2131165200;

		abc_cab_background_internal_bg = 2131165205;

		abc_cab_background_top_material = 2131165206;

		abc_cab_background_top_mtrl_alpha = 2131165207;

		abc_dialog_material_background = 2131165209;

		abc_edit_text_material = 2131165210;

		abc_ic_commit_search_api_mtrl_alpha = 2131165214;

		abc_ic_menu_copy_mtrl_am_alpha = 2131165216;

		abc_ic_menu_cut_mtrl_alpha = 2131165217;

		abc_ic_menu_paste_mtrl_am_alpha = 2131165219;

		abc_ic_menu_selectall_mtrl_alpha = 2131165220;

		abc_ic_menu_share_mtrl_alpha = 2131165221;

		// Lies between inline neighbours 2131165232 and 2131165234, so this assignment closes that
		// single gap.
		abc_list_divider_mtrl_alpha = 2131165233;

		abc_menu_hardkey_panel_mtrl_mult = 2131165244;

		abc_popup_background_mtrl_mult = 2131165245;

		abc_ratingbar_indicator_material = 2131165246;

		abc_ratingbar_material = 2131165247;

		abc_ratingbar_small_material = 2131165248;

		abc_seekbar_thumb_material = 2131165254;

		abc_seekbar_tick_mark_material = 2131165255;

		abc_seekbar_track_material = 2131165256;

		abc_spinner_mtrl_am_alpha = 2131165257;

		abc_spinner_textfield_background_material = 2131165258;

		abc_switch_thumb_material = 2131165259;

		abc_switch_track_mtrl_alpha = 2131165260;

		abc_tab_indicator_material = 2131165261;

		abc_text_cursor_material = 2131165263;

		abc_text_select_handle_left_mtrl_dark = 2131165264;

		abc_text_select_handle_left_mtrl_light = 2131165265;

		abc_text_select_handle_middle_mtrl_dark = 2131165266;

		abc_text_select_handle_middle_mtrl_light = 2131165267;

		abc_text_select_handle_right_mtrl_dark = 2131165268;

		abc_text_select_handle_right_mtrl_light = 2131165269;

		abc_textfield_activated_mtrl_alpha = 2131165270;

		abc_textfield_default_mtrl_alpha = 2131165271;

		abc_textfield_search_activated_mtrl_alpha = 2131165272;

		abc_textfield_search_default_mtrl_alpha = 2131165273;

		// Final assignment, 2131165274, the highest value set in the block and one below the
		// inline abc_vector_test.
		abc_textfield_search_material = 2131165274;
	}

}
