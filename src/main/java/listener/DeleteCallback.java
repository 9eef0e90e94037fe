package listener;

/** Told when the images that a delete asked for are gone. */
public interface DeleteCallback {
    void onDeleted(boolean deleted);
}
