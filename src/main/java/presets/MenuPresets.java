/*
 * Defines the editor's menus as MenuItem2 lists, each item built from an id, an icon resource, a
 * label and fixed trailing arguments. Every call creates new objects, so items from two calls are
 * never the same instance and callers should match on id. The lists come back as raw ArrayList, so
 * elements must be cast to MenuItem2. getMenuIds stands apart: it returns bare id strings drawn
 * from several of these menus.
 */
package presets;

import com.evrenex.instasquare.R;

import java.util.ArrayList;

import app.model.MenuItem2;

/**
 * Holds fixed menu definitions. Each MenuItem2's first value is a string id, and any code that
 * compares ids must spell them exactly as written here.
 */
public abstract class MenuPresets {
    /**
     * A single blur entry that appears in neither getBgItems nor getBgEditItems; a caller that
     * wants it must add it itself.
     */
    public static final MenuItem2 getBgBlurItem() {
        return new MenuItem2("menu_bg_blur", R.drawable.ic_blur, "Blur", false, 8, null);
    }

    /**
     * Background border menu; unlike getFgBorderItems it has no corner-radius entry, so it holds
     * four items against five.
     */
    public static final ArrayList getBgBorderItems() {
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new MenuItem2("menu_bg_border_gradient_color", R.drawable.icon_gradient, "Gradient", false, 8, null));
        arrayList.add(new MenuItem2("menu_bg_border_color", R.drawable.ic_color, "Color", false, 8, null));
        arrayList.add(new MenuItem2("menu_bg_border_width", R.drawable.ic_border_width, "Width", false, 8, null));
        arrayList.add(new MenuItem2("menu_bg_border_opacity", R.drawable.ic_opacity, "Opacity", false, 8, null));
        return arrayList;
    }

    /**
     * Shares the color, gradient, pattern and remove ids with getBgEditItems, so a handler keyed
     * on an id such as menu_bg_color cannot tell which of the two menus it came from.
     */
    public static final ArrayList getBgItems() {
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new MenuItem2("menu_bg_color", R.drawable.ic_color, "Color", false, 8, null));
        arrayList.add(new MenuItem2("menu_bg_gradient_color", R.drawable.icon_gradient, "Gradient", false, 8, null));
        arrayList.add(new MenuItem2("menu_bg_pattern", R.drawable.ic_pattern, "Pattern", false, 8, null));
        arrayList.add(new MenuItem2("menu_bg_gallery", R.drawable.ic_gallery, "Gallery", false, 8, null));
        arrayList.add(new MenuItem2("menu_bg_remove", R.drawable.ic_remove, "Remove", false, 8, null));
        return arrayList;
    }

    /**
     * Same as getBgItems except that menu_bg_images replaces menu_bg_gallery and moves to the
     * front. Index 0 is Images here but Color in getBgItems, so code that works by position must
     * know which list it holds.
     */
    public static final ArrayList getBgEditItems() {
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new MenuItem2("menu_bg_images", R.drawable.ic_gallery, "Images", false, 8, null));
        arrayList.add(new MenuItem2("menu_bg_color", R.drawable.ic_color, "Color", false, 8, null));
        arrayList.add(new MenuItem2("menu_bg_gradient_color", R.drawable.icon_gradient, "Gradient", false, 8, null));
        arrayList.add(new MenuItem2("menu_bg_pattern", R.drawable.ic_pattern, "Pattern", false, 8, null));
        arrayList.add(new MenuItem2("menu_bg_remove", R.drawable.ic_remove, "Remove", false, 8, null));
        return arrayList;
    }

    /**
     * Delete action kept apart from getCollageToolItems, which has no remove entry.
     */
    public static final MenuItem2 getCollageRemoveItem() {
        return new MenuItem2("menu_collage_tool_remove", R.drawable.ic_remove, "Delete", false, 8, null);
    }

    /**
     * Six per-cell collage actions, all with the menu_collage_tool_ prefix, which keeps them
     * distinct from the main-menu ids menu_crop and menu_filters.
     */
    public static final ArrayList getCollageToolItems() {
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new MenuItem2("menu_collage_tool_replace", R.drawable.ic_replce, "Change", false, 8, null));
        arrayList.add(new MenuItem2("menu_collage_tool_v_flip", R.drawable.ic_flip_vertical, "Vertical", false, 8, null));
        arrayList.add(new MenuItem2("menu_collage_tool_h_flip", R.drawable.icon_flip_horizontal, "Horizontal", false, 8, null));
        arrayList.add(new MenuItem2("menu_collage_tool_rotate", R.drawable.ic_rotate, "Rotate", false, 8, null));
        arrayList.add(new MenuItem2("menu_collage_tool_crop", R.drawable.ic_crop, "Crop", false, 8, null));
        arrayList.add(new MenuItem2("menu_collage_tool_filter", R.drawable.ic_filter, "Filter", false, 8, null));
        return arrayList;
    }

    /**
     * The Reset entry at the end reuses the rotate icon that menu_collage_tool_rotate also uses;
     * only the id tells them apart.
     */
    public static final ArrayList getAdjustItems() {
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new MenuItem2("menu_brightness", R.drawable.ic_brightness, "Brightness", false, 8, null));
        arrayList.add(new MenuItem2("menu_contrast", R.drawable.ic_contrast, "Contrast", false, 8, null));
        arrayList.add(new MenuItem2("menu_hue", R.drawable.icon_hue, "Hue", false, 8, null));
        arrayList.add(new MenuItem2("menu_saturation", R.drawable.ic_saturation, "Saturation", false, 8, null));
        arrayList.add(new MenuItem2("menu_sharpen", R.drawable.ic_sharpen, "Sharpen", false, 8, null));
        arrayList.add(new MenuItem2("menu_reset", R.drawable.ic_rotate, "Reset", false, 8, null));
        return arrayList;
    }

    /**
     * Same order as getBgBorderItems, with menu_fg_border_corner_radius inserted before opacity,
     * so opacity sits at index 4 here and at index 3 there.
     */
    public static final ArrayList getFgBorderItems() {
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new MenuItem2("menu_fg_border_gradient_color", R.drawable.icon_gradient, "Gradient", false, 8, null));
        arrayList.add(new MenuItem2("menu_fg_border_color", R.drawable.ic_color, "Color", false, 8, null));
        arrayList.add(new MenuItem2("menu_fg_border_width", R.drawable.ic_border_width, "Width", false, 8, null));
        arrayList.add(new MenuItem2("menu_fg_border_corner_radius", R.drawable.ic_round_corner, "Radius", false, 8, null));
        arrayList.add(new MenuItem2("menu_fg_border_opacity", R.drawable.ic_opacity, "Opacity", false, 8, null));
        return arrayList;
    }

    /**
     * Ten top-level items for single-image editing. Labels do not follow ids: for example,
     * menu_gallary shows Replace and menu_backgroud shows Bg.
     */
    public static final ArrayList getMainMenuItems() {
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new MenuItem2("menu_gallary", R.drawable.ic_gallery, "Replace", false, 8, null));
        arrayList.add(new MenuItem2("menu_backgroud", R.drawable.ic_background, "Bg", false, 8, null));
        arrayList.add(new MenuItem2("menu_transform", R.drawable.ic_transform, "Transform", false, 8, null));
        arrayList.add(new MenuItem2("menu_filters", R.drawable.ic_filter, "Filters", false, 8, null));
        arrayList.add(new MenuItem2("menu_shadow", R.drawable.ic_shadow, "Shadow", false, 8, null));
        arrayList.add(new MenuItem2("menu_border", R.drawable.ic_border, "Border", false, 8, null));
        arrayList.add(new MenuItem2("menu_ratio", R.drawable.ic_ratio, "Ratio", false, 8, null));
        arrayList.add(new MenuItem2("menu_crop", R.drawable.ic_crop, "Crop", false, 8, null));
        arrayList.add(new MenuItem2("menu_text", R.drawable.ic_text, "Text", false, 8, null));
        arrayList.add(new MenuItem2("menu_sticker", R.drawable.ic_sticker, "Sticker", false, 8, null));
        return arrayList;
    }

    /**
     * Collage counterpart of the main menu: seven items whose ids all start with menu_collage, so
     * none collides with a main-menu id.
     */
    public static final ArrayList getCollageMenuItems() {
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new MenuItem2("menu_collage", R.drawable.ic_collage, "Collage", false, 8, null));
        arrayList.add(new MenuItem2("menu_collage_padding", R.drawable.ic_border, "Padding", false, 8, null));
        arrayList.add(new MenuItem2("menu_collage_ratio", R.drawable.ic_ratio, "Ratio", false, 8, null));
        arrayList.add(new MenuItem2("menu_collage_text", R.drawable.ic_text, "Text", false, 8, null));
        arrayList.add(new MenuItem2("menu_collage_bg", R.drawable.ic_background, "Bg", false, 8, null));
        arrayList.add(new MenuItem2("menu_collage_filter", R.drawable.ic_filter, "Filters", false, 8, null));
        arrayList.add(new MenuItem2("menu_collage_sticker", R.drawable.ic_sticker, "Sticker", false, 8, null));
        return arrayList;
    }

    /**
     * Shadow menu; menu_shadow_blur is labelled Radius, so the UI text and the id differ.
     */
    public static final ArrayList getShadowItems() {
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new MenuItem2("menu_shadow_blur", R.drawable.ic_blur, "Radius", false, 8, null));
        arrayList.add(new MenuItem2("menu_shadow_opacity", R.drawable.ic_opacity, "Opacity", false, 8, null));
        arrayList.add(new MenuItem2("menu_shadow_direction", R.drawable.ic_direction, "Direction", false, 8, null));
        arrayList.add(new MenuItem2("menu_shadow_color", R.drawable.ic_color, "Color", false, 8, null));
        return arrayList;
    }

    /**
     * In this text menu, menu_text_fonts is the Edit entry and menu_fonts is the Fonts entry, two
     * ids that are easy to swap by mistake. Ids such as menu_color carry no text prefix.
     */
    public static final ArrayList getTextItems() {
        ArrayList arrayList = new ArrayList<>();
        arrayList.add(new MenuItem2("menu_text_fonts", R.drawable.ic_edit, "Edit", false, 8, null));
        arrayList.add(new MenuItem2("menu_fonts", R.drawable.ic_fonts, "Fonts", false, 8, null));
        arrayList.add(new MenuItem2("menu_color", R.drawable.ic_color, "Color", false, 8, null));
        arrayList.add(new MenuItem2("menu_stroke", R.drawable.ic_border, "Stroke", false, 8, null));
        arrayList.add(new MenuItem2("menu_alignment", R.drawable.ic_align, "Alignment", false, 8, null));
        arrayList.add(new MenuItem2("menu_spacing", R.drawable.ic_spacing, "Spacing", false, 8, null));
        return arrayList;
    }

    /**
     * Returns only id strings, with no duplicates. Membership is exact string equality, so each
     * entry must equal an id passed to MenuItem2 character for character.
     */
    public static final ArrayList getMenuIds() {
        // Membership is whole-string: contains("menu_crop") is true, while
        // contains("menu_collage_tool_crop") and contains("menu_transform") are false. Each id
        // from the menus above is therefore in or out on its own.
        ArrayList arrayList = new ArrayList<>();
        arrayList.add("menu_bg_gallery");
        arrayList.add("menu_bg_remove");
        arrayList.add("menu_bg_images");
        // menu_bg_color and the other shared background ids appear once here, yet they cover both
        // getBgItems and getBgEditItems because membership is by string.
        arrayList.add("menu_bg_color");
        arrayList.add("menu_bg_gradient_color");
        arrayList.add("menu_bg_pattern");
        arrayList.add("menu_reset");
        arrayList.add("menu_fg_border_color");
        arrayList.add("menu_fg_border_gradient_color");
        arrayList.add("menu_bg_border_color");
        arrayList.add("menu_bg_border_gradient_color");
        // Only a subset of getMainMenuItems is listed here: menu_backgroud, menu_transform,
        // menu_shadow, menu_border and menu_ratio are not included.
        arrayList.add("menu_crop");
        arrayList.add("menu_gallary");
        arrayList.add("menu_text");
        arrayList.add("menu_sticker");
        arrayList.add("menu_filters");
        // Of the shadow menu's entries, only color and direction are included; menu_shadow_blur
        // and menu_shadow_opacity are absent.
        arrayList.add("menu_shadow_color");
        arrayList.add("menu_shadow_gradient_color");
        arrayList.add("menu_shadow_direction");
        arrayList.add("menu_collage");
        arrayList.add("menu_collage_padding");
        arrayList.add("menu_collage_ratio");
        arrayList.add("menu_collage_text");
        arrayList.add("menu_collage_filter");
        arrayList.add("menu_collage_sticker");
        arrayList.add("menu_collage_bg");
        return arrayList;
    }
}
