/*
 * Collects the field-name strings shared by the code that builds requests and reads replies, so
 * each key is spelled in one place. Callers see only the string value. Constants with equal values
 * therefore act as the same key wherever they are used.
 */
package in.dravebex.commonmethod;

public class GsonKey {
    public static final String RETURN_CODE = "rtnCode";
    public static final String RETURN_MESSAGE = "rtnMSG";
    public static final String STATUS = "status";
    public static final String USER_TYPE = "user_type";
    public static final String SQL_ERR = "sqlERR";
    public static final String ID = "id";
    public static final String MOBILE_KEY = "mobile";
    public static final String PASSWORD_KEY = "password";
    public static final String CITY = "city";
    /**
     * COUNTRY_ID and COUNTRU_ID both resolve to "country_id", so code using either reads or writes
     * the same field.
     */
    public static final String COUNTRY_ID = "country_id";
    public static final String STATE_NAME = "state_name";

    public static final String COUNTRU_ID = "country_id";
    /**
     * PASSWORD repeats PASSWORD_KEY's value, and MOBILE below repeats MOBILE_KEY's value, so each
     * pair names a single field.
     */
    public static final String PASSWORD ="password";
    public static final String EMAIL = "email";
    public static final String MOBILE = "mobile";
    public static final String FIRST_NAME = "first_name";
    public static final String LAST_NAME = "last_name";
    public static final String ADDRESS = "address";
    public static final String CREATED_DATE = "created_date";
    public static final String LAST_LOGIN = "last_login";
    /**
     * The value "applogin" also appears as the task value in the login endpoint string.
     */
    public static final String IS_LOGIN = "applogin";
    public static final String MODIFYING_DATE = "modified_date";
    /**
     * PREF_NAME is kept with the field keys, but its value "registration" is not used as a field
     * name by any other constant here.
     */
    public static final String PREF_NAME = "registration";
    public static final String PROFILE_IMAGE = "profile_image";



    ////Category and news
    public static final String CATEGORY_NAME = "category_name";
    public static final String CATEGORY_DESCRIPTION = "category_description";
    public static final String CATEGORY_IMAGE = "category_image";
    public static final String NEWS_TITLE =  "news_title";
    public static final String NEWS_CONTENT = "news_content";
    public static final String NEWS_IMAGE = "news_image";
    public static final String NEWS_ID = "news_id";
    public static final String LANGUAGE_NAME="language_name";

    ////Citizen Parameter
    public static final String CITIZEN_NEWS_TITLE = "news_title";
    public static final String CITIZEN_NEWS_DESCRIPTION = "news_description";
    public static final String CITIZEN_IMAGE_FILE = "image_file";
    public static final String CITIZEN_VIDEO_FILE = "video_file";
    public static final String CITIZEN_TEXT_FIELD = "text_field";

}
