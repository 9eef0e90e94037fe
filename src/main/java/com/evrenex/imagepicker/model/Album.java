/*
 * Holds one picker album: a fixed id, name and cover URI, and an image count that can be changed
 * after construction.
 */
package com.evrenex.imagepicker.model;

import android.net.Uri;

/**
 * One album of the picker's drop-down: a MediaStore bucket, or the "Recent" entry over all images.
 * The cover is the album's newest image.
 */
public final class Album {
    private final long id;
    private final String name;
    private final Uri coverUri;
    /**
     * The only mutable field, so that the count can be updated after the album is built.
     */
    private int count;

    public Album(long id, String name, Uri coverUri, int count) {
        this.id = id;
        this.name = name;
        this.coverUri = coverUri;
        this.count = count;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final Uri getCoverUri() {
        return this.coverUri;
    }

    public final int getCount() {
        return this.count;
    }

    public final void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        // coverUri is left out of the text form.
        return "Album(id=" + this.id + ", name=" + this.name + ", count=" + this.count + ")";
    }
}
