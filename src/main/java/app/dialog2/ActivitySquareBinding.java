/*
 * Wraps the view tree of the activity_square layout in one object whose public final fields hold
 * typed references to its child views, so callers reach each view without their own lookups or
 * casts. inflate builds the tree from R.layout.activity_square, optionally adds it to a parent,
 * and passes the root to bind. bind finds each child by its R.id constant with
 * ViewBindings.findChildViewById, casts it to the field's declared type and hands all results to
 * the private constructor in one positional call. If a required view is absent, bind throws
 * NullPointerException naming that ID's resource instead of returning a partial object. After
 * construction the object keeps only these references, set once and never reassigned, and getRoot
 * returns the view bind received, as a ConstraintLayout.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evrenex.instasquare.R;
import com.evrenex.ninecut.ui.views.squarepicviews.BackgroundView;

import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind or the two inflate overloads, because the sole constructor is
 * private and the class is final, so no subclass can add another route. A binding that bind
 * returns has every field non-null, since the constructor call is reached only after every lookup
 * has passed its null check. Code holding an instance can read any field without a null test. It
 * must not assume that a field's type matches the prefix of its name: several fields below do not.
 */
public final class ActivitySquareBinding {
    /**
     * Holds the exact view passed to bind, kept private and exposed through getRoot. Its type is
     * ConstraintLayout because bind casts its argument to that class in the final constructor
     * call, so a root of another class makes bind throw ClassCastException after all child lookups
     * have succeeded. All other fields reference views found beneath this one, so they stay
     * reachable for as long as the binding object does.
     */
    private final ConstraintLayout rootView;
    /**
     * Filled from R.id.appbar, which differs in case from this field name. The same mismatch
     * between Java name and ID constant occurs for bottomLeft, centerShadow, leftTop, rightBottom,
     * topRight and tvTitle, and for dividerBorderLayout. A text search for one spelling will not
     * find the other. The only link between a field and its ID is the id assignment and local
     * variable in bind, plus the argument position in the constructor call.
     */
    public final LinearLayout appBar;
    public final LinearLayout backgroundMenuHolder;
    /**
     * Declared as BackgroundView, a view class from another package, not as a platform type. bind
     * casts the found view to this class, so the element at R.id.backgroundView must be a
     * BackgroundView or a subclass. A view of another class at that ID makes bind throw
     * ClassCastException at the cast itself and never reach the missing-view message.
     */
    public final BackgroundView backgroundView;
    /**
     * Holder fields in this class are ConstraintLayout, LinearLayout or FrameLayout, and the
     * declared type here is exactly what bind's cast demands. Changing the container class of a
     * layout element therefore means changing the field type, the constructor parameter type and
     * the cast in bind together. If only one of them changes, either compilation fails or bind
     * throws ClassCastException the first time it runs against the layout.
     */
    public final ConstraintLayout bgBorderColorOpacityHolder;
    public final ConstraintLayout bgBorderGradientColorHueHolder;
    public final LinearLayout bgBorderMenuHolder;
    public final ConstraintLayout bgColorOpacityHolder;
    public final ConstraintLayout bgGradientColorHueHolder;
    public final ConstraintLayout borderLayout;
    public final LinearLayout bottomLeft;
    public final AppCompatImageView btnBackSet;
    public final LinearLayout centerShadow;
    /**
     * This field and each divider field after it down to dividerTopfgBorderGradientColorHue are
     * typed plain View. bind assigns those lookups with no cast, so any view class at those IDs is
     * accepted, and only absence can make them fail. This field is filled from
     * R.id.divederBorderLayout. The ID and the field are spelled differently, and only the ID is
     * used in the search.
     */
    public final View dividerBorderLayout;
    public final View dividerAppBar;
    public final View dividerLeftOfFit;
    public final View dividerRcvPattern;
    public final View dividerTopBGColorOpacity;
    public final View dividerTopBgBorderOpacity;
    public final View dividerTopBgGradientColorHue;
    public final View dividerTopBlurRadius;
    public final View dividerTopFgBorderOpacity;
    /**
     * Names in this group differ by the case of a single letter, such as dividerTopLinearBgMenu
     * against dividerTopLinearbgBorderMenu, or dividerTopBgGradientColorHue against
     * dividerTopbgBorderGradientColorHue. Java identifiers and R.id constants are case-sensitive,
     * so each spelling is its own field and its own ID. Changing the case in one place either
     * fails to compile or, where that other spelling also exists, refers to a different view.
     */
    public final View dividerTopLinearBgMenu;
    public final View dividerTopLinearFgBorderMenu;
    public final View dividerTopLinearbgBorderMenu;
    public final View dividerTopShadowGradientColorHue;
    public final View dividerTopShadowLinear;
    public final View dividerTopShadowOpacity;
    public final View dividerTopSliderBgBlur;
    public final View dividerTopSliderRotate;
    public final View dividerTopSliderScale;
    public final View dividerTopbgBorderGradientColorHue;
    public final View dividerTopborderLayout;
    public final View dividerTopfgBorderGradientColorHue;
    public final ConstraintLayout fgBorderColorOpacityHolder;
    public final ConstraintLayout fgBorderGradientColorHueHolder;
    public final LinearLayout fgBorderMenuHolder;
    public final FrameLayout frmDropShadow;
    public final FrameLayout frmPresetListHolder;
    public final FrameLayout frmTextFontListHolder;
    /**
     * Field and ID both use the spelling ivBackgroudColorPicker, while the next field uses
     * ivBackground. Each form has to be typed exactly as it stands when referring to these views.
     * This one is an AppCompatImageView and the next is a RoundedImageView, so the two are not
     * interchangeable by type even though their names are close.
     */
    public final AppCompatImageView ivBackgroudColorPicker;
    /**
     * Each field whose name ends in BgColorPicker is a RoundedImageView from the com.makeramen
     * library rather than an AppCompatImageView. bind casts to that class, so those layout
     * elements must be RoundedImageView instances or subclasses. Each of them has a nearby
     * ColorPicker field without the Bg part that is typed AppCompatImageView. The two lookups are
     * kept apart by ID and by type, not by position in the layout.
     */
    public final RoundedImageView ivBackgroundBgColorPicker;
    public final AppCompatImageView ivBgBorder;
    public final RoundedImageView ivBgBorderBgColorPicker;
    public final AppCompatImageView ivBgBorderColorPicker;
    public final AppCompatImageView ivBgBorderGradientColorRotate;
    public final AppCompatImageView ivBgBorderOpacity;
    public final AppCompatImageView ivBgColorOpacity;
    public final AppCompatImageView ivBgGradientColorHue;
    public final AppCompatImageView ivBgGradientColorRotate;
    public final RoundedImageView ivFgBorderBgColorPicker;
    public final AppCompatImageView ivFgBorderColorPicker;
    public final AppCompatImageView ivFgBorderOpacity;
    public final AppCompatImageView ivFit;
    public final AppCompatImageView ivFrBorder;
    public final AppCompatImageView ivLBottom;
    public final AppCompatImageView ivLTop;
    public final AppCompatImageView ivLeftSliderBlur;
    public final AppCompatImageView ivMoveDown;
    public final AppCompatImageView ivMoveLeft;
    public final AppCompatImageView ivMoveRight;
    public final AppCompatImageView ivMoveUp;
    public final AppCompatImageView ivNudge;
    public final AppCompatImageView ivRTop;
    public final AppCompatImageView ivResetRotateSlider;
    public final AppCompatImageView ivRotate;
    public final AppCompatImageView ivScaling;
    public final RoundedImageView ivShadowBgColorPicker;
    public final AppCompatImageView ivShadowColorPicker;
    public final AppCompatImageView ivShadowGradientColorHue;
    public final AppCompatImageView ivShadowGradientColorRotate;
    public final AppCompatImageView ivShadowOpacity;
    public final AppCompatImageView ivSliderBlur;
    public final RoundedImageView ivTextStickerBgColorPicker;
    public final AppCompatImageView ivTextStickerColorPicker;
    public final RoundedImageView ivTextStrokeBgColorPicker;
    public final AppCompatImageView ivTextStrokeColorPicker;
    /**
     * ivbgBorderGradientColorHue and ivfgBorderGradientColorHue begin with lowercase bg and fg,
     * unlike ivBgGradientColorHue above. ivfgBorderGradientColorRotate follows the same lowercase
     * pattern. The case is part of both the field name and the R.id constant, so it must be kept
     * as written when adding references or lookups.
     */
    public final AppCompatImageView ivbgBorderGradientColorHue;
    public final AppCompatImageView ivfgBorderGradientColorHue;
    public final AppCompatImageView ivfgBorderGradientColorRotate;
    /**
     * leftTop and the other corner fields, bottomLeft, rightBottom and topRight, are
     * LinearLayouts. They are found under the snake_case IDs left_top, bottom_left, right_bottom
     * and top_right, while the fields use camelCase.
     */
    public final LinearLayout leftTop;
    public final LinearLayout linAdContainer;
    public final LinearLayout linearBgBorderGradientColorRotateHolder;
    public final LinearLayout linearBgBorderWidthHolder;
    public final LinearLayout linearBgGradientColorRotateHolder;
    /**
     * Despite the linear prefix, this field is a ConstraintLayout, and so is
     * linearShadowOpacityHolder. linearParentOfImage is a FrameLayout, and relImageAndButton is a
     * LinearLayout. In this class the prefix does not reliably give the container type; only the
     * declared type and the matching cast in bind do. LinearLayout-specific calls such as
     * setOrientation are therefore not available on the ConstraintLayout or FrameLayout fields.
     */
    public final ConstraintLayout linearBlurRadiusHolder;
    public final LinearLayout linearCornerRadiusHolder;
    public final LinearLayout linearFgBorderWidthHolder;
    public final LinearLayout linearFit;
    public final LinearLayout linearImageFilterContainer;
    public final LinearLayout linearImagePicker;
    public final LinearLayout linearMoveDown;
    public final LinearLayout linearMoveLeft;
    public final LinearLayout linearMoveRight;
    public final LinearLayout linearMoveUp;
    public final LinearLayout linearNudge;
    public final LinearLayout linearNudgeLayout;
    public final FrameLayout linearParentOfImage;
    public final LinearLayout linearRcvRatioHolder;
    public final LinearLayout linearRotate;
    public final LinearLayout linearScaling;
    public final LinearLayout linearShadowGradientColorRotateHolder;
    public final ConstraintLayout linearShadowOpacityHolder;
    public final LinearLayout linearShadowX;
    public final LinearLayout linearShadowY;
    public final LinearLayout linearStickerInfoContainer;
    public final LinearLayout linearTextAlignmentLayout;
    public final LinearLayout linearTextCenter;
    public final LinearLayout linearTextLayout;
    public final LinearLayout linearTextLeftAlign;
    public final LinearLayout linearTextRightAlign;
    public final LinearLayout linearTextStickerColorPicker;
    public final LinearLayout linearTextStrokeColorPicker;
    public final LinearLayout linearTransformLayout;
    public final LinearLayout linearfgBorderGradientColorRotateHolder;
    public final LinearLayout llBackgroundColorHolder;
    public final LinearLayout llBackgroundGradientColorHolder;
    public final LinearLayout llBgBorder;
    public final LinearLayout llBgBorderColorPicker;
    public final LinearLayout llBgBorderGradientColorHolder;
    public final LinearLayout llDirectionShadow;
    public final LinearLayout llFgBorder;
    public final LinearLayout llFgBorderColorPicker;
    public final LinearLayout llFgBorderGradientColorHolder;
    public final LinearLayout llShadowColorPicker;
    public final LinearLayout llShadowGradientColorHolder;
    public final LinearLayout llTextSpacing;
    public final FrameLayout mainLayHolder;
    public final LinearLayout patternHolder;
    public final RecyclerView patternsRv;
    /**
     * piCrop is a Material CircularProgressIndicator, while progressBar below is a platform
     * ProgressBar. bind casts each to its own declared type, so the two fields are not swappable
     * even though the Material indicator derives from ProgressBar. Material-specific methods exist
     * only on piCrop.
     */
    public final CircularProgressIndicator piCrop;
    public final ProgressBar progressBar;
    /**
     * The rcv-prefixed fields and patternsRv are RecyclerViews. bind only finds and casts them; it
     * sets no adapter and no layout manager. A RecyclerView without a layout manager lays out no
     * items, so both must be supplied by code holding the binding before any list content appears.
     */
    public final RecyclerView rcvBackgroudColor;
    public final RecyclerView rcvBackgroudGradientColor;
    public final RecyclerView rcvBgBorderColor;
    public final RecyclerView rcvBgBorderGradientColor;
    public final RecyclerView rcvBgBorderSubMenu;
    public final RecyclerView rcvBgSubMenu;
    public final RecyclerView rcvEditImageRatio;
    public final RecyclerView rcvFgBorderColor;
    public final RecyclerView rcvFgBorderGradientColor;
    public final RecyclerView rcvFgBorderSubMenu;
    public final RecyclerView rcvMainMenuItem;
    public final RecyclerView rcvPresetList;
    public final RecyclerView rcvShadowColor;
    public final RecyclerView rcvShadowGradientColor;
    public final RecyclerView rcvShadowSubMenu;
    public final RecyclerView rcvTextFontList;
    public final RecyclerView rcvTextOptions;
    public final RecyclerView rcvTextStickerColor;
    public final RecyclerView rcvTextStrokeColor;
    public final LinearLayout relImageAndButton;
    public final LinearLayout rightBottom;
    /**
     * rootRel is a FrameLayout found beneath the root under R.id.rootRel. It cannot be the same
     * object as rootView, which is cast to ConstraintLayout, since neither class extends the
     * other. Adding or removing children on one therefore does not affect the other directly.
     */
    public final FrameLayout rootRel;
    public final AppCompatImageView scaleIc;
    public final ConstraintLayout seekBarBgBlurHolder;
    public final ConstraintLayout seekBarScaleHolder;
    public final LinearLayout shadowColorOpacityHolder;
    public final ConstraintLayout shadowGradientColorHueHolder;
    public final LinearLayout shadowLinear;
    /**
     * Each slider field is a Material Slider. bind sets no value, range, step size or listener on
     * any of them, so whatever the layout declares is what a fresh binding holds, and any runtime
     * configuration has to come from the code that uses this object.
     */
    public final Slider sliderBgBlur;
    public final Slider sliderBgBorderColorOpacity;
    public final Slider sliderBgBorderGradientColorHue;
    public final Slider sliderBgBorderWidth;
    public final Slider sliderBlur;
    public final Slider sliderColorOpacity;
    public final Slider sliderCornerRadius;
    public final Slider sliderFgBorderColorOpacity;
    public final Slider sliderFgBorderGradientColorHue;
    public final Slider sliderFgBorderWidth;
    public final Slider sliderGradientColorHue;
    public final Slider sliderOpacity;
    public final Slider sliderRotate;
    /**
     * sliderRotateHolder sits among the Slider fields but is a ConstraintLayout. In the parameter
     * list and in the constructor call it occupies the slot between sliderRotate and sliderScale.
     * It must keep that position in both lists so the positional arguments line up with their
     * fields.
     */
    public final ConstraintLayout sliderRotateHolder;
    public final Slider sliderScale;
    public final Slider sliderShadowColorOpacity;
    public final Slider sliderShadowGradientColorHue;
    public final Slider sliderTextLetterSpace;
    public final Slider sliderTextLineSpace;
    public final Slider sliderTextStickerColorOpacity;
    public final Slider sliderTextStrokeWidth;
    public final Slider sliderX;
    public final Slider sliderY;
    public final LinearLayout textLetterSpaceHolder;
    public final LinearLayout textLineSpaceHolder;
    public final LinearLayout textStickerColorOpacityHolder;
    public final LinearLayout textStrokeWidthHolder;
    public final LinearLayout topRight;
    public final TextView tvBgBorder;
    /**
     * Although named like the TextView fields around it, tvDone is an AppCompatImageView, and bind
     * casts the view at R.id.tvDone to that class. TextView calls such as setText are not
     * available on it. Retyping it as TextView would require the field, the constructor parameter
     * and the cast in bind to change together.
     */
    public final AppCompatImageView tvDone;
    public final TextView tvFit;
    public final TextView tvFrBorder;
    public final TextView tvMoveDown;
    public final TextView tvMoveLeft;
    public final TextView tvMoveRight;
    public final TextView tvMoveUp;
    public final TextView tvNoFont;
    public final TextView tvNoPreset;
    public final TextView tvNudge;
    public final TextView tvRotate;
    public final TextView tvScaling;
    public final TextView tvShadowX;
    /**
     * tvShadowXMinus, tvShadowXPlus, tvShadowYMinus and tvShadowYPlus are AppCompatImageViews,
     * while tvShadowX and tvShadowY beside them are TextViews. Here too the tv prefix does not fix
     * the type, and code must use image-view methods on the four plus and minus fields.
     */
    public final AppCompatImageView tvShadowXMinus;
    public final AppCompatImageView tvShadowXPlus;
    public final TextView tvShadowY;
    public final AppCompatImageView tvShadowYMinus;
    public final AppCompatImageView tvShadowYPlus;
    /**
     * Filled from R.id.tv_title, a snake_case ID, while the field uses camelCase.
     */
    public final TextView tvTitle;
    /**
     * vBottomDivider is a plain View like the divider fields above, looked up without a cast. It
     * is the last field, the last constructor parameter and the last lookup in bind, and it must
     * stay last in all three lists.
     */
    public final View vBottomDivider;

    /**
     * Takes every view as a positional parameter, in the same order as the field declarations, and
     * bind's call passes its locals in that same order. Many neighbouring parameters share a type,
     * such as the runs of View, AppCompatImageView, LinearLayout, RecyclerView and Slider.
     * Swapping two same-typed arguments in the call therefore still compiles but stores each view
     * in the other's field, with no error at run time.
     */
    private ActivitySquareBinding(
            ConstraintLayout rootView,
            LinearLayout appBar,
            LinearLayout backgroundMenuHolder,
            BackgroundView backgroundView,
            ConstraintLayout bgBorderColorOpacityHolder,
            ConstraintLayout bgBorderGradientColorHueHolder,
            LinearLayout bgBorderMenuHolder,
            ConstraintLayout bgColorOpacityHolder,
            ConstraintLayout bgGradientColorHueHolder,
            ConstraintLayout borderLayout,
            LinearLayout bottomLeft,
            AppCompatImageView btnBackSet,
            LinearLayout centerShadow,
            View dividerBorderLayout,
            View dividerAppBar,
            View dividerLeftOfFit,
            View dividerRcvPattern,
            View dividerTopBGColorOpacity,
            View dividerTopBgBorderOpacity,
            View dividerTopBgGradientColorHue,
            View dividerTopBlurRadius,
            View dividerTopFgBorderOpacity,
            View dividerTopLinearBgMenu,
            View dividerTopLinearFgBorderMenu,
            View dividerTopLinearbgBorderMenu,
            View dividerTopShadowGradientColorHue,
            View dividerTopShadowLinear,
            View dividerTopShadowOpacity,
            View dividerTopSliderBgBlur,
            View dividerTopSliderRotate,
            View dividerTopSliderScale,
            View dividerTopbgBorderGradientColorHue,
            View dividerTopborderLayout,
            View dividerTopfgBorderGradientColorHue,
            ConstraintLayout fgBorderColorOpacityHolder,
            ConstraintLayout fgBorderGradientColorHueHolder,
            LinearLayout fgBorderMenuHolder,
            FrameLayout frmDropShadow,
            FrameLayout frmPresetListHolder,
            FrameLayout frmTextFontListHolder,
            AppCompatImageView ivBackgroudColorPicker,
            RoundedImageView ivBackgroundBgColorPicker,
            AppCompatImageView ivBgBorder,
            RoundedImageView ivBgBorderBgColorPicker,
            AppCompatImageView ivBgBorderColorPicker,
            AppCompatImageView ivBgBorderGradientColorRotate,
            AppCompatImageView ivBgBorderOpacity,
            AppCompatImageView ivBgColorOpacity,
            AppCompatImageView ivBgGradientColorHue,
            AppCompatImageView ivBgGradientColorRotate,
            RoundedImageView ivFgBorderBgColorPicker,
            AppCompatImageView ivFgBorderColorPicker,
            AppCompatImageView ivFgBorderOpacity,
            AppCompatImageView ivFit,
            AppCompatImageView ivFrBorder,
            AppCompatImageView ivLBottom,
            AppCompatImageView ivLTop,
            AppCompatImageView ivLeftSliderBlur,
            AppCompatImageView ivMoveDown,
            AppCompatImageView ivMoveLeft,
            AppCompatImageView ivMoveRight,
            AppCompatImageView ivMoveUp,
            AppCompatImageView ivNudge,
            AppCompatImageView ivRTop,
            AppCompatImageView ivResetRotateSlider,
            AppCompatImageView ivRotate,
            AppCompatImageView ivScaling,
            RoundedImageView ivShadowBgColorPicker,
            AppCompatImageView ivShadowColorPicker,
            AppCompatImageView ivShadowGradientColorHue,
            AppCompatImageView ivShadowGradientColorRotate,
            AppCompatImageView ivShadowOpacity,
            AppCompatImageView ivSliderBlur,
            RoundedImageView ivTextStickerBgColorPicker,
            AppCompatImageView ivTextStickerColorPicker,
            RoundedImageView ivTextStrokeBgColorPicker,
            AppCompatImageView ivTextStrokeColorPicker,
            AppCompatImageView ivbgBorderGradientColorHue,
            AppCompatImageView ivfgBorderGradientColorHue,
            AppCompatImageView ivfgBorderGradientColorRotate,
            LinearLayout leftTop,
            LinearLayout linAdContainer,
            LinearLayout linearBgBorderGradientColorRotateHolder,
            LinearLayout linearBgBorderWidthHolder,
            LinearLayout linearBgGradientColorRotateHolder,
            ConstraintLayout linearBlurRadiusHolder,
            LinearLayout linearCornerRadiusHolder,
            LinearLayout linearFgBorderWidthHolder,
            LinearLayout linearFit,
            LinearLayout linearImageFilterContainer,
            LinearLayout linearImagePicker,
            LinearLayout linearMoveDown,
            LinearLayout linearMoveLeft,
            LinearLayout linearMoveRight,
            LinearLayout linearMoveUp,
            LinearLayout linearNudge,
            LinearLayout linearNudgeLayout,
            FrameLayout linearParentOfImage,
            LinearLayout linearRcvRatioHolder,
            LinearLayout linearRotate,
            LinearLayout linearScaling,
            LinearLayout linearShadowGradientColorRotateHolder,
            ConstraintLayout linearShadowOpacityHolder,
            LinearLayout linearShadowX,
            LinearLayout linearShadowY,
            LinearLayout linearStickerInfoContainer,
            LinearLayout linearTextAlignmentLayout,
            LinearLayout linearTextCenter,
            LinearLayout linearTextLayout,
            LinearLayout linearTextLeftAlign,
            LinearLayout linearTextRightAlign,
            LinearLayout linearTextStickerColorPicker,
            LinearLayout linearTextStrokeColorPicker,
            LinearLayout linearTransformLayout,
            LinearLayout linearfgBorderGradientColorRotateHolder,
            LinearLayout llBackgroundColorHolder,
            LinearLayout llBackgroundGradientColorHolder,
            LinearLayout llBgBorder,
            LinearLayout llBgBorderColorPicker,
            LinearLayout llBgBorderGradientColorHolder,
            LinearLayout llDirectionShadow,
            LinearLayout llFgBorder,
            LinearLayout llFgBorderColorPicker,
            LinearLayout llFgBorderGradientColorHolder,
            LinearLayout llShadowColorPicker,
            LinearLayout llShadowGradientColorHolder,
            LinearLayout llTextSpacing,
            FrameLayout mainLayHolder,
            LinearLayout patternHolder,
            RecyclerView patternsRv,
            CircularProgressIndicator piCrop,
            ProgressBar progressBar,
            RecyclerView rcvBackgroudColor,
            RecyclerView rcvBackgroudGradientColor,
            RecyclerView rcvBgBorderColor,
            RecyclerView rcvBgBorderGradientColor,
            RecyclerView rcvBgBorderSubMenu,
            RecyclerView rcvBgSubMenu,
            RecyclerView rcvEditImageRatio,
            RecyclerView rcvFgBorderColor,
            RecyclerView rcvFgBorderGradientColor,
            RecyclerView rcvFgBorderSubMenu,
            RecyclerView rcvMainMenuItem,
            RecyclerView rcvPresetList,
            RecyclerView rcvShadowColor,
            RecyclerView rcvShadowGradientColor,
            RecyclerView rcvShadowSubMenu,
            RecyclerView rcvTextFontList,
            RecyclerView rcvTextOptions,
            RecyclerView rcvTextStickerColor,
            RecyclerView rcvTextStrokeColor,
            LinearLayout relImageAndButton,
            LinearLayout rightBottom,
            FrameLayout rootRel,
            AppCompatImageView scaleIc,
            ConstraintLayout seekBarBgBlurHolder,
            ConstraintLayout seekBarScaleHolder,
            LinearLayout shadowColorOpacityHolder,
            ConstraintLayout shadowGradientColorHueHolder,
            LinearLayout shadowLinear,
            Slider sliderBgBlur,
            Slider sliderBgBorderColorOpacity,
            Slider sliderBgBorderGradientColorHue,
            Slider sliderBgBorderWidth,
            Slider sliderBlur,
            Slider sliderColorOpacity,
            Slider sliderCornerRadius,
            Slider sliderFgBorderColorOpacity,
            Slider sliderFgBorderGradientColorHue,
            Slider sliderFgBorderWidth,
            Slider sliderGradientColorHue,
            Slider sliderOpacity,
            Slider sliderRotate,
            ConstraintLayout sliderRotateHolder,
            Slider sliderScale,
            Slider sliderShadowColorOpacity,
            Slider sliderShadowGradientColorHue,
            Slider sliderTextLetterSpace,
            Slider sliderTextLineSpace,
            Slider sliderTextStickerColorOpacity,
            Slider sliderTextStrokeWidth,
            Slider sliderX,
            Slider sliderY,
            LinearLayout textLetterSpaceHolder,
            LinearLayout textLineSpaceHolder,
            LinearLayout textStickerColorOpacityHolder,
            LinearLayout textStrokeWidthHolder,
            LinearLayout topRight,
            TextView tvBgBorder,
            AppCompatImageView tvDone,
            TextView tvFit,
            TextView tvFrBorder,
            TextView tvMoveDown,
            TextView tvMoveLeft,
            TextView tvMoveRight,
            TextView tvMoveUp,
            TextView tvNoFont,
            TextView tvNoPreset,
            TextView tvNudge,
            TextView tvRotate,
            TextView tvScaling,
            TextView tvShadowX,
            AppCompatImageView tvShadowXMinus,
            AppCompatImageView tvShadowXPlus,
            TextView tvShadowY,
            AppCompatImageView tvShadowYMinus,
            AppCompatImageView tvShadowYPlus,
            TextView tvTitle,
            View vBottomDivider
    ) {
        // Stores each argument unchanged, in parameter order, without null checks; the only
        // caller, bind, has already rejected nulls. Every field is final, so Java requires each to
        // be assigned exactly once here, and a newly declared field that is left out fails to
        // compile instead of silently staying null.
        this.rootView = rootView;
        this.appBar = appBar;
        this.backgroundMenuHolder = backgroundMenuHolder;
        this.backgroundView = backgroundView;
        this.bgBorderColorOpacityHolder = bgBorderColorOpacityHolder;
        this.bgBorderGradientColorHueHolder = bgBorderGradientColorHueHolder;
        this.bgBorderMenuHolder = bgBorderMenuHolder;
        this.bgColorOpacityHolder = bgColorOpacityHolder;
        this.bgGradientColorHueHolder = bgGradientColorHueHolder;
        this.borderLayout = borderLayout;
        this.bottomLeft = bottomLeft;
        this.btnBackSet = btnBackSet;
        this.centerShadow = centerShadow;
        this.dividerBorderLayout = dividerBorderLayout;
        this.dividerAppBar = dividerAppBar;
        this.dividerLeftOfFit = dividerLeftOfFit;
        this.dividerRcvPattern = dividerRcvPattern;
        this.dividerTopBGColorOpacity = dividerTopBGColorOpacity;
        this.dividerTopBgBorderOpacity = dividerTopBgBorderOpacity;
        this.dividerTopBgGradientColorHue = dividerTopBgGradientColorHue;
        this.dividerTopBlurRadius = dividerTopBlurRadius;
        this.dividerTopFgBorderOpacity = dividerTopFgBorderOpacity;
        this.dividerTopLinearBgMenu = dividerTopLinearBgMenu;
        this.dividerTopLinearFgBorderMenu = dividerTopLinearFgBorderMenu;
        this.dividerTopLinearbgBorderMenu = dividerTopLinearbgBorderMenu;
        this.dividerTopShadowGradientColorHue = dividerTopShadowGradientColorHue;
        this.dividerTopShadowLinear = dividerTopShadowLinear;
        this.dividerTopShadowOpacity = dividerTopShadowOpacity;
        this.dividerTopSliderBgBlur = dividerTopSliderBgBlur;
        this.dividerTopSliderRotate = dividerTopSliderRotate;
        this.dividerTopSliderScale = dividerTopSliderScale;
        this.dividerTopbgBorderGradientColorHue = dividerTopbgBorderGradientColorHue;
        this.dividerTopborderLayout = dividerTopborderLayout;
        this.dividerTopfgBorderGradientColorHue = dividerTopfgBorderGradientColorHue;
        this.fgBorderColorOpacityHolder = fgBorderColorOpacityHolder;
        this.fgBorderGradientColorHueHolder = fgBorderGradientColorHueHolder;
        this.fgBorderMenuHolder = fgBorderMenuHolder;
        this.frmDropShadow = frmDropShadow;
        this.frmPresetListHolder = frmPresetListHolder;
        this.frmTextFontListHolder = frmTextFontListHolder;
        this.ivBackgroudColorPicker = ivBackgroudColorPicker;
        this.ivBackgroundBgColorPicker = ivBackgroundBgColorPicker;
        this.ivBgBorder = ivBgBorder;
        this.ivBgBorderBgColorPicker = ivBgBorderBgColorPicker;
        this.ivBgBorderColorPicker = ivBgBorderColorPicker;
        this.ivBgBorderGradientColorRotate = ivBgBorderGradientColorRotate;
        this.ivBgBorderOpacity = ivBgBorderOpacity;
        this.ivBgColorOpacity = ivBgColorOpacity;
        this.ivBgGradientColorHue = ivBgGradientColorHue;
        this.ivBgGradientColorRotate = ivBgGradientColorRotate;
        this.ivFgBorderBgColorPicker = ivFgBorderBgColorPicker;
        this.ivFgBorderColorPicker = ivFgBorderColorPicker;
        this.ivFgBorderOpacity = ivFgBorderOpacity;
        this.ivFit = ivFit;
        this.ivFrBorder = ivFrBorder;
        this.ivLBottom = ivLBottom;
        this.ivLTop = ivLTop;
        this.ivLeftSliderBlur = ivLeftSliderBlur;
        this.ivMoveDown = ivMoveDown;
        this.ivMoveLeft = ivMoveLeft;
        this.ivMoveRight = ivMoveRight;
        this.ivMoveUp = ivMoveUp;
        this.ivNudge = ivNudge;
        this.ivRTop = ivRTop;
        this.ivResetRotateSlider = ivResetRotateSlider;
        this.ivRotate = ivRotate;
        this.ivScaling = ivScaling;
        this.ivShadowBgColorPicker = ivShadowBgColorPicker;
        this.ivShadowColorPicker = ivShadowColorPicker;
        this.ivShadowGradientColorHue = ivShadowGradientColorHue;
        this.ivShadowGradientColorRotate = ivShadowGradientColorRotate;
        this.ivShadowOpacity = ivShadowOpacity;
        this.ivSliderBlur = ivSliderBlur;
        this.ivTextStickerBgColorPicker = ivTextStickerBgColorPicker;
        this.ivTextStickerColorPicker = ivTextStickerColorPicker;
        this.ivTextStrokeBgColorPicker = ivTextStrokeBgColorPicker;
        this.ivTextStrokeColorPicker = ivTextStrokeColorPicker;
        this.ivbgBorderGradientColorHue = ivbgBorderGradientColorHue;
        this.ivfgBorderGradientColorHue = ivfgBorderGradientColorHue;
        this.ivfgBorderGradientColorRotate = ivfgBorderGradientColorRotate;
        this.leftTop = leftTop;
        this.linAdContainer = linAdContainer;
        this.linearBgBorderGradientColorRotateHolder = linearBgBorderGradientColorRotateHolder;
        this.linearBgBorderWidthHolder = linearBgBorderWidthHolder;
        this.linearBgGradientColorRotateHolder = linearBgGradientColorRotateHolder;
        this.linearBlurRadiusHolder = linearBlurRadiusHolder;
        this.linearCornerRadiusHolder = linearCornerRadiusHolder;
        this.linearFgBorderWidthHolder = linearFgBorderWidthHolder;
        this.linearFit = linearFit;
        this.linearImageFilterContainer = linearImageFilterContainer;
        this.linearImagePicker = linearImagePicker;
        this.linearMoveDown = linearMoveDown;
        this.linearMoveLeft = linearMoveLeft;
        this.linearMoveRight = linearMoveRight;
        this.linearMoveUp = linearMoveUp;
        this.linearNudge = linearNudge;
        this.linearNudgeLayout = linearNudgeLayout;
        this.linearParentOfImage = linearParentOfImage;
        this.linearRcvRatioHolder = linearRcvRatioHolder;
        this.linearRotate = linearRotate;
        this.linearScaling = linearScaling;
        this.linearShadowGradientColorRotateHolder = linearShadowGradientColorRotateHolder;
        this.linearShadowOpacityHolder = linearShadowOpacityHolder;
        this.linearShadowX = linearShadowX;
        this.linearShadowY = linearShadowY;
        this.linearStickerInfoContainer = linearStickerInfoContainer;
        this.linearTextAlignmentLayout = linearTextAlignmentLayout;
        this.linearTextCenter = linearTextCenter;
        this.linearTextLayout = linearTextLayout;
        this.linearTextLeftAlign = linearTextLeftAlign;
        this.linearTextRightAlign = linearTextRightAlign;
        this.linearTextStickerColorPicker = linearTextStickerColorPicker;
        this.linearTextStrokeColorPicker = linearTextStrokeColorPicker;
        this.linearTransformLayout = linearTransformLayout;
        this.linearfgBorderGradientColorRotateHolder = linearfgBorderGradientColorRotateHolder;
        this.llBackgroundColorHolder = llBackgroundColorHolder;
        this.llBackgroundGradientColorHolder = llBackgroundGradientColorHolder;
        this.llBgBorder = llBgBorder;
        this.llBgBorderColorPicker = llBgBorderColorPicker;
        this.llBgBorderGradientColorHolder = llBgBorderGradientColorHolder;
        this.llDirectionShadow = llDirectionShadow;
        this.llFgBorder = llFgBorder;
        this.llFgBorderColorPicker = llFgBorderColorPicker;
        this.llFgBorderGradientColorHolder = llFgBorderGradientColorHolder;
        this.llShadowColorPicker = llShadowColorPicker;
        this.llShadowGradientColorHolder = llShadowGradientColorHolder;
        this.llTextSpacing = llTextSpacing;
        this.mainLayHolder = mainLayHolder;
        this.patternHolder = patternHolder;
        this.patternsRv = patternsRv;
        this.piCrop = piCrop;
        this.progressBar = progressBar;
        this.rcvBackgroudColor = rcvBackgroudColor;
        this.rcvBackgroudGradientColor = rcvBackgroudGradientColor;
        this.rcvBgBorderColor = rcvBgBorderColor;
        this.rcvBgBorderGradientColor = rcvBgBorderGradientColor;
        this.rcvBgBorderSubMenu = rcvBgBorderSubMenu;
        this.rcvBgSubMenu = rcvBgSubMenu;
        this.rcvEditImageRatio = rcvEditImageRatio;
        this.rcvFgBorderColor = rcvFgBorderColor;
        this.rcvFgBorderGradientColor = rcvFgBorderGradientColor;
        this.rcvFgBorderSubMenu = rcvFgBorderSubMenu;
        this.rcvMainMenuItem = rcvMainMenuItem;
        this.rcvPresetList = rcvPresetList;
        this.rcvShadowColor = rcvShadowColor;
        this.rcvShadowGradientColor = rcvShadowGradientColor;
        this.rcvShadowSubMenu = rcvShadowSubMenu;
        this.rcvTextFontList = rcvTextFontList;
        this.rcvTextOptions = rcvTextOptions;
        this.rcvTextStickerColor = rcvTextStickerColor;
        this.rcvTextStrokeColor = rcvTextStrokeColor;
        this.relImageAndButton = relImageAndButton;
        this.rightBottom = rightBottom;
        this.rootRel = rootRel;
        this.scaleIc = scaleIc;
        this.seekBarBgBlurHolder = seekBarBgBlurHolder;
        this.seekBarScaleHolder = seekBarScaleHolder;
        this.shadowColorOpacityHolder = shadowColorOpacityHolder;
        this.shadowGradientColorHueHolder = shadowGradientColorHueHolder;
        this.shadowLinear = shadowLinear;
        this.sliderBgBlur = sliderBgBlur;
        this.sliderBgBorderColorOpacity = sliderBgBorderColorOpacity;
        this.sliderBgBorderGradientColorHue = sliderBgBorderGradientColorHue;
        this.sliderBgBorderWidth = sliderBgBorderWidth;
        this.sliderBlur = sliderBlur;
        this.sliderColorOpacity = sliderColorOpacity;
        this.sliderCornerRadius = sliderCornerRadius;
        this.sliderFgBorderColorOpacity = sliderFgBorderColorOpacity;
        this.sliderFgBorderGradientColorHue = sliderFgBorderGradientColorHue;
        this.sliderFgBorderWidth = sliderFgBorderWidth;
        this.sliderGradientColorHue = sliderGradientColorHue;
        this.sliderOpacity = sliderOpacity;
        this.sliderRotate = sliderRotate;
        this.sliderRotateHolder = sliderRotateHolder;
        this.sliderScale = sliderScale;
        this.sliderShadowColorOpacity = sliderShadowColorOpacity;
        this.sliderShadowGradientColorHue = sliderShadowGradientColorHue;
        this.sliderTextLetterSpace = sliderTextLetterSpace;
        this.sliderTextLineSpace = sliderTextLineSpace;
        this.sliderTextStickerColorOpacity = sliderTextStickerColorOpacity;
        this.sliderTextStrokeWidth = sliderTextStrokeWidth;
        this.sliderX = sliderX;
        this.sliderY = sliderY;
        this.textLetterSpaceHolder = textLetterSpaceHolder;
        this.textLineSpaceHolder = textLineSpaceHolder;
        this.textStickerColorOpacityHolder = textStickerColorOpacityHolder;
        this.textStrokeWidthHolder = textStrokeWidthHolder;
        this.topRight = topRight;
        this.tvBgBorder = tvBgBorder;
        this.tvDone = tvDone;
        this.tvFit = tvFit;
        this.tvFrBorder = tvFrBorder;
        this.tvMoveDown = tvMoveDown;
        this.tvMoveLeft = tvMoveLeft;
        this.tvMoveRight = tvMoveRight;
        this.tvMoveUp = tvMoveUp;
        this.tvNoFont = tvNoFont;
        this.tvNoPreset = tvNoPreset;
        this.tvNudge = tvNudge;
        this.tvRotate = tvRotate;
        this.tvScaling = tvScaling;
        this.tvShadowX = tvShadowX;
        this.tvShadowXMinus = tvShadowXMinus;
        this.tvShadowXPlus = tvShadowXPlus;
        this.tvShadowY = tvShadowY;
        this.tvShadowYMinus = tvShadowYMinus;
        this.tvShadowYPlus = tvShadowYPlus;
        this.tvTitle = tvTitle;
        // Adding a view to this class means adding five things in the same position: a field, a
        // constructor parameter, an assignment here, a lookup with a null check in bind, and an
        // argument in bind's constructor call. Leaving out the assignment or the argument fails to
        // compile, but a misplaced argument of a shared type does not.
        this.vBottomDivider = vBottomDivider;
    }

    /**
     * Builds a binding from a view tree that already exists, such as one returned by inflate. It
     * searches below rootView for each required ID in a fixed sequence, casts every hit to the
     * field's declared type, and calls the constructor only after every lookup has returned a
     * view. A null result stops the sequence, so later IDs are not tried, and when several views
     * are absent, fixing one may reveal the next. A wrong view class instead ends bind with
     * ClassCastException at the failing cast.
     */
    public static ActivitySquareBinding bind(View rootView) {
        // Declared outside the labeled block so it stays in scope after a break. Before each
        // lookup it is set to the ID about to be searched, so when control leaves the block it
        // still holds the ID whose lookup failed. Its value after a fully successful run is never
        // read, because that path returns from inside the block.
        int id;
        // Every child view is required; the first missing one is reported below.
        missingId:
        {
            // The constant here is R.id.appbar in lower case, while the local and the field are
            // appBar. If this view is absent, id keeps this value, the block is left at once, and
            // the exception message ends with the appbar entry name.
            id = R.id.appbar;
            // The cast comes before the null test, which works because casting null to a reference
            // type always succeeds in Java. A non-null view of another class, however, throws
            // ClassCastException on this line and skips the missing-view message. Every typed
            // lookup below follows this same cast-then-check pattern.
            LinearLayout appBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            // break missingId leaves the labeled block without running any further lookup or the
            // constructor call, and control continues at the getResourceName line after the block.
            // Every null check below uses this same jump, so all missing-view cases share that one
            // error exit and differ only in the value left in id.
            if (appBar == null) break missingId;

            id = R.id.backgroundMenuHolder;
            LinearLayout backgroundMenuHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (backgroundMenuHolder == null) break missingId;

            id = R.id.backgroundView;
            // The cast is to BackgroundView, so the element at this ID must be that class or a
            // subclass. A platform view placed there instead would fail at this cast with
            // ClassCastException, not at the null check.
            BackgroundView backgroundView = (BackgroundView) ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) break missingId;

            id = R.id.bgBorderColorOpacityHolder;
            ConstraintLayout bgBorderColorOpacityHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bgBorderColorOpacityHolder == null) break missingId;

            id = R.id.bgBorderGradientColorHueHolder;
            ConstraintLayout bgBorderGradientColorHueHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bgBorderGradientColorHueHolder == null) break missingId;

            id = R.id.bgBorderMenuHolder;
            LinearLayout bgBorderMenuHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bgBorderMenuHolder == null) break missingId;

            id = R.id.bgColorOpacityHolder;
            ConstraintLayout bgColorOpacityHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bgColorOpacityHolder == null) break missingId;

            id = R.id.bgGradientColorHueHolder;
            ConstraintLayout bgGradientColorHueHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bgGradientColorHueHolder == null) break missingId;

            id = R.id.borderLayout;
            ConstraintLayout borderLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (borderLayout == null) break missingId;

            // bottom_left is one of the snake_case IDs, alongside center_shadow, left_top,
            // right_bottom, top_right and tv_title. When a lookup is moved or copied, the ID must
            // be typed as it stands rather than in the camelCase of its field.
            id = R.id.bottom_left;
            LinearLayout bottomLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLeft == null) break missingId;

            id = R.id.btnBackSet;
            AppCompatImageView btnBackSet = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (btnBackSet == null) break missingId;

            // R.id.center_shadow feeds centerShadow through a LinearLayout cast, so the layout
            // must place a LinearLayout or a subclass at that ID.
            id = R.id.center_shadow;
            LinearLayout centerShadow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (centerShadow == null) break missingId;

            // The ID constant is spelled divederBorderLayout, unlike the local and the field
            // dividerBorderLayout it fills. This lookup is tied to its field only by the local
            // variable name here and its argument position in the constructor call.
            id = R.id.divederBorderLayout;
            // Divider lookups assign straight to a View with no cast, since any found view is
            // already a View. Only absence, never the view's class, can make these lookups fail.
            View dividerBorderLayout = ViewBindings.findChildViewById(rootView, id);
            if (dividerBorderLayout == null) break missingId;

            id = R.id.dividerAppBar;
            View dividerAppBar = ViewBindings.findChildViewById(rootView, id);
            if (dividerAppBar == null) break missingId;

            id = R.id.dividerLeftOfFit;
            View dividerLeftOfFit = ViewBindings.findChildViewById(rootView, id);
            if (dividerLeftOfFit == null) break missingId;

            id = R.id.dividerRcvPattern;
            View dividerRcvPattern = ViewBindings.findChildViewById(rootView, id);
            if (dividerRcvPattern == null) break missingId;

            id = R.id.dividerTopBGColorOpacity;
            View dividerTopBGColorOpacity = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopBGColorOpacity == null) break missingId;

            id = R.id.dividerTopBgBorderOpacity;
            View dividerTopBgBorderOpacity = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopBgBorderOpacity == null) break missingId;

            id = R.id.dividerTopBgGradientColorHue;
            View dividerTopBgGradientColorHue = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopBgGradientColorHue == null) break missingId;

            id = R.id.dividerTopBlurRadius;
            View dividerTopBlurRadius = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopBlurRadius == null) break missingId;

            id = R.id.dividerTopFgBorderOpacity;
            View dividerTopFgBorderOpacity = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopFgBorderOpacity == null) break missingId;

            id = R.id.dividerTopLinearBgMenu;
            View dividerTopLinearBgMenu = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopLinearBgMenu == null) break missingId;

            id = R.id.dividerTopLinearFgBorderMenu;
            View dividerTopLinearFgBorderMenu = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopLinearFgBorderMenu == null) break missingId;

            // dividerTopLinearbgBorderMenu, with a lowercase b and the word Border, is a different
            // ID from dividerTopLinearBgMenu two lookups earlier. Both are looked up, and both
            // must be present for bind to succeed.
            id = R.id.dividerTopLinearbgBorderMenu;
            View dividerTopLinearbgBorderMenu = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopLinearbgBorderMenu == null) break missingId;

            id = R.id.dividerTopShadowGradientColorHue;
            View dividerTopShadowGradientColorHue = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopShadowGradientColorHue == null) break missingId;

            id = R.id.dividerTopShadowLinear;
            View dividerTopShadowLinear = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopShadowLinear == null) break missingId;

            id = R.id.dividerTopShadowOpacity;
            View dividerTopShadowOpacity = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopShadowOpacity == null) break missingId;

            id = R.id.dividerTopSliderBgBlur;
            View dividerTopSliderBgBlur = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopSliderBgBlur == null) break missingId;

            id = R.id.dividerTopSliderRotate;
            View dividerTopSliderRotate = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopSliderRotate == null) break missingId;

            id = R.id.dividerTopSliderScale;
            View dividerTopSliderScale = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopSliderScale == null) break missingId;

            id = R.id.dividerTopbgBorderGradientColorHue;
            View dividerTopbgBorderGradientColorHue = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopbgBorderGradientColorHue == null) break missingId;

            // R.id.dividerTopborderLayout and R.id.divederBorderLayout are two separate IDs
            // filling two separate fields. They differ in spelling as well as in case, and the
            // layout must contain both.
            id = R.id.dividerTopborderLayout;
            View dividerTopborderLayout = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopborderLayout == null) break missingId;

            id = R.id.dividerTopfgBorderGradientColorHue;
            View dividerTopfgBorderGradientColorHue = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopfgBorderGradientColorHue == null) break missingId;

            id = R.id.fgBorderColorOpacityHolder;
            ConstraintLayout fgBorderColorOpacityHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (fgBorderColorOpacityHolder == null) break missingId;

            id = R.id.fgBorderGradientColorHueHolder;
            ConstraintLayout fgBorderGradientColorHueHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (fgBorderGradientColorHueHolder == null) break missingId;

            id = R.id.fgBorderMenuHolder;
            LinearLayout fgBorderMenuHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (fgBorderMenuHolder == null) break missingId;

            id = R.id.frmDropShadow;
            FrameLayout frmDropShadow = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frmDropShadow == null) break missingId;

            id = R.id.frmPresetListHolder;
            FrameLayout frmPresetListHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frmPresetListHolder == null) break missingId;

            id = R.id.frmTextFontListHolder;
            FrameLayout frmTextFontListHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frmTextFontListHolder == null) break missingId;

            // The ID and the local keep the spelling ivBackgroudColorPicker. A lookup written with
            // ivBackground here would instead resolve to the RoundedImageView ID searched next, or
            // fail to compile.
            id = R.id.ivBackgroudColorPicker;
            AppCompatImageView ivBackgroudColorPicker = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackgroudColorPicker == null) break missingId;

            id = R.id.ivBackgroundBgColorPicker;
            // Cast to RoundedImageView; the same cast is used for every lookup whose ID ends in
            // BgColorPicker. A view of any other class at these IDs throws ClassCastException
            // here.
            RoundedImageView ivBackgroundBgColorPicker = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBackgroundBgColorPicker == null) break missingId;

            id = R.id.ivBgBorder;
            AppCompatImageView ivBgBorder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBgBorder == null) break missingId;

            id = R.id.ivBgBorderBgColorPicker;
            RoundedImageView ivBgBorderBgColorPicker = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBgBorderBgColorPicker == null) break missingId;

            id = R.id.ivBgBorderColorPicker;
            AppCompatImageView ivBgBorderColorPicker = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBgBorderColorPicker == null) break missingId;

            id = R.id.ivBgBorderGradientColorRotate;
            AppCompatImageView ivBgBorderGradientColorRotate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBgBorderGradientColorRotate == null) break missingId;

            id = R.id.ivBgBorderOpacity;
            AppCompatImageView ivBgBorderOpacity = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBgBorderOpacity == null) break missingId;

            id = R.id.ivBgColorOpacity;
            AppCompatImageView ivBgColorOpacity = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBgColorOpacity == null) break missingId;

            id = R.id.ivBgGradientColorHue;
            AppCompatImageView ivBgGradientColorHue = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBgGradientColorHue == null) break missingId;

            id = R.id.ivBgGradientColorRotate;
            AppCompatImageView ivBgGradientColorRotate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBgGradientColorRotate == null) break missingId;

            id = R.id.ivFgBorderBgColorPicker;
            RoundedImageView ivFgBorderBgColorPicker = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFgBorderBgColorPicker == null) break missingId;

            id = R.id.ivFgBorderColorPicker;
            AppCompatImageView ivFgBorderColorPicker = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFgBorderColorPicker == null) break missingId;

            id = R.id.ivFgBorderOpacity;
            AppCompatImageView ivFgBorderOpacity = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFgBorderOpacity == null) break missingId;

            id = R.id.ivFit;
            AppCompatImageView ivFit = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFit == null) break missingId;

            id = R.id.ivFrBorder;
            AppCompatImageView ivFrBorder = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFrBorder == null) break missingId;

            id = R.id.ivLBottom;
            AppCompatImageView ivLBottom = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLBottom == null) break missingId;

            id = R.id.ivLTop;
            AppCompatImageView ivLTop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLTop == null) break missingId;

            id = R.id.ivLeftSliderBlur;
            AppCompatImageView ivLeftSliderBlur = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivLeftSliderBlur == null) break missingId;

            id = R.id.ivMoveDown;
            AppCompatImageView ivMoveDown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMoveDown == null) break missingId;

            id = R.id.ivMoveLeft;
            AppCompatImageView ivMoveLeft = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMoveLeft == null) break missingId;

            id = R.id.ivMoveRight;
            AppCompatImageView ivMoveRight = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMoveRight == null) break missingId;

            id = R.id.ivMoveUp;
            AppCompatImageView ivMoveUp = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMoveUp == null) break missingId;

            id = R.id.ivNudge;
            AppCompatImageView ivNudge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivNudge == null) break missingId;

            id = R.id.ivRTop;
            AppCompatImageView ivRTop = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRTop == null) break missingId;

            id = R.id.ivResetRotateSlider;
            AppCompatImageView ivResetRotateSlider = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivResetRotateSlider == null) break missingId;

            id = R.id.ivRotate;
            AppCompatImageView ivRotate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRotate == null) break missingId;

            id = R.id.ivScaling;
            AppCompatImageView ivScaling = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivScaling == null) break missingId;

            id = R.id.ivShadowBgColorPicker;
            RoundedImageView ivShadowBgColorPicker = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShadowBgColorPicker == null) break missingId;

            id = R.id.ivShadowColorPicker;
            AppCompatImageView ivShadowColorPicker = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShadowColorPicker == null) break missingId;

            id = R.id.ivShadowGradientColorHue;
            AppCompatImageView ivShadowGradientColorHue = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShadowGradientColorHue == null) break missingId;

            id = R.id.ivShadowGradientColorRotate;
            AppCompatImageView ivShadowGradientColorRotate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShadowGradientColorRotate == null) break missingId;

            id = R.id.ivShadowOpacity;
            AppCompatImageView ivShadowOpacity = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivShadowOpacity == null) break missingId;

            id = R.id.ivSliderBlur;
            AppCompatImageView ivSliderBlur = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSliderBlur == null) break missingId;

            id = R.id.ivTextStickerBgColorPicker;
            RoundedImageView ivTextStickerBgColorPicker = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTextStickerBgColorPicker == null) break missingId;

            id = R.id.ivTextStickerColorPicker;
            AppCompatImageView ivTextStickerColorPicker = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTextStickerColorPicker == null) break missingId;

            id = R.id.ivTextStrokeBgColorPicker;
            RoundedImageView ivTextStrokeBgColorPicker = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTextStrokeBgColorPicker == null) break missingId;

            id = R.id.ivTextStrokeColorPicker;
            AppCompatImageView ivTextStrokeColorPicker = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTextStrokeColorPicker == null) break missingId;

            id = R.id.ivbgBorderGradientColorHue;
            AppCompatImageView ivbgBorderGradientColorHue = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivbgBorderGradientColorHue == null) break missingId;

            id = R.id.ivfgBorderGradientColorHue;
            AppCompatImageView ivfgBorderGradientColorHue = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivfgBorderGradientColorHue == null) break missingId;

            id = R.id.ivfgBorderGradientColorRotate;
            AppCompatImageView ivfgBorderGradientColorRotate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivfgBorderGradientColorRotate == null) break missingId;

            // left_top is another snake_case ID. The cast is to LinearLayout, matching the other
            // three corner fields.
            id = R.id.left_top;
            LinearLayout leftTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (leftTop == null) break missingId;

            id = R.id.linAdContainer;
            LinearLayout linAdContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linAdContainer == null) break missingId;

            id = R.id.linearBgBorderGradientColorRotateHolder;
            LinearLayout linearBgBorderGradientColorRotateHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearBgBorderGradientColorRotateHolder == null) break missingId;

            id = R.id.linearBgBorderWidthHolder;
            LinearLayout linearBgBorderWidthHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearBgBorderWidthHolder == null) break missingId;

            id = R.id.linearBgGradientColorRotateHolder;
            LinearLayout linearBgGradientColorRotateHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearBgGradientColorRotateHolder == null) break missingId;

            // Cast to ConstraintLayout despite the linear prefix of the ID, so the layout element
            // here must be a ConstraintLayout. A LinearLayout at this ID throws ClassCastException
            // on this line.
            id = R.id.linearBlurRadiusHolder;
            ConstraintLayout linearBlurRadiusHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearBlurRadiusHolder == null) break missingId;

            id = R.id.linearCornerRadiusHolder;
            LinearLayout linearCornerRadiusHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearCornerRadiusHolder == null) break missingId;

            id = R.id.linearFgBorderWidthHolder;
            LinearLayout linearFgBorderWidthHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearFgBorderWidthHolder == null) break missingId;

            id = R.id.linearFit;
            LinearLayout linearFit = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearFit == null) break missingId;

            id = R.id.linearImageFilterContainer;
            LinearLayout linearImageFilterContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearImageFilterContainer == null) break missingId;

            id = R.id.linearImagePicker;
            LinearLayout linearImagePicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearImagePicker == null) break missingId;

            id = R.id.linearMoveDown;
            LinearLayout linearMoveDown = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearMoveDown == null) break missingId;

            id = R.id.linearMoveLeft;
            LinearLayout linearMoveLeft = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearMoveLeft == null) break missingId;

            id = R.id.linearMoveRight;
            LinearLayout linearMoveRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearMoveRight == null) break missingId;

            id = R.id.linearMoveUp;
            LinearLayout linearMoveUp = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearMoveUp == null) break missingId;

            id = R.id.linearNudge;
            LinearLayout linearNudge = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearNudge == null) break missingId;

            id = R.id.linearNudgeLayout;
            LinearLayout linearNudgeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearNudgeLayout == null) break missingId;

            // linearParentOfImage is cast to FrameLayout, so FrameLayout-specific layout
            // parameters apply to its children, not LinearLayout ones, despite the name.
            id = R.id.linearParentOfImage;
            FrameLayout linearParentOfImage = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearParentOfImage == null) break missingId;

            id = R.id.linearRcvRatioHolder;
            LinearLayout linearRcvRatioHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearRcvRatioHolder == null) break missingId;

            id = R.id.linearRotate;
            LinearLayout linearRotate = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearRotate == null) break missingId;

            id = R.id.linearScaling;
            LinearLayout linearScaling = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearScaling == null) break missingId;

            id = R.id.linearShadowGradientColorRotateHolder;
            LinearLayout linearShadowGradientColorRotateHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearShadowGradientColorRotateHolder == null) break missingId;

            // Another ConstraintLayout cast under a linear-prefixed ID. As with
            // linearBlurRadiusHolder, the prefix does not match the required class.
            id = R.id.linearShadowOpacityHolder;
            ConstraintLayout linearShadowOpacityHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearShadowOpacityHolder == null) break missingId;

            id = R.id.linearShadowX;
            LinearLayout linearShadowX = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearShadowX == null) break missingId;

            id = R.id.linearShadowY;
            LinearLayout linearShadowY = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearShadowY == null) break missingId;

            id = R.id.linearStickerInfoContainer;
            LinearLayout linearStickerInfoContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearStickerInfoContainer == null) break missingId;

            id = R.id.linearTextAlignmentLayout;
            LinearLayout linearTextAlignmentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearTextAlignmentLayout == null) break missingId;

            id = R.id.linearTextCenter;
            LinearLayout linearTextCenter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearTextCenter == null) break missingId;

            id = R.id.linearTextLayout;
            LinearLayout linearTextLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearTextLayout == null) break missingId;

            id = R.id.linearTextLeftAlign;
            LinearLayout linearTextLeftAlign = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearTextLeftAlign == null) break missingId;

            id = R.id.linearTextRightAlign;
            LinearLayout linearTextRightAlign = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearTextRightAlign == null) break missingId;

            id = R.id.linearTextStickerColorPicker;
            LinearLayout linearTextStickerColorPicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearTextStickerColorPicker == null) break missingId;

            id = R.id.linearTextStrokeColorPicker;
            LinearLayout linearTextStrokeColorPicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearTextStrokeColorPicker == null) break missingId;

            id = R.id.linearTransformLayout;
            LinearLayout linearTransformLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearTransformLayout == null) break missingId;

            id = R.id.linearfgBorderGradientColorRotateHolder;
            LinearLayout linearfgBorderGradientColorRotateHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearfgBorderGradientColorRotateHolder == null) break missingId;

            id = R.id.llBackgroundColorHolder;
            LinearLayout llBackgroundColorHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBackgroundColorHolder == null) break missingId;

            id = R.id.llBackgroundGradientColorHolder;
            LinearLayout llBackgroundGradientColorHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBackgroundGradientColorHolder == null) break missingId;

            id = R.id.llBgBorder;
            LinearLayout llBgBorder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBgBorder == null) break missingId;

            id = R.id.llBgBorderColorPicker;
            LinearLayout llBgBorderColorPicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBgBorderColorPicker == null) break missingId;

            id = R.id.llBgBorderGradientColorHolder;
            LinearLayout llBgBorderGradientColorHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBgBorderGradientColorHolder == null) break missingId;

            id = R.id.llDirectionShadow;
            LinearLayout llDirectionShadow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llDirectionShadow == null) break missingId;

            id = R.id.llFgBorder;
            LinearLayout llFgBorder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFgBorder == null) break missingId;

            id = R.id.llFgBorderColorPicker;
            LinearLayout llFgBorderColorPicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFgBorderColorPicker == null) break missingId;

            id = R.id.llFgBorderGradientColorHolder;
            LinearLayout llFgBorderGradientColorHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llFgBorderGradientColorHolder == null) break missingId;

            id = R.id.llShadowColorPicker;
            LinearLayout llShadowColorPicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llShadowColorPicker == null) break missingId;

            id = R.id.llShadowGradientColorHolder;
            LinearLayout llShadowGradientColorHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llShadowGradientColorHolder == null) break missingId;

            id = R.id.llTextSpacing;
            LinearLayout llTextSpacing = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llTextSpacing == null) break missingId;

            id = R.id.mainLayHolder;
            FrameLayout mainLayHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLayHolder == null) break missingId;

            id = R.id.patternHolder;
            LinearLayout patternHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (patternHolder == null) break missingId;

            // patternsRv is cast to RecyclerView like the rcv-prefixed lookups, even though its
            // name puts the type marker at the end.
            id = R.id.patternsRv;
            RecyclerView patternsRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (patternsRv == null) break missingId;

            // Cast to Material's CircularProgressIndicator. The element at R.id.piCrop must be
            // that class or a subclass; a plain ProgressBar here fails the cast.
            id = R.id.piCrop;
            CircularProgressIndicator piCrop = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (piCrop == null) break missingId;

            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) break missingId;

            id = R.id.rcvBackgroudColor;
            RecyclerView rcvBackgroudColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvBackgroudColor == null) break missingId;

            id = R.id.rcvBackgroudGradientColor;
            RecyclerView rcvBackgroudGradientColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvBackgroudGradientColor == null) break missingId;

            id = R.id.rcvBgBorderColor;
            RecyclerView rcvBgBorderColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvBgBorderColor == null) break missingId;

            id = R.id.rcvBgBorderGradientColor;
            RecyclerView rcvBgBorderGradientColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvBgBorderGradientColor == null) break missingId;

            id = R.id.rcvBgBorderSubMenu;
            RecyclerView rcvBgBorderSubMenu = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvBgBorderSubMenu == null) break missingId;

            id = R.id.rcvBgSubMenu;
            RecyclerView rcvBgSubMenu = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvBgSubMenu == null) break missingId;

            id = R.id.rcvEditImageRatio;
            RecyclerView rcvEditImageRatio = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvEditImageRatio == null) break missingId;

            id = R.id.rcvFgBorderColor;
            RecyclerView rcvFgBorderColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvFgBorderColor == null) break missingId;

            id = R.id.rcvFgBorderGradientColor;
            RecyclerView rcvFgBorderGradientColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvFgBorderGradientColor == null) break missingId;

            id = R.id.rcvFgBorderSubMenu;
            RecyclerView rcvFgBorderSubMenu = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvFgBorderSubMenu == null) break missingId;

            id = R.id.rcvMainMenuItem;
            RecyclerView rcvMainMenuItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvMainMenuItem == null) break missingId;

            id = R.id.rcvPresetList;
            RecyclerView rcvPresetList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvPresetList == null) break missingId;

            id = R.id.rcvShadowColor;
            RecyclerView rcvShadowColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvShadowColor == null) break missingId;

            id = R.id.rcvShadowGradientColor;
            RecyclerView rcvShadowGradientColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvShadowGradientColor == null) break missingId;

            id = R.id.rcvShadowSubMenu;
            RecyclerView rcvShadowSubMenu = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvShadowSubMenu == null) break missingId;

            id = R.id.rcvTextFontList;
            RecyclerView rcvTextFontList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvTextFontList == null) break missingId;

            id = R.id.rcvTextOptions;
            RecyclerView rcvTextOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvTextOptions == null) break missingId;

            id = R.id.rcvTextStickerColor;
            RecyclerView rcvTextStickerColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvTextStickerColor == null) break missingId;

            id = R.id.rcvTextStrokeColor;
            RecyclerView rcvTextStrokeColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvTextStrokeColor == null) break missingId;

            id = R.id.relImageAndButton;
            LinearLayout relImageAndButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (relImageAndButton == null) break missingId;

            // right_bottom completes the snake_case corner IDs that feed LinearLayout fields.
            id = R.id.right_bottom;
            LinearLayout rightBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (rightBottom == null) break missingId;

            // Found as a descendant of rootView and cast to FrameLayout. As a FrameLayout it is
            // necessarily a different object from the ConstraintLayout root that getRoot returns.
            id = R.id.rootRel;
            FrameLayout rootRel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (rootRel == null) break missingId;

            id = R.id.scaleIc;
            AppCompatImageView scaleIc = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (scaleIc == null) break missingId;

            id = R.id.seekBarBgBlurHolder;
            ConstraintLayout seekBarBgBlurHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (seekBarBgBlurHolder == null) break missingId;

            id = R.id.seekBarScaleHolder;
            ConstraintLayout seekBarScaleHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (seekBarScaleHolder == null) break missingId;

            id = R.id.shadowColorOpacityHolder;
            LinearLayout shadowColorOpacityHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shadowColorOpacityHolder == null) break missingId;

            id = R.id.shadowGradientColorHueHolder;
            ConstraintLayout shadowGradientColorHueHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (shadowGradientColorHueHolder == null) break missingId;

            id = R.id.shadowLinear;
            LinearLayout shadowLinear = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (shadowLinear == null) break missingId;

            // From here through sliderY, each lookup casts to Material's Slider, except
            // sliderRotateHolder, which is cast to ConstraintLayout. Any other view class at these
            // IDs throws ClassCastException.
            id = R.id.sliderBgBlur;
            Slider sliderBgBlur = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderBgBlur == null) break missingId;

            id = R.id.sliderBgBorderColorOpacity;
            Slider sliderBgBorderColorOpacity = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderBgBorderColorOpacity == null) break missingId;

            id = R.id.sliderBgBorderGradientColorHue;
            Slider sliderBgBorderGradientColorHue = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderBgBorderGradientColorHue == null) break missingId;

            id = R.id.sliderBgBorderWidth;
            Slider sliderBgBorderWidth = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderBgBorderWidth == null) break missingId;

            id = R.id.sliderBlur;
            Slider sliderBlur = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderBlur == null) break missingId;

            id = R.id.sliderColorOpacity;
            Slider sliderColorOpacity = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderColorOpacity == null) break missingId;

            id = R.id.sliderCornerRadius;
            Slider sliderCornerRadius = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderCornerRadius == null) break missingId;

            id = R.id.sliderFgBorderColorOpacity;
            Slider sliderFgBorderColorOpacity = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderFgBorderColorOpacity == null) break missingId;

            id = R.id.sliderFgBorderGradientColorHue;
            Slider sliderFgBorderGradientColorHue = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderFgBorderGradientColorHue == null) break missingId;

            id = R.id.sliderFgBorderWidth;
            Slider sliderFgBorderWidth = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderFgBorderWidth == null) break missingId;

            id = R.id.sliderGradientColorHue;
            Slider sliderGradientColorHue = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderGradientColorHue == null) break missingId;

            id = R.id.sliderOpacity;
            Slider sliderOpacity = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderOpacity == null) break missingId;

            id = R.id.sliderRotate;
            Slider sliderRotate = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderRotate == null) break missingId;

            // The one ConstraintLayout cast within the run of Slider lookups. Its local must stay
            // between sliderRotate and sliderScale in the constructor call, matching its parameter
            // slot.
            id = R.id.sliderRotateHolder;
            ConstraintLayout sliderRotateHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (sliderRotateHolder == null) break missingId;

            id = R.id.sliderScale;
            Slider sliderScale = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderScale == null) break missingId;

            id = R.id.sliderShadowColorOpacity;
            Slider sliderShadowColorOpacity = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderShadowColorOpacity == null) break missingId;

            id = R.id.sliderShadowGradientColorHue;
            Slider sliderShadowGradientColorHue = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderShadowGradientColorHue == null) break missingId;

            id = R.id.sliderTextLetterSpace;
            Slider sliderTextLetterSpace = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderTextLetterSpace == null) break missingId;

            id = R.id.sliderTextLineSpace;
            Slider sliderTextLineSpace = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderTextLineSpace == null) break missingId;

            id = R.id.sliderTextStickerColorOpacity;
            Slider sliderTextStickerColorOpacity = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderTextStickerColorOpacity == null) break missingId;

            id = R.id.sliderTextStrokeWidth;
            Slider sliderTextStrokeWidth = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderTextStrokeWidth == null) break missingId;

            id = R.id.sliderX;
            Slider sliderX = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderX == null) break missingId;

            id = R.id.sliderY;
            Slider sliderY = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderY == null) break missingId;

            id = R.id.textLetterSpaceHolder;
            LinearLayout textLetterSpaceHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (textLetterSpaceHolder == null) break missingId;

            id = R.id.textLineSpaceHolder;
            LinearLayout textLineSpaceHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (textLineSpaceHolder == null) break missingId;

            id = R.id.textStickerColorOpacityHolder;
            LinearLayout textStickerColorOpacityHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (textStickerColorOpacityHolder == null) break missingId;

            id = R.id.textStrokeWidthHolder;
            LinearLayout textStrokeWidthHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (textStrokeWidthHolder == null) break missingId;

            // top_right feeds topRight through a LinearLayout cast.
            id = R.id.top_right;
            LinearLayout topRight = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (topRight == null) break missingId;

            id = R.id.tvBgBorder;
            TextView tvBgBorder = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvBgBorder == null) break missingId;

            // Cast to AppCompatImageView even though the ID and the local begin with tv. A
            // TextView at R.id.tvDone would throw ClassCastException here unless it was also an
            // AppCompatImageView, which no TextView is.
            id = R.id.tvDone;
            AppCompatImageView tvDone = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) break missingId;

            id = R.id.tvFit;
            TextView tvFit = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFit == null) break missingId;

            id = R.id.tvFrBorder;
            TextView tvFrBorder = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFrBorder == null) break missingId;

            id = R.id.tvMoveDown;
            TextView tvMoveDown = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMoveDown == null) break missingId;

            id = R.id.tvMoveLeft;
            TextView tvMoveLeft = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMoveLeft == null) break missingId;

            id = R.id.tvMoveRight;
            TextView tvMoveRight = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMoveRight == null) break missingId;

            id = R.id.tvMoveUp;
            TextView tvMoveUp = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvMoveUp == null) break missingId;

            id = R.id.tvNoFont;
            TextView tvNoFont = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoFont == null) break missingId;

            id = R.id.tvNoPreset;
            TextView tvNoPreset = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNoPreset == null) break missingId;

            id = R.id.tvNudge;
            TextView tvNudge = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvNudge == null) break missingId;

            id = R.id.tvRotate;
            TextView tvRotate = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRotate == null) break missingId;

            id = R.id.tvScaling;
            TextView tvScaling = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvScaling == null) break missingId;

            id = R.id.tvShadowX;
            TextView tvShadowX = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShadowX == null) break missingId;

            // The four tvShadow Minus and Plus lookups cast to AppCompatImageView. The tvShadowX
            // and tvShadowY lookups between them cast to TextView.
            id = R.id.tvShadowXMinus;
            AppCompatImageView tvShadowXMinus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvShadowXMinus == null) break missingId;

            id = R.id.tvShadowXPlus;
            AppCompatImageView tvShadowXPlus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvShadowXPlus == null) break missingId;

            id = R.id.tvShadowY;
            TextView tvShadowY = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvShadowY == null) break missingId;

            id = R.id.tvShadowYMinus;
            AppCompatImageView tvShadowYMinus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvShadowYMinus == null) break missingId;

            id = R.id.tvShadowYPlus;
            AppCompatImageView tvShadowYPlus = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (tvShadowYPlus == null) break missingId;

            // The ID is tv_title in snake_case; the local and the field are tvTitle.
            id = R.id.tv_title;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) break missingId;

            // The last lookup. Control reaches the return below only if this check and every
            // earlier one found a view, so the constructor never receives a null child.
            id = R.id.vBottomDivider;
            View vBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (vBottomDivider == null) break missingId;

            // Returns from inside the labeled block, so the error code after the block runs only
            // after a break. The cast of rootView to ConstraintLayout happens here, after all
            // lookups. A root of another class therefore surfaces as ClassCastException only when
            // every child was found, and not as the missing-view message.
            return new ActivitySquareBinding(
                    (ConstraintLayout) rootView,
                    appBar,
                    backgroundMenuHolder,
                    backgroundView,
                    bgBorderColorOpacityHolder,
                    bgBorderGradientColorHueHolder,
                    bgBorderMenuHolder,
                    bgColorOpacityHolder,
                    bgGradientColorHueHolder,
                    borderLayout,
                    bottomLeft,
                    btnBackSet,
                    centerShadow,
                    dividerBorderLayout,
                    dividerAppBar,
                    dividerLeftOfFit,
                    dividerRcvPattern,
                    dividerTopBGColorOpacity,
                    dividerTopBgBorderOpacity,
                    dividerTopBgGradientColorHue,
                    dividerTopBlurRadius,
                    dividerTopFgBorderOpacity,
                    dividerTopLinearBgMenu,
                    dividerTopLinearFgBorderMenu,
                    dividerTopLinearbgBorderMenu,
                    dividerTopShadowGradientColorHue,
                    dividerTopShadowLinear,
                    dividerTopShadowOpacity,
                    dividerTopSliderBgBlur,
                    dividerTopSliderRotate,
                    dividerTopSliderScale,
                    dividerTopbgBorderGradientColorHue,
                    dividerTopborderLayout,
                    dividerTopfgBorderGradientColorHue,
                    fgBorderColorOpacityHolder,
                    fgBorderGradientColorHueHolder,
                    fgBorderMenuHolder,
                    frmDropShadow,
                    frmPresetListHolder,
                    frmTextFontListHolder,
                    ivBackgroudColorPicker,
                    ivBackgroundBgColorPicker,
                    ivBgBorder,
                    ivBgBorderBgColorPicker,
                    ivBgBorderColorPicker,
                    ivBgBorderGradientColorRotate,
                    ivBgBorderOpacity,
                    ivBgColorOpacity,
                    ivBgGradientColorHue,
                    ivBgGradientColorRotate,
                    ivFgBorderBgColorPicker,
                    ivFgBorderColorPicker,
                    ivFgBorderOpacity,
                    ivFit,
                    ivFrBorder,
                    ivLBottom,
                    ivLTop,
                    ivLeftSliderBlur,
                    ivMoveDown,
                    ivMoveLeft,
                    ivMoveRight,
                    ivMoveUp,
                    ivNudge,
                    ivRTop,
                    ivResetRotateSlider,
                    ivRotate,
                    ivScaling,
                    ivShadowBgColorPicker,
                    ivShadowColorPicker,
                    ivShadowGradientColorHue,
                    ivShadowGradientColorRotate,
                    ivShadowOpacity,
                    ivSliderBlur,
                    ivTextStickerBgColorPicker,
                    ivTextStickerColorPicker,
                    ivTextStrokeBgColorPicker,
                    ivTextStrokeColorPicker,
                    ivbgBorderGradientColorHue,
                    ivfgBorderGradientColorHue,
                    ivfgBorderGradientColorRotate,
                    leftTop,
                    linAdContainer,
                    linearBgBorderGradientColorRotateHolder,
                    linearBgBorderWidthHolder,
                    linearBgGradientColorRotateHolder,
                    linearBlurRadiusHolder,
                    linearCornerRadiusHolder,
                    linearFgBorderWidthHolder,
                    linearFit,
                    linearImageFilterContainer,
                    linearImagePicker,
                    linearMoveDown,
                    linearMoveLeft,
                    linearMoveRight,
                    linearMoveUp,
                    linearNudge,
                    linearNudgeLayout,
                    linearParentOfImage,
                    linearRcvRatioHolder,
                    linearRotate,
                    linearScaling,
                    linearShadowGradientColorRotateHolder,
                    linearShadowOpacityHolder,
                    linearShadowX,
                    linearShadowY,
                    linearStickerInfoContainer,
                    linearTextAlignmentLayout,
                    linearTextCenter,
                    linearTextLayout,
                    linearTextLeftAlign,
                    linearTextRightAlign,
                    linearTextStickerColorPicker,
                    linearTextStrokeColorPicker,
                    linearTransformLayout,
                    linearfgBorderGradientColorRotateHolder,
                    llBackgroundColorHolder,
                    llBackgroundGradientColorHolder,
                    llBgBorder,
                    llBgBorderColorPicker,
                    llBgBorderGradientColorHolder,
                    llDirectionShadow,
                    llFgBorder,
                    llFgBorderColorPicker,
                    llFgBorderGradientColorHolder,
                    llShadowColorPicker,
                    llShadowGradientColorHolder,
                    llTextSpacing,
                    mainLayHolder,
                    patternHolder,
                    patternsRv,
                    piCrop,
                    progressBar,
                    rcvBackgroudColor,
                    rcvBackgroudGradientColor,
                    rcvBgBorderColor,
                    rcvBgBorderGradientColor,
                    rcvBgBorderSubMenu,
                    rcvBgSubMenu,
                    rcvEditImageRatio,
                    rcvFgBorderColor,
                    rcvFgBorderGradientColor,
                    rcvFgBorderSubMenu,
                    rcvMainMenuItem,
                    rcvPresetList,
                    rcvShadowColor,
                    rcvShadowGradientColor,
                    rcvShadowSubMenu,
                    rcvTextFontList,
                    rcvTextOptions,
                    rcvTextStickerColor,
                    rcvTextStrokeColor,
                    relImageAndButton,
                    rightBottom,
                    rootRel,
                    scaleIc,
                    seekBarBgBlurHolder,
                    seekBarScaleHolder,
                    shadowColorOpacityHolder,
                    shadowGradientColorHueHolder,
                    shadowLinear,
                    sliderBgBlur,
                    sliderBgBorderColorOpacity,
                    sliderBgBorderGradientColorHue,
                    sliderBgBorderWidth,
                    sliderBlur,
                    sliderColorOpacity,
                    sliderCornerRadius,
                    sliderFgBorderColorOpacity,
                    sliderFgBorderGradientColorHue,
                    sliderFgBorderWidth,
                    sliderGradientColorHue,
                    sliderOpacity,
                    sliderRotate,
                    sliderRotateHolder,
                    sliderScale,
                    sliderShadowColorOpacity,
                    sliderShadowGradientColorHue,
                    sliderTextLetterSpace,
                    sliderTextLineSpace,
                    sliderTextStickerColorOpacity,
                    sliderTextStrokeWidth,
                    sliderX,
                    sliderY,
                    textLetterSpaceHolder,
                    textLineSpaceHolder,
                    textStickerColorOpacityHolder,
                    textStrokeWidthHolder,
                    topRight,
                    tvBgBorder,
                    tvDone,
                    tvFit,
                    tvFrBorder,
                    tvMoveDown,
                    tvMoveLeft,
                    tvMoveRight,
                    tvMoveUp,
                    tvNoFont,
                    tvNoPreset,
                    tvNudge,
                    tvRotate,
                    tvScaling,
                    tvShadowX,
                    tvShadowXMinus,
                    tvShadowXPlus,
                    tvShadowY,
                    tvShadowYMinus,
                    tvShadowYPlus,
                    tvTitle,
                    vBottomDivider
            );
        }
        // Reached only through a break, with id holding the ID that came back null.
        // Resources.getResourceName returns the full package:type/entry form. For example, if
        // R.id.sliderX were missing, the name would be something like <package>:id/sliderX. An ID
        // unknown to the resources would make this call throw Resources.NotFoundException before
        // the intended message is built.
        String resourceName = rootView.getResources().getResourceName(id);
        // Signals the missing view as a NullPointerException carrying the resource name, not as a
        // null return. Callers therefore never receive a partly filled binding and must catch this
        // exception if absence is expected.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shortcut for inflating with no parent and no attachment. The root view gets no LayoutParams
     * from a container, so a container it is later added to without parameters supplies its own
     * defaults.
     */
    public static ActivitySquareBinding inflate(LayoutInflater inflater) {
        // Passing null with false skips the parent-related branch of the full overload, so the
        // single-argument form cannot reach the addView call.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates R.layout.activity_square, optionally attaches the result to parent, and binds it.
     * The returned binding's getRoot is the inflated root, never parent, even when attachToParent
     * is true.
     */
    public static ActivitySquareBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false in every call. A non-null parent is used only so the
        // inflater can build LayoutParams for the root from the layout's own attributes; with a
        // null parent those attributes are dropped.
        View root = inflater.inflate(R.layout.activity_square, parent, false);
        // When attachToParent is true, parent must be non-null, because the next line calls
        // addView on it. A null parent with true throws NullPointerException there, before bind
        // runs.
        if (attachToParent) {
            // Adds the freshly inflated root, which has no parent yet, using the LayoutParams set
            // during inflation. This happens before bind, so if bind then throws, the root stays
            // attached to parent.
            parent.addView(root);
        }
        // Binding runs on the inflated root. Any missing view or wrong class in the layout
        // surfaces here as the exceptions described in bind.
        return bind(root);
    }

    /**
     * Returns the view that bind received, typed as ConstraintLayout, which is the object to pass
     * to Activity.setContentView or to add to a container. It is the root of the inflated tree and
     * not the parent given to inflate.
     */
    public ConstraintLayout getRoot() {
        // Returns the same stored reference on every call; the field is final and set once in the
        // constructor, so repeated calls neither search the tree nor create views.
        return rootView;
    }
}
