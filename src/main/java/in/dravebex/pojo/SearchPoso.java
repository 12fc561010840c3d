/*
 * Carries one news story between the server's JSON and the screens that show it; Gson fills the
 * private fields by reflection and the getters and setters expose them.
 */
package in.dravebex.pojo;

import java.util.ArrayList;

/**
 * A news story as the server lists it; the field names are its JSON keys.
 */
public class SearchPoso {

    /**
     * Kept as a string, as are all the scalar fields here; Gson turns a numeric JSON value into
     * its text.
     */
    private String news_id;
    private String news_title;
    private String news_content;
    private String news_image;
    private String category_name;
    private String state_name;
    private String reporter_name;
    private String video_url;
    /**
     * created_at has only a getter, so parsing alone sets it.
     */
    private String created_at;
    /**
     * Nested JSON array of picture objects; it stays null when the story has no gallery key.
     */
    private ArrayList<Gallery> gallery;

    public String getNews_id() {
        return news_id;
    }

    public void setNews_id(String news_id) {
        this.news_id = news_id;
    }

    public String getNews_title() {
        return news_title;
    }

    public void setNews_title(String news_title) {
        this.news_title = news_title;
    }

    public String getNews_content() {
        return news_content;
    }

    public void setNews_content(String news_content) {
        this.news_content = news_content;
    }

    public String getNews_image() {
        return news_image;
    }

    public void setNews_image(String news_image) {
        this.news_image = news_image;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getReporter_name() {
        return reporter_name;
    }

    public void setReporter_name(String reporter_name) {
        this.reporter_name = reporter_name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public String getCreated_at() {
        return created_at;
    }

    public ArrayList<Gallery> getGallery() {
        return gallery;
    }

    public void setGallery(ArrayList<Gallery> gallery) {
        this.gallery = gallery;
    }
}
