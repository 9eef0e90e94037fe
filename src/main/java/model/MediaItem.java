/*
 * Holds an id, a URI string and a title for one picker row. The no-argument constructor leaves
 * them 0 and null, and afterwards only the path can change.
 */
package model;

/**
 * One row of the older picker: a photo (id, content URI) or an album (bucket id, name, cover).
 */
public class MediaItem {
    private long id;
    private String path;
    private String title;

    public MediaItem() {
    }

    public MediaItem(long id, String path, String title) {
        this.id = id;
        this.path = path;
        this.title = title;
    }

    public long getId() {
        return id;
    }

    /** The URI string set by setPath. */
    public String getUri() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTitle() {
        return title;
    }
}
