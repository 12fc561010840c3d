/*
 * One category of the category list answer, filled by Gson from keys named like the fields; a key
 * missing from the answer leaves its field null.
 */
package in.dravebex.pojo;

public class GetCategoryListPoso {

    /**
     * MainActivity1 passes this id as the "search" extra when a category row is picked.
     */
    private String id;
    /**
     * Shown as the drawer row label and passed as the "name" extra.
     */
    private String category_name;
    private String category_description;
    private String category_image;
    private String status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_description() {
        return category_description;
    }

    public void setCategory_description(String category_description) {
        this.category_description = category_description;
    }

    public String getCategory_image() {
        return category_image;
    }

    public void setCategory_image(String category_image) {
        this.category_image = category_image;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
