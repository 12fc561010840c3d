/*
 * Gson reply model with rtnCode, sqlERR and rtnMSG, plus the StateListPoso list read from the
 * "state" key.
 */
package in.dravebex.responceparser;

import com.google.gson.annotations.SerializedName;

import in.dravebex.pojo.StateListPoso;

import java.util.ArrayList;

public class StateResponce {

    @SerializedName("rtnCode")
    public String rtnCode;
    @SerializedName("sqlERR")
    public String sqlERR;

    public ArrayList<StateListPoso> state;

    @SerializedName("rtnMSG")
    public String rtnMSG;
}
