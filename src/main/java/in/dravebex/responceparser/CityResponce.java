/*
 * Gson reply model with rtnCode, sqlERR and rtnMSG fields, plus the CityPojo list read from the
 * "state" key.
 */
package in.dravebex.responceparser;

import com.google.gson.annotations.SerializedName;

import in.dravebex.pojo.CityPojo;

import java.util.ArrayList;

public class CityResponce {


    @SerializedName("rtnCode")
    public String rtnCode;
    @SerializedName("sqlERR")
    public String sqlERR;

    public ArrayList<CityPojo> state;

    @SerializedName("rtnMSG")
    public String rtnMSG;
}
