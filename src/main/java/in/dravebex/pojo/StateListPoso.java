/*
 * One state of the state list answer, together with the id of its country; Gson fills each private
 * field by reflection from the JSON key of the same name.
 */
package in.dravebex.pojo;

public class StateListPoso {

    private String id;
    private String country_id;
    private String state_name;
    private String state_message;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }

    public String getState_message() {
        return state_message;
    }

    public void setState_message(String state_message) {
        this.state_message = state_message;
    }
}
