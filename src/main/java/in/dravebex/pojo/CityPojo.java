/*
 * Holds one city as Gson reads it from a server answer: the field names are the JSON keys, filled
 * by reflection, so renaming a field breaks parsing.
 */
package in.dravebex.pojo;

public class CityPojo {

    private String id;
    private String city_name;
    private String state_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getState_name() {
        return state_name;
    }

    public void setState_name(String state_name) {
        this.state_name = state_name;
    }
}
