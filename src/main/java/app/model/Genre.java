package app.model;

public class Genre {

    /**
     * Name and description start as empty strings rather than null.
     */
    public String name = "";

    public String description = "";

}
