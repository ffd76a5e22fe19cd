/*
 * Serializable record of another app's name, icon URL and store link, filled from the constructor.
 */
package app.model;

import java.io.Serializable;

public class MoreApp implements Serializable {

    public String name, imageUrl,link;

    public MoreApp(int category_id, String name, String description, String imageUrl, String link, boolean is_top) {
        this.name = name;
        this.imageUrl = imageUrl;
        this.link = link;
    }
}
