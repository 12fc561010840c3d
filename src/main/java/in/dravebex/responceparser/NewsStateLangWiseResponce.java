/*
 * Gson reply model: rtnCode, sqlERR and rtnMSG map by name, and the SearchPoso results are read
 * from the "state" key.
 */
package in.dravebex.responceparser;

import com.google.gson.annotations.SerializedName;

import in.dravebex.pojo.SearchPoso;

import java.util.ArrayList;

public class NewsStateLangWiseResponce {

    @SerializedName("rtnCode")
    public String rtnCode;
    @SerializedName("sqlERR")
    public String sqlERR;

    public ArrayList<SearchPoso> state;

    @SerializedName("rtnMSG")
    public String rtnMSG;
}
