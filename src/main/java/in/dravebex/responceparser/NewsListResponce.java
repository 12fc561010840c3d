/*
 * Gson model of a server reply with rtnCode, sqlERR and rtnMSG, plus the NewsListPoso list taken
 * from "state".
 */
package in.dravebex.responceparser;

import com.google.gson.annotations.SerializedName;

import in.dravebex.pojo.NewsListPoso;

import java.util.ArrayList;

public class NewsListResponce {


    @SerializedName("rtnCode")
    public String rtnCode;
    @SerializedName("sqlERR")
    public String sqlERR;

    public ArrayList<NewsListPoso> state;

    @SerializedName("rtnMSG")
    public String rtnMSG;
}
