/*
 * One language of the language list answer; Gson fills each private field by reflection from the
 * JSON key of the same name, so a renamed field stays null after parsing, as does any key absent
 * from the answer.
 */
package in.dravebex.pojo;

public class LanguageListPoso {

    private String id;
    private String language_name;
    private String language_description;
    private String language_message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLanguage_name() {
        return language_name;
    }

    public void setLanguage_name(String language_name) {
        this.language_name = language_name;
    }

    public String getLanguage_description() {
        return language_description;
    }

    public void setLanguage_description(String language_description) {
        this.language_description = language_description;
    }

    public String getLanguage_message() {
        return language_message;
    }

    public void setLanguage_message(String language_message) {
        this.language_message = language_message;
    }
}
