/*
 * Gson model of a reply: the three status fields map by annotation, and the CommentModel entries
 * come from the "state" key.
 */
package in.dravebex.responceparser;

import com.google.gson.annotations.SerializedName;

import in.dravebex.pojo.CommentModel;

import java.util.ArrayList;

public class CommentResponce {

    @SerializedName("rtnCode")
    public String rtnCode;
    @SerializedName("sqlERR")
    public String sqlERR;

    public ArrayList<CommentModel> state;

    @SerializedName("rtnMSG")
    public String rtnMSG;
}
