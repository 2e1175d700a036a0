/*
 * Holds the app's shared constants as fields of an interface, so each is implicitly public, static
 * and final and is read as Constant.NAME. The String values serve as keys, action strings and
 * class names, and the int values as request, result, event and state codes. A key matches only by
 * its value, never by its field name. Every field is a compile-time constant, so its value is
 * copied into each class that reads it. Changing one therefore means rebuilding every reader, and
 * changing a key's value leaves anything stored or sent under the old value unmatched.
 */
package com.eltator.moblie.utils;

public interface Constant {

    int COUNTDOWN_TIME = 60000;

    String IS_PERSON_GONE = "is_person_gone";
    //access_token
    String ACCESS_TOKEN = "zyfc_access_token";
    String APP_TOKEN = "app_token";

    String GUIDE = "guide";

    int ANNOUNCEMENT_CODE = 102;

    String BUSINESS_NAME = "name";

    String BUSINESS_ID = "business_id";


    String BUSINESS_UID = "business_uid";

    String AMOUNT = "amount";

    String CURRENCY = "currency";
    String UNIT = "unit";

    //商戶收款
    String BARCODE = "barcode";
    String SELECT_TYPE = "select_type";
    String FOR_ADD_FRIENDLIST = "FOR_ADD_FRIENDLIST";
    String RANDOM = "RANDOM";

    String SINGLE_FORWARD = "single_forward";

    /**
     * The com.chain.* strings here and further down share one dotted prefix and match only as
     * exact, case-sensitive text, so sender and receiver must use the same constant.
     */
    String ALL_INFO = "com.chain.allinfo";
    /**
     * JAPANESE_LG, KOREAN_LG, ENGLISH_LG, THAI_LG, SIMPLIFIED_CHINESE and TRADITIONAL_CHINESE hold
     * language names as display text, each written in that language, not short codes; the short
     * codes are the LANGUAGE_*_ID values further down.
     */
    String JAPANESE_LG = "日本語";
    String KOREAN_LG = "한국어";

    /**
     * A fully qualified class name kept as plain text, so renaming or moving that class does not
     * update it; the same holds for USER_DETAIL_ACTIVITY and SHOP_COMMENT_DETAIL_ACTIVITY.
     */
    String CHAT_ACTIVITY = "chainchat.tjchain.com.chainsys.activity.chat.ChatActivity";
    String SEND_CARD_ACTION = "com.chain.activity.ContactListActivity";

    String MERCHANT = "merchant";

    String USER_NAME = "username";
    String GROUP_ID = "group_id";
    String NEW_MESSAGE_ACTION = "com.chain.newMessage";

    String NEW_HOME_MESSAGE = "com.chain.homeMessage";
    String COLLECT_FINISH = "com.chain.collect_finish";
    String UPDATE_CHAT_LIST_ACTION = "com.chain.activity.ChatActivity.chat_list";
    String USER_TPYE = "user_tpye";

    String SEALTALK_LOGIN_ID = "loginid";
    String NOW_EASEMOB_U = "now_easemob_u";
    String EASEMOB_U = "easemob_u";
    String EASEMOB_ACCOUNT = "easemob_account";
    String HAVE_PAY_PSD = "HAVE_PAY_PSD";
    String LANGUAGE = "language";

    String LANG_VERSION = "lang_version";
    String LANG = "lang";
    String IS_CHAT = "is_chat";
    String IS_CHANGE_CHAT = "is_change_chat";
    String ACTUAL_NAME = "actual_name";
    String FROM_SOMEONE = "from_someone";

    String CHANGE_LANGUAGE = "com.chain.change_language";
    String CHAT_TOP = "chat_top";
    String CHAT_DISTURB = "chat_disturb";
    /**
     * Its value is the standard HTTP header name Authorization, unlike ACCESS_TOKEN and APP_TOKEN,
     * which are plain key strings.
     */
    String TOKEN_NAME = "Authorization";
    String DEFAULT_IMG = "defaultlogo.png";
    String NO_PSD_PAY_MONEY = "NO_PSD_PAY_MONEY";
    /**
     * The five fingerprint states use the distinct values 0 to 4, so a single int holds exactly
     * one of them.
     */
    int FINGERPRINT_NO_HARDWARE = 0;//手机没有指纹模块
    int FINGERPRINT_HARDWARE_NO_ENROLLED = 1;//有模块但是没录入指纹
    int FINGERPRINT_EXIT_ENROLLED = 2;  //有指纹模块已录入指纹
    int FINGERPRINT_USING = 3;//已打开指纹支付
    int FINGERPRINT_CLOSED = 4;//关闭了指纹支付
    String IS_SET_FINGERPRINT_LOGIN = "is_set_fingerprint_login";


    String HUANXIN_PASSWORD = "HUANXIN_PASSWORD_PLACEHOLDER";

    String ENGLISH_LG = "English";

    /**
     * Each button key's value is its own field name, so the seven keys are distinct from one
     * another.
     */
    String FINGER_PAY_BUTTON = "FINGER_PAY_BUTTON";
    String FACE_PAY_BUTTON = "FACE_PAY_BUTTON";
    String FINGER_LOGIN_BUTTON = "FINGER_LOGIN_BUTTON";
    String FACE_LOGIN_BUTTON = "FACE_LOGIN_BUTTON";
    String PUSH_BUTTON = "PUSH_BUTTON";
    String VOICE_PROMPT_BUTTON = "VOICE_PROMPT_BUTTON";
    String VOICE_VIDEO_PROMPT_BUTTON = "VOICE_VIDEO_PROMPT_BUTTON";

    int SCENE_PAYMENT = 1000;
    /**
     * The parentheses around these literals change nothing; each is still a compile-time String
     * constant, a dialling prefix that begins with a plus sign.
     */
    String CHINA_CODE = ("+86");
    String SINGAPORE_CODE = ("+1");
    String TAIWAN_CODE = ("+886");
    int CHINA_COUTRY_ID = 1;

    /**
     * As a constant false, any branch that tests it is settled at build time; turning it on takes
     * a rebuild of every class that reads it.
     */
    boolean IS_TAIWAN = false;
    int TAIWAN_COUTRY_ID = 4;
    int AMERICA_COUTRY_ID = 200;


    int VERSION_CODE = 160;
    /**
     * The decimal *_CODE values from here to MOVE_AMOUNT_CODE are even numbers from 100 to 164,
     * except RESULT_CODE at 200.
     */
    int DISMISS_GROUP_CODE = 108;
    int QUIT_GROUP_CODE = 106;
    int REMARK_CODE = 100;
    int REMARK_GROUP_CODE = 104;

    int GET_GROUPS_MEMBER_CODE = 110;
    int ADD_GROUP_CODE = 112;
    int REQUEST_CODE = 100;
    int RESULT_CODE = 200;
    int GET_USER_INFO_CODE = 116;
    int GET_GROUP_INFO_CODE = 114;
    int ADD_FRIEND_CODE = 118;
    int DELETE_FRIEND_CODE = 120;
    int UPLOAD_CONSTANT_CODE = 122;
    int COLLECT_ALL_CODE = 126;
    int COLLECT_CODE = 124;
    int COLLECT_DELETE_CODE = 142;
    int GET_WALLET_CODE = 128;
    int BAR_CODE = 146; //付款碼
    int GET_DISCOUNT_CODE = 134;
    int GET_POS_DETAILS_CODE = 130;
    int PAY_POS_CODE = 132;
    int AFFIRM_TRANSFER_CODE = 136;
    int PAY_CANCEL_CODE = 152;
    int GET_EMS_STYLE_CODE = 138;
    int SEND_EMAIL_CODE = 140;

    String PAY_ORDER_ID = "pay_order_id";
    String PAY_POS_ID = "pay_pos_id";
    String POS_ID = "pos_id";
    String CHANGE_CHAT = "com.chain.change_chat";

    int QR_CODE = 142;
    String QR_CODE_ACTION = "com.chain.qr_code_action";
    int LOOK_TRANSFER_STATE = 144;
    int LOCATION_RESULT_CODE = 0xCD;
    String MY_CREATE_COUNT = "my_create_count";

    int BAR_TOKEN_CODE = 148;

    int BAR_WHOLESALE_CODE = 150;
    String BAR_WHOLESALE_PAY_ACTION = "com.chain.bar_wholesale_pay_acation";
    int GATHERING_CODE = 152;
    int BUSINESS_COLLECT_CODE = 162;
    int MOVE_AMOUNT_CODE = 164;
    /**
     * In decimal, 0xa7 and 0xa6 are 167 and 166, just above the even run that ends at 164;
     * LOCATION_RESULT_CODE above, 0xCD, is 205.
     */
    int VIDEO_MESSAGE_CODE = 0xa7;
    int VOICE_MESSAGE_CODE = 0xa6;

    int GET_LANG_DATA_CODE = 158;

    String FINISH_USER_DETAILS = "finish_user_details";
    String IS_NEED_REFRESH = "is_need_refresh";


    String HUANXIN_GROUP_ID = "huanxin_group_id";

    int GROUP_CALL_CODE = 154;

    String INFORMATION_ID = "information_id";

    int UP_GROUP_CALL_CODE = 156;

    /**
     * FRIEND_EVENT and the event values after it, whether written in hex or decimal, cover each
     * number from 400 to 436 exactly once. For example, 0x191 is 401, 0x1a3 is 419, the decimal
     * 410 and 411 fill the gap between 0x199 and 0x19c, and 0x1b4 is 436, so the next free number
     * in this run is 437.
     */
    int FRIEND_EVENT = 400;
    int FINISH_ACTIVITY_EVENT = 0x192;
    int SCAN_EVENT = 0x191;

    int FINISH_SHOPPING_EVENT = 0x193;

    int UPDATE_WALLET_SHOW_CURRENCY_EVENT = 0x195;
    int UPDATE_WALLET_SETTING_EVENT = 0x194;
    /**
     * From here to UPDATE_FRIEND_LIST_DATE, the hex values 0xA9 to 0xB2, that is 169 to 178, are
     * each used once; FRIEND_VERIFY_CLOSE and FRIEND_VERIFY_OPEN are a separate 0 and 1 pair.
     */
    int ADDRESS_LIST_NEW_FRIEND_MSG_COUNT = 0xAD;  //新朋友消息数量
    int ADDRESS_LIST_ENTER_GROUP_MSG_COUNT = 0xAE;  //入群请求消息数量
    String ADDRESS_LIST_MSG_TYPE = "address_list_msg_type";

    int PULL_GROUP_SUCCESSFUL = 0xA9;

    int UPDATE_ADDR_NEW_FRIEND_MSG_COUNT = 0xAA;
    int UPDATE_ADD_GROUP_MEMBER = 0xAB;

    int UPDATE_REMOVE_GROUP_MEMBER = 0xAC;

    int UPDATE_ADDR_ENTER_GROUP_MSG_COUNT = 0xAF;

    int ADDRESS_LIST_APPLY_COMMUNITY_MSG_COUNT = 0xB0;//请求加入社区申请数量

    int UPDATE_ADDR_APPLY_COMMUNITY_MSG_COUNT = 0xB1;//更新请求加入社区申请数量

    String CLOSE_SCAN_ACTION = "com.chain.activity.CaptureActivity.finish";

    int FRIEND_VERIFY_CLOSE = 0x0;

    int FRIEND_VERIFY_OPEN = 0x1;

    int UPDATE_FRIEND_LIST_DATE = 0xB2;


    int FINISH_LOGIN_EVENT = 0x196;

    int TRANSFORM_SUCCESS_EVENT = 0x197;

    int UPDATE_GROUP_EVENT = 0x199;

    int COMMUNITY_NEWS_EDIT_EVENT = 0x198;

    int UPDATE_COMMUNITY_EVENT = 0x19c;

    int COMMUNITY_NEWS_ADD_EVENT = 0x19d;

    int COMMUNITY_ADDMIN_ADD_EVENT = 0x19e;

    int COMMUNITY_LABEL_EVENT = 0x19f;

    int UPDATE_USER_ICON_EVENT = 0x1a0;

    int NEWS_READ_EVENT = 0x1a1;

    int NEWS_COMMENT_EVENT = 0x1a2;

    int ANNOUNCEMENT_READ_EVENT = 0x1a3;

    int DELETE_ANNOUNCEMENT_EVENT = 411;
    /**
     * CLOSE_SEEN_TEN and OPEN_SEE_TEN are 1 and 2, so a 0 matches neither of them.
     */
    String ALLOW_SEE_RANGE_TYPE = "ALLOW_SEE_RANGE_TYPE";
    int CLOSE_SEEN_TEN = 0x1;
    int OPEN_SEE_TEN = 0x2;
    int UPDATE_TITLE_EVENT = 0x1b1;

    int EXIT_GROUP_FROM_COMMUNITY = 0x1b2;
    int DESKTOP_ICON_MESSAGE = 0x1b3;
    int PLUSH_ANNOUNCEMENT_EVENT = 410;

    int DESKTOP_PSD_ERROR = 0x1b4;
    int SET_MY_NAME_EVENT = 422;

    int UPDATE_DESCRIBE_EVENT = 420;

    int SET_COMMUNITY_NAME_EVENT = 421;
    int DISSOLVE_COMMUNITY_EVENT = 423;
    int PULL_GROUP_TO_COMMUNITY_EVENT = 424;
    int JOIN_COMMUNITY_EVENT = 425;
    int DELETE_COMMUNITY_GROUP_EVENT = 426;
    int RELEASE_DYNAMICS_EVENT = 427;
    int UPDATE_FRAGMENT_EVENT = 428;
    int IS_SHOW_ALL_GROUP_EVENT = 429;
    int ADD_FRIEND_CIRCLE_EVENT = 430;
    int DELETE_GROUP_EVENT = 431;
    int ADD_GROUP_EVENT = 432;


    String ADD_GROUP_INFO_ACTION = "com.chain.add_group_info_action";
    String QR_GROUP = "url";
    String GROUP_LIST_UPDATE = "com.chain.group_list_update";
    String USER_ID = "user_id";
    String DISMISS_GROUP_ACTION = "com.chain.dismiss_group_action";


    String USER_QUIT_GROUP_ACTION = "com.chain.userQuitGroup";
    String QUIT_GROUP_MEMBERS_ACTION = "com.chain.quit_group_members_action";
    String ADD_GROUP_MEMBERS_ACTION = "com.chain.add_group_members_action";
    String RETURN_VOICE_ACTION = "com.chain.return_voice_action";
    String CHAT_CHANGE_ACTION = "com.chain.constant_change_action";
    String CHAT_CHANGE_ACTION2 = "com.chain.constant_change_action2";
    String CHAT_FINISH_ACTION = "com.chain.activity.ChatActivity.finish";
    String MAIN_FINISH_ACTION = "com.chain.Mainactivity";

    String SYS_MESSAGE_ACTION = "com.chain.SystemMessage";
    String MESSAGE_APPLY_FRIEND_ACTION = "com.chain.message_apply_friend_action";

    String BAR_CODE_ACTION = "com.chain.bar_code_action";
    String BAR_GATHERING_PAY_ACTION = "com.chain.bar_gathering_pay_action";
    String GROUP_CALL_REFUSE_ACTION = "com.chain.group_call_refuse_action";
    String BUSINESS_RECORD = "com.chain.business_record";

    /**
     * The two literals are joined at compile time into one constant, so splitting the string
     * across lines changes nothing; the same holds for SHOP_COMMENT_DETAIL_ACTIVITY.
     */
    String USER_DETAIL_ACTIVITY = "chainchat.tjchain.com.chainsys.activity.chat" +
            ".UserDetailActivity";
    String COM_TYPE = "COM_TYPE";
    String COM_ORDER_TYPE = "COM_ORDER_TYPE";
    String COMMUNITY_ID = "community_id";
    String COMMUNITY_TYPE = "community_type";
    String RED_ENVELOPE_ACTION = "com.rapidzpay.Red_envelope";
    String MAIN_HOME_ACTION = "com.chain.main_home_action";

    String CHAT_TOP_DISTURB = "com.chain.chat.top_disturb";

    String NEW_FRIEND_MESSAGE_COUNT = "new_friend_message_count";
    String ENTER_GROUP_MESSAGE_COUNT = "enter_group_message_count";

    String APPLY_JOIN_COMMUNITY_MESSAGE_COUNT = "apply_join_community_message_count";

    String PRIVATECHATDETAIL_ACTION = "com.chain.PrivateChatDetailActivity";
    String MESSAGE_ATTR_AT_MSG = "em_at_list";
    String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";

    String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";

    String UPDATE_FRIEND_ACTION = "com.chain.update_friend";

    /**
     * 我的地址
     */
    String LAT = "lat";
    String LNG = "lng";
    //语言设置相关
    String LANGUAGE_TYPE = "language_type";
    String LANGUAGE_DESCRIBE = "language_describe";
    /**
     * Each int language code from 0 to 7 has a string id further down with the same suffix, from
     * LANGUAGE_FOLLOW_SYSTEM_ID ("system") to LANGUAGE_KOREAN_ID ("kr"), so the two sets stay
     * paired one to one.
     */
    int LANGUAGE_FOLLOW_SYSTEM = 0;
    int LANGUAGE_CHINESE_SIMPLIFIED = 1;
    int LANGUAGE_CHINESE_TRADITIONAL_TW = 2;
    int LANGUAGE_CHINESE_TRADITIONAL_HK = 3;
    int LANGUAGE_EN = 4;
    int LANGUAGE_THAI = 5;
    int LANGUAGE_JAPANESE = 6;
    int LANGUAGE_KOREAN = 7;
    String REFRESH_GROUP_ACTION = "com.chain.activity.MineGroupsActivity.refresh";
    String REFRESH_USER_ACTION = "com.chain.refreshuser";

    String GETALLGROUP = "com.chain.getallgroup";

    String CHANGE_PAGE = "CHANGE_PAGE";

    String SHOP_COMMENT_DETAIL_ACTIVITY = "chainchat.tjchain.com.chainsys.activity.home" +
            ".ShopCommentDetailActivity";

    String VERIFY_PASSWORD = "com.chain.verify_password";
    String GROUP_ANNOUNCE_CHANGE_ACTION = "com.chain.group_announce_change";
    String GROUP_NAME_CHANGE_ACTION = "com.chain.group_name_change";

    String LOGIN_LOSE_ERROR = "com.chain.login_lose_error";
    String EXTENDMENU_ACTION = "com.chain.ExtendMenuActivity";

    String LOCATION_LATITUDE = "latitude";

    String LOCATION_LONGITUDE = "longitude";

    String LATITUDE = "latitude";
    String LONGITUDE = "LONGITUDE";

    int NUMBER_TYPE = 1;
    int POINTS_TYPE = 2;
    String CURRENCY_TPYE = "currency_tpye";

    String COUNTRY_SELECT = "COUNTRY_SELECT";


    String USER_AREA = "user_area";

    String COLLECT_SHOP_IN = "COLLECT_SHOP_IN";

    String GROUP_SELECT_ACTION = "com.chain.group_select_action";

    String SELLER_ID = "seller_id";

    String NECK_RED_DETAILS = "neck_red_details";
    String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    String MESSAGE_TYPE_RECALL = "message_recall";
    String HEAD_IMAGE = "headimage";
    String USER_ICON = "user_icon";

    String LOCAITON_LATITUDE = "LOCAITON_LATITUDE";
    String LOCAITON_LONGITUDE = "LOCAITON_LONGITUDE";

    String REJECT_SEE = "REJECT_SEE";
    String ALLOW_SEE_TEN = "ALLOW_SEE_TEN";
    String FMC_TOKEN = "fmcToken";
    String EXCEPTION = "exception";
    String EXCEPTION_CONTENT = "exception_content";

    /**
     * ALLOW_ALL, ALLOW_THREE_DAY and ALLOW_HALF_YEAR are 0 to 2, and ALLOW_DEFULT is -1, below all
     * three, so it matches none of them.
     */
    int ALLOW_ALL = 0x0;
    int ALLOW_THREE_DAY = 0x1;
    int ALLOW_HALF_YEAR = 0x2;
    int ALLOW_DEFULT = -1;

    String GETALLUSER = "com.chain.getalluser";
    String COUNTRY_CURRENT_ID = "COUNTRY_CURRENT_ID";

    String COUNTRY_SELECT_ID = "COUNTRY_SELECT_ID";

    String APPLY_STATE = "apply_state";
    String EMAIL = "email";
    String PHONE = "phone";
    String PHONE_NUMBER = "phone_number";

    String VERIFICATION_PHONE = "verification_phone";
    String VERIFICATION_EMAIL = "verification_email";
    String SEX = "sex";

    String FORWARD = "forward";
    String LINK_EN_URL = "https://www.vendor.example/faq/";
    String LINK_CN_URL = "https://www.vendor.example/faq/?lang=zh-hans";
    String LINK_TW_URL = "https://www.vendor.example/faq/?lang=zh-hant";
    String DELETE_CONVERSATION_ACTION = "com.chain.deleteConversation";

    String CURRENT_ID = "current_id";
    String CURRENCY_ID = "CURRENCY_ID";
    /**
     * These ids are the app's own short codes; several are not ISO 639 language codes. For
     * example, Japanese and Korean are "ja" and "ko" there, not "jp" and "kr", so a Locale built
     * directly from these would not name those languages.
     */
    String LANGUAGE_CHINESE_SIMPLIFIED_ID = "cn";
    String LANGUAGE_CHINESE_TRADITIONAL_TW_ID = "tw";
    String LANGUAGE_CHINESE_TRADITIONAL_HK_ID = "hk";
    String LANGUAGE_EN_ID = "en";
    String LANGUAGE_THAI_ID = "th";
    String LANGUAGE_JAPANESE_ID = "jp";
    String LANGUAGE_KOREAN_ID = "kr";

    String LANGUAGE_FOLLOW_SYSTEM_ID = "system";
    String MESSAGE_COUNT = "message_count";
    String RECOMMEND = "recommend";
    String MESSAGE_ID = "message_id";

    String BUSINESS_CHAT_ID = "BUSINESS_USER_ID";

    String ADVERT_TIME = "advert_time";

    String RED_ATTRIBUTE = "red";

    String ADD_FRIEND_FREE = "ADD_FRIEND_FREE";
    /**
     * The two rejection kinds are 1 and 2, so both can be told apart, and 0 is neither.
     */
    int REJECT_SEE_OTHER = 1;
    int REJECT_OTHER_SEE = 2;

    String FORADDFRIEND = "FORADDFRIEND";

    String FRIEND_TYPE = "friend_type";
    /**
     * FR_DEFAULT and FR_SPECIAL are the two values paired with the FRIEND_TYPE key above.
     */
    int FR_DEFAULT = 0;
    int FR_SPECIAL = 1;

    String SCAN_URL = "scan_url";

    String SIMPLIFIED_CHINESE = "简体中文";

    String TRADITIONAL_CHINESE = "繁体中文";

    String THAI_LG = "ไทย";


    /**
     * As a nested interface it is itself implicitly static, and its fields are also public, static
     * and final, read as Constant.NetConstant.NAME; both are WebSocket addresses, one with the ws
     * scheme and one with wss.
     */
    interface NetConstant {
        String BAR_SOCKET_URL = "ws://203.0.113.1/vendor/websocket";

        String PRICE_SOCKET_URL = "wss://app.vendor.example/app/websocket";
    }

}
