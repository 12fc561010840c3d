/*
 * Gson model of a reply: its status fields map by annotation, and the LanguageListPoso entries
 * come from the "state" key.
 */
package in.dravebex.responceparser;

import com.google.gson.annotations.SerializedName;

import in.dravebex.pojo.LanguageListPoso;

import java.util.ArrayList;

public class LanguageResponce {

    @SerializedName("rtnCode")
    public String rtnCode;
    @SerializedName("sqlERR")
    public String sqlERR;

    public ArrayList<LanguageListPoso> state;

    @SerializedName("rtnMSG")
    public String rtnMSG;
}
