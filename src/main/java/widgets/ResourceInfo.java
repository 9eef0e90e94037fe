/*
 * Resolves a resource's name and style attributes once, in the constructor, through
 * ResourceLookup, and keeps both next to the id.
 */
package widgets;

public class ResourceInfo {
    private int resId;
    private String name;
    private int[] styleAttrs;

    public ResourceInfo(int resId) {
        this.resId = resId;
        this.name = ResourceLookup.getName(resId);
        this.styleAttrs = ResourceLookup.getStyleAttrs(resId);
    }

    public int getResId() {
        return this.resId;
    }

    public String getName() {
        return this.name;
    }
}
