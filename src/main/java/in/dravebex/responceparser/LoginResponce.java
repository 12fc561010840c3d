/*
 * Gson reply model whose status fields map by annotation and whose "state" key fills a list of
 * state entries.
 */
package in.dravebex.responceparser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LoginResponce {


    @SerializedName("rtnCode")
    public String rtnCode;
    @SerializedName("sqlERR")
    public String sqlERR;

    public List<state> state;

    @SerializedName("rtnMSG")
    public String rtnMSG;
}
