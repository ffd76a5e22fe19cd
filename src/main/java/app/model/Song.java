package app.model;

/**
 * One song of the catalogue, filled by the loader in r0; downloaded ones are also kept as JSON.
 * Counts stay text, as the database holds them.
 */
public class Song {

    public String id;
    public String title;
    public String url;
    public String singerId;
    // the singer's name, shown under the title
    public String subTitle;
    public String albumName;
    public String imageUrl;
    // "2" marks a remix
    public String typeId;
    public String downloadAmount;
    public String viewAmount;
    // set once the song is downloaded
    public String localPath;

}
