package network;

import com.minovio.health.MinoVioApplication;
import com.minovio.health.smack.app.PreferenceConstants;
import com.minovio.health.utils.SpHelper;

import app.request.RequestParams;

/**
 * Addresses of the app's HTTP API. Every address sits on one server root, BASE_URL, which is a
 * setting: the system property "minovio.server" (a full root such as http://127.0.0.1:8080), else
 * the mom address kept by DeveloperActivity under "url_mom_def", else http://127.0.0.1 on the port
 * of the system property "minovio.port" (8080 when unset). The root carries no trailing '/'.
 *
 * Each API path is BASE_URL + "/api/" + a path taken from the constant's name: the words of the
 * name in lower case, "url"/"api"/"prefix" left out, and the first action word (list, save, add,
 * detail, delete, remove, update, cancel, ...) moved to the end, so that BABY_WEIGHT_LIST,
 * SAVE_BABY_WEIGHT and DELETE_BABY_WEIGHT are "baby/weight/list", "baby/weight/save" and
 * "baby/weight/delete". A constant that callers extend with an id ends in '/'. Methods that take
 * an id put it after the path ("/" + id) and send their other arguments as query fields.
 */
public class ApiUrls {

	/** Server root, see the class comment. */
	public static String BASE_URL = serverRoot();
	/** Root of the API paths. */
	public static final String API = BASE_URL + "/api/";
	/** XMPP domain of the chat server; the chat server runs on the same machine. */
	public static String XMPP_DOMAIN = System.getProperty("minovio.xmpp.domain", "localhost");

	/** Image and page addresses that callers reach through the nested name Server. */
	public static class Server {
		public static String ImagePerfix = BASE_URL;
	}

	private static String serverRoot() {
		String root = System.getProperty("minovio.server");
		if ((root == null || root.isEmpty()) && MinoVioApplication.getInstance() != null) {
			root = SpHelper.getString(MinoVioApplication.getInstance(), PreferenceConstants.URL_MOM_DEF, "");
		}
		if (root == null || root.isEmpty()) {
			root = "http://127.0.0.1:" + System.getProperty("minovio.port", "8080");
		}
		return root.endsWith("/") ? root.substring(0, root.length() - 1) : root;
	}

	public static String ABOUT_VIDEO = API + "about/video";
	public static String ADD_ATTENTION = API + "attention/add";
	public static String ADD_COLLECTION = API + "collection/add";
	public static String ADD_COLLECT_URL = API + "collect/add";
	public static String ADD_DATE_WEIGHT = API + "date/weight/add";
	public static String ADD_DATE_WEIGHT_URL = API + "date/weight/add";
	public static String ADD_FRIENDS_ASK = API + "friends/ask/add";
	public static String ADD_LIVE_QUESTION = API + "live/question/add";
	public static String ADD_MATERNITY = API + "maternity/add";
	public static String ADD_PATIENT = API + "patient/add";
	public static String ADD_SEE_DOCTOR = API + "see/doctor/add";
	public static String ADD_TOOL = API + "tool/add";
	public static String ADMIRE_ORDER_DETAIL = API + "admire/order/detail";
	public static String ADMIRE_ORDER_DETAILS = API + "admire/order/detail";
	public static String ADOPT_ANSWER = API + "adopt/answer";
	public static String ADVERTISEMENT = API + "advertisement";
	public static String ADVERTISE_LIST = API + "advertise/list";
	public static String ADVERT_LIST = API + "advert/list";
	public static String ADVERT_URL = API + "advert";
	public static String ADVICE_SUBMIT = API + "advice/submit";
	public static String ADVICE_SURVEY = API + "advice/survey";
	public static String AD_BY_POSITION = API + "ad/by/position";
	public static String AD_HOME = API + "ad/home";
	public static String AD_LIST = API + "ad/list";
	public static String AD_MESSAGE = API + "ad/message";
	public static String AD_URL = API + "ad";
	public static String ALL_LETTERS_URL = API + "all/letters";
	public static String AMF_BOOKING = API + "amf/booking";
	public static String AMF_CANCEL_YUYUE = API + "amf/yuyue/cancel/";
	public static String AMF_YUYUE_DATES = API + "amf/yuyue/dates";
	public static String ANT_EXAM_CANCEL_DONE = API + "ant/exam/done/cancel";
	public static String ANALYZE_REPORT_PRICE = API + "analyze/report/price";
	public static String ANSWERS_URL = API + "answers";
	public static String ANT_EXAM_DETAIL = API + "ant/exam/detail/";
	public static String ANT_EXAM_DETAIL_URL = API + "ant/exam/detail/";
	public static String ANT_EXAM_DONE_URL = API + "ant/exam/done";
	public static String ANT_EXAM_REMIND_URL = API + "ant/exam/remind";
	public static String ANT_EXAM_SET_DONE = API + "ant/exam/done/set";
	public static String ANT_EXAM_SET_REMIND = API + "ant/exam/remind/set";
	public static String ANT_EXAM_SIDE_LIST_URL = API + "ant/exam/side/list";
	public static String ANT_EXAM_WEEK_LIST = API + "ant/exam/week/list";
	public static String API_HOST = BASE_URL + "/api";
	public static String APP_CONFIG = API + "app/config";
	public static String ATTENTION_DOCTOR_LIST = API + "attention/doctor/list";
	public static String BABY_BABA_DELETE = API + "baby/baba/delete";
	public static String BABY_BABA_DETAIL = API + "baby/baba/detail";
	public static String BABY_BABA_LIST = API + "baby/baba/list";
	public static String BABY_BABA_SAVE = API + "baby/baba/save";
	public static String BABY_CHART_DATA = API + "baby/chart/data";
	public static String BABY_CHECK_LIST = API + "baby/list/check";
	public static String BABY_DETAIL = API + "baby/detail";
	public static String BABY_DETAIL_INFO = API + "baby/info/detail";
	public static String BABY_GROWTH = API + "baby/growth/";
	public static String BABY_GROWTH_CHART = API + "baby/growth/chart";
	public static String BABY_GROWTH_RANGE = API + "baby/growth/range";
	public static String BABY_GROWTH_RECORDS = API + "baby/growth/records";
	public static String BABY_HEIGHT_WEIGHT_LIST = API + "baby/height/weight/list";
	public static String BABY_INFO_SAVE = API + "baby/save/info";
	public static String BABY_INFO_SAVE_URL = API + "baby/save/info";
	public static String BABY_MEDICS_DELETE = API + "baby/medics/delete";
	public static String BABY_MEDICS_DETAIL = API + "baby/medics/detail";
	public static String BABY_MEDICS_LIST = API + "baby/medics/list";
	public static String BABY_MEDICS_SAVE = API + "baby/medics/save";
	public static String BABY_MILESTONE_CATEGORIES = API + "baby/milestone/categories";
	public static String BABY_RECORD_LIST = API + "baby/record/list";
	public static String BABY_TEMPERATURE_LIST = API + "baby/temperature/list";
	public static String BABY_TEMPERATURE_SAVE = API + "baby/temperature/save";
	public static String BABY_VACCINE_LIST = API + "baby/vaccine/list";
	public static String BABY_VACCINE_UPDATE = API + "baby/vaccine/update";
	public static String BABY_WEIGHT_LIST = API + "baby/weight/list";
	public static String BABY_WEIGHT_RANGE = API + "baby/weight/range";
	public static String BALLOON_ADVERTISE = API + "balloon/advertise";
	public static String BARCODE_QUERY = API + "barcode/query";
	public static String BASE_IMG_URL = BASE_URL;
	public static String BIND_HOSPITAL = API + "hospital/bind";
	public static String BIND_HOSPITAL_URL = API + "hospital/bind";
	public static String BIND_MANUAL = API + "manual/bind";
	public static String BIND_VIP_NO_URL = API + "vip/no/bind";
	public static String BLOOD_GLUCOSE_STATS = API + "blood/glucose/stats";
	public static String BLOOD_PRESSURE_BY_DATE = API + "blood/pressure/by/date";
	public static String BLOOD_PRESSURE_BY_ID = API + "blood/pressure/by/id";
	public static String BLOOD_PRESSURE_LIST = API + "blood/pressure/list";
	public static String BLOOD_PRESSURE_SAVE = API + "blood/pressure/save";
	public static String BLOOD_SUGAR_BY_DATE = API + "blood/sugar/by/date";
	public static String BLOOD_SUGAR_BY_ID = API + "blood/sugar/by/id";
	public static String BLOOD_SUGAR_DECLARE = API + "blood/sugar/declare";
	public static String BLOOD_SUGAR_DEVICE_PAGE = API + "blood/sugar/device/page";
	public static String BLOOD_SUGAR_FOLLOW_UP_SURVEY = API + "blood/sugar/follow/up/survey";
	public static String BLOOD_SUGAR_QUESTIONNAIRE = API + "blood/sugar/questionnaire";
	public static String BLOOD_SUGAR_RECORDS = API + "blood/sugar/records";
	public static String BLOOD_SUGAR_REPORT = API + "blood/sugar/report";
	public static String BLOOD_SUGAR_SAVE = API + "blood/sugar/save";
	public static String BLOOD_SUGAR_SURVEY = API + "blood/sugar/survey";
	public static String BLOOD_SUGAR_SURVEY_AGAIN_URL = API + "blood/sugar/survey/again";
	public static String BLOOD_SUGAR_SURVEY_REPEAT_URL = API + "blood/sugar/survey/repeat";
	public static String BLOOD_SUGAR_SURVEY_URL = API + "blood/sugar/survey";
	public static String BSCAN_DETAIL = API + "bscan/detail/";
	public static String BSCAN_LIST_URL = API + "bscan/list/";
	public static String CALENDAR_EVENTS_BY_MONTH = API + "calendar/events/by/month";
	public static String CALENDAR_RECORDS = API + "calendar/records";
	public static String CANCEL_ATTENTION = API + "attention/cancel";
	public static String CANCEL_CHAIR_APPOINT_URL = API + "chair/appoint/cancel";
	public static String CANCEL_COLLECT = API + "collect/cancel";
	public static String CANCEL_COLLECTION = API + "collection/cancel";
	public static String CANCEL_COLLECT_URL = API + "collect/cancel/";
	public static String CANCEL_ORDER = API + "order/cancel";
	public static String CARD_LIST = API + "card/list";
	public static String CASES_DETAIL = API + "cases/detail";
	public static String CATEGORY_CONTENT_LIST = API + "category/content/list";
	public static String CATEGORY_LIST = API + "category/list";
	public static String CATEGORY_URL = API + "category";
	public static String CHANGE_PASSWORD = API + "change/password";
	public static String CHAT_ROOM = API + "chat/room";
	public static String CHECKS_ORDER_INFO = API + "checks/order/info";
	public static String CHECK_CARD = API + "card/check";
	public static String CHECK_DETAIL = API + "detail/check/";
	public static String CHECK_DEV_SEQUENCE = API + "dev/sequence/check";
	public static String CHECK_EXECUTE = API + "execute/check";
	public static String CHECK_FRIEND_URL = API + "friend/check";
	public static String CHECK_ITEM_LETTERS = API + "item/letters/check";
	public static String CHECK_PAYMENT_LIST = API + "payment/list/check";
	public static String CHECK_REPORT = API + "report/check";
	public static String CHECK_REPORT_LIST = API + "report/list/check";
	public static String CHILD_LIST_URL = API + "child/list";
	public static String CHILD_TOOLS_INFO = API + "child/tools/info";
	public static String CHOOSE_MAIN_ACCOUNT = API + "choose/main/account";
	public static String CIC_LIST_URL = API + "cic/list/";
	public static String CIRCLE_LETTERS = API + "circle/letters";
	public static String CIRCLE_LETTERS_TYPE_ONE = API + "circle/letters/type/one";
	public static String CIRCLE_LIST_URL = API + "circle/list";
	public static String CIRCLE_MARQUEE = API + "circle/marquee";
	public static String CIRCLE_PHOTO_BASE = BASE_URL;
	public static String CLASS_SHARE_URL = API + "class/share";
	public static String CLINIC_DOCTOR_LIST = API + "clinic/doctor/list";
	public static String CLINIC_DOC_LIST = API + "clinic/doc/list";
	public static String CLINIC_REPORT = API + "clinic/report";
	public static String COLLECT = API + "collect";
	public static String COLLECTION_ADD = API + "collection/add";
	public static String COLLECTION_ADD_URL = API + "collection/add";
	public static String COLLECTION_CANCEL = API + "collection/cancel";
	public static String COLLECTION_REMOVE_URL = API + "collection/remove";
	public static String COLLECT_COURSE_URL = API + "collect/course";
	public static String COLLECT_KNOWLEDGE_URL = API + "collect/knowledge";
	public static String COLLECT_POST_URL = API + "collect/post";
	public static String COLLECT_URL = API + "collect/";
	public static String COMMIT_QUESTION = API + "question/commit";
	public static String COMMIT_REPORT = API + "report/commit";
	public static String COMMIT_REVIEW_URL = API + "review/commit";
	public static String COMPLEMENTARY_DETAIL = API + "complementary/detail";
	public static String COMPLE_FOOD_LIST = API + "comple/food/list";
	public static String CONFIG = API + "config";
	public static String CONFIG_BY_KEY = API + "config/by/key";
	public static String CONFIG_URL = API + "config";
	public static String CONFIG_VALUE = API + "config/value";
	public static String CONFIG_VALUES = API + "config/values";
	public static String CONFINEMENT_LIST = API + "confinement/list/";
	public static String CONFIRM_FRIEND = API + "confirm/friend";
	public static String CONFIRM_FRIEND_URL = API + "confirm/friend";
	public static String CONSULT_DETAIL = API + "consult/detail/";
	public static String CONSULT_SHARE = API + "consult/share/";
	public static String COURSE_LIST = API + "course/list";
	public static String COURSE_RECORD = API + "course/record";
	public static String CREAM_LETTERS_URL = API + "cream/letters";
	public static String CREATE_CARD = API + "card/create";
	public static String CREATE_JOIN_MEMBER_ORDER = API + "join/member/order/create";
	public static String CREATE_OFFLINE_ORDER = API + "offline/order/create";
	public static String CREATE_ORDER = API + "order/create";
	public static String CURRENT_MANUAL = API + "current/manual";
	public static String ConfigValueUrl = API + "config/value";
	public static String DAILY_READ = API + "daily/read";
	public static String DEFAULT_CARD = API + "default/card";
	public static String DELETE_COMMENT_URL = API + "comment/delete";
	public static String DELETE_DIARY = API + "diary/delete";
	public static String DELETE_DIARY_URL = API + "diary/delete";
	public static String DELETE_FRIEND = API + "friend/delete";
	public static String DELETE_FRIEND_URL = API + "friend/delete";
	public static String DELETE_MATERNITY = API + "maternity/delete";
	public static String DELETE_POST = API + "post/delete";
	public static String DELETE_POST_URL = API + "post/delete";
	public static String DELETE_QUESTION = API + "question/delete";
	public static String DELETE_REPORT = API + "report/delete";
	public static String DELETE_SECTION = API + "section/delete";
	public static String DEL_COMPLE_FOOD = API + "comple/food/delete";
	public static String DEL_FEED = API + "feed/delete";
	public static String DEL_MY_LETTER = API + "my/letter/delete";
	public static String DEL_REPORTS = API + "reports/delete";
	public static String DEL_SICK = API + "sick/delete";
	public static String DEL_SLEEP_URL = API + "sleep/delete";
	public static String DEVICE_INFO = API + "device/info";
	public static String DEVICE_LEASE_INFO = API + "device/lease/info";
	public static String DIARY_DELETE = API + "diary/delete";
	public static String DIARY_LIST = API + "diary/list";
	public static String DNA_BOOKING = API + "dna/booking";
	public static String DNA_CANCEL_YUYUE = API + "dna/yuyue/cancel/";
	public static String DNA_YUYUE_DATES = API + "dna/yuyue/dates";
	public static String DOABLE_CATEGORY_URL = API + "doable/category";
	public static String DOABLE_LIST_URL = API + "doable/list/";
	public static String DOABLE_SHARE_URL = API + "doable/share/";
	public static String DOCTORS_ADVICE_LIST = API + "doctors/advice/list";
	public static String DOCTORS_ADVICE_PROJECTS = API + "doctors/advice/projects/";
	public static String DOCTORS_ADVICE_SAVE = API + "doctors/advice/save";
	public static String DOCTOR_DETAIL = API + "doctor/detail";
	public static String DOCTOR_LIST = API + "doctor/list";
	public static String DOCTOR_LIST_URL = API + "doctor/list";
	public static String DOCTOR_SCHEDULE = API + "doctor/schedule";
	public static String DOCTOR_SHARE = API + "doctor/share/";
	public static String DOC_REPLY_LIST = API + "doc/reply/list";
	public static String DOWN_VOTE_URL = API + "down/vote";
	public static String DRUG_ORDER_DETAIL = API + "drug/order/detail";
	public static String DRUG_STORE_URL = API + "drug/store";
	public static String DeleteNotesUrl = API + "notes/delete";
	public static String E3 = API + "blood/sugar/records";
	public static String E6 = API + "today/read/breed";
	public static String EATABLE_CATEGORY_URL = API + "eatable/category";
	public static String EATABLE_LIST = API + "eatable/list/";
	public static String EATABLE_SHARE_URL = API + "eatable/share/";
	public static String ENABLE_LIST_URL = API + "enable/list";
	public static String ENJOYED_RIGHTS = API + "enjoyed/rights";
	public static String EXAMINE_DETAIL = API + "examine/detail";
	public static String EXAMINE_ITEM_DETAIL = API + "examine/item/detail";
	public static String EXAMINE_ITEM_SERVICE_URL = API + "examine/item/service";
	public static String EXPERIENCE_DETAILS_URL = API + "experience/detail";
	public static String EXPERIENCE_DOWN_URL = API + "experience/down";
	public static String EXPERIENCE_SHARE_URL = API + "experience/share/";
	public static String EXPERIENCE_TREATMENT_DOWN = API + "experience/treatment/down";
	public static String EXPERIENCE_TREATMENT_LIST = API + "experience/treatment/list";
	public static String EXPERIENCE_TREATMENT_PUSH = API + "experience/treatment/push";
	public static String EXPERIENCE_TREATMENT_UP = API + "experience/treatment/up";
	public static String EXPERIENCE_UP_URL = API + "experience/up";
	public static String EXPERTS_SAY_ATTENTION_LIST = API + "experts/say/attention/list";
	public static String EXPERTS_SAY_COLLECT = API + "experts/say/collect";
	public static String EXPERTS_SAY_COMMENTS = API + "experts/say/comments";
	public static String EXPERTS_SAY_DETAIL = API + "experts/say/detail";
	public static String EXPERTS_SAY_LIST = API + "experts/say/list";
	public static String EXPERTS_SAY_REPLY = API + "experts/say/reply";
	public static String EXPERTS_SAY_SEARCH = API + "experts/say/search";
	public static String EXPERTS_SAY_SHARE = API + "experts/say/share";
	public static String EXPERTS_SAY_SUPPORT = API + "experts/say/support";
	public static String EXPERT_INTERACT = API + "expert/interact";
	public static String EXP_INFO = API + "exp/info";
	public static String EXP_INFO_URL = API + "exp/info";
	public static String ExamineDetailUrl = API + "examine/detail";
	public static String FAMILY_TREE = API + "family/tree";
	public static String FAMILY_TREE_UPDATE = API + "family/tree/update";
	public static String FEEDBACK_REPLY = API + "feedback/reply";
	public static String FEEDBACK_REPLY_LIST_URL = API + "feedback/reply/list";
	public static String FEED_RECORDS = API + "feed/records";
	public static String FETAL_MONITOR_DETAIL = API + "fetal/monitor/detail";
	public static String FETUS_WEIGHT_DELETE = API + "fetus/weight/delete";
	public static String FETUS_WEIGHT_LIST = API + "fetus/weight/list";
	public static String FHR_REPORT_TIMES = API + "fhr/report/times";
	public static String FILE_BASE_URL = BASE_URL;
	public static String FILE_HOST = BASE_URL;
	public static String FIND_ALL_BY_TYPE = API + "all/by/type/find";
	public static String FIND_DEFAULT_CARD = API + "default/card/find";
	public static String FIND_FETUS_WEIGHT = API + "fetus/weight/find";
	public static String FIND_MEDICALS_BY_IC = API + "medicals/by/ic/find";
	public static String FINISH_MATERNITY = API + "finish/maternity";
	public static String FORBID_USER_URL = API + "forbid/user";
	public static String FORGET_PASSWORD = API + "forget/password";
	public static String FOR_FREE_LIST = API + "for/free/list";
	public static String FRIEND_DETAIL_URL = API + "friend/detail";
	public static String FRIEND_LIST = API + "friend/list";
	public static String FULI_ORDER_DETAILS = API + "fuli/order/detail";
	public static String GESTATIONAL_DIABETES_DECLARE = API + "gestational/diabetes/declare";
	public static String GET_BABY_MEMORY = API + "baby/memory/get";
	public static String GET_BABY_RECORD = API + "baby/record/get";
	public static String GET_CONFIG = API + "config/get";
	public static String GET_CONFIG_VALUE = API + "config/value/get";
	public static String GET_OUTPATIENT_CLINIC = API + "outpatient/clinic/get";
	public static String GET_SEE_DOCTOR_DETAIL = API + "see/doctor/detail/get";
	public static String GET_WALLET = API + "wallet/get";
	public static String GOLD_PAY = API + "gold/pay";
	public static String GUAHAO_CANCEL = API + "guahao/cancel";
	public static String GUA_HAO_BACK_SIGN = API + "gua/hao/back/sign";
	public static String GUA_HAO_DOCTOR_LIST = API + "gua/hao/doctor/list";
	public static String GUA_HAO_ORDER_DETAIL = API + "gua/hao/order/detail";
	public static String HOME_AD = API + "home/ad";
	public static String HOME_EXPERT_INTERACT = API + "home/expert/interact";
	public static String HOME_VIDEO = API + "home/video";
	public static String HOSPITAL_CHECK_REPORT = API + "hospital/report/check";
	public static String HOSPITAL_CIRCLE = API + "hospital/circle";
	public static String HOSPITAL_CIRCLE_ID = API + "hospital/circle/id";
	public static String HOSPITAL_DETAIL = API + "hospital/detail";
	public static String HOSPITAL_INFO = API + "hospital/info";
	public static String HOSPITAL_LIST = API + "hospital/list";
	public static String HOSPITAL_LIST_URL = API + "hospital/list";
	public static String HOSPITAL_MODULES = API + "hospital/modules";
	public static String HOSPITAL_REPORT_DETAIL = API + "hospital/report/detail";
	public static String HOSPITAL_REPORT_DETAIL_BY_BARCODE = API + "hospital/report/by/barcode/detail";
	public static String HOSPITAL_UNITS = API + "hospital/units";
	public static String HOSPITAL_VIDEOS = API + "hospital/videos";
	public static String HOSPITAL_VIDEO_LIST = API + "hospital/video/list";
	public static String HOST = BASE_URL;
	public static String HOST_MOM = BASE_URL;
	public static String HOST_URL = BASE_URL;
	public static String HOT_HOSPITALS = API + "hot/hospitals";
	public static String HOT_HOSPITAL_URL = API + "hot/hospital";
	public static String HOT_KNOWLEDGE = API + "hot/knowledge";
	public static String HOT_KNOWLEDGE_DETAIL = API + "hot/knowledge/detail";
	public static String HOT_KNOWLEDGE_LIST = API + "hot/knowledge/list";
	public static String HOT_LETTERS = API + "hot/letters";
	public static String HOT_LETTER_LIST = API + "hot/letter/list";
	public static String HOT_WORDS_URL = API + "hot/words";
	public static String IMAGE_BASE = BASE_URL;
	public static String IMAGE_BASE_URL = BASE_URL;
	public static String IMAGE_HOST = BASE_URL;
	public static String IMAGE_UPLOAD = API + "image/upload";
	public static String IMAGE_URL_PREFIX = BASE_URL;
	public static String IMG_BASE_URL = BASE_URL;
	public static String INQUIRY_DOCTOR_COMMENT = API + "inquiry/doctor/comment";
	public static String INQUIRY_DOCTOR_LIST = API + "inquiry/doctor/list";
	public static String INQUIRY_ORDER_COMMENT = API + "inquiry/order/comment";
	public static String INQUIRY_ORDER_DETAIL = API + "inquiry/order/detail";
	public static String INQUIRY_SESSION_DOCTORS = API + "inquiry/session/doctors";
	public static String INQUIRY_SESSION_LIST = API + "inquiry/session/list";
	public static String INQUIRY_SESSION_STATUS = API + "inquiry/session/status";
	public static String INSPECTION_CHECK = API + "inspection/check/";
	public static String INSPECTION_CHECK_DETAIL = API + "inspection/detail/check/";
	public static String INSPECTION_EXPENSES = API + "inspection/expenses/";
	public static String IS_FRIEND_URL = API + "is/friend";
	public static String JIFEN_RULE = API + "jifen/rule";
	public static String JIFEN_RULE_URL = API + "jifen/rule";
	public static String JIM_HISTORY_MESSAGE_URL = API + "jim/history/message";
	public static String JIM_HISTORY_URL = API + "jim/history";
	public static String JOIN_MEMBER_PRICE = API + "join/member/price";
	public static String KNOWLEDGE_CLASS_LIST = API + "knowledge/class/list";
	public static String KNOWLEDGE_SHARE_URL = API + "knowledge/share/";
	public static String KNOWLEDGE_WIKIPEDIA_URL = API + "knowledge/wikipedia";
	public static String KNOWLEDGE_WIKI_LIST = API + "knowledge/wiki/list";
	public static String LAUNCH_INFO = API + "launch/info";
	public static String LEASE_DEPOSIT = API + "lease/deposit";
	public static String LEASE_DETAILS = API + "lease/detail";
	public static String LEASE_INFO = API + "lease/info";
	public static String LEASE_PACKAGES = API + "lease/packages";
	public static String LEASE_PROTOCOL = API + "lease/protocol";
	public static String LEASE_SUGGEST_DETAIL = API + "lease/suggest/detail";
	public static String LEASE_URL = API + "lease";
	public static String LETTER_LIST = API + "letter/list";
	public static String LETTER_LIST_URL = API + "letter/list";
	public static String LETTER_REPLY = API + "letter/reply";
	public static String LIFE_SERVICE_LIST = API + "life/service/list";
	public static String LIFE_SERVICE_WEB = API + "life/service/web";
	public static String LIVE_DETAIL = API + "live/detail/";
	public static String LIVE_LIST = API + "live/list";
	public static String LIVE_REVIEW_SHARE = API + "live/review/share/";
	public static String LOGIN = API + "login";
	public static String LOGISTICAL_INFO = API + "logistical/info";
	public static String MANUAL_BIND_HOSPITAL = API + "manual/hospital/bind";
	public static String MANUAL_INFO = API + "manual/info";
	public static String MARCKS_FEEDBACK = API + "marcks/feedback";
	public static String MARQUEE_LIST = API + "marquee/list";
	public static String MATERNITY_ADD_URL = API + "maternity/add";
	public static String MATERNITY_DELETE = API + "maternity/delete";
	public static String MATERNITY_LIST = API + "maternity/list";
	public static String MATERNITY_REMOVE_URL = API + "maternity/remove";
	public static String MEDICAL_CARD_LIST = API + "medical/card/list";
	public static String MEDICAL_RECORDS_URL = API + "medical/records";
	public static String MEDICAL_RECORD_CATEGORIES = API + "medical/record/categories";
	public static String MEDICAL_RECORD_CHILDREN = API + "medical/record/children";
	public static String MEDICAL_RECORD_SEARCH = API + "medical/record/search";
	public static String MINE_ANSWER_LIST = API + "mine/answer/list";
	public static String MINE_QUESTION_LIST = API + "mine/question/list";
	public static String MODIFY_PWD_URL = API + "modify/pwd";
	public static String MODULE_CLICK = API + "module/click";
	public static String MODULE_ORDER_LIST = API + "module/order/list";
	public static String MODULE_STAT = API + "module/stat";
	public static String MODULE_VISIT = API + "module/visit";
	public static String MOM_SCHOOL_SHARE = API + "mom/school/share";
	public static String MOTHER_CALENDAR_EVENT_BY_MONTH = API + "mother/calendar/event/by/month";
	public static String MOTHER_COURSE_DOT = API + "mother/course/dot";
	public static String MOTHER_OUTREACH_URL = API + "mother/outreach";
	public static String MUSCLE_CLASS_URL = API + "muscle/class";
	public static String MUSIC_CATEGORY_LIST = API + "music/category/list";
	public static String MUSIC_CATEGORY_URL = API + "music/category";
	public static String MUSIC_DETAIL = API + "music/detail/";
	public static String MUSIC_LIST = API + "music/list";
	public static String MUSIC_LIST_URL = API + "music/list";
	public static String MUSIC_PLAY_COUNT_URL = API + "music/play/count";
	public static String MUST_CIC_LIST = API + "must/cic/list/";
	public static String MUST_READ_DETAILS = API + "must/read/detail/";
	public static String MUST_READ_DETAILS_URL = API + "must/read/detail/";
	public static String MUST_READ_SHARE = API + "must/read/share/";
	public static String MUST_READ_SHARE_URL = API + "must/read/share/";
	public static String MY_CARDS_LIST = API + "my/cards/list";
	public static String MY_CIRCLE_LETTERS = API + "my/circle/letters";
	public static String MY_DEVICE_INFO = API + "my/device/info";
	public static String MY_DEVICE_INFOS = API + "my/device/infos";
	public static String MY_DEV_INFO = API + "my/dev/info";
	public static String MY_DEV_INFO_URL = API + "my/dev/info";
	public static String MY_LETTERS_URL = API + "my/letters";
	public static String MY_MARCKS_LIST = API + "my/marcks/list";
	public static String MY_MATERNITY_LIST = API + "my/maternity/list";
	public static String MY_ORDER_LIST = API + "my/order/list";
	public static String MY_PUBLISH_LETTERS = API + "my/publish/letters";
	public static String MY_PUBLISH_LETTER_ALT_LIST = API + "my/publish/letter/alt/list";
	public static String MY_PUBLISH_LETTER_LIST = API + "my/publish/letter/list";
	public static String MY_QUESTION_LIST = API + "my/question/list";
	public static String MY_REPLY_LETTERS = API + "my/reply/letters";
	public static String MY_REPORTS = API + "my/reports";
	public static String MY_REPORTS_LIST = API + "my/reports/list";
	public static String MY_TOOLS = API + "my/tools";
	public static String MY_VIDEO_LIST = API + "my/video/list";
	public static String MY_WALLET = API + "my/wallet";
	public static String N0 = API + "check/report/commit";
	public static String NETWORK_INQUIRY = API + "network/inquiry";
	public static String NET_HOSPITAL_LIST = API + "net/hospital/list";
	public static String NEW_FRIENDS = API + "new/friends";
	public static String NEXT_CLINIC = API + "next/clinic";
	public static String NEXT_INSPECTION_REMIND_URL = API + "next/inspection/remind";
	public static String NEXT_OUTPATIENT_REMIND_URL = API + "next/outpatient/remind";
	public static String NORMAL_PRICE_LIST = API + "normal/price/list";
	public static String NORMAL_WEIGHT_RANGE = API + "normal/weight/range";
	public static String NOTICE_DETAIL = API + "notice/detail/";
	public static String NOTICE_LIST = API + "notice/list";
	public static String NOTICE_LIST_URL = API + "notice/list/";
	public static String NUTRITION_ANALYZE_URL = API + "nutrition/analyze";
	public static String NUTRITION_DECLARE = API + "nutrition/declare";
	public static String NUTRITION_FOLLOW_UP_SURVEY = API + "nutrition/follow/up/survey";
	public static String NUTRITION_PRICE = API + "nutrition/price";
	public static String NUTRITION_QUESTIONNAIRE = API + "nutrition/questionnaire";
	public static String NUTRITION_REPORT = API + "nutrition/report";
	public static String NUTRITION_REPORTS = API + "nutrition/reports";
	public static String NUTRITION_REPORT_LIST = API + "nutrition/report/list";
	public static String NUTRITION_REPORT_LIST_URL = API + "nutrition/report/list";
	public static String NUTRITION_SURVEY = API + "nutrition/survey";
	public static String NUTRITION_SURVEY_AGAIN_URL = API + "nutrition/survey/again";
	public static String NUTRITION_SURVEY_REPEAT_URL = API + "nutrition/survey/repeat";
	public static String NUTRITION_SURVEY_URL = API + "nutrition/survey";
	public static String OBTAIN_MANUAL = API + "obtain/manual";
	public static String OEDEMA_DATA_LIST = API + "oedema/data/list";
	public static String OFFLINE_CLASS_LIST = API + "offline/class/list";
	public static String OFFLINE_COURSE_DETAIL = API + "offline/course/detail";
	public static String OFFLINE_COURSE_LIST = API + "offline/course/list";
	public static String OFFLINE_DETAIL = API + "offline/detail";
	public static String OFFLINE_VERIFY_CODE_URL = API + "offline/verify/code";
	public static String ORDER_BY_ID = API + "order/by/id";
	public static String ORDER_BY_RECORD = API + "order/by/record";
	public static String ORDER_CANCEL = API + "order/cancel";
	public static String ORDER_COMMENT_URL = API + "order/comment";
	public static String ORDER_CREATE = API + "order/create";
	public static String ORDER_DETAIL = API + "order/detail";
	public static String ORDER_DETAILS = API + "order/detail";
	public static String ORDER_LIST = API + "order/list";
	public static String ORDER_SAVE = API + "order/save";
	public static String ORDER_SAVE_URL = API + "order/save";
	public static String ORDER_VERIFY_ALIPAY = API + "order/verify/alipay/";
	public static String ORDER_VERIFY_WECHAT = API + "order/verify/wechat/";
	public static String ORDER_WECHAT_PAY = API + "order/wechat/pay/";
	public static String OUTPATIENT_CASES = API + "outpatient/cases/";
	public static String OUTPATIENT_CLINIC_SEARCH = API + "outpatient/clinic/search";
	public static String OUTPATIENT_PAY_DETAIL = API + "outpatient/pay/detail/";
	public static String PATIENT_CARDS = API + "patient/cards";
	public static String PATIENT_CARD_LIST = API + "patient/card/list";
	public static String PATIENT_LIST = API + "patient/list";
	public static String PATIENT_NOTICES = API + "patient/notices";
	public static String PATIENT_NOTICE_LIST = API + "patient/notice/list";
	public static String PERSONAL_INFO_LIST_URL = API + "personal/list/info/";
	public static String PLAY_RECORD = API + "play/record";
	public static String POLICY_KNOWLEDGE_SEARCH = API + "policy/knowledge/search";
	public static String POST_DELETE_URL = API + "post/delete";
	public static String POST_QUESTION = API + "post/question";
	public static String POST_SINK_URL = API + "post/sink";
	public static String PRAISE_URL = API + "praise";
	public static String PREG_CHAIR_LIST = API + "preg/chair/list";
	public static String PREG_KNOWLEDGE_LIST = API + "preg/knowledge/list";
	public static String PRENATAL_DIAGNOSIS_APPOINTMENT = API + "prenatal/diagnosis/appointment";
	public static String PRENATAL_DIAGNOSIS_URL = API + "prenatal/diagnosis";
	public static String PRESCRIPTION_BY_RECORD = API + "prescription/by/record/";
	public static String PRESCRIPTION_DETAIL_URL = API + "prescription/detail/";
	public static String PRESCRIPTION_INFO = API + "prescription/info/";
	public static String PRESCRIPTION_LIST = API + "prescription/list";
	public static String PRE_KNOWLEDGE_SHARE_ADDRESS = API + "pre/knowledge/share";
	public static String PRIVATE_DOCTOR_LIST = API + "private/doctor/list";
	public static String PRIVATE_DOCTOR_LIST_URL = API + "private/doctor/list";
	public static String PROJECT_DESCRIPTION = API + "project/description";
	public static String PROTOCOL = API + "protocol";
	public static String PROTOCOL_URL = API + "protocol";
	public static String PUBLISHED_LETTERS_URL = API + "published/letters";
	public static String PUBLISH_LETTER = API + "publish/letter";
	public static String PUBLISH_LETTER_URL = API + "publish/letter";
	public static String PUBLISH_POST = API + "publish/post";
	public static String PUBLISH_POST_URL = API + "publish/post";
	public static String Q1 = API + "order/save";
	public static String QUERY_FETUS_WEIGHT = API + "fetus/weight/query";
	public static String QUESTIONS_URL = API + "questions";
	public static String QUESTION_ANSWER_LIST = API + "question/answer/list";
	public static String QUESTION_COMMIT = API + "question/commit";
	public static String QUESTION_DETAIL = API + "question/detail";
	public static String QUESTION_LIST = API + "question/list";
	public static String QUESTION_SHARE = API + "question/share/";
	public static String QUICKENING_LIST = API + "quickening/list";
	public static String QUICKEN_DETAIL_URL = API + "quicken/detail";
	public static String QUICK_INQUIRY_ORDER_DETAIL = API + "quick/inquiry/order/detail";
	public static String QUICK_INQUIRY_URL = API + "quick/inquiry";
	public static String QUICK_INTERROGATION_DETAIL = API + "quick/interrogation/detail";
	public static String QUICK_INTERROGATION_RECORD = API + "quick/interrogation/record";
	public static String QUICK_INTERROGATION_SUPPORT = API + "quick/interrogation/support";
	public static String QUICK_LOGIN_URL = API + "quick/login";
	public static String QUIT_CHAT_ROOM_URL = API + "quit/chat/room/";
	public static String R1 = API + "order/pay/";
	public static String RECOMMEND_DOCTOR_LIST = API + "recommend/doctor/list";
	public static String RECOMMEND_EXPERTS_SAY = API + "recommend/experts/say";
	public static String RECOMMEND_MUSIC = API + "recommend/music";
	public static String RECOMMEND_TOOLS = API + "recommend/tools";
	public static String RECORD_LIST = API + "record/list";
	public static String REGION_LIST = API + "region/list";
	public static String REGISTER_URL = API + "register";
	public static String REGIST_URL = API + "regist";
	public static String REMOVE_COLLECT = API + "collect/remove";
	public static String REMOVE_TOOL = API + "tool/remove";
	public static String RENTAL_ORDER_DETAILS = API + "rental/order/detail";
	public static String REPLIED_LETTERS_URL = API + "replied/letters";
	public static String REPORT_ANALYZE_COMMIT = API + "report/analyze/commit";
	public static String REPORT_COMMIT = API + "report/commit";
	public static String REPORT_IMAGE_BASE = BASE_URL;
	public static String REPORT_MODULE = API + "report/module";
	public static String REPORT_STATISTICS = API + "report/statistics";
	public static String REPORT_UNSCRAMBLE_DELETE = API + "report/unscramble/delete";
	public static String REPORT_UNSCRAMBLE_DETAILS = API + "report/unscramble/detail";
	public static String REPORT_UNSCRAMBLE_LIST = API + "report/unscramble/list";
	public static String REPORT_UNSCRAMBLE_LIST_URL = API + "report/unscramble/list";
	public static String REPORT_USER_URL = API + "report/user";
	public static String RESOURCE_BASE_URL = BASE_URL;
	public static String RESOURCE_HOST = BASE_URL;
	public static String REVIEW_LIST_URL = API + "review/list";
	public static String SAVE_BABY_BIRTH_INFO_URL = API + "baby/birth/info/save";
	public static String SAVE_BABY_HEIGHT = API + "baby/height/save";
	public static String SAVE_BABY_HEIGHT_URL = API + "baby/height/save";
	public static String SAVE_BABY_HEIGHT_WEIGHT = API + "baby/height/weight/save";
	public static String SAVE_BABY_RECORD = API + "baby/record/save";
	public static String SAVE_BABY_WEIGHT = API + "baby/weight/save";
	public static String SAVE_BLOOD_SUGAR = API + "blood/sugar/save";
	public static String SAVE_BLOOD_SUGAR_LIST = API + "blood/sugar/list/save";
	public static String SAVE_CALENDAR_EVENT = API + "calendar/event/save";
	public static String SAVE_COMPLEMENTARY = API + "complementary/save";
	public static String SAVE_DAILY_RECORD = API + "daily/record/save";
	public static String SAVE_DEV_SEQUENCE = API + "dev/sequence/save";
	public static String SAVE_EDC = API + "edc/save";
	public static String SAVE_EDC_URL = API + "edc/save";
	public static String SAVE_EXAMINE_PHOTOS = API + "examine/photos/save";
	public static String SAVE_FEED = API + "feed/save";
	public static String SAVE_FETUS_WEIGHT = API + "fetus/weight/save";
	public static String SAVE_GIRTH_URL = API + "girth/save";
	public static String SAVE_MENSTRUAL_SETTINGS = API + "menstrual/settings/save";
	public static String SAVE_MOTHER_SECTION = API + "mother/section/save";
	public static String SAVE_NES_RECORD = API + "nes/record/save";
	public static String SAVE_ORDER = API + "order/save";
	public static String SAVE_PERSONAL_INFO_URL = API + "personal/info/save";
	public static String SAVE_PHOTO = API + "photo/save";
	public static String SAVE_PREG_TIME_URL = API + "preg/time/save";
	public static String SAVE_PRE_FILING = API + "pre/filing/save";
	public static String SAVE_QUICKEN = API + "quicken/save";
	public static String SAVE_QUICKEN_URL = API + "quicken/save";
	public static String SAVE_RECORD_VALUE = API + "record/value/save";
	public static String SAVE_SECTION_URL = API + "section/save";
	public static String SAVE_SHARE = API + "share/save";
	public static String SAVE_SHARE_ANSWER = API + "share/answer/save";
	public static String SAVE_SHARE_RECORD = API + "share/record/save";
	public static String SAVE_SHARE_RECORD_URL = API + "share/record/save";
	public static String SAVE_SICK = API + "sick/save";
	public static String SAVE_SLEEP_URL = API + "sleep/save";
	public static String SAVE_USER_INFO_URL = API + "user/info/save";
	public static String SAVE_VIDEO_COMMENT = API + "video/comment/save";
	public static String SAVE_VIP_NO_URL = API + "vip/no/save";
	public static String SAVE_WEIGHT = API + "weight/save";
	public static String SAVE_WEIGHT_GIRTH_URL = API + "weight/girth/save";
	public static String SCHOOL_CLASS_LIST = API + "school/class/list";
	public static String SCHOOL_OFFLINE_LIST = API + "school/offline/list";
	public static String SEARCH_URL = API + "search";
	public static String SECTION_DETAIL = API + "section/detail";
	public static String SECTION_LIST = API + "section/list";
	public static String SEEDOCTOR_BIND_HOSPITAL = API + "seedoctor/hospital/bind";
	public static String SEEDOCTOR_CARD_BIND = API + "seedoctor/card/bind";
	public static String SEEDOCTOR_CARD_LIST = API + "seedoctor/card/list";
	public static String SEEDOCTOR_CARD_UNBINDING = API + "seedoctor/card/unbinding";
	public static String SEE_DOCTOR_CARD_URL = API + "see/doctor/card";
	public static String SEE_DOCTOR_LIST = API + "see/doctor/list";
	public static String SEND_TOKEN_URL = API + "send/token";
	public static String SEND_VIDEO_COMMENT_URL = API + "send/video/comment";
	public static String SERVICES_INTRODUCE = API + "services/introduce";
	public static String SERVICE_TERMS_URL = API + "service/terms";
	public static String SESSION_DOCTORS = API + "session/doctors";
	public static String SESSION_DOCTOR_LIST = API + "session/doctor/list";
	public static String SESSION_DOCTOR_LIST_URL = API + "session/doctor/list";
	public static String SESSION_DOCTOR_MESSAGE = API + "session/doctor/message";
	public static String SESSION_LIST = API + "session/list";
	public static String SESSION_LIST_URL = API + "session/list";
	public static String SESSION_STATUS_URL = API + "session/status";
	public static String SET_BABY_NAME = API + "baby/name/set";
	public static String SET_DEFAULT_CARD = API + "default/card/set";
	public static String SET_EDC_URL = API + "edc/set";
	public static String SET_USER_INFO = API + "user/info/set";
	public static String SHAPING_BY_WEEK_URL = API + "shaping/by/week/";
	public static String SHARE_ANSWER_LIST = API + "answer/list/share";
	public static String SHARE_ANSWER_LIST_URL = API + "answer/list/share";
	public static String SHARE_APP_URL = API + "app/share";
	public static String SHARE_EARN_GOLD = API + "earn/gold/share";
	public static String SHARE_IMAGE_HOST = BASE_URL;
	public static String SHARE_POST_URL = API + "post/share/";
	public static String SHARE_SAVE = API + "save/share";
	public static String SHARE_URL = API + "share";
	public static String SHIPPING_ADDRESS = API + "shipping";
	public static String SICK_DETAIL = API + "sick/detail";
	public static String SICK_LIST = API + "sick/list";
	public static String SIGN_IN = API + "sign/in";
	public static String SIGN_URL = API + "sign";
	public static String SINK_POST = API + "sink/post";
	public static String SINK_POST_URL = API + "sink/post";
	public static String SLEEP_HIS_URL = API + "sleep/his";
	public static String SMART_DEVICE = API + "smart/device";
	public static String SNS_LITTLE_DOT = API + "sns/little/dot";
	public static String SOUND_BASE_URL = BASE_URL;
	public static String SOUND_URL_PREFIX = BASE_URL;
	public static String STATE_LIST = API + "state/list";
	public static String STATISTICS_RECORDS = API + "statistics/records";
	public static String STEP_REPORT = API + "step/report";
	public static String STEP_REPORT_DETAIL_URL = API + "step/report/detail/";
	public static String STORY_DETAIL = API + "story/detail/";
	public static String STORY_LIST = API + "story/list";
	public static String STORY_PLAY_COUNT_URL = API + "story/play/count";
	public static String SUBSCRIBED_CIRCLES = API + "subscribed/circles";
	public static String SUPPORT_ANSWER = API + "support/answer";
	public static String SUPPORT_URL = API + "support";
	public static String SWEET_TIME_FIND = API + "sweet/time/find";
	public static String SWEET_TIME_SAVE = API + "sweet/time/save";
	public static String SYNC_TOKEN_URL = API + "sync/token";
	public static String SaveNoteUrl = API + "note/save";
	public static String SaveRecordUrl = API + "record/save";
	public static String TAIJIAN_ZIXUN_DETAILS = API + "taijian/zixun/detail";
	public static String TAIJIAN_ZULIN_DETAILS = API + "taijian/zulin/detail";
	public static String TASK_LIST = API + "task/list";
	public static String TEACH_NOTES_URL = API + "teach/notes";
	public static String TEETH_RECORD_LIST = API + "teeth/record/list";
	public static String TEETH_RECORD_SAVE = API + "teeth/record/save";
	public static String THIRD_LOGIN = API + "third/login";
	public static String TODAY_MUST_READ = API + "today/must/read";
	public static String TODAY_QUICKEN = API + "today/quicken";
	public static String TODAY_QUICKEN_URL = API + "today/quicken";
	public static String TODAY_READ = API + "today/read";
	public static String TODAY_READ_BREED = API + "today/read/breed";
	public static String TODAY_WEIGHT_GIRTH_URL = API + "today/weight/girth";
	public static String TOOLS_LIST = API + "tools/list";
	public static String TOPIC_DETAIL = API + "topic/detail";
	public static String TOPIC_LETTER_LIST = API + "topic/letter/list";
	public static String TOP_RECOMMEND = API + "top/recommend";
	public static String TRANSFER_BLOOD_SUGAR = API + "transfer/blood/sugar";
	public static String UNREAD_FRIEND_REQUESTS = API + "unread/friend/requests";
	public static String UNREGISTER_URL = API + "unregister";
	public static String UPDATE_ARCHIVE = API + "archive/update";
	public static String UPDATE_AVATAR = API + "avatar/update";
	public static String UPDATE_BABY_MEMORY = API + "baby/memory/update";
	public static String UPDATE_BABY_STATE = API + "baby/state/update";
	public static String UPDATE_DEFAULT_CARD = API + "default/card/update";
	public static String UPDATE_EDC = API + "edc/update";
	public static String UPDATE_GLUCOSE_RECORD = API + "glucose/record/update";
	public static String UPDATE_MOTHER_PROFILE = API + "mother/profile/update";
	public static String UPDATE_MOTHER_URL = API + "mother/update";
	public static String UPDATE_SECTION = API + "section/update";
	public static String UPDATE_SECTION_STATE = API + "section/state/update";
	public static String UPDATE_USER_INFO = API + "user/info/update";
	public static String UPLOADS_CHECK_REPORT = API + "uploads/report/check";
	public static String UPLOAD_FILE = API + "file/upload";
	public static String UPLOAD_FILES = API + "files/upload";
	public static String UPLOAD_FILES_URL = API + "files/upload";
	public static String UPLOAD_FILE_URL = API + "file/upload";
	public static String UPLOAD_IMAGE = API + "image/upload";
	public static String UPLOAD_IMAGES = API + "images/upload";
	public static String UPLOAD_IMAGE_URL = API + "image/upload";
	public static String UPLOAD_URL = API + "upload";
	public static String UP_VOTE_URL = API + "up/vote";
	public static String URL_EXP_INFO = API + "exp/info";
	public static String URL_FIND_ALL_BY_TYPE = API + "all/by/type/find";
	public static String URL_FIND_CONFIG = API + "config/find";
	public static String URL_FIND_LATEST_DOP_FETUS = API + "latest/dop/fetus/find";
	public static String URL_FIND_TODAY_QUICKEN = API + "today/quicken/find";
	public static String URL_NORMAL_WEIGHT_RANGE = API + "normal/weight/range";
	public static String URL_NUTRITION_REPORT_DETAIL = API + "nutrition/report/detail";
	public static String URL_NUTRITION_REPORT_SHARE = API + "nutrition/report/share/";
	public static String URL_REPORT_COMMIT = API + "report/commit";
	public static String URL_SAVE_QUICKEN = API + "quicken/save";
	public static String URL_STATISTICS_RECORDS = API + "statistics/records";
	public static String URL_UPLOAD_IMAGES = API + "images/upload";
	public static String USER_EXP_INFO = API + "user/exp/info";
	public static String USER_INFO_LIST = API + "user/list/info";
	public static String USER_JOIN = API + "user/join";
	public static String USER_PUBLISHED_LETTERS = API + "user/published/letters";
	public static String USER_QUESTIONS = API + "user/questions";
	public static String USER_REPLIED_LETTERS = API + "user/replied/letters";
	public static String USER_SIMPLE_INFO_URL = API + "user/simple/info";
	public static String VACCINE_DETAILS_URL = API + "vaccine/detail/";
	public static String VACCINE_UPDATE_URL = API + "vaccine/update";
	public static String VERIFY_CODE_URL_PREFIX = API + "verify/code/";
	public static String VERIFY_MOBILE_URL = API + "verify/mobile/";
	public static String VIDEO_COMMENTS_URL = API + "video/comments";
	public static String VIDEO_COMMENT_LIST = API + "video/comment/list";
	public static String VIDEO_CONDITION_URL = API + "video/condition";
	public static String VIDEO_FOR_ME = API + "video/for/me";
	public static String VIDEO_LIST_URL = API + "video/list";
	public static String VIP_ORDER_DETAIL = API + "vip/order/detail";
	public static String W4 = API + "statistics/records";
	public static String WAITING_ROOM = API + "waiting/room/";
	public static String WALLET = API + "wallet";
	public static String WALLET_DETAIL_LIST = API + "wallet/list/detail";
	public static String WALLET_INFO = API + "wallet/info";
	public static String WALLET_URL = API + "wallet";
	public static String WEB_BASE_URL = BASE_URL;
	public static String WEB_HOST = BASE_URL;
	public static String WECHAT_PAY = API + "wechat/pay/";
	public static String WECHAT_PAY_ORDER = API + "wechat/pay/order/";
	public static String WEIGHT_RANGE = API + "weight/range";
	public static String WEIGHT_RECORD = API + "weight/record";
	public static String X4 = API + "quickening/list";
	public static String Y8 = API + "circle/commander/review";
	public static String YUYUE_DETAILS = API + "yuyue/detail/";
	public static String ZULIN_HOS_LIST = API + "zulin/hos/list";
	public static String activationUrl = API + "activation";
	public static String adUrl = API + "ad";
	public static String addAttentionUrl = API + "attention/add";
	public static String addCollectUrl = API + "collect/add";
	public static String advertList = API + "advert/list";
	public static String advertisementUrl = API + "advertisement";
	public static String antenatalAppointmentUrl = API + "antenatal/appointment";
	public static String attentionDoctor = API + "attention/doctor";
	public static String authorCommentsUrl = API + "author/comments";
	public static String b0 = API + "baby/birth/save";
	public static String babyDetailUrl = API + "baby/detail";
	public static String babyInfoUrl = API + "baby/info";
	public static String babyTempSetting = API + "baby/temperature/setting";
	public static String baseUrl = BASE_URL;
	public static String bellaLiaUpdate = API + "bella/lia/update";
	public static String bellaLiaUpdateUrl = API + "bella/lia/update";
	public static String bindChannel = API + "channel/bind";
	public static String bindHospitalUrl = API + "hospital/bind";
	public static String bloodPressureRecordUrl = API + "blood/pressure/record";
	public static String bloodSugarFollowUpUrl = API + "blood/sugar/follow/up";
	public static String bloodSugarRecordUrl = API + "blood/sugar/record";
	public static String bloodSugarReportUrl = API + "blood/sugar/report";
	public static String bloodSugarSurveyUrl = API + "blood/sugar/survey";
	public static String cancelAttentionUrl = API + "attention/cancel";
	public static String cancelGuaHaoOrder = API + "gua/hao/order/cancel";
	public static String cancelOrder = API + "order/cancel";
	public static String cancelOrderUrl = API + "order/cancel";
	public static String chairListUrl = API + "chair/list";
	public static String checkCardUrl = API + "card/check";
	public static String checkDetailUrl = API + "detail/check/";
	public static String checkDevice = API + "device/check";
	public static String checkReportDetailUrl = API + "report/detail/check";
	public static String checkReportListUrl = API + "report/list/check";
	public static String checkTimeChangeUrl = API + "time/change/check";
	public static String checkVerifyCodeUrl = API + "verify/code/check/";
	public static String childToolsInfoUrl = API + "child/tools/info";
	public static String circleList = API + "circle/list";
	public static String circleListUrl = API + "circle/list";
	public static String collectHotKnowledgeUrl = API + "collect/hot/knowledge";
	public static String commanderReview = API + "commander/review";
	public static String commanderReviewList = API + "commander/review/list";
	public static String commentReviewUrl = API + "comment/review";
	public static String commitOrderCommentUrl = API + "order/comment/commit";
	public static String commitUrl = API + "commit";
	public static String configUrl = API + "config";
	public static String configValueUrl = API + "config/value";
	public static String createOrder = API + "order/create";
	public static String currentManualUrl = API + "current/manual";
	public static String defaultCardUrl = API + "default/card";
	public static String deleteAnswerUrl = API + "answer/delete";
	public static String deleteDoctorsAdviceUrl = API + "doctors/advice/delete/";
	public static String deleteLectureRecords = API + "lecture/records/delete";
	public static String deletePost = API + "post/delete";
	public static String deleteSeeDoctor = API + "see/doctor/delete";
	public static String diabetesDetectionListUrl = API + "diabetes/detection/list";
	public static String diabetesDetectionUrl = API + "diabetes/detection";
	public static String diabetesOrderDetailUrl = API + "diabetes/order/detail";
	public static String diaryDeleteUrl = API + "diary/delete";
	public static String diaryDetail = API + "diary/detail";
	public static String disablePost = API + "disable/post";
	public static String discountListUrl = API + "discount/list";
	public static String doctorCommentListUrl = API + "doctor/comment/list";
	public static String doctorCommentUrl = API + "doctor/comment";
	public static String doctorDetailUrl = API + "doctor/detail";
	public static String doctorListUrl = API + "doctor/list";
	public static String doctorScheduleUrl = API + "doctor/schedule";
	public static String doctorShareUrl = API + "doctor/share/";
	public static String doctorsAdviceDetailUrl = API + "doctors/advice/detail/";
	public static String domain = XMPP_DOMAIN;
	public static String e = BASE_URL;
	public static String e3 = API + "subscribe/rule/";
	public static String elasticSearch = API + "elastic/search";
	public static String enjoyedRightsUrl = API + "enjoyed/rights";
	public static String expInfo = API + "exp/info";
	public static String expInfoUrl = API + "exp/info";
	public static String expertsSayListUrl = API + "experts/say/list";
	public static String expertsSayUrl = API + "experts/say";
	public static String explainPage = API + "explain/page/";
	public static String feedbackList = API + "feedback/list";
	public static String feedbackSubmit = API + "feedback/submit";
	public static String fhrConsultPriceUrl = API + "fhr/consult/price";
	public static String fhrConsultSubmitUrl = API + "fhr/consult/submit";
	public static String fileBaseUrl = BASE_URL;
	public static String fileHost = BASE_URL;
	public static String freeClinicBoost = API + "free/clinic/boost";
	public static String freeClinicDetail = API + "free/clinic/detail/";
	public static String freeClinicPlayTimes = API + "free/clinic/play/times";
	public static String freeClinicQuestionList = API + "free/clinic/question/list";
	public static String freeClinicShare = API + "free/clinic/share";
	public static String freeDoctorListUrl = API + "free/doctor/list";
	public static String g6 = API + "policy/knowledge/list";
	public static String glucoseMeterLeaseInfoUrl = API + "glucose/meter/lease/info";
	public static String glucoseMeterLeaseUrl = API + "glucose/meter/lease";
	public static String guaHaoBackSign = API + "gua/hao/back/sign";
	public static String guaHaoDetail = API + "gua/hao/detail/";
	public static String guaHaoRemind = API + "gua/hao/remind";
	public static String guaHaoSourceUrl = API + "gua/hao/source";
	public static String h5 = API + "outpatient/upload/";
	public static String h5Host = BASE_URL;
	public static String h6 = API + "policy/knowledge/detail";
	public static String homeVideoUrl = API + "home/video";
	public static String hospitalListUrl = API + "hospital/list";
	public static String hospitalNewsBaseUrl = BASE_URL;
	public static String hospitalNewsCategoryUrl = API + "hospital/news/category";
	public static String hospitalNewsDetailUrl = API + "hospital/news/detail/";
	public static String host = BASE_URL;
	public static String hotKnowledgeBaseUrl = BASE_URL;
	public static String hotKnowledgeDetailUrl = API + "hot/knowledge/detail";
	public static String hotKnowledgeList = API + "hot/knowledge/list";
	public static String hotKnowledgeListUrl = API + "hot/knowledge/list";
	public static String hotKnowledgeShareUrl = API + "hot/knowledge/share/";
	public static String hotKnowledgeUrl = API + "hot/knowledge";
	public static String htmlBaseUrl = BASE_URL;
	public static String imageBaseUrl = BASE_URL;
	public static String imageHost = BASE_URL;
	public static String imageUrlPrefix = BASE_URL;
	public static String inquiryDoctorList = API + "inquiry/doctor/list";
	public static String inquiryRecordUrl = API + "inquiry/record";
	public static String inquirySearchDoctor = API + "inquiry/doctor/search";
	public static String inquirySessionStatus = API + "inquiry/session/status";
	public static String inquirySessionStatusUrl = API + "inquiry/session/status";
	public static String inspectionCheckUrl = API + "inspection/check/";
	public static String j5 = API + "check/report/list";
	public static String jifenRuleUrl = API + "jifen/rule";
	public static String joinMemberOrderUrl = API + "join/member/order";
	public static String joinMemberPriceUrl = API + "join/member/price";
	public static String knowledgeDetailUrl = API + "knowledge/detail/";
	public static String knowledgeListUrl = API + "knowledge/list";
	public static String launchInfoUrl = API + "launch/info";
	public static String leaseInfo = API + "lease/info";
	public static String lectureRecordDetailUrl = API + "lecture/record/detail/";
	public static String lectureRecordList = API + "lecture/record/list/";
	public static String letterList = API + "letter/list";
	public static String logisticalInfo = API + "logistical/info";
	public static String m3 = API + "medical/card/list";
	public static String manualInfoUrl = API + "manual/info";
	public static String marqueeListUrl = API + "marquee/list";
	public static String marqueeUrl = API + "marquee";
	public static String milestoneListUrl = API + "milestone/list";
	public static String miniImageBaseUrl = BASE_URL;
	public static String myOrderList = API + "my/order/list";
	public static String networkInquiryUrl = API + "network/inquiry";
	public static String nutritionFollowUpUrl = API + "nutrition/follow/up";
	public static String nutritionReportUrl = API + "nutrition/report";
	public static String nutritionSurveyUrl = API + "nutrition/survey";
	public static String o7 = API + "baby/temperature/setting/save";
	public static String orderDetail = API + "order/detail";
	public static String orderDetailUrl = API + "order/detail";
	public static String orderSave = API + "order/save";
	public static String orderVerifyWeChat = API + "order/verify/we/chat/";
	public static String p = BASE_URL;
	public static String p7 = API + "baby/temperature/setting";
	public static String patientCardListUrl = API + "patient/card/list";
	public static String patientCardsUrl = API + "patient/cards";
	public static String pationtNoticeUrl = API + "pationt/notice";
	public static String personalDetailInfo = API + "personal/info/detail";
	public static String personalInfoUrl = API + "personal/info";
	public static String picPrefix = BASE_URL;
	public static String policyKnowledgeUrl = API + "policy/knowledge";
	public static String postShareUrl = API + "post/share/";
	public static String preAnswerAdd = API + "pre/answer/add/";
	public static String prescriptionDetail = API + "prescription/info/";
	public static String prescriptionUrl = API + "prescription/";
	public static String privateDoctorActivation = API + "private/doctor/activation";
	public static String privateDoctorListUrl = API + "private/doctor/list";
	public static String publishDiary = API + "publish/diary";
	public static String quickInquiry = API + "quick/inquiry";
	public static String quickInquiryUrl = API + "quick/inquiry";
	public static String quickeningListUrl = API + "quickening/list";
	public static String r = API + "check/score";
	public static String r4 = API + "check/report/save";
	public static String receiveManualUrl = API + "receive/manual";
	public static String recommendDoctors = API + "recommend/doctors";
	public static String recommendMusicUrl = API + "recommend/music";
	public static String removeCollectHotKnowledgeUrl = API + "collect/hot/knowledge/remove";
	public static String removeCollectUrl = API + "collect/remove";
	public static String reportListUrl = API + "report/list";
	public static String reportUnscrambleListUrl = API + "report/unscramble/list";
	public static String saveBabyTemp = API + "baby/temperature/save";
	public static String saveBellaLiaUrl = API + "bella/lia/save";
	public static String saveCardInfoUrl = API + "card/info/save";
	public static String saveDnaApplyUrl = API + "dna/apply/save";
	public static String saveDoctorsAdviceUrl = API + "doctors/advice/save";
	public static String saveLectureRecordUrl = API + "lecture/record/save";
	public static String saveShareUrl = API + "share/save";
	public static String searchDoctor = API + "doctor/search";
	public static String searchUrl = API + "search";
	public static String searchWikiUrl = API + "wiki/search";
	public static String sectionListUrl = API + "section/list";
	public static String seeDoctorInfoUrl = API + "see/doctor/info";
	public static String seeDoctorList = API + "see/doctor/list";
	public static String sendVerifyCodeUrl = API + "send/verify/code/";
	public static String servicesListUrl = API + "services/list";
	public static String servicesUrl = API + "services";
	public static String sessionByOrderId = API + "session/by/order/id";
	public static String sessionDoctorsUrl = API + "session/doctors";
	public static String sessionList = API + "session/list";
	public static String sessionListUrl = API + "session/list";
	public static String shareAnswer = API + "answer/share";
	public static String shareAnswerListUrl = API + "answer/list/share";
	public static String shareAnswerTypeUrl = API + "answer/type/share";
	public static String shareExperience = API + "experience/share";
	public static String shareImageHost = BASE_URL;
	public static String shareUrl = API + "share/";
	public static String sickBookList = API + "sick/book/list";
	public static String signIn = API + "sign/in";
	public static String signUser = API + "sign/user";
	public static String smartDevice = API + "smart/device";
	public static String smartDeviceUrl = API + "smart/device";
	public static String smartTempDetailUrl = API + "smart/temp/detail/";
	public static String soundBaseUrl = BASE_URL;
	public static String soundUrlPrefix = BASE_URL;
	public static String statisticsRecordsUrl = API + "statistics/records";
	public static String stepReportUrl = API + "step/report";
	public static String supportInquiryUrl = API + "support/inquiry";
	public static String supportUrl = API + "support";
	public static String t3 = API + "shipping/address";
	public static String taskCompleteUrl = API + "task/complete";
	public static String taskListUrl = API + "task/list";
	public static String telbeRexListUrl = API + "telbe/rex/list";
	public static String telbeRexUrl = API + "telbe/rex";
	public static String todayMustUrl = API + "today/must";
	public static String toolsListUrl = API + "tools/list";
	public static String updateBabyCheck = API + "baby/check/update";
	public static String updateBellaLia = API + "bella/lia/update";
	public static String updateBellaLiaUrl = API + "bella/lia/update";
	public static String updateDefaultCardUrl = API + "default/card/update";
	public static String updateMotherUrl = API + "mother/update";
	public static String uploadCheckReport = API + "check/report/upload";
	public static String uploadFileUrl = API + "file/upload";
	public static String uploadImage = API + "image/upload";
	public static String uploadImageUrl = API + "image/upload";
	public static String uploadImages = API + "images/upload";
	public static String uploadUrl = API + "upload";
	public static String v4 = API + "experience/treatment/list";
	public static String verifyMobileUrl = API + "verify/mobile/";
	public static String videoDetail = API + "video/detail";
	public static String walletInfo = API + "wallet/info";
	public static String weChatPayOrder = API + "we/chat/pay/order/";
	public static String wechatPayUrl = API + "wechat/pay/";
	public static String wikipediaUrl = API + "wikipedia";
	public static String yuyueDateListUrl = API + "yuyue/date/list";

	// ---- environment: the server is a production one only when the property says so ----

	private static final boolean PRODUCTION = Boolean.getBoolean("minovio.production");

	public static boolean isProduction() {
		return PRODUCTION;
	}

	public static boolean isRelease() {
		return PRODUCTION;
	}

	public static boolean isReleaseServer() {
		return PRODUCTION;
	}

	public static boolean isProdEnv() {
		return PRODUCTION;
	}

	public static boolean isFullPriceMode() {
		return PRODUCTION;
	}

	public static boolean isTestEnvironment() {
		return !PRODUCTION;
	}

	public static boolean isTestEnv() {
		return !PRODUCTION;
	}

	public static boolean isDebugServer() {
		return !PRODUCTION;
	}

	// ---- addresses built from arguments ----

	/** path + "/" + id, then the named fields as a query; null values are left out. */
	private static String url(String path, Object id, Object... fields) {
		StringBuilder builder = new StringBuilder(API).append(path);
		if (id != null) {
			builder.append('/').append(id);
		}
		char separator = '?';
		for (int i = 0; i + 1 < fields.length; i += 2) {
			if (fields[i + 1] != null) {
				builder.append(separator).append(fields[i]).append('=').append(fields[i + 1]);
				separator = '&';
			}
		}
		return builder.toString();
	}

	public static String getBellaLiaUrl() {
		return url("bella/lia", null);
	}

	public static String bellaLiaUrl() {
		return getBellaLiaUrl();
	}

	public static String getBellaLia() {
		return getBellaLiaUrl();
	}

	public static String getImageBaseUrl() {
		return IMAGE_BASE_URL;
	}

	public static String getMothersInfoUrl() {
		return url("mothers/info", null);
	}

	public static String mothersInfoUrl() {
		return getMothersInfoUrl();
	}

	public static String getUserInfoUrl() {
		return url("user/info", null);
	}

	public static String getShareAnswerUrl(Object quickInterrogationId) {
		return url("answer/share", quickInterrogationId);
	}

	public static String shareAnswerUrl(Object quickInterrogationId) {
		return getShareAnswerUrl(quickInterrogationId);
	}

	public static String buildShareUrl(Object quickInterrogationId) {
		return getShareAnswerUrl(quickInterrogationId);
	}

	public static String getShareUrl() {
		return url("report/share", null);
	}

	/** The share page of a free clinic; the fields of params become the query. */
	public static String getShareUrl(String type, RequestParams params) {
		StringBuilder builder = new StringBuilder(url("free/clinic/share", type));
		char separator = '?';
		for (java.util.Map.Entry<String, String> entry : params.entrySet()) {
			builder.append(separator).append(entry.getKey()).append('=').append(entry.getValue());
			separator = '&';
		}
		return builder.toString();
	}

	public static String getLiveShareUrl(Object liveId) {
		return url("live/share", liveId);
	}

	public static String chairDetailUrl(Object chairId) {
		return url("preg/chair/detail", chairId);
	}

	public static String getChairDetailUrl(Object chairId) {
		return chairDetailUrl(chairId);
	}

	public static String pregChairDetail(Object chairId) {
		return chairDetailUrl(chairId);
	}

	public static String chairApplyUrl(Object chairId) {
		return url("preg/chair/apply", chairId);
	}

	public static String pregChairApply(Object chairId) {
		return chairApplyUrl(chairId);
	}

	public static String getApplyUrl(Object chairId) {
		return chairApplyUrl(chairId);
	}

	public static String knowledgeDetailUrl(Object knowledgeId) {
		return url("knowledge/detail", knowledgeId);
	}

	public static String getCourseDetailUrl(Object recordId) {
		return url("course/detail", recordId);
	}

	public static String taskDetailUrl(Object taskId) {
		return url("task/detail", taskId);
	}

	public static String noticeDetail(Object noticeId) {
		return url("notice/detail", noticeId);
	}

	public static String videoDetail(Object videoId) {
		return url("video/detail", videoId);
	}

	public static String weekNotice(Object week) {
		return url("notice/week", week);
	}

	public static String getWeekUrl(Object week) {
		return weekNotice(week);
	}

	/** Turns a week's notice item the other way: one done now (positive) not done, else done. */
	public static String getCancelUrl(boolean isPositive, Object id) {
		return url("notice/week/done", id, "done", !isPositive);
	}

	public static String getEatableDetailUrl(Object foodId) {
		return url("eatable/detail", foodId);
	}

	public static String getNutritionClassUrl(Object week) {
		return url("nutrition/class", week);
	}

	public static String getMomChangeUrl(Object week) {
		return url("mom/change", week);
	}

	public static String getBabyGrowthUrl(Object pregTime) {
		return url("baby/growth", pregTime);
	}

	public static String getAdviceSurveyDetailUrl(Object opinionId) {
		return url("advice/survey/detail", opinionId);
	}

	public static String getVerifyCodeUrl(Object mobile) {
		return url("verify/code/send", mobile);
	}

	public static String verifyCodeUrl(Object mobile) {
		return getVerifyCodeUrl(mobile);
	}

	public static String getUpdateUrl(String version, String app, int channel) {
		return url("version/check", null, "version", version, "app", app, "channel", channel);
	}

	public static String checkVersionUrl(String version, String app, int channel) {
		return getUpdateUrl(version, app, channel);
	}

	/** An about page by its number, as callers also write BASE_URL + "/mom/api/about/" + n. */
	public static String contentUrl(Object aboutId) {
		return BASE_URL + "/mom/api/about/" + aboutId;
	}

	public static String getRuleUrl(Object aboutId) {
		return contentUrl(aboutId);
	}

	public static String checkNoticeUrl(Object aboutId) {
		return contentUrl(aboutId);
	}

	public static String buildUrl(Object aboutId) {
		return contentUrl(aboutId);
	}

	public static String getCityUrl() {
		return url("city/get", null);
	}

	public static String getCityListUrl() {
		return url("city/list", null);
	}

	public static String getHotCityUrl() {
		return url("city/hot/list", null);
	}

	public static String getHotCityListUrl() {
		return getHotCityUrl();
	}

	public static String getServicesUrl() {
		return url("services/list", null);
	}

	public static String getServicesSummaryUrl() {
		return url("services/summary", null);
	}

	public static String getFindUnitsListUrl() {
		return url("units/list", null);
	}

	public static String getPreAnswerReplyUrl() {
		return API + "pre/answer/reply/";
	}

	public static String getAnswerUsefulUrl() {
		return url("answer/useful", null);
	}

	public static String getAddCollectUrl() {
		return url("collection/add", null);
	}

	public static String getCancelCollectUrl() {
		return url("collection/remove", null);
	}

	public static String getAddCollectionUrl(String token, Object recordId, String module) {
		return url("collection/add", null, "token", token, "recordId", recordId, "module", module);
	}

	public static String addCollectionUrl(String token, Object recordId, String module) {
		return getAddCollectionUrl(token, recordId, module);
	}

	// ---- circles and letters ----

	public static String getCircleUrl(String token) {
		return url("circle/list", null, "token", token);
	}

	public static String circles(String token) {
		return getCircleUrl(token);
	}

	public static String buildCircleUrl(String token) {
		return getCircleUrl(token);
	}

	public static String getCircleListUrl(String token) {
		return url("circle/recommend/list", null, "token", token);
	}

	public static String getCircleDataUrl(String token) {
		return getCircleListUrl(token);
	}

	public static String getCircleCategoryUrl(String token) {
		return url("circle/category/list", null, "token", token);
	}

	public static String circleCategoryUrl(String token) {
		return getCircleCategoryUrl(token);
	}

	public static String getCircleDetailUrl(Object snsId, String token) {
		return url("circle/detail", snsId, "token", token);
	}

	public static String circleDetailUrl(Object snsId, String token) {
		return getCircleDetailUrl(snsId, token);
	}

	public static String getAddCircleUrl(Object snsId, String token) {
		return url("sns/enjoy", null, "snsId", snsId, "token", token);
	}

	public static String joinCircleUrl(Object snsId, String token) {
		return getAddCircleUrl(snsId, token);
	}

	public static String getQuitCircleUrl(Object snsId, String token) {
		return url("sns/quit", null, "snsId", snsId, "token", token);
	}

	public static String exitCircleUrl(Object snsId, String token) {
		return getQuitCircleUrl(snsId, token);
	}

	public static String getTopLettersUrl(Object snsId, int pageNo, int pageSize) {
		return url("circle/letter/top/list", snsId, "pageNo", pageNo, "pageSize", pageSize);
	}

	public static String getLetterDetailUrl(String token, Object postId) {
		return url("circle/letter/detail", postId, "token", token);
	}

	public static String letterDetailUrl(String token, Object postId) {
		return getLetterDetailUrl(token, postId);
	}

	public static String getCommentListUrl(int pageNo, int pageSize, Object letterId) {
		return url("circle/letter/comment/list", letterId, "pageNo", pageNo, "pageSize", pageSize);
	}

	public static String letterCommentsUrl(int pageNo, int pageSize, Object letterId) {
		return getCommentListUrl(pageNo, pageSize, letterId);
	}

	// ---- request fields ----

	public static RequestParams buildParams(String token) {
		RequestParams params = new RequestParams();
		if (token != null) {
			params.put("token", token);
		}
		return params;
	}

	public static RequestParams pageParams(int pageSize, int type, int pageNo) {
		return new RequestParams().put("pageSize", pageSize).put("type", type).put("pageNo", pageNo);
	}

	/** Question search: keyword, page number and the mother's state (the "type" field). */
	public static RequestParams buildQuestionSearchParams(String keyword, String pageNo, String babyState) {
		return new RequestParams().put("keyword", keyword).put("pageNo", pageNo).put("type", babyState);
	}

	public static RequestParams getQuestionListParams(String keyword, String pageNo, String type) {
		return buildQuestionSearchParams(keyword, pageNo, type);
	}

	public static RequestParams hotHospitalParams(int pageSize, int pageNo) {
		return new RequestParams().put("pageSize", pageSize).put("pageNo", pageNo).put("hot", 1);
	}

	public static RequestParams buildHotHospitalParams(int pageSize, int pageNo) {
		return hotHospitalParams(pageSize, pageNo);
	}

	public static RequestParams hospitalListParams(String hospitalName, int pageSize, int pageNo, int type) {
		return new RequestParams().put("hospitalName", hospitalName).put("pageSize", pageSize).put("pageNo", pageNo)
				.put("type", type);
	}

	/** all: every hospital, not only the ones open to the app. */
	public static RequestParams hospitalListParams(String hospitalName, int pageSize, int pageNo, int type, boolean all) {
		return hospitalListParams(hospitalName, pageSize, pageNo, type).put("all", all ? 1 : 0);
	}

	public static RequestParams hospitalSearchParams(String hospitalName, int pageSize, int pageNo, int type, boolean all) {
		return hospitalListParams(hospitalName, pageSize, pageNo, type, all);
	}

	public static RequestParams buildHospitalListParams(String hospitalName, int pageSize, int pageNo, int type, boolean all) {
		return hospitalListParams(hospitalName, pageSize, pageNo, type, all);
	}
}
