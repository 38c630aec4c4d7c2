package app.resource;

/**
 * Every member is static final int with a constant initializer, so javac copies the value into
 * each class that uses it. A changed value only reaches callers that are recompiled. The Styleable
 * int[] members are not constants and are shared objects, so writing an element changes it for
 * every reader. The numbers are fixed literals, so a lookup finds the intended resource only while
 * they agree with the ids in the packaged resource table. Within each nested class every value has
 * the same upper 16 bits, and no two classes share them. For example 2130772008 is 0x7F010028 and
 * 2130837564 is 0x7F02003C, so a value pasted into the wrong class stands out by its prefix.
 */
public final class R
{
	/**
	 * Each int[] here lists attribute ids in ascending order, and each Array_attr constant is that
	 * attribute's position in its array, not an id. A TypedArray obtained with one of these arrays
	 * is read with the matching index constant. Reading it with an Attr value instead would index
	 * far past the end. To add or remove an attribute, put its Attr id at its sorted place and
	 * renumber every index constant of that array.
	 */
	public static final class Styleable
	{
		/**
		 * Position 0 holds Attr.border_width (2130772008) and position 1 holds Attr.border_color
		 * (2130772009), which is what the two index constants below encode.
		 */
		public static final int[] CircleImageView =  {
			2130772008, 2130772009
		};
		/**
		 * Index constants are declared in name order, not position order, so border_color (1)
		 * comes before border_width (0). The value, not the line order, gives the position.
		 */
		public static final int CircleImageView_border_color = 1;
		public static final int CircleImageView_border_width = 0;
		/**
		 * Single-entry array, so the only valid index is 0, which reads Attr.numColumns
		 * (2130772020).
		 */
		public static final int[] EaseChatExtendMenu =  {
			2130772020
		};
		public static final int EaseChatExtendMenu_numColumns = 0;
		/**
		 * Four consecutive ids, 2130772021 to 2130772024, so each index constant is its Attr value
		 * minus 2130772021. For msgListShowUserNick that is 2130772024 - 2130772021 = 3.
		 */
		public static final int[] EaseChatMessageList = {
			2130772021, 2130772022,2130772023, 2130772024
		};
		public static final int EaseChatMessageList_msgListMyBubbleBackground = 0;
		public static final int EaseChatMessageList_msgListOtherBubbleBackground = 1;
		public static final int EaseChatMessageList_msgListShowUserAvatar = 2;
		public static final int EaseChatMessageList_msgListShowUserNick = 3;
		/**
		 * With five entries, valid indexes run from 0 to 4. The indexes follow the ascending Attr
		 * ids: ctsListPrimaryTextColor (2130772025) is at 0 and ctsListInitialLetterColor
		 * (2130772029) is at 4.
		 */
		public static final int[] EaseContactList = {
			2130772025, 2130772026,2130772027, 2130772028,
            2130772029
		};
		/**
		 * Declared alphabetically, which scrambles the numbers into 3, 4, 0, 1, 2. Each must still
		 * equal the attribute's position in EaseContactList above.
		 */
		public static final int EaseContactList_ctsListInitialLetterBg = 3;
		public static final int EaseContactList_ctsListInitialLetterColor = 4;
		public static final int EaseContactList_ctsListPrimaryTextColor = 0;
		public static final int EaseContactList_ctsListPrimaryTextSize = 1;
		public static final int EaseContactList_ctsListShowSiderBar = 2;
		/**
		 * The three colour attributes take positions 0 to 2 and the three sizes take 3 to 5. That
		 * is because their Attr ids run colour, colour, colour, size, size, size, from 2130772030
		 * to 2130772035.
		 */
		public static final int[] EaseConversationList = {
			2130772030, 2130772031,
			2130772032, 2130772033,
			2130772034, 2130772035
		};
		/**
		 * Primary, secondary and time pair up as 0/3, 1/4 and 2/5 for colour and size. Each size
		 * index is its colour index plus 3.
		 */
		public static final int EaseConversationList_cvsListPrimaryTextColor = 0;
		public static final int EaseConversationList_cvsListPrimaryTextSize = 3;
		public static final int EaseConversationList_cvsListSecondaryTextColor = 1;
		public static final int EaseConversationList_cvsListSecondaryTextSize = 4;
		public static final int EaseConversationList_cvsListTimeTextColor = 2;
		public static final int EaseConversationList_cvsListTimeTextSize = 5;
		/**
		 * Rows sit at 0 and columns at 1, matching Attr.bigEmojiconRows (2130772036) and
		 * Attr.emojiconColumns (2130772037).
		 */
		public static final int[] EaseEmojiconMenu = {
			2130772036, 2130772037
		};
		public static final int EaseEmojiconMenu_bigEmojiconRows = 0;
		public static final int EaseEmojiconMenu_emojiconColumns = 1;
		/**
		 * switchOpenImage (2130772038) sorts before switchCloseImage (2130772039), so open is 0
		 * and close is 1 even though close is declared first below.
		 */
		public static final int[] EaseSwitchButton = {
			2130772038, 2130772039,
			2130772040
		};
		public static final int EaseSwitchButton_switchCloseImage = 1;
		public static final int EaseSwitchButton_switchOpenImage = 0;
		public static final int EaseSwitchButton_switchStatus = 2;
		/**
		 * Title is at 0 and background at 3 because Attr.titleBarTitle has the smallest id here
		 * (2130772041) and Attr.titleBarBackground the largest (2130772044).
		 */
		public static final int[] EaseTitleBar = {
			2130772041, 2130772042,
			2130772043, 2130772044
		};
		public static final int EaseTitleBar_titleBarBackground = 3;
		public static final int EaseTitleBar_titleBarLeftImage = 1;
		public static final int EaseTitleBar_titleBarRightImage = 2;
		public static final int EaseTitleBar_titleBarTitle = 0;
	}

	/**
	 * Style ids, for places that take a theme or style resource. The values do not form one block:
	 * Anim_style2 (2131296259), horizontal_slide and nornal_style sit well below the rest
	 * (2131296367 and up). So no style id can be derived from a neighbour.
	 */
	public static final class Style
	{
		public static final int AnimBottom = 2131296383;
		public static final int AnimFade = 2131296384;
		public static final int AnimFade2 = 2131296385;
		public static final int AnimHead = 2131296386;
		public static final int AnimTop = 2131296387;
		public static final int AnimTop2 = 2131296388;
		public static final int Anim_style = 2131296389;
		public static final int Anim_style2 = 2131296259;
		public static final int AppTheme = 2131296367;
		public static final int HeadScale = 2131296436;
		public static final int MyAlertDialog = 2131296437;
		public static final int MyDialogStyle = 2131296438;
		public static final int MyDialogStyleBottom = 2131296439;
		public static final int MyDialogStyleTop = 2131296440;
		public static final int bottom_line_edit_text_style = 2131296573;
		public static final int chat_content_date_style = 2131296574;
		public static final int chat_text_date_style = 2131296575;
		public static final int chat_text_name_style = 2131296576;
		public static final int devide_line_eee = 2131296577;
		public static final int horizontal_slide = 2131296277;
		public static final int loadingDialog = 2131296592;
		public static final int nornal_style = 2131296278;
	}
	
	/**
	 * Lookup is by value, so declaration order carries no meaning; the block from Did_not_download
	 * onward is out of alphabetical order with the rest. Names that differ only in case are
	 * separate entries: Group_chat is 2131165264 and group_chat is 2131165769.
	 */
	public static final class string
	{
	     public static final int Add_a_button_was_clicked = 2131165227;
	     public static final int Add_a_friend = 2131165228;
	     public static final int Add_group_members_fail = 2131165229;
	     public static final int Agree_with_failure = 2131165230;
	     public static final int Agreed_to_your_group_chat_application = 2131165231;
	     public static final int Application_and_notify = 2131165232;
	     public static final int Apply_to_the_group_of = 2131165233;
	     public static final int Are_agree_with = 2131165234;
	     public static final int Are_connected_to_each_other = 2131165235;
	     public static final int Are_logged_out = 2131165236;
	     public static final int Are_moving_to_blacklist = 2131165237;
	     public static final int Are_removed = 2131165239;
	     public static final int Cant_chat_with_yourself = 2131165243;
	     public static final int Change_the_group_name = 2131165244;
	     public static final int Confirm_password_cannot_be_empty = 2131165245;
	     public static final int Connection_failure = 2131165247;
	     public static final int Current_version = 2131165248;
	     public static final int Delete_failed = 2131165249;
	     public static final int Delete_the_contact = 2131165250;
	     public static final int Dissolve_group_chat_tofail = 2131165252;
	     public static final int Empty_the_chat_record = 2131165255;
	     public static final int Exit_the_group_chat = 2131165256;
	     public static final int Exit_the_group_chat_failure = 2131165257;
	     public static final int Failed_to_create_groups = 2131165258;
	     public static final int Failed_to_get_group_chat_information = 2131165260;
	     public static final int Failed_to_join_the_group_chat = 2131165261;
	     public static final int Group_chat = 2131165264;
	     public static final int Group_chat_information = 2131165265;
	     public static final int Group_chat_profile = 2131165266;
	     public static final int Group_name_cannot_be_empty = 2131165267;
	     public static final int Group_of_Lord = 2131165268;
	     public static final int Hands_free = 2131165269;
	     public static final int Has_agreed_to = 2131165270;
	     public static final int Has_agreed_to_your_friend_request = 2131165271;
	     public static final int Has_been_cancelled = 2131165272;
	     public static final int Has_refused_to = 2131165273;
	     public static final int In_the_call = 2131165275;
	     public static final int Into_the_blacklist = 2131165276;
	     public static final int Introduction = 2131165277;
	     public static final int Invite_you_to_join_a_group_chat = 2131165278;
	     public static final int Is_landing = 2131165280;
	     public static final int Is_not_yet_connected_to_the_server = 2131165282;
	     public static final int Is_sending_a_request = 2131165283;
	     public static final int Is_the_registered = 2131165284;
	     public static final int Is_to_create_a_group_chat = 2131165285;
	     public static final int Is_unblock = 2131165286;
	     public static final int Join_the_group_chat = 2131165287;
	     public static final int Log_Upload_failed = 2131165288;
	     public static final int Log_uploaded_successfully = 2131165289;
	     public static final int Login_failed = 2131165290;
	     public static final int Logoff_notification = 2131165291;
	     public static final int Modify_the_group_name_successful = 2131165293;
	     public static final int Move_into_the_blacklist_new = 2131165296;
	     public static final int Not_Set = 2131165298;
	     public static final int Open_group_chat = 2131165299;
	     public static final int Open_group_members_invited = 2131165300;
	     public static final int Open_the_equipment_failure = 2131165301;
	     public static final int Password_cannot_be_empty = 2131165302;
	     public static final int Please_enter_a_username = 2131165306;
	     public static final int Refused = 2131165309;
	     public static final int Registered_successfully = 2131165310;
	     public static final int Registration_failed = 2131165311;
	     public static final int Remove_the_notification = 2131165312;
	     public static final int Removed_from_the_failure = 2131165313;
	     public static final int Request_add_buddy_failure = 2131165314;
	     public static final int Request_to_add_you_as_a_friend = 2131165315;
	     public static final int Request_to_join = 2131165316;
	     public static final int Select_the_contact = 2131165317;
	     public static final int Send_the_following_pictures = 2131165318;
	     public static final int Shielding_of_the_message = 2131165320;
	     public static final int Sync_Groups_From_Server = 2131165321;
	     public static final int The_delete_button_is_clicked = 2131165322;
	     public static final int The_new_group_chat = 2131165324;
	     public static final int The_other_is_hang_up = 2131165325;
	     public static final int The_other_is_not_online = 2131165326;
	     public static final int The_other_is_on_the_phone = 2131165327;
	     public static final int The_other_is_on_the_phone_please = 2131165328;
	     public static final int The_other_party_did_not_answer = 2131165329;
	     public static final int The_other_party_did_not_answer_new = 2131165330;
	     public static final int The_other_party_has_refused_to = 2131165331;
	     public static final int The_other_party_is_not_online = 2131165332;
	     public static final int The_other_party_refused_to_accept = 2131165333;
	     public static final int The_video_to_start = 2131165335;
	     public static final int This_user_is_already_your_friend = 2131165336;
	     public static final int To_join_the_chat = 2131165337;
	     public static final int Two_input_password = 2131165338;
	     public static final int Upload_the_log = 2131165339;
	     public static final int User_already_exists = 2131165340;
	     public static final int User_name_cannot_be_empty = 2131165341;
	     public static final int Version_number_is_wrong = 2131165342;
	     public static final int Video_footage = 2131165343;
	     public static final int Whether_the_public = 2131165344;
	     public static final int Whether_to_send = 2131165346;
	     public static final int add_friend = 2131165361;
	     public static final int add_public_chat_room = 2131165362;
	     public static final int add_public_group_chat = 2131165363;
	     public static final int address_book = 2131165365;
	     public static final int agree = 2131165370;
	     public static final int answer = 2131165436;
	     public static final int apartsman_ke_fu = 2131165438;
	     public static final int are_empty_group_of_news = 2131165443;
	     public static final int attach_file = 2131165445;
	     public static final int attach_smile = 2131165448;
	     public static final int attach_video = 2131165450;
	     public static final int attach_video_call = 2131165451;
	     public static final int attach_voice_call = 2131165452;
	     public static final int back = 2131165456;
	     public static final int be_removing = 2131165471;
	     public static final int being_added = 2131165474;
	     public static final int black_item = 2131165478;
	     public static final int blacklist = 2131165479;
	     public static final int book_black = 2131165482;
	     public static final int button_add = 2131165506;
	     public static final int button_cancel = 2131165507;
	     public static final int button_logout = 2131165508;
	     public static final int button_pushtotalk = 2131165509;
	     public static final int button_save = 2131165510;
	     public static final int button_search = 2131165511;
	     public static final int button_send = 2131165512;
	     public static final int button_uploadlog = 2131165513;
	     public static final int call_duration = 2131165534;
	     public static final int can_not_connect_chat_server_connection = 2131165538;
	     public static final int cancel = 2131165543;
	     public static final int change_the_group_name_failed_please = 2131165552;
	     public static final int chat_room = 2131165555;
	     public static final int chatroom_allow_owner_leave = 2131165556;
	     public static final int chatset = 2131165557;
	     public static final int chatting_is_dissolution = 2131165558;
	     public static final int clear_all_records = 2131165565;
	     public static final int clear_records = 2131165566;
	     public static final int confirm_forward_to = 2131165585;
	     public static final int confirm_the_members = 2131165592;
	     public static final int confirmpassword = 2131165593;
	     public static final int connect_conflict = 2131165594;
	     public static final int copy = 2131165604;
	     public static final int copy_message = 2131165605;
	     public static final int delete = 2131165631;
	     public static final int delete_conversation = 2131165632;
	     public static final int delete_conversation_messages = 2131165633;
	     public static final int delete_message = 2131165635;
	     public static final int delete_video = 2131165638;
	     public static final int delete_voice = 2131165639;
	     public static final int deleting = 2131165640;
	     public static final int diagnose = 2131165646;
	     public static final int did_not_answer = 2131165648;
	     public static final int direct_call = 2131165651;
	     public static final int dismiss_group = 2131165653;
	     public static final int dissolution_group_hint = 2131165654;
	     public static final int dl_cancel = 2131165655;
	     public static final int dl_msg_local_upload = 2131165656;
	     public static final int dl_msg_take_photo = 2131165657;
	     public static final int dl_ok = 2131165658;
	     public static final int dl_title_upload_photo = 2131165659;
	     public static final int dl_update_nick = 2131165660;
	     public static final int dl_update_photo = 2131165661;
	     public static final int dl_waiting = 2131165662;
	     public static final int downwaiting = 2131165666;
	     public static final int ease_user_remove = 2131165668;
	     public static final int exit_group = 2131165721;
	     public static final int exit_group_hint = 2131165722;
	     public static final int expression = 2131165723;
	     public static final int failed_to_load_data = 2131165725;
	     public static final int failed_to_move_into = 2131165726;
	     public static final int forward = 2131165737;
	     public static final int get_failed_please_check = 2131165765;
	     public static final int group_chat = 2131165769;
	     public static final int group_id = 2131165770;
	     public static final int group_is_blocked = 2131165771;
	     public static final int group_name = 2131165772;
	     public static final int group_not_existed = 2131165774;
	     public static final int group_of_shielding = 2131165776;
	     public static final int group_search_failed = 2131165778;
	     public static final int hang_up = 2131165779;
	     public static final int hanging_up = 2131165780;
	     public static final int have_connected_with = 2131165781;
	     public static final int have_you_removed = 2131165782;
	     public static final int hello = 2131165786;
	     public static final int illegal_user_name = 2131165801;
	     public static final int input_new_nick_hint = 2131165814;
	     public static final int is_down_please_wait = 2131165818;
	     public static final int is_modify_the_group_name = 2131165819;
	     public static final int is_quit_the_group_chat = 2131165820;
	     public static final int join_public_group = 2131165822;
	     public static final int list_is_for = 2131165841;
	     public static final int location_message = 2131165845;
	     public static final int location_recv = 2131165847;
	     public static final int login = 2131165848;
	     public static final int login_failure_failed = 2131165853;
	     public static final int logout = 2131165861;
	     public static final int logout_hint = 2131165862;
	     public static final int message = 2131165894;
	     public static final int message_welcome = 2131165899;
	     public static final int move_out_backlist = 2131165907;
	     public static final int mute = 2131165911;
	     public static final int network_anomalies = 2131165949;
	     public static final int network_isnot_available = 2131165950;
	     public static final int network_unavailable = 2131165951;
	     public static final int newchat = 2131165954;
	     public static final int newnotify = 2131165955;
	     public static final int nickname = 2131165957;
	     public static final int nickname_description = 2131165958;
	     public static final int not_add_myself = 2131165975;
	     public static final int not_connect_to_server = 2131165976;
	     public static final int not_delete_myself = 2131165977;
	     public static final int not_download = 2131165978;
	     public static final int notify = 2131165981;
	     public static final int now_refresh_list = 2131165982;
	     public static final int offered_price = 2131166009;
	     public static final int offered_price_ = 2131166010;
	     public static final int ok = 2131166015;
	     public static final int password = 2131166089;
	     public static final int people = 2131166104;
	     public static final int please_set_the_current = 2131166119;
	     public static final int push_nick = 2131166194;
	     public static final int re_man_notice = 2131166202;
	     public static final int re_publish = 2131166203;
	     public static final int receive_the_passthrough = 2131166209;
	     public static final int recent_contacts = 2131166210;
	     public static final int recording_video = 2131166214;
	     public static final int refreshing_group_list = 2131166218;
	     public static final int register = 2131166221;
	     public static final int registration_failed_without_permission = 2131166233;
	     public static final int relay_call = 2131166235;
	     public static final int remove_group_of = 2131166238;
	     public static final int review_number = 2131166242;
	     public static final int robot_chat = 2131166245;
	     public static final int save = 2131166246;
	     public static final int save_new_nickname = 2131166247;
	     public static final int search = 2131166249;
	     public static final int search_pubic_group = 2131166258;
	     public static final int searching = 2131166259;
	     public static final int select_contacts = 2131166262;
	     public static final int send_successful = 2131166272;
	     public static final int send_the_request_is = 2131166274;
	     public static final int session = 2131166276;
	     public static final int set = 2131166277;
	     public static final int setting = 2131166280;
	     public static final int setting_nickname = 2131166281;
	     public static final int shake = 2131166282;
	     public static final int sure_to_empty_this = 2131166309;
	     public static final int temporary_does_not = 2131166311;
	     public static final int text_ack_msg = 2131166312;
	     public static final int text_delivered_msg = 2131166313;
	     public static final int the_current_network = 2131166315;
	     public static final int tips_no_message = 2131166327;
	     public static final int tips_text = 2131166328;
	     public static final int title_user_profile = 2131166346;
	     public static final int toast_nick_not_isnull = 2131166348;
	     public static final int toast_no_support = 2131166349;
	     public static final int toast_updatenick_fail = 2131166350;
	     public static final int toast_updatenick_success = 2131166351;
	     public static final int toast_updatephoto_fail = 2131166352;
	     public static final int toast_updatephoto_success = 2131166353;
	     public static final int unable_to_connect = 2131166473;
	     public static final int update_black_list = 2131166483;
	     public static final int update_black_list_failed = 2131166484;
	     public static final int update_contact_list = 2131166485;
	     public static final int update_contact_list_failed = 2131166486;
	     public static final int update_groups = 2131166487;
	     public static final int update_groups_failed = 2131166488;
	     public static final int user_card = 2131166496;
	     public static final int user_name = 2131166497;
	     public static final int voice = 2131166513;
	     public static final int yangshengqi = 2131166548;
	     public static final int Did_not_download = 2131165251;
	     public static final int Download_the_pictures = 2131165253;
	     public static final int Download_the_pictures_new = 2131165254;
	     public static final int Failed_to_download_file = 2131165259;
	     public static final int File_does_not_exist = 2131165262;
	     public static final int Have_downloaded = 2131165274;
	     public static final int Is_download_voice_click_later = 2131165279;
	     public static final int Is_moved_into_blacklist = 2131165281;
	     public static final int Making_sure_your_location = 2131165292;
	     public static final int Move_into_blacklist_failure = 2131165294;
	     public static final int Move_into_blacklist_success = 2131165295;
	     public static final int Network_error = 2131165297;
	     public static final int Recording_without_permission = 2131165307;
	     public static final int Send_voice_need_sdcard_support = 2131165319;
	     public static final int The_file_is_not_greater_than_10_m = 2131165323;
	     public static final int The_recording_time_is_too_short = 2131165334;
	     public static final int Whether_to_empty_all_chats = 2131165345;
	     public static final int address = 2131165364;
	     public static final int attach_location = 2131165446;
	     public static final int attach_picture = 2131165447;
	     public static final int attach_take_pic = 2131165449;
	     public static final int buy = 2131165514;
	     public static final int buy_address = 2131165515;
	     public static final int cant_find_pictures = 2131165546;
	     public static final int chat_name_default = 2131165553;
	     public static final int confirm_resend = 2131165591;
	     public static final int connect_failuer_toast = 2131165595;
	     public static final int date = 2131165621;
	     public static final int dead_date = 2131165623;
	     public static final int dynamic_expression = 2131165667;
	     public static final int error_send_invalid_content = 2131165696;
	     public static final int error_send_not_in_the_group = 2131165697;
	     public static final int file = 2131165729;
	     public static final int freight_type = 2131165752;
	     public static final int freight_type_bao_you = 2131165753;
	     public static final int freight_type_dao_fu = 2131165754;
	     public static final int freight_type_zi_ti = 2131165760;
	     public static final int gorup_not_found = 2131165768;
	     public static final int location_prefix = 2131165846;
	     public static final int move_up_to_cancel = 2131165908;
	     public static final int no_more_messages = 2131165968;
	     public static final int offered_price_message_hint = 2131166011;
	     public static final int offered_price_message_hint_product = 2131166012;
	     public static final int picture = 2131166115;
	     public static final int please_check = 2131166117;
	     public static final int please_offer_price = 2131166118;
	     public static final int product = 2131166125;
	     public static final int prompt = 2131166140;
	     public static final int recoding_fail = 2131166211;
	     public static final int release_to_cancel = 2131166236;
	     public static final int resend = 2131166240;
	     public static final int sd_card_does_not_exist = 2131166248;
	     public static final int search_header = 2131166251;
	     public static final int search_new = 2131166253;
	     public static final int send_fail = 2131166268;
	     public static final int send_failure_please = 2131166269;
	     public static final int the_current_group = 2131166314;
	     public static final int unable_to_get_loaction = 2131166474;
	     public static final int video = 2131166500;
	     public static final int video_call = 2131166501;
	     public static final int voice_call = 2131166514;
	     public static final int voice_prefix = 2131166515;
	     public static final int you_are_group = 2131166553;
	}
	
	/**
	 * Layout ids, for inflation or setContentView. loading_layout here (2130968906) and
	 * Id.loading_layout (2131558931) share a name but name different resources, one a layout and
	 * one a view id. Swapping them compiles, since both are int, but asks for a resource of the
	 * wrong type.
	 */
	public static final class Layout
	{
		public static final int ease_activity_baidumap=2130968684;
		public static final int ease_activity_show_big_image=2130968685;
		public static final int ease_activity_show_file=2130968686;
		public static final int ease_alert_dialog=2130968687;
		public static final int ease_chat_menu_item=2130968688;
		public static final int ease_chat_message_list=2130968689;
		public static final int ease_commom_back_btn=2130968690;
		public static final int ease_conversation_item=2130968691;
		public static final int ease_emojicon=2130968692;
		public static final int ease_expression_gridview=2130968693;
		public static final int ease_fragment_chat=2130968694;
		public static final int ease_fragment_contact_list=2130968695;
		public static final int ease_fragment_conversation_list=2130968696;
		public static final int ease_layout_chat_primary_menu=2130968697;
		public static final int ease_layout_emojicon_menu=2130968698;
		public static final int ease_row_big_expression=2130968699;
		public static final int ease_row_buy_message=2130968700;
		public static final int ease_row_buy_top=2130968701;
		public static final int ease_row_chat_history=2130968702;
		public static final int ease_row_contact=2130968703;
		public static final int ease_row_expression=2130968704;
		public static final int ease_row_layout_offered_price_right=2130968705;
		public static final int ease_row_offer_price_message=2130968706;
		public static final int ease_row_product_message=2130968707;
		public static final int ease_row_product_top_fram=2130968708;
		public static final int ease_row_received_bigexpression=2130968709;
		public static final int ease_row_received_file=2130968710;
		public static final int ease_row_received_location=2130968711;
		public static final int ease_row_received_message=2130968712;
		public static final int ease_row_received_picture=2130968713;
		public static final int ease_row_received_video=2130968714;
		public static final int ease_row_received_video_call=2130968715;
		public static final int ease_row_received_voice=2130968716;
		public static final int ease_row_received_voice_call=2130968717;
		public static final int ease_row_sent_bigexpression=2130968718;
		public static final int ease_row_sent_file=2130968719;
		public static final int ease_row_sent_location=2130968720;
		public static final int ease_row_sent_message=2130968721;
		public static final int ease_row_sent_picture=2130968722;
		public static final int ease_row_sent_video=2130968723;
		public static final int ease_row_sent_video_call=2130968724;
		public static final int ease_row_sent_voice=2130968725;
		public static final int ease_row_sent_voice_call=2130968726;
		public static final int ease_scroll_tab_item=2130968727;
		public static final int ease_search_bar=2130968728;
		public static final int ease_search_bar_with_padding=2130968729;
		public static final int ease_showvideo_activity=2130968730;
		public static final int ease_widget_chat_input_menu=2130968731;
		public static final int ease_widget_chat_primary_menu=2130968732;
		public static final int ease_widget_contact_list=2130968733;
		public static final int ease_widget_emojicon=2130968734;
		public static final int ease_widget_emojicon_tab_bar=2130968735;
		public static final int ease_widget_switch_button=2130968736;
		public static final int ease_widget_title_bar=2130968737;
		public static final int ease_widget_voice_recorder=2130968738;
		public static final int loading_layout=2130968906;
	
	}
	
	/**
	 * View ids, used for lookups such as findViewById. Several names repeat names in other nested
	 * classes with different values, such as message (string 2131165894, here 2131558962). Only
	 * the nested class decides which resource is meant, and the compiler cannot catch a mix-up
	 * because every member is an int.
	 */
	public static final class Id
	{
		public static final int avatar=2131558957;
		public static final int loading_layout=2131558931;
		public static final int textView=2131558933;
		public static final int alert_message=2131558934;
		public static final int progressBar=2131558932;
		public static final int pb_load_local=2131558930;
		public static final int bmapView=2131558929;
		public static final int btn_location_send=2131558928;
		public static final int chat_swipe_layout=2131558936;
		public static final int vPager=2131558938;
		public static final int scroll_view=2131559015;
		public static final int ll_face_container=2131558937;
		public static final int input_menu=2131558941;
		public static final int layout_top=2131558940;
		public static final int title_bar=2131558939;
		public static final int content_container=2131558944;
		public static final int contact_list=2131558945;
		public static final int layout_guan_fang=2131558946;
		public static final int name=2131558947;
		public static final int tv_notice=2131558948;
		public static final int fl_error_item=2131558949;
		public static final int primary_menu=2131558950;
		public static final int layout_offer_price=2131558542;
		public static final int tv_buy=2131558954;
		public static final int iv_expression=2131558952;
		public static final int bubble=2131558953;
		public static final int header=2131558964;
		public static final int list_itease_layout=2131558955;
		public static final int ll_loading=2131558978;
		public static final int chatting_content_iv=2131558980;
		public static final int percentage=2131558979;
		public static final int chatting_video_data_area=2131558981;
		public static final int chatting_size_iv=2131558982;
		public static final int chatting_length_iv=2131558983;
		public static final int chatting_status_btn=2131558984;
		public static final int iv_call_icon=2131558985;
		public static final int tv_length=2131558987;
		public static final int iv_unread_voice=2131558988;
		public static final int msg_status=2131558989;
		public static final int tv_ack=2131558990;
		public static final int tv_delivered=2131558991;
		public static final int signature=2131558965;
		public static final int tv_type=2131558959;
		public static final int msg_state=2131558961;
		public static final int time=2131558960;
		public static final int message=2131558962;
		public static final int avatar_container=2131558956;
		public static final int unread_msg_number=2131558958;
		public static final int tv_offered_price=2131558966;
		public static final int tv_product=2131558967;
		public static final int tv_unit=2131558968;
		public static final int iv_userhead=2131558970;
		public static final int tv_userid=2131558971;
		public static final int progress_bar=2131558972;
		public static final int tv_file_name=2131558973;
		public static final int tv_file_size=2131558974;
		public static final int tv_file_state=2131558975;
		public static final int tv_location=2131558976;
		public static final int tv_chatcontent=2131558977;
		public static final int tv_time=2131558584;
		public static final int tv_name=2131558577;
		public static final int image=2131558455;
		public static final int tv_address=2131558554;
		public static final int tv_price=2131558779;
		public static final int tv_last_time=2131558784;
		public static final int tv_freight_type=2131558789;
		public static final int layout_price=2131558718;
		public static final int list=2131558519;
		public static final int tv_date=2131558898;
		public static final int tv_title=2131558712;
		public static final int text=2131558935;
		public static final int title=2131558459;
		public static final int left_layout=2131559020;
		public static final int right_layout=2131559022;
		public static final int iv_icon=2131558529;
		public static final int mic_image=2131559024;
		public static final int recording_hint=2131559025;
		public static final int right_image=2131559023;
		public static final int left_image=2131559021;
		public static final int root=2131559019;
		public static final int open=2131558425;
		public static final int close=2131558424;
		public static final int iv_switch_open=2131559017;
		public static final int iv_switch_close=2131559018;
		public static final int indicator_view=2131559013;
		public static final int pager_view=2131559012;
		public static final int tab_bar=2131559014;
		public static final int tab_container=2131559016;
		public static final int sidebar=2131559010;
		public static final int floating_header=2131559011;
		public static final int btn_cancel=2131558705;
		public static final int btn_ok=2131558763;
		public static final int gridview=2131558740;
		public static final int btn_send=2131558627;
		public static final int emojicon_menu_container=2131558999;
		public static final int extend_menu_container=2131558997;
		public static final int primary_menu_container=2131558996;
		public static final int extend_menu=2131558998;
		public static final int rl_bottom=2131559000;
		public static final int rl_picture=2131558992;
		public static final int query=2131558993;
		public static final int search_clear=2131558994;
		public static final int emojicon=2131558951;
		public static final int btn_set_mode_voice=2131559001;
		public static final int btn_set_mode_keyboard=2131559002;
		public static final int btn_press_to_speak=2131559003;
		public static final int iv_face_normal=2131559007;
		public static final int iv_face_checked=2131559008;
		public static final int btn_more=2131559009;
		public static final int et_sendmessage=2131559005;
		public static final int edittext_layout=2131559004;
		public static final int rl_face=2131559006;
		public static final int message_list=2131558682;
		public static final int chat_menu_container=2131558995;
		public static final int iv_image=2131558963;
		public static final int iv_voice=2131558986;
		public static final int layout_null=2131558625;
		public static final int line=2131558494;
		public static final int search_bar_view=2131558943;
		public static final int timestamp=2131558969;
		public static final int voice_recorder=2131558942;
	}
	
	/**
	 * Drawable ids. Paired states usually sit next to each other, as with ease_chat_face_normal
	 * (2130837610) and ease_chat_face_pressed (2130837611). Gaps elsewhere, such as
	 * ease_voice_unread (2130837731) followed by ic_launcher (2130837839), mean an id must not be
	 * derived from another.
	 */
	public static final class drawable
	{
		public static final int apartsman_service=2130837564;
		public static final int back_arrow=2130837565;
		public static final int chat_list_item_bg_selector=2130837583;
		public static final int chat_list_tips=2130837584;
		public static final int default_image=2130837593;
		public static final int delete_expression=2130837594;
		public static final int ease_app_panel_video_icon=2130837598;
		public static final int ease_appitem_del_btn_normal=2130837599;
		public static final int ease_appitem_del_btn_pressed=2130837600;
		public static final int ease_back=2130837601;
		public static final int ease_blue_add=2130837602;
		public static final int ease_btn_blue_normal_shape=2130837603;
		public static final int ease_btn_blue_pressed_shape=2130837604;
		public static final int ease_btn_blue_selector=2130837605;
		public static final int ease_btn_cancel_bj=2130837606;
		public static final int ease_btn_cancel_normal_shape=2130837607;
		public static final int ease_btn_cancel_pressed_shape=2130837608;
		public static final int ease_chat_edit_normal=2130837609;
		public static final int ease_chat_face_normal=2130837610;
		public static final int ease_chat_face_pressed=2130837611;
		public static final int ease_chat_image_normal=2130837612;
		public static final int ease_chat_image_pressed=2130837613;
		public static final int ease_chat_image_selector=2130837614;
		public static final int ease_chat_item_file=2130837615;
		public static final int ease_chat_location_normal=2130837616;
		public static final int ease_chat_location_pressed=2130837617;
		public static final int ease_chat_location_selector=2130837618;
		public static final int ease_chat_press_speak_btn=2130837619;
		public static final int ease_chat_press_speak_btn_normal=2130837620;
		public static final int ease_chat_press_speak_btn_pressed=2130837621;
		public static final int ease_chat_send_btn_normal=2130837622;
		public static final int ease_chat_send_btn_pressed=2130837623;
		public static final int ease_chat_send_btn_selector=2130837624;
		public static final int ease_chat_takepic_normal=2130837625;
		public static final int ease_chat_takepic_pressed=2130837626;
		public static final int ease_chat_takepic_selector=2130837627;
		public static final int ease_chat_video_call_receive=2130837628;
		public static final int ease_chat_video_call_self=2130837629;
		public static final int ease_chat_video_mask_to=2130837630;
		public static final int ease_chat_voice_call_receive=2130837631;
		public static final int ease_chat_voice_call_self=2130837632;
		public static final int ease_chatfrom_bg=2130837633;
		public static final int ease_chatfrom_bg_focused=2130837634;
		public static final int ease_chatfrom_bg_normal=2130837635;
		public static final int ease_chatfrom_voice_playing=2130837636;
		/**
		 * Frames f1 to f3 are consecutive, 2130837637 to 2130837639. The matching chatto frames
		 * are 2130837652 to 2130837654, 15 higher each.
		 */
		public static final int ease_chatfrom_voice_playing_f1=2130837637;
		public static final int ease_chatfrom_voice_playing_f2=2130837638;
		public static final int ease_chatfrom_voice_playing_f3=2130837639;
		public static final int ease_chatting_biaoqing_btn_enable=2130837640;
		public static final int ease_chatting_biaoqing_btn_normal=2130837641;
		public static final int ease_chatting_setmode_keyboard_btn=2130837642;
		public static final int ease_chatting_setmode_keyboard_btn_normal=2130837643;
		public static final int ease_chatting_setmode_keyboard_btn_pressed=2130837644;
		public static final int ease_chatting_setmode_voice_btn=2130837645;
		public static final int ease_chatting_setmode_voice_btn_normal=2130837646;
		public static final int ease_chatting_setmode_voice_btn_pressed=2130837647;
		public static final int ease_chatto_bg=2130837648;
		public static final int ease_chatto_bg_focused=2130837649;
		public static final int ease_chatto_bg_normal=2130837650;
		public static final int ease_chatto_voice_playing=2130837651;
		public static final int ease_chatto_voice_playing_f1=2130837652;
		public static final int ease_chatto_voice_playing_f2=2130837653;
		public static final int ease_chatto_voice_playing_f3=2130837654;
		public static final int ease_close_icon=2130837655;
		public static final int ease_common_tab_bg=2130837656;
		public static final int ease_contact_list_normal=2130837657;
		public static final int ease_contact_list_selected=2130837658;
		public static final int ease_conversation_normal=2130837659;
		public static final int ease_conversation_selected=2130837660;
		public static final int ease_default_avatar=2130837661;
		public static final int ease_default_expression=2130837662;
		public static final int ease_default_image=2130837663;
		public static final int ease_delete_expression=2130837664;
		public static final int ease_detault_avatar=2130837665;
		public static final int ease_dot_emojicon_selected=2130837666;
		public static final int ease_dot_emojicon_unselected=2130837667;
		public static final int ease_dx_checkbox_gray_on=2130837668;
		public static final int ease_dx_checkbox_off=2130837669;
		public static final int ease_dx_checkbox_on=2130837670;
		public static final int ease_edit_text_bg=2130837671;
		public static final int ease_group_icon=2130837672;
		public static final int ease_groups_icon=2130837673;
		public static final int ease_ic_launcher=2130837674;
		public static final int ease_icon_marka=2130837675;
		public static final int ease_input_bar_bg_active=2130837676;
		public static final int ease_input_bar_bg_normal=2130837677;
		public static final int ease_location_msg=2130837678;
		public static final int ease_login_error_icon=2130837679;
		public static final int ease_mm_listitem=2130837680;
		public static final int ease_mm_listitem_disable=2130837681;
		public static final int ease_mm_listitem_grey=2130837682;
		public static final int ease_mm_listitem_grey_normal=2130837683;
		public static final int ease_mm_listitem_pressed=2130837684;
		public static final int ease_mm_listitem_simple=2130837685;
		public static final int ease_mm_title_back=2130837686;
		public static final int ease_mm_title_remove=2130837687;
		public static final int ease_msg_state_fail_resend=2130837688;
		public static final int ease_msg_state_fail_resend_pressed=2130837689;
		public static final int ease_msg_state_failed_resend=2130837690;
		public static final int ease_new_friends_icon=2130837691;
		public static final int ease_open_icon=2130837692;
		/**
		 * Zero-padded names keep these fifteen frames consecutive: ease_record_animate_NN equals
		 * 2130837692 + NN. For example, _05 is 2130837697 and _15 is 2130837707. A frame id can be
		 * computed from that base only while the run stays unbroken.
		 */
		public static final int ease_record_animate_01=2130837693;
		public static final int ease_record_animate_02=2130837694;
		public static final int ease_record_animate_03=2130837695;
		public static final int ease_record_animate_04=2130837696;
		public static final int ease_record_animate_05=2130837697;
		public static final int ease_record_animate_06=2130837698;
		public static final int ease_record_animate_07=2130837699;
		public static final int ease_record_animate_08=2130837700;
		public static final int ease_record_animate_09=2130837701;
		public static final int ease_record_animate_10=2130837702;
		public static final int ease_record_animate_11=2130837703;
		public static final int ease_record_animate_12=2130837704;
		public static final int ease_record_animate_13=2130837705;
		public static final int ease_record_animate_14=2130837706;
		public static final int ease_record_animate_15=2130837707;
		public static final int ease_recording_hint_bg=2130837708;
		public static final int ease_recording_text_hint_bg=2130837709;
		public static final int ease_seabar_input=2130837710;
		public static final int ease_search_bar_icon_normal=2130837711;
		public static final int ease_search_clear=2130837712;
		public static final int ease_search_clear_normal=2130837713;
		public static final int ease_search_clear_pressed=2130837714;
		public static final int ease_settings_normal=2130837715;
		public static final int ease_settings_selected=2130837716;
		public static final int ease_show_head_toast_bg=2130837717;
		public static final int ease_sidebar_background_pressed=2130837718;
		public static final int ease_slidetab_bg_press=2130837719;
		public static final int ease_timestampe_bg=2130837720;
		public static final int ease_to_group_details_normal=2130837721;
		public static final int ease_type_select_btn=2130837722;
		public static final int ease_type_select_btn_nor=2130837723;
		public static final int ease_type_select_btn_pressed=2130837724;
		public static final int ease_unread_count_bg=2130837725;
		public static final int ease_unread_dot=2130837726;
		public static final int ease_video_download_btn_nor=2130837727;
		public static final int ease_video_play_btn_small_nor=2130837728;
		public static final int ease_video_recorder_start_btn=2130837729;
		public static final int ease_video_recorder_stop_btn=2130837730;
		public static final int ease_voice_unread=2130837731;
		/**
		 * The ee_ names sort as text, and the ids follow that order: ee_1 is 2130837732, ee_10 is
		 * 2130837733 and ee_2 is 2130837743. So the id for ee_n cannot be found by adding n to
		 * ee_1; look it up by name.
		 */
		public static final int ee_1=2130837732;
		public static final int ee_10=2130837733;
		public static final int ee_11=2130837734;
		public static final int ee_12=2130837735;
		public static final int ee_13=2130837736;
		public static final int ee_14=2130837737;
		public static final int ee_15=2130837738;
		public static final int ee_16=2130837739;
		public static final int ee_17=2130837740;
		public static final int ee_18=2130837741;
		public static final int ee_19=2130837742;
		public static final int ee_2=2130837743;
		public static final int ee_20=2130837744;
		public static final int ee_21=2130837745;
		public static final int ee_22=2130837746;
		public static final int ee_23=2130837747;
		public static final int ee_24=2130837748;
		public static final int ee_25=2130837749;
		public static final int ee_26=2130837750;
		public static final int ee_27=2130837751;
		public static final int ee_28=2130837752;
		public static final int ee_29=2130837753;
		public static final int ee_3=2130837754;
		public static final int ee_30=2130837755;
		public static final int ee_31=2130837756;
		public static final int ee_32=2130837757;
		public static final int ee_33=2130837758;
		public static final int ee_34=2130837759;
		public static final int ee_35=2130837760;
		public static final int ee_4=2130837761;
		public static final int ee_5=2130837762;
		public static final int ee_6=2130837763;
		public static final int ee_7=2130837764;
		public static final int ee_8=2130837765;
		public static final int ee_9=2130837766;
		public static final int ic_launcher=2130837839;
		public static final int message_chat_empty=2130837865;
		public static final int message_prompt=2130837866;
		public static final int shape_corner_blue=2130837909;
		public static final int shape_corner_blue_green_selector=2130837911;
		public static final int shape_corner_common_dialog=2130837921;
		public static final int shape_corner_green=2130837933;
		public static final int shape_corner_white_ease=2130837969;
	
	}
	
	/**
	 * These are dimension resource ids, not pixel sizes. Resources.getDimension or
	 * getDimensionPixelSize turns one into a size for the current display density.
	 */
	public static final class Dimen
	{
		public static final int activity_horizontal_margin=2131230738;
        public static final int activity_vertical_margin=2131230739;
        public static final int border_width=2131230797;
        public static final int call_button_padding_left=2131230798;
        public static final int call_button_padding_right=2131230799;
        public static final int call_button_padding_vertical=2131230800;
        public static final int chat_nick_margin_left=2131230801;
        public static final int chat_nick_text_size=2131230802;
        public static final int field_margin_right=2131230805;
        public static final int field_textsize=2131230806;
        public static final int height_row_weixin=2131230807;
        public static final int height_top_bar=2131230808;
        public static final int image_thumbnail_size=2131230732;
        public static final int image_thumbnail_spacing=2131230733;
        public static final int margin_chat_activity=2131230809;
        public static final int padding_search_bar=2131230810;
        public static final int sidebar_text_size=2131230811;
        public static final int size_avatar=2131230812;
	
	}
	
	/**
	 * These are color resource ids, not ARGB values. Resolve them through Resources, for example
	 * with getColor, before passing them where a color int is expected. Otherwise the id's own
	 * bits are drawn as a color.
	 */
	public static final class Color2
	{
		
		public static final int black_deep = 2131492888;
	    public static final int border_color = 2131492889;
	    public static final int bottom_bar_normal_bg = 2131492890;
	    public static final int bottom_text_color_normal = 2131492891;
        public static final int btn_answer_normal=2131492898;
        public static final int btn_answer_pressed=2131492899;
        public static final int btn_blue_normal=2131492900;
        public static final int btn_blue_pressed=2131492901;
        public static final int btn_gray_normal=2131492902;
        public static final int btn_gray_pressed=2131492903;
        public static final int btn_gray_pressed_status=2131492904;
        public static final int btn_green_noraml=2131492905;
        public static final int btn_green_pressed=2131492906;
        public static final int btn_login_normal=2131492907;
        public static final int btn_login_pressed=2131492908;
        public static final int btn_logout_normal=2131492909;
        public static final int btn_logout_pressed=2131492910;
        public static final int btn_pressed_green_solid=2131492911;
        public static final int btn_register_normal=2131492912;
        public static final int btn_register_pressed=2131492913;
        public static final int btn_white_normal=2131492914;
        public static final int btn_white_pressed=2131492915;
        public static final int color_bg_main=2131492920;
        public static final int common_bg=2131492931;
        public static final int common_bottom_bar_normal_bg=2131492932;
        public static final int common_bottom_bar_selected_bg=2131492933;
        public static final int common_botton_bar_blue=2131492934;
        public static final int common_top_bar_blue=2131492944;
        public static final int divider_list=2131492951;
        public static final int emojicon_tab_nomal=2131492952;
        public static final int emojicon_tab_selected=2131492953;
        public static final int error_item_color=2131492954;
        public static final int gray_normal=2131492956;
        public static final int gray_pressed=2131492957;
        public static final int grid_state_focused=2131492958;
        public static final int grid_state_pressed=2131492959;
        public static final int holo_blue_bright=2131492964;
        public static final int holo_green_light=2131492965;
        public static final int holo_orange_light=2131492966;
        public static final int holo_red_light=2131492967;
        public static final int list_itease_primary_color=2131492971;
        public static final int list_itease_secondary_color=2131492972;
        public static final int main_green=2131492976;
        public static final int orange=2131492997;
        public static final int top_bar_normal_bg=2131493021;
        public static final int voip_interface_text_color=2131493025;
        public static final int white=2131493026;
	}
	
	/**
	 * Every value here also appears as an element of one Styleable array. Changing an id here
	 * without changing the same number in that array leaves the array asking for an attribute that
	 * no index constant describes.
	 */
	public static final class Attr
	{
		public static final int numColumns=2130772020;
		public static final int msgListMyBubbleBackground=2130772021;
		public static final int msgListOtherBubbleBackground=2130772022;
		public static final int msgListShowUserAvatar=2130772023;
		public static final int msgListShowUserNick=2130772024;
		public static final int ctsListPrimaryTextColor=2130772025;
		public static final int ctsListPrimaryTextSize=2130772026;
		public static final int ctsListShowSiderBar=2130772027;
		public static final int ctsListInitialLetterBg=2130772028;
		public static final int ctsListInitialLetterColor=2130772029;
		public static final int cvsListPrimaryTextColor=2130772030;
		public static final int cvsListSecondaryTextColor=2130772031;
		public static final int cvsListTimeTextColor=2130772032;
		public static final int cvsListPrimaryTextSize=2130772033;
		public static final int cvsListSecondaryTextSize=2130772034;
		public static final int cvsListTimeTextSize=2130772035;
		public static final int bigEmojiconRows=2130772036;
		public static final int emojiconColumns=2130772037;
		public static final int switchOpenImage=2130772038;
		public static final int switchCloseImage=2130772039;
		public static final int switchStatus=2130772040;
		public static final int titleBarTitle=2130772041;
		public static final int titleBarLeftImage=2130772042;
		public static final int titleBarRightImage=2130772043;
		public static final int titleBarBackground=2130772044;
		/**
		 * Listed last but holding the smallest ids here. That is why they are positions 0 and 1 of
		 * CircleImageView, whose two index constants depend on this pair staying in this order.
		 */
		public static final int border_width=2130772008;
		public static final int border_color=2130772009;
	}
	
	/**
	 * Animation resource ids, for calls that take an anim resource. The run has gaps, for example
	 * hold (2131034133) is followed by push_bottom_in (2131034145), so each animation must be
	 * referenced by name.
	 */
	public static final class Anim
	{
		public static final int fade_in=2131034129;
		public static final int fade_out=2131034130;
		public static final int head_in=2131034131;
		public static final int head_out=2131034132;
		public static final int hold=2131034133;
		public static final int push_bottom_in=2131034145;
		public static final int push_bottom_out=2131034146;
		public static final int push_top_in=2131034147;
		public static final int push_top_in2=2131034148;
		public static final int push_top_out=2131034149;
		public static final int push_top_out2=2131034150;
		public static final int slide_in_from_left=2131034159;
		public static final int slide_in_from_right=2131034160;
		public static final int slide_out_to_left=2131034161;
		public static final int slide_out_to_right=2131034162;
		public static final int voice_from_icon=2131034171;
		public static final int voice_to_icon=2131034172;
	}
}
