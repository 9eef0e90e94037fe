/*
 * Holds typed references to the child views of the fragment_image_filter layout, so callers can
 * reach each one without repeated lookups. Instances come only from the two static factories:
 * inflate builds the view tree from the layout and passes its root to bind, while bind also
 * accepts a root that was inflated elsewhere. bind looks up every required child by resource ID.
 * It either returns a binding whose fields are all non-null or throws a NullPointerException
 * naming the first ID it could not find. The private constructor only copies its arguments into
 * final fields, so a binding never changes after creation and stays tied to the one view tree it
 * was built from.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;
import com.evrenex.instasquare.R;

import org.wysaid.view.ImageGLSurfaceView;

import androidx.viewbinding.ViewBindings;

public final class FragmentImageFilterBinding {
    /**
     * Kept private and exposed through getRoot. It is the same object passed to bind, cast to
     * ConstraintLayout, so every public field below refers to a view found beneath it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout appbar;

    @NonNull
    public final AppCompatImageView buttonDone;

    @NonNull
    public final ConstraintLayout conMenuHolder;

    /**
     * The divider and topSlider fields are typed as plain View. bind applies no cast to them and
     * accepts any view class under those IDs, and callers get only the base View API without a
     * cast of their own.
     */
    @NonNull
    public final View dividerAppBar;

    @NonNull
    public final View dividerHorizontal;

    @NonNull
    public final View dividerTopBottomLayout;

    @NonNull
    public final View dividerTopRcvAdjustMenu;

    /**
     * filtersRv and rcvAdjustMenu are two separate RecyclerView instances under separate IDs. An
     * adapter or layout manager set on one has no effect on the other.
     */
    @NonNull
    public final RecyclerView filtersRv;

    /**
     * bind casts the view found under this ID to ImageGLSurfaceView from the org.wysaid.view
     * package, so the layout must declare that class or a subclass here.
     */
    @NonNull
    public final ImageGLSurfaceView imageGLSurfaceView;

    @NonNull
    public final AppCompatImageView ivAdjust;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * The six ...Reset image views share one naming pattern across Brightness, Contrast, Hue,
     * Intensity, Saturation and Sharpen. Nothing in this class links any of them to a slider, so
     * that wiring is left entirely to the caller.
     */
    @NonNull
    public final AppCompatImageView ivBrightnessReset;

    @NonNull
    public final AppCompatImageView ivContrastReset;

    @NonNull
    public final AppCompatImageView ivFilter;

    @NonNull
    public final AppCompatImageView ivHueReset;

    @NonNull
    public final AppCompatImageView ivIntensityReset;

    @NonNull
    public final AppCompatImageView ivSaturationReset;

    @NonNull
    public final AppCompatImageView ivSharpenReset;

    /**
     * linearAdjustMenuHolder is a ConstraintLayout while linearFilterMenuHolder is a LinearLayout,
     * despite the shared prefix. Code that treats them alike must stay within the ViewGroup API,
     * or cast each one to its own type.
     */
    @NonNull
    public final ConstraintLayout linearAdjustMenuHolder;

    @NonNull
    public final LinearLayout linearFilterMenuHolder;

    /**
     * Six ConstraintLayout holders, one per slider name. Each is looked up and checked
     * independently, so a layout that omits any single one fails the whole bind.
     */
    @NonNull
    public final ConstraintLayout linearSliderBrightnessHolder;

    @NonNull
    public final ConstraintLayout linearSliderContrastHolder;

    @NonNull
    public final ConstraintLayout linearSliderHueHolder;

    @NonNull
    public final ConstraintLayout linearSliderIntensityHolder;

    @NonNull
    public final ConstraintLayout linearSliderSaturationHolder;

    @NonNull
    public final ConstraintLayout linearSliderSharpenHolder;

    @NonNull
    public final LinearLayout llBtnAdjust;

    @NonNull
    public final LinearLayout llBtnFilter;

    /**
     * mainLayHolder is the only FrameLayout bound here, and bind casts to that exact class.
     */
    @NonNull
    public final FrameLayout mainLayHolder;

    /**
     * piCrop is a Material CircularProgressIndicator and progressBar is a platform ProgressBar.
     * They are distinct views, so showing or hiding one leaves the other unchanged.
     */
    @NonNull
    public final CircularProgressIndicator piCrop;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView rcvAdjustMenu;

    /**
     * Six Material Slider fields, all required by bind, including sliderFilterIntensity, whose
     * name does not follow the ...Adjust pattern of the other five. Renaming its ID in the layout
     * must be matched by the reference in bind.
     */
    @NonNull
    public final Slider sliderBrightnessAdjust;

    @NonNull
    public final Slider sliderContrastAdjust;

    @NonNull
    public final Slider sliderFilterIntensity;

    @NonNull
    public final Slider sliderHueAdjust;

    @NonNull
    public final Slider sliderSaturationAdjust;

    @NonNull
    public final Slider sliderSharpenAdjust;

    @NonNull
    public final View topSliderBrightnessHolder;

    @NonNull
    public final View topSliderContrastHolder;

    @NonNull
    public final View topSliderHueHolder;

    @NonNull
    public final View topSliderIntensityHolder;

    @NonNull
    public final View topSliderSaturationHolder;

    @NonNull
    public final View topSliderSharpenHolder;

    /**
     * tvActivityName, tvAdjust and tvFilter are single TextViews that sit outside the paired
     * Left/Right slider labels below.
     */
    @NonNull
    public final TextView tvActivityName;

    @NonNull
    public final TextView tvAdjust;

    @NonNull
    public final TextView tvFilter;

    /**
     * Left and right TextViews come in six pairs keyed by the same names as the sliders. Nothing
     * here ties a pair to its slider, so callers choose matching fields by name, for example
     * tvLeftHueSlider and tvRightHueSlider alongside sliderHueAdjust.
     */
    @NonNull
    public final TextView tvLeftBrightnessSlider;

    @NonNull
    public final TextView tvLeftContrastSlider;

    @NonNull
    public final TextView tvLeftHueSlider;

    @NonNull
    public final TextView tvLeftIntensitySlider;

    @NonNull
    public final TextView tvLeftSaturationSlider;

    @NonNull
    public final TextView tvLeftSharpenSlider;

    @NonNull
    public final TextView tvRightBrightnessSlider;

    @NonNull
    public final TextView tvRightContrastSlider;

    @NonNull
    public final TextView tvRightHueSlider;

    @NonNull
    public final TextView tvRightIntensitySlider;

    @NonNull
    public final TextView tvRightSaturationSlider;

    /**
     * After rootView, the fields, the constructor parameters, the lookups in bind and the final
     * constructor call all follow the same alphabetical order. Keeping that order makes a new view
     * easy to add in all four places consistently.
     */
    @NonNull
    public final TextView tvRightSharpenSlider;

    /**
     * Only bind calls this constructor. The arguments must line up exactly with the call at the
     * end of bind, because many parameters share a type. Swapping two Slider or two TextView
     * arguments would still compile, yet would point those fields at each other's views.
     */
    private FragmentImageFilterBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout appbar,
            @NonNull AppCompatImageView buttonDone, @NonNull ConstraintLayout conMenuHolder,
            @NonNull View dividerAppBar, @NonNull View dividerHorizontal, @NonNull View dividerTopBottomLayout,
            @NonNull View dividerTopRcvAdjustMenu, @NonNull RecyclerView filtersRv,
            @NonNull ImageGLSurfaceView imageGLSurfaceView, @NonNull AppCompatImageView ivAdjust,
            @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivBrightnessReset,
            @NonNull AppCompatImageView ivContrastReset, @NonNull AppCompatImageView ivFilter,
            @NonNull AppCompatImageView ivHueReset, @NonNull AppCompatImageView ivIntensityReset,
            @NonNull AppCompatImageView ivSaturationReset, @NonNull AppCompatImageView ivSharpenReset,
            @NonNull ConstraintLayout linearAdjustMenuHolder, @NonNull LinearLayout linearFilterMenuHolder,
            @NonNull ConstraintLayout linearSliderBrightnessHolder,
            @NonNull ConstraintLayout linearSliderContrastHolder, @NonNull ConstraintLayout linearSliderHueHolder,
            @NonNull ConstraintLayout linearSliderIntensityHolder,
            @NonNull ConstraintLayout linearSliderSaturationHolder,
            @NonNull ConstraintLayout linearSliderSharpenHolder, @NonNull LinearLayout llBtnAdjust,
            @NonNull LinearLayout llBtnFilter, @NonNull FrameLayout mainLayHolder,
            @NonNull CircularProgressIndicator piCrop, @NonNull ProgressBar progressBar,
            @NonNull RecyclerView rcvAdjustMenu, @NonNull Slider sliderBrightnessAdjust,
            @NonNull Slider sliderContrastAdjust, @NonNull Slider sliderFilterIntensity,
            @NonNull Slider sliderHueAdjust, @NonNull Slider sliderSaturationAdjust,
            @NonNull Slider sliderSharpenAdjust, @NonNull View topSliderBrightnessHolder,
            @NonNull View topSliderContrastHolder, @NonNull View topSliderHueHolder,
            @NonNull View topSliderIntensityHolder, @NonNull View topSliderSaturationHolder,
            @NonNull View topSliderSharpenHolder, @NonNull TextView tvActivityName, @NonNull TextView tvAdjust,
            @NonNull TextView tvFilter, @NonNull TextView tvLeftBrightnessSlider,
            @NonNull TextView tvLeftContrastSlider, @NonNull TextView tvLeftHueSlider,
            @NonNull TextView tvLeftIntensitySlider, @NonNull TextView tvLeftSaturationSlider,
            @NonNull TextView tvLeftSharpenSlider, @NonNull TextView tvRightBrightnessSlider,
            @NonNull TextView tvRightContrastSlider, @NonNull TextView tvRightHueSlider,
            @NonNull TextView tvRightIntensitySlider, @NonNull TextView tvRightSaturationSlider,
            @NonNull TextView tvRightSharpenSlider) {
        // rootView comes first and sits outside the alphabetical run. Every assignment copies one
        // argument into the field of the same name with no null check, because bind has already
        // stopped on any missing view.
        this.rootView = rootView;
        this.appbar = appbar;
        this.buttonDone = buttonDone;
        this.conMenuHolder = conMenuHolder;
        this.dividerAppBar = dividerAppBar;
        this.dividerHorizontal = dividerHorizontal;
        this.dividerTopBottomLayout = dividerTopBottomLayout;
        this.dividerTopRcvAdjustMenu = dividerTopRcvAdjustMenu;
        this.filtersRv = filtersRv;
        this.imageGLSurfaceView = imageGLSurfaceView;
        this.ivAdjust = ivAdjust;
        this.ivBack = ivBack;
        this.ivBrightnessReset = ivBrightnessReset;
        this.ivContrastReset = ivContrastReset;
        this.ivFilter = ivFilter;
        this.ivHueReset = ivHueReset;
        this.ivIntensityReset = ivIntensityReset;
        this.ivSaturationReset = ivSaturationReset;
        this.ivSharpenReset = ivSharpenReset;
        this.linearAdjustMenuHolder = linearAdjustMenuHolder;
        this.linearFilterMenuHolder = linearFilterMenuHolder;
        this.linearSliderBrightnessHolder = linearSliderBrightnessHolder;
        this.linearSliderContrastHolder = linearSliderContrastHolder;
        this.linearSliderHueHolder = linearSliderHueHolder;
        this.linearSliderIntensityHolder = linearSliderIntensityHolder;
        this.linearSliderSaturationHolder = linearSliderSaturationHolder;
        this.linearSliderSharpenHolder = linearSliderSharpenHolder;
        this.llBtnAdjust = llBtnAdjust;
        this.llBtnFilter = llBtnFilter;
        this.mainLayHolder = mainLayHolder;
        this.piCrop = piCrop;
        this.progressBar = progressBar;
        this.rcvAdjustMenu = rcvAdjustMenu;
        // Each slider field receives the Slider that bind found under the matching ID, so a mix-up
        // can only arise from the argument order, never from this assignment.
        this.sliderBrightnessAdjust = sliderBrightnessAdjust;
        this.sliderContrastAdjust = sliderContrastAdjust;
        this.sliderFilterIntensity = sliderFilterIntensity;
        this.sliderHueAdjust = sliderHueAdjust;
        this.sliderSaturationAdjust = sliderSaturationAdjust;
        this.sliderSharpenAdjust = sliderSharpenAdjust;
        this.topSliderBrightnessHolder = topSliderBrightnessHolder;
        this.topSliderContrastHolder = topSliderContrastHolder;
        this.topSliderHueHolder = topSliderHueHolder;
        this.topSliderIntensityHolder = topSliderIntensityHolder;
        this.topSliderSaturationHolder = topSliderSaturationHolder;
        this.topSliderSharpenHolder = topSliderSharpenHolder;
        this.tvActivityName = tvActivityName;
        this.tvAdjust = tvAdjust;
        this.tvFilter = tvFilter;
        this.tvLeftBrightnessSlider = tvLeftBrightnessSlider;
        this.tvLeftContrastSlider = tvLeftContrastSlider;
        this.tvLeftHueSlider = tvLeftHueSlider;
        this.tvLeftIntensitySlider = tvLeftIntensitySlider;
        this.tvLeftSaturationSlider = tvLeftSaturationSlider;
        this.tvLeftSharpenSlider = tvLeftSharpenSlider;
        this.tvRightBrightnessSlider = tvRightBrightnessSlider;
        this.tvRightContrastSlider = tvRightContrastSlider;
        this.tvRightHueSlider = tvRightHueSlider;
        this.tvRightIntensitySlider = tvRightIntensitySlider;
        this.tvRightSaturationSlider = tvRightSaturationSlider;
        // No validation or copying happens here, so once bind's lookups succeed, building the
        // binding costs only these field writes.
        this.tvRightSharpenSlider = tvRightSharpenSlider;
    }

    /**
     * Returns the exact view that was passed to bind, which is the top of the layout and the view
     * a caller hands to its container. The child fields are descendants of it, not replacements
     * for it.
     */
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The parent may be null only when attachToParent is false, because the true case calls
     * addView on it.
     */
    @NonNull
    public static FragmentImageFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false here, so the call returns the inflated layout root itself
        // rather than parent, and bind can cast that root to ConstraintLayout. A non-null parent
        // still supplies the layout parameters for the root.
        View root = inflater.inflate(R.layout.fragment_image_filter, parent, false);
        // Attachment is done by hand after inflation. With attachToParent true, the root is added
        // as the last child of parent through addView.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attachment. If a child is missing, the exception is thrown after the
        // root has already been added to parent, and nothing here removes it again.
        return bind(root);
    }

    /**
     * Works on any view tree built from this layout, not only one produced by inflate. The root
     * must be a ConstraintLayout, or the cast in the final constructor call throws
     * ClassCastException, and that cast runs only after all lookups have passed.
     */
    @NonNull
    public static FragmentImageFilterBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // The labeled block lets any failed lookup jump past the constructor call straight to the
        // throw below. On success the block ends in a return, so the code after the block runs
        // only after a break.
        missingId: {
            // id is assigned before each lookup so that, after a break, it still holds the ID that
            // failed. For example, if appbar is found but buttonDone is not, id equals the
            // buttonDone resource ID when control reaches the throw.
            id = R.id.appbar;
            // Each lookup casts to the declared type of its field. A view that has the right ID
            // but a different class fails here with ClassCastException instead of the missing-view
            // error.
            LinearLayout appbar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (appbar == null) {
                break missingId;
            }

            id = R.id.buttonDone;
            AppCompatImageView buttonDone = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDone == null) {
                break missingId;
            }

            id = R.id.conMenuHolder;
            // conMenuHolder is cast to ConstraintLayout, so a layout that declares this ID on a
            // LinearLayout or FrameLayout fails at this cast.
            ConstraintLayout conMenuHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (conMenuHolder == null) {
                break missingId;
            }

            id = R.id.dividerAppBar;
            // The dividers need no cast, so findChildViewById's View result is used directly and
            // only absence can fail this step.
            View dividerAppBar = ViewBindings.findChildViewById(rootView, id);
            if (dividerAppBar == null) {
                break missingId;
            }

            id = R.id.dividerHorizontal;
            View dividerHorizontal = ViewBindings.findChildViewById(rootView, id);
            if (dividerHorizontal == null) {
                break missingId;
            }

            id = R.id.dividerTopBottomLayout;
            View dividerTopBottomLayout = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopBottomLayout == null) {
                break missingId;
            }

            id = R.id.dividerTopRcvAdjustMenu;
            View dividerTopRcvAdjustMenu = ViewBindings.findChildViewById(rootView, id);
            if (dividerTopRcvAdjustMenu == null) {
                break missingId;
            }

            id = R.id.filtersRv;
            // A RecyclerView found here arrives with whatever state the layout gave it. bind sets
            // no adapter or layout manager, so callers must attach those before items can show.
            RecyclerView filtersRv = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (filtersRv == null) {
                break missingId;
            }

            id = R.id.imageGLSurfaceView;
            // The cast to ImageGLSurfaceView means a plain platform GLSurfaceView under this ID
            // would be rejected, since only this class or its subclasses pass.
            ImageGLSurfaceView imageGLSurfaceView = (ImageGLSurfaceView) ViewBindings.findChildViewById(rootView, id);
            if (imageGLSurfaceView == null) {
                break missingId;
            }

            id = R.id.ivAdjust;
            AppCompatImageView ivAdjust = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivAdjust == null) {
                break missingId;
            }

            id = R.id.ivBack;
            AppCompatImageView ivBack = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivBrightnessReset;
            // The Reset views are checked one after another in alphabetical order, so when several
            // are missing, ivBrightnessReset is reported before ivContrastReset and so on.
            AppCompatImageView ivBrightnessReset = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivBrightnessReset == null) {
                break missingId;
            }

            id = R.id.ivContrastReset;
            AppCompatImageView ivContrastReset = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivContrastReset == null) {
                break missingId;
            }

            id = R.id.ivFilter;
            AppCompatImageView ivFilter = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivFilter == null) {
                break missingId;
            }

            id = R.id.ivHueReset;
            AppCompatImageView ivHueReset = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivHueReset == null) {
                break missingId;
            }

            id = R.id.ivIntensityReset;
            AppCompatImageView ivIntensityReset = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivIntensityReset == null) {
                break missingId;
            }

            id = R.id.ivSaturationReset;
            AppCompatImageView ivSaturationReset = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSaturationReset == null) {
                break missingId;
            }

            id = R.id.ivSharpenReset;
            AppCompatImageView ivSharpenReset = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivSharpenReset == null) {
                break missingId;
            }

            id = R.id.linearAdjustMenuHolder;
            ConstraintLayout linearAdjustMenuHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearAdjustMenuHolder == null) {
                break missingId;
            }

            id = R.id.linearFilterMenuHolder;
            LinearLayout linearFilterMenuHolder = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearFilterMenuHolder == null) {
                break missingId;
            }

            id = R.id.linearSliderBrightnessHolder;
            // The wrapped call is the same lookup and cast as the others. Only its line length
            // differs.
            ConstraintLayout linearSliderBrightnessHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    id);
            if (linearSliderBrightnessHolder == null) {
                break missingId;
            }

            id = R.id.linearSliderContrastHolder;
            ConstraintLayout linearSliderContrastHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    id);
            if (linearSliderContrastHolder == null) {
                break missingId;
            }

            id = R.id.linearSliderHueHolder;
            ConstraintLayout linearSliderHueHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (linearSliderHueHolder == null) {
                break missingId;
            }

            id = R.id.linearSliderIntensityHolder;
            ConstraintLayout linearSliderIntensityHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    id);
            if (linearSliderIntensityHolder == null) {
                break missingId;
            }

            id = R.id.linearSliderSaturationHolder;
            ConstraintLayout linearSliderSaturationHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    id);
            if (linearSliderSaturationHolder == null) {
                break missingId;
            }

            id = R.id.linearSliderSharpenHolder;
            ConstraintLayout linearSliderSharpenHolder = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                    id);
            if (linearSliderSharpenHolder == null) {
                break missingId;
            }

            id = R.id.llBtnAdjust;
            LinearLayout llBtnAdjust = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBtnAdjust == null) {
                break missingId;
            }

            id = R.id.llBtnFilter;
            LinearLayout llBtnFilter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (llBtnFilter == null) {
                break missingId;
            }

            id = R.id.mainLayHolder;
            // mainLayHolder must be a FrameLayout or a subclass of it, or the cast fails before
            // the null check is reached.
            FrameLayout mainLayHolder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (mainLayHolder == null) {
                break missingId;
            }

            id = R.id.piCrop;
            // piCrop is cast to the Material CircularProgressIndicator, so the layout must use
            // that class rather than a platform ProgressBar under this ID.
            CircularProgressIndicator piCrop = (CircularProgressIndicator) ViewBindings.findChildViewById(rootView, id);
            if (piCrop == null) {
                break missingId;
            }

            id = R.id.progressBar;
            // progressBar accepts any ProgressBar subclass, so it is a looser check than the one
            // for piCrop above.
            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.rcvAdjustMenu;
            RecyclerView rcvAdjustMenu = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (rcvAdjustMenu == null) {
                break missingId;
            }

            id = R.id.sliderBrightnessAdjust;
            // Each Slider is checked for presence only. bind reads no range, step or value from
            // it, so any bounds come from the layout or from the caller.
            Slider sliderBrightnessAdjust = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderBrightnessAdjust == null) {
                break missingId;
            }

            id = R.id.sliderContrastAdjust;
            Slider sliderContrastAdjust = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderContrastAdjust == null) {
                break missingId;
            }

            id = R.id.sliderFilterIntensity;
            // sliderFilterIntensity is checked between the Contrast and Hue sliders because
            // lookups follow the alphabetical order of the field names, not the naming pattern.
            Slider sliderFilterIntensity = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderFilterIntensity == null) {
                break missingId;
            }

            id = R.id.sliderHueAdjust;
            Slider sliderHueAdjust = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderHueAdjust == null) {
                break missingId;
            }

            id = R.id.sliderSaturationAdjust;
            Slider sliderSaturationAdjust = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderSaturationAdjust == null) {
                break missingId;
            }

            id = R.id.sliderSharpenAdjust;
            Slider sliderSharpenAdjust = (Slider) ViewBindings.findChildViewById(rootView, id);
            if (sliderSharpenAdjust == null) {
                break missingId;
            }

            id = R.id.topSliderBrightnessHolder;
            // The topSlider holders are plain View lookups like the dividers, so any view class
            // under these IDs is accepted.
            View topSliderBrightnessHolder = ViewBindings.findChildViewById(rootView, id);
            if (topSliderBrightnessHolder == null) {
                break missingId;
            }

            id = R.id.topSliderContrastHolder;
            View topSliderContrastHolder = ViewBindings.findChildViewById(rootView, id);
            if (topSliderContrastHolder == null) {
                break missingId;
            }

            id = R.id.topSliderHueHolder;
            View topSliderHueHolder = ViewBindings.findChildViewById(rootView, id);
            if (topSliderHueHolder == null) {
                break missingId;
            }

            id = R.id.topSliderIntensityHolder;
            View topSliderIntensityHolder = ViewBindings.findChildViewById(rootView, id);
            if (topSliderIntensityHolder == null) {
                break missingId;
            }

            id = R.id.topSliderSaturationHolder;
            View topSliderSaturationHolder = ViewBindings.findChildViewById(rootView, id);
            if (topSliderSaturationHolder == null) {
                break missingId;
            }

            id = R.id.topSliderSharpenHolder;
            View topSliderSharpenHolder = ViewBindings.findChildViewById(rootView, id);
            if (topSliderSharpenHolder == null) {
                break missingId;
            }

            id = R.id.tvActivityName;
            // TextView lookups also accept subclasses, so a Material or AppCompat text view under
            // the same ID passes the cast.
            TextView tvActivityName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvActivityName == null) {
                break missingId;
            }

            id = R.id.tvAdjust;
            TextView tvAdjust = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvAdjust == null) {
                break missingId;
            }

            id = R.id.tvFilter;
            TextView tvFilter = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvFilter == null) {
                break missingId;
            }

            id = R.id.tvLeftBrightnessSlider;
            // Left labels are all checked before any right label, so a layout missing both
            // tvLeftHueSlider and tvRightBrightnessSlider reports the left one first.
            TextView tvLeftBrightnessSlider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeftBrightnessSlider == null) {
                break missingId;
            }

            id = R.id.tvLeftContrastSlider;
            TextView tvLeftContrastSlider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeftContrastSlider == null) {
                break missingId;
            }

            id = R.id.tvLeftHueSlider;
            TextView tvLeftHueSlider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeftHueSlider == null) {
                break missingId;
            }

            id = R.id.tvLeftIntensitySlider;
            TextView tvLeftIntensitySlider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeftIntensitySlider == null) {
                break missingId;
            }

            id = R.id.tvLeftSaturationSlider;
            TextView tvLeftSaturationSlider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeftSaturationSlider == null) {
                break missingId;
            }

            id = R.id.tvLeftSharpenSlider;
            TextView tvLeftSharpenSlider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvLeftSharpenSlider == null) {
                break missingId;
            }

            id = R.id.tvRightBrightnessSlider;
            TextView tvRightBrightnessSlider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRightBrightnessSlider == null) {
                break missingId;
            }

            id = R.id.tvRightContrastSlider;
            TextView tvRightContrastSlider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRightContrastSlider == null) {
                break missingId;
            }

            id = R.id.tvRightHueSlider;
            TextView tvRightHueSlider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRightHueSlider == null) {
                break missingId;
            }

            id = R.id.tvRightIntensitySlider;
            TextView tvRightIntensitySlider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRightIntensitySlider == null) {
                break missingId;
            }

            id = R.id.tvRightSaturationSlider;
            TextView tvRightSaturationSlider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRightSaturationSlider == null) {
                break missingId;
            }

            id = R.id.tvRightSharpenSlider;
            // This is the last lookup. Reaching the return below proves that every required child
            // was found with a compatible class.
            TextView tvRightSharpenSlider = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRightSharpenSlider == null) {
                break missingId;
            }

            // The cast of rootView happens here, after every child check, so a root of the wrong
            // class is reported only once all children are present.
            return new FragmentImageFilterBinding((ConstraintLayout) rootView, appbar, buttonDone, conMenuHolder,
                    dividerAppBar, dividerHorizontal, dividerTopBottomLayout, dividerTopRcvAdjustMenu, filtersRv,
                    imageGLSurfaceView, ivAdjust, ivBack, ivBrightnessReset, ivContrastReset, ivFilter, ivHueReset,
                    ivIntensityReset, ivSaturationReset, ivSharpenReset, linearAdjustMenuHolder,
                    linearFilterMenuHolder, linearSliderBrightnessHolder, linearSliderContrastHolder,
                    linearSliderHueHolder, linearSliderIntensityHolder, linearSliderSaturationHolder,
                    linearSliderSharpenHolder, llBtnAdjust, llBtnFilter, mainLayHolder, piCrop, progressBar,
                    rcvAdjustMenu, sliderBrightnessAdjust, sliderContrastAdjust, sliderFilterIntensity, sliderHueAdjust,
                    sliderSaturationAdjust, sliderSharpenAdjust, topSliderBrightnessHolder, topSliderContrastHolder,
                    topSliderHueHolder, topSliderIntensityHolder, topSliderSaturationHolder, topSliderSharpenHolder,
                    tvActivityName, tvAdjust, tvFilter, tvLeftBrightnessSlider, tvLeftContrastSlider, tvLeftHueSlider,
                    tvLeftIntensitySlider, tvLeftSaturationSlider, tvLeftSharpenSlider, tvRightBrightnessSlider,
                    tvRightContrastSlider, tvRightHueSlider, tvRightIntensitySlider, tvRightSaturationSlider,
                    tvRightSharpenSlider);
        }
        // getResourceName turns the numeric ID into its full name of the form package:type/entry,
        // so the message names the view rather than showing a bare integer. An ID unknown to these
        // resources makes this call throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Only the first missing ID is reported because later lookups never ran. Fixing one
        // missing view can reveal the next one on a later bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
