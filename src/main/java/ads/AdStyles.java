/*
 * Holds no settings. With the constructor private, Builder.build, which returns a new empty
 * instance each call, is the only way to make one.
 */
package ads;

/**
 * Styles for the native-ad TemplateView, made through Builder. The callers set no style, so a
 * built AdStyles keeps the template's own look.
 */
public final class AdStyles {

    private AdStyles() {
    }

    public static final class Builder {
        public AdStyles build() {
            return new AdStyles();
        }
    }
}
