/*
 * Gson reply model: rtnCode, sqlERR and rtnMSG map by name, and the GetCategoryListPoso list is
 * read from the "state" key.
 */
package in.dravebex.responceparser;

import com.google.gson.annotations.SerializedName;

import in.dravebex.pojo.GetCategoryListPoso;

import java.util.ArrayList;

public class GetCategoryResponce {


    @SerializedName("rtnCode")
    public String rtnCode;
    @SerializedName("sqlERR")
    public String sqlERR;

    public ArrayList<GetCategoryListPoso> state;

    @SerializedName("rtnMSG")
    public String rtnMSG;
}
