/*
 * Groups songs as a list; the field starts null until assigned.
 */
package app.model;

import java.util.ArrayList;

public class Album {

    public ArrayList<Song> songs;

}
