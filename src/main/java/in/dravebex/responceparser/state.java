package in.dravebex.responceparser;

/**
 * The logged-in user, as the login answer lists it.
 */
public class state {

    private String id;

    public String getId() {
        return id;
    }
}
