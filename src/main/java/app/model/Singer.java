/*
 * A singer's id, name and image URL, each defaulting to empty rather than null.
 */
package app.model;

public class Singer {

    public String id = "";

    public String name = "";

    public String imageUrl = "";

}
