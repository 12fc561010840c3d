/*
 * Holds one comment as read from JSON; Gson matches the field names to keys and fills them by
 * reflection.
 */
package in.dravebex.pojo;

public class CommentModel {

    private String name;
    private String comment;
    private String comment_date;
    /**
     * status has a getter but no setter, so only parsing sets it.
     */
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getComment_date() {
        return comment_date;
    }

    public void setComment_date(String comment_date) {
        this.comment_date = comment_date;
    }

    public String getStatus() {
        return status;
    }
}
