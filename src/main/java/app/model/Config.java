/*
 * Carries an image URL and boxed enabled flag; both start null.
 */
package app.model;

public class Config {

    public String imageUrl;

    public Boolean enabled;

}
