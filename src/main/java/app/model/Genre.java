package app.model;

public class Genre {

    /**
     * The production's id, as the songs' productionId names it.
     */
    public String id = "";

    /**
     * Name and image start as empty strings rather than null.
     */
    public String name = "";

    public String imageUrl = "";

}
