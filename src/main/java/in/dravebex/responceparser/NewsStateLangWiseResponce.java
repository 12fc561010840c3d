package in.dravebex.responceparser;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class NewsStateLangWiseResponce {

    @SerializedName("rtnCode")
    public String rtnCode;
    @SerializedName("sqlERR")
    public String sqlERR;

    public ArrayList<NewsStateLangWiseResponce> state;

    @SerializedName("rtnMSG")
    public String rtnMSG;
}
