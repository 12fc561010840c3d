/*
 * Gson model of a server reply: rtnCode, sqlERR and rtnMSG are mapped by name, and the
 * CitizenReporter list comes from "state".
 */
package in.dravebex.responceparser;

import com.google.gson.annotations.SerializedName;

import in.dravebex.pojo.CitizenReporter;

import java.util.ArrayList;

public class CitizenReporterResponce {

    @SerializedName("rtnCode")
    public String rtnCode;
    @SerializedName("sqlERR")
    public String sqlERR;

    public ArrayList<CitizenReporter> state;

    @SerializedName("rtnMSG")
    public String rtnMSG;
}
