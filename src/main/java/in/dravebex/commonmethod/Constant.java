/*
 * Holds the server endpoint addresses as string constants, with no logic of their own. Most
 * entries call one script and pick the operation through the task query parameter. Entries ending
 * in "=" are prefixes: a caller appends a value, such as an id, mobile number or search text,
 * before making the request.
 */
package in.dravebex.commonmethod;

public class Constant {

    public static final String REGISTRATION_URL = "http://api.example/newswebservice/newsdb1.php?task=registration";
    public static final String LOGIN_URL = "http://api.example/newswebservice/newsdb1.php?task=applogin";
    /**
     * OTP_URL and FORGOT hold the same string, so both reach the same task and either name gives
     * the same request once the mobile number is appended.
     */
    public static final String OTP_URL = "http://api.example/newswebservice/newsdb1.php?task=forgetpassword&mobile=";
    public static final String FORGOT = "http://api.example/newswebservice/newsdb1.php?task=forgetpassword&mobile=";
    /**
     * Unlike the other entries, this one targets a separate upload script rather than the
     * task-based script.
     */
    public static final String url = "http://www.api.example/newswebservice/upload.php";
    /**
     * REPORT and CITIZEN_REPORTER share the same string, so both send to the same task.
     */
    public static final String REPORT = "http://api.example/newswebservice/newsdb1.php?task=sendcitigenreport";
    public static final String BOOKMARKLIST = "http://api.example/newswebservice/newsdb1.php?task=getbookmarknewslist";
    public static final String COMMENTLIST = "http://api.example/newswebservice/newsdb1.php?task=getcommentlist";
     public static final String COMMENT = "http://api.example/newswebservice/newsdb1.php?task=report";

    public static  final String LANGAUGE_LIST="http://api.example/newswebservice/newsdb1.php?task=getLanguageList";
    public static final String STATE_LIST="http://api.example/newswebservice/newsdb1.php?task=getStateList";
    /**
     * The state id is appended directly, for example a state id of 5 gives a URL ending in
     * "state_id=5".
     */
    public static final String CITY_URL="http://api.example/newswebservice/newsdb1.php?task=getCityList&state_id=";


    public static final String NEWS_LIST="http://api.example/newswebservice/newsdb1.php?task=getNewsList";
    public static final String NEWS_LIST_CATEGORY_WISE="http://api.example/newswebservice/newsdb1.php?task=getCategoryNewsList&category_id=";
    /**
     * GET_CATEGORY and GET_CATEGORY_LIST are equal strings and can be used interchangeably.
     */
    public static final String GET_CATEGORY = "http://api.example/newswebservice/newsdb1.php?task=getCategoryList";
    public static final String CITIZEN_REPORTER = "http://api.example/newswebservice/newsdb1.php?task=sendcitigenreport";
    public static final String SEARCH_URL = "http://api.example/newswebservice/newsdb1.php?task=searchlist&search=";
    public static final String NEWS_STATE_LANG_WISE = "http://api.example/newswebservice/newsdb1.php?task=getLanguageStateNewsList";
    public static final String GET_CATEGORY_LIST = "http://api.example/newswebservice/newsdb1.php?task=getCategoryList";
    /**
     * Only language_id is preset here, so any further parameters must be joined by the caller with
     * their own "&name=" segments.
     */
    public static final String CITY_NEWS_URL ="http://api.example/newswebservice/newsdb1.php?task=getLanguageStateCityNewsList&language_id=";
}
