/*
 * Holds typed references to every view bind needs from the activity_collage_editor tree, so
 * callers reach them as fields instead of searching by ID. Both inflate overloads build the tree
 * and pass it to bind. bind searches below the root for 75 IDs in declared order. It either
 * throws, or hands all 75 views and the root, cast to ConstraintLayout, to the private
 * constructor. No field can change afterwards and none is null, because bind's success branch is
 * the only path to the constructor.
 */
package app.dialog2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;
import com.evrenex.instasquare.R;
import com.evrenex.ninecut.ui.views.squarepicviews.BackgroundView;
import com.google.android.material.slider.Slider;
import com.makeramen.roundedimageview.RoundedImageView;
import layouts.CollageView;

/**
 * Binding for activity_collage_editor, the collage editor screen.
 */
public final class ActivityCollageEditorBinding {
  /**
   * The same object that was given to bind, kept under the narrower ConstraintLayout type. It is
   * reached only through getRoot, not as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is final and is set exactly once by the private constructor, from a
   * view that bind found, so code holding a binding never needs a null check on them.
   */
  @NonNull
  public final AppCompatImageView btnBack;

  /**
   * Searched second. If both btnBack and btnDone are absent, the exception names btnBack, because
   * the search stops at the first gap.
   */
  @NonNull
  public final AppCompatImageView btnDone;

  /**
   * Typed TextView, so the view under R.id.btnSave may be any TextView subclass, a Button
   * included. A view of an unrelated class fails the cast in bind and never reaches the
   * missing-view message.
   */
  @NonNull
  public final TextView btnSave;

  /**
   * Searched fourth, right after btnSave, so a missing progress view is reported only when the
   * three views before it exist.
   */
  @NonNull
  public final ProgressBar progressSave;

  /**
   * BackgroundView is a custom view class. bind accepts the view under this ID only if it is that
   * class or a subclass; otherwise the assignment throws ClassCastException.
   */
  @NonNull
  public final BackgroundView backgroundView;

  /**
   * The same cast rule as backgroundView applies: the view under R.id.collageView must be a
   * layouts.CollageView or a subclass of it.
   */
  @NonNull
  public final CollageView collageView;

  /**
   * One of five FrameLayout fields. The declared type accepts any FrameLayout subclass in the
   * layout, but not a LinearLayout or a ConstraintLayout.
   */
  @NonNull
  public final FrameLayout stickerContainer;

  @NonNull
  public final FrameLayout constraintLayoutWrapperCollageView;

  @NonNull
  public final FrameLayout mainLayHolder;

  /**
   * A LinearLayout is a ViewGroup, so this field fits any ViewGroup parameter, such as the
   * container argument of AdManager.loadBanner.
   */
  @NonNull
  public final LinearLayout linAdContainer;

  /**
   * One of 14 RecyclerView fields. The constructor takes them by position, so if two were swapped
   * in bind's constructor call, the code would still compile and each field would hold the other's
   * view.
   */
  @NonNull
  public final RecyclerView recyclerViewTools;

  @NonNull
  public final RecyclerView recyclerViewToolsCollage;

  /**
   * LinearLayout holders like this one are required views too: bind fails on a missing holder just
   * as it does on a missing list or slider.
   */
  @NonNull
  public final LinearLayout linearRcvToolsCollageHolder;

  @NonNull
  public final RecyclerView recyclerViewCollage;

  @NonNull
  public final RecyclerView recyclerViewRatio;

  /**
   * A material Slider, as are seekbarBorder and seekbarRadius further down; seekbarPadding, listed
   * between them, is a TextView.
   */
  @NonNull
  public final Slider sliderPaddingCollage;

  @NonNull
  public final TextView tvSeekbarCollage;

  @NonNull
  public final Slider seekbarBorder;

  /**
   * Slider methods can't be reached through this field, and bind needs a TextView or a subclass of
   * it under R.id.seekbarPadding.
   */
  @NonNull
  public final TextView seekbarPadding;

  @NonNull
  public final Slider seekbarRadius;

  @NonNull
  public final TextView tvSeekbarRadius;

  @NonNull
  public final LinearLayout linearLayoutPadding;

  @NonNull
  public final LinearLayout constrantLayoutChangeLayout;

  @NonNull
  public final TextView tvLeftIntensitySlider;

  @NonNull
  public final Slider sliderFilterIntensity;

  @NonNull
  public final TextView tvRightIntensitySlider;

  /**
   * Typed TextView rather than Button. Click listeners work on any View, so the field type only
   * limits which methods callers can reach without a cast.
   */
  @NonNull
  public final TextView btnResetFilter;

  @NonNull
  public final LinearLayout linearSliderIntensityHolder;

  @NonNull
  public final RecyclerView filtersRv;

  @NonNull
  public final LinearLayout linearCollageFilterHolder;

  @NonNull
  public final RecyclerView rcvBgEditMenu;

  @NonNull
  public final LinearLayout backgroundMenuHolder;

  @NonNull
  public final Slider sliderBgBlur;

  @NonNull
  public final LinearLayout seekBarBgBlurHolder;

  @NonNull
  public final TextView btnBackgroundImage;

  @NonNull
  public final RecyclerView rcvBackgroundImage;

  @NonNull
  public final LinearLayout linearImagesHolder;

  @NonNull
  public final RecyclerView rcvPattern;

  @NonNull
  public final LinearLayout patternHolder;

  @NonNull
  public final TextView btnBackgroundColor;

  /**
   * RoundedImageView comes from the makeramen roundedimageview library; the view under this ID
   * must be that class or a subclass for bind's cast to pass.
   */
  @NonNull
  public final RoundedImageView ivBackgroundBgColorPicker;

  /**
   * Spelled rcvBackgroudColor to match R.id.rcvBackgroudColor in bind. A layout that spells the ID
   * any other way leaves that reference unresolved, and the class won't compile.
   */
  @NonNull
  public final RecyclerView rcvBackgroudColor;

  @NonNull
  public final LinearLayout llBackgroundColorHolder;

  @NonNull
  public final Slider sliderColorOpacity;

  @NonNull
  public final LinearLayout bgColorOpacityHolder;

  @NonNull
  public final TextView btnGradient;

  @NonNull
  public final RecyclerView rcvGradient;

  @NonNull
  public final LinearLayout llBackgroundGradientColorHolder;

  @NonNull
  public final Slider sliderGradientColorHue;

  @NonNull
  public final LinearLayout bgGradientColorHueHolder;

  /**
   * Holders such as this one and the LinearLayouts around it are searched at any depth below the
   * root, so a list like rcvGradient is found whether or not it sits inside one of them.
   */
  @NonNull
  public final LinearLayout linearBG;

  @NonNull
  public final RecyclerView recyclerTextOptions;

  @NonNull
  public final LinearLayout linearTextLayout;

  @NonNull
  public final RecyclerView rcvTextFontList;

  @NonNull
  public final FrameLayout frmTextFontListHolder;

  @NonNull
  public final TextView btnTextColor;

  /**
   * The second of three RoundedImageView fields, between the background picker above and
   * ivTextStrokeBgColorPicker below; all three go through the same cast in bind.
   */
  @NonNull
  public final RoundedImageView ivTextStickerBgColorPicker;

  @NonNull
  public final RecyclerView rcvTextColor;

  @NonNull
  public final LinearLayout linearTextStickerColorPicker;

  @NonNull
  public final Slider sliderTextStickerColorOpacity;

  @NonNull
  public final LinearLayout textStickerColorOpacityHolder;

  @NonNull
  public final TextView btnTextStrokeColor;

  @NonNull
  public final RoundedImageView ivTextStrokeBgColorPicker;

  @NonNull
  public final RecyclerView rcvTextStrokeColor;

  /**
   * Like every field, this one is non-null once bind succeeds, whether or not the view is visible,
   * since bind never checks visibility.
   */
  @NonNull
  public final Slider sliderTextStrokeWidth;

  @NonNull
  public final LinearLayout linearTextStrokeColorPicker;

  /**
   * The three align buttons are separate fields found under separate IDs; bind fails if any one of
   * them is missing, even when the other two are present.
   */
  @NonNull
  public final TextView btnAlignLeft;

  @NonNull
  public final TextView btnAlignCenter;

  @NonNull
  public final TextView btnAlignRight;

  @NonNull
  public final LinearLayout linearTextAlignmentLayout;

  @NonNull
  public final Slider sliderTextLetterSpace;

  /**
   * sliderTextLetterSpace and sliderTextLineSpace are adjacent Slider parameters in the
   * constructor. Swapping them in bind's call would still compile, and each field would then refer
   * to the other view.
   */
  @NonNull
  public final Slider sliderTextLineSpace;

  @NonNull
  public final LinearLayout llTextSpacing;

  @NonNull
  public final FrameLayout linearStickerInfoContainer;

  /**
   * Searched last, so a missing relativeLayoutLoading shows up only once every other ID has been
   * found. A layout missing several views is therefore fixed one exception at a time.
   */
  @NonNull
  public final RelativeLayout relativeLayoutLoading;

  /**
   * Private, so bind is the only caller. It takes the root plus 75 children, and its parameter
   * order must match both the field list and bind's constructor call exactly.
   */
  private ActivityCollageEditorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnBack,
      @NonNull AppCompatImageView btnDone,
      @NonNull TextView btnSave,
      @NonNull ProgressBar progressSave,
      @NonNull BackgroundView backgroundView,
      @NonNull CollageView collageView,
      @NonNull FrameLayout stickerContainer,
      @NonNull FrameLayout constraintLayoutWrapperCollageView,
      @NonNull FrameLayout mainLayHolder,
      @NonNull LinearLayout linAdContainer,
      @NonNull RecyclerView recyclerViewTools,
      @NonNull RecyclerView recyclerViewToolsCollage,
      @NonNull LinearLayout linearRcvToolsCollageHolder,
      @NonNull RecyclerView recyclerViewCollage,
      @NonNull RecyclerView recyclerViewRatio,
      @NonNull Slider sliderPaddingCollage,
      @NonNull TextView tvSeekbarCollage,
      @NonNull Slider seekbarBorder,
      @NonNull TextView seekbarPadding,
      @NonNull Slider seekbarRadius,
      @NonNull TextView tvSeekbarRadius,
      @NonNull LinearLayout linearLayoutPadding,
      @NonNull LinearLayout constrantLayoutChangeLayout,
      @NonNull TextView tvLeftIntensitySlider,
      @NonNull Slider sliderFilterIntensity,
      @NonNull TextView tvRightIntensitySlider,
      @NonNull TextView btnResetFilter,
      @NonNull LinearLayout linearSliderIntensityHolder,
      @NonNull RecyclerView filtersRv,
      @NonNull LinearLayout linearCollageFilterHolder,
      @NonNull RecyclerView rcvBgEditMenu,
      @NonNull LinearLayout backgroundMenuHolder,
      @NonNull Slider sliderBgBlur,
      @NonNull LinearLayout seekBarBgBlurHolder,
      @NonNull TextView btnBackgroundImage,
      @NonNull RecyclerView rcvBackgroundImage,
      @NonNull LinearLayout linearImagesHolder,
      @NonNull RecyclerView rcvPattern,
      @NonNull LinearLayout patternHolder,
      @NonNull TextView btnBackgroundColor,
      @NonNull RoundedImageView ivBackgroundBgColorPicker,
      @NonNull RecyclerView rcvBackgroudColor,
      @NonNull LinearLayout llBackgroundColorHolder,
      @NonNull Slider sliderColorOpacity,
      @NonNull LinearLayout bgColorOpacityHolder,
      @NonNull TextView btnGradient,
      @NonNull RecyclerView rcvGradient,
      @NonNull LinearLayout llBackgroundGradientColorHolder,
      @NonNull Slider sliderGradientColorHue,
      @NonNull LinearLayout bgGradientColorHueHolder,
      @NonNull LinearLayout linearBG,
      @NonNull RecyclerView recyclerTextOptions,
      @NonNull LinearLayout linearTextLayout,
      @NonNull RecyclerView rcvTextFontList,
      @NonNull FrameLayout frmTextFontListHolder,
      @NonNull TextView btnTextColor,
      @NonNull RoundedImageView ivTextStickerBgColorPicker,
      @NonNull RecyclerView rcvTextColor,
      @NonNull LinearLayout linearTextStickerColorPicker,
      @NonNull Slider sliderTextStickerColorOpacity,
      @NonNull LinearLayout textStickerColorOpacityHolder,
      @NonNull TextView btnTextStrokeColor,
      @NonNull RoundedImageView ivTextStrokeBgColorPicker,
      @NonNull RecyclerView rcvTextStrokeColor,
      @NonNull Slider sliderTextStrokeWidth,
      @NonNull LinearLayout linearTextStrokeColorPicker,
      @NonNull TextView btnAlignLeft,
      @NonNull TextView btnAlignCenter,
      @NonNull TextView btnAlignRight,
      @NonNull LinearLayout linearTextAlignmentLayout,
      @NonNull Slider sliderTextLetterSpace,
      @NonNull Slider sliderTextLineSpace,
      @NonNull LinearLayout llTextSpacing,
      @NonNull FrameLayout linearStickerInfoContainer,
      @NonNull RelativeLayout relativeLayoutLoading) {
    // Plain assignments with no checks. Non-null arguments are ensured by bind's null tests, not
    // by the @NonNull annotations, which nothing enforces at run time.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.btnSave = btnSave;
    this.progressSave = progressSave;
    this.backgroundView = backgroundView;
    this.collageView = collageView;
    this.stickerContainer = stickerContainer;
    this.constraintLayoutWrapperCollageView = constraintLayoutWrapperCollageView;
    this.mainLayHolder = mainLayHolder;
    this.linAdContainer = linAdContainer;
    this.recyclerViewTools = recyclerViewTools;
    this.recyclerViewToolsCollage = recyclerViewToolsCollage;
    this.linearRcvToolsCollageHolder = linearRcvToolsCollageHolder;
    this.recyclerViewCollage = recyclerViewCollage;
    this.recyclerViewRatio = recyclerViewRatio;
    this.sliderPaddingCollage = sliderPaddingCollage;
    this.tvSeekbarCollage = tvSeekbarCollage;
    this.seekbarBorder = seekbarBorder;
    this.seekbarPadding = seekbarPadding;
    this.seekbarRadius = seekbarRadius;
    this.tvSeekbarRadius = tvSeekbarRadius;
    this.linearLayoutPadding = linearLayoutPadding;
    this.constrantLayoutChangeLayout = constrantLayoutChangeLayout;
    this.tvLeftIntensitySlider = tvLeftIntensitySlider;
    this.sliderFilterIntensity = sliderFilterIntensity;
    this.tvRightIntensitySlider = tvRightIntensitySlider;
    this.btnResetFilter = btnResetFilter;
    this.linearSliderIntensityHolder = linearSliderIntensityHolder;
    this.filtersRv = filtersRv;
    this.linearCollageFilterHolder = linearCollageFilterHolder;
    this.rcvBgEditMenu = rcvBgEditMenu;
    this.backgroundMenuHolder = backgroundMenuHolder;
    this.sliderBgBlur = sliderBgBlur;
    this.seekBarBgBlurHolder = seekBarBgBlurHolder;
    this.btnBackgroundImage = btnBackgroundImage;
    this.rcvBackgroundImage = rcvBackgroundImage;
    this.linearImagesHolder = linearImagesHolder;
    this.rcvPattern = rcvPattern;
    this.patternHolder = patternHolder;
    this.btnBackgroundColor = btnBackgroundColor;
    this.ivBackgroundBgColorPicker = ivBackgroundBgColorPicker;
    this.rcvBackgroudColor = rcvBackgroudColor;
    this.llBackgroundColorHolder = llBackgroundColorHolder;
    this.sliderColorOpacity = sliderColorOpacity;
    this.bgColorOpacityHolder = bgColorOpacityHolder;
    this.btnGradient = btnGradient;
    this.rcvGradient = rcvGradient;
    this.llBackgroundGradientColorHolder = llBackgroundGradientColorHolder;
    this.sliderGradientColorHue = sliderGradientColorHue;
    this.bgGradientColorHueHolder = bgGradientColorHueHolder;
    this.linearBG = linearBG;
    this.recyclerTextOptions = recyclerTextOptions;
    this.linearTextLayout = linearTextLayout;
    this.rcvTextFontList = rcvTextFontList;
    this.frmTextFontListHolder = frmTextFontListHolder;
    this.btnTextColor = btnTextColor;
    this.ivTextStickerBgColorPicker = ivTextStickerBgColorPicker;
    this.rcvTextColor = rcvTextColor;
    this.linearTextStickerColorPicker = linearTextStickerColorPicker;
    this.sliderTextStickerColorOpacity = sliderTextStickerColorOpacity;
    this.textStickerColorOpacityHolder = textStickerColorOpacityHolder;
    this.btnTextStrokeColor = btnTextStrokeColor;
    this.ivTextStrokeBgColorPicker = ivTextStrokeBgColorPicker;
    this.rcvTextStrokeColor = rcvTextStrokeColor;
    this.sliderTextStrokeWidth = sliderTextStrokeWidth;
    this.linearTextStrokeColorPicker = linearTextStrokeColorPicker;
    this.btnAlignLeft = btnAlignLeft;
    this.btnAlignCenter = btnAlignCenter;
    this.btnAlignRight = btnAlignRight;
    this.linearTextAlignmentLayout = linearTextAlignmentLayout;
    this.sliderTextLetterSpace = sliderTextLetterSpace;
    this.sliderTextLineSpace = sliderTextLineSpace;
    this.llTextSpacing = llTextSpacing;
    this.linearStickerInfoContainer = linearStickerInfoContainer;
    this.relativeLayoutLoading = relativeLayoutLoading;
  }

  /**
   * Returns the very object bind received, whether that came from inflate or from the caller.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from its XML layout_ attributes
   * until whatever later receives it supplies them.
   */
  @NonNull
  public static ActivityCollageEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true and a null parent,
   * parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityCollageEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false, even when attaching, makes inflate return the layout's
    // own root rather than parent, and bind needs that root. Passing parent still builds layout
    // params from the root's XML attributes.
    View root = inflater.inflate(R.layout.activity_collage_editor, parent, false);
    if (attachToParent) {
      // Adding the root after inflation reaches the same end state as inflating it attached, while
      // keeping the root, not parent, in hand for bind.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a tree inflated elsewhere. rootView must be this layout's root, because bind
   * searches below it and finally casts it to ConstraintLayout.
   */
  @NonNull
  public static ActivityCollageEditorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every break leaves this labeled block and skips the return. Control lands on the throw below
    // with id still holding the ID that failed, and only a full pass reaches the return.
    missingId: {
      // id is set before each search, never after, so it always holds the lookup in progress;
      // btnBack's ID is the first value it takes.
      id = R.id.btnBack;
      // ViewBindings.findChildViewById returns null when no descendant carries the ID. Its generic
      // result is cast to AppCompatImageView at this assignment, so a view of another class throws
      // ClassCastException, not the missing-view exception.
      AppCompatImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // Example: for a layout without R.id.btnSave, the first two searches pass, id is set here,
      // the search below returns null and the code breaks. The message then names btnSave, and the
      // 72 later IDs are never searched.
      id = R.id.btnSave;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.progressSave;
      ProgressBar progressSave = ViewBindings.findChildViewById(rootView, id);
      if (progressSave == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      // A plain View under this ID is found, so the result is not null, but it fails the cast to
      // BackgroundView at this assignment.
      BackgroundView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.collageView;
      // If the layout holds two views with R.id.collageView, the first one the search reaches is
      // the one bound.
      CollageView collageView = ViewBindings.findChildViewById(rootView, id);
      if (collageView == null) {
        break missingId;
      }

      id = R.id.stickerContainer;
      FrameLayout stickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (stickerContainer == null) {
        break missingId;
      }

      id = R.id.constraintLayoutWrapperCollageView;
      FrameLayout constraintLayoutWrapperCollageView = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutWrapperCollageView == null) {
        break missingId;
      }

      id = R.id.mainLayHolder;
      FrameLayout mainLayHolder = ViewBindings.findChildViewById(rootView, id);
      if (mainLayHolder == null) {
        break missingId;
      }

      id = R.id.linAdContainer;
      LinearLayout linAdContainer = ViewBindings.findChildViewById(rootView, id);
      if (linAdContainer == null) {
        break missingId;
      }

      id = R.id.recyclerViewTools;
      RecyclerView recyclerViewTools = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTools == null) {
        break missingId;
      }

      id = R.id.recyclerViewToolsCollage;
      RecyclerView recyclerViewToolsCollage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewToolsCollage == null) {
        break missingId;
      }

      id = R.id.linearRcvToolsCollageHolder;
      LinearLayout linearRcvToolsCollageHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearRcvToolsCollageHolder == null) {
        break missingId;
      }

      id = R.id.recyclerViewCollage;
      RecyclerView recyclerViewCollage = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewCollage == null) {
        break missingId;
      }

      id = R.id.recyclerViewRatio;
      RecyclerView recyclerViewRatio = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewRatio == null) {
        break missingId;
      }

      id = R.id.sliderPaddingCollage;
      // From here on the lookups mix Slider and TextView types. Each local's declared type sets
      // the cast, so the view class under each ID in the layout must match it.
      Slider sliderPaddingCollage = ViewBindings.findChildViewById(rootView, id);
      if (sliderPaddingCollage == null) {
        break missingId;
      }

      id = R.id.tvSeekbarCollage;
      TextView tvSeekbarCollage = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekbarCollage == null) {
        break missingId;
      }

      id = R.id.seekbarBorder;
      Slider seekbarBorder = ViewBindings.findChildViewById(rootView, id);
      if (seekbarBorder == null) {
        break missingId;
      }

      id = R.id.seekbarPadding;
      TextView seekbarPadding = ViewBindings.findChildViewById(rootView, id);
      if (seekbarPadding == null) {
        break missingId;
      }

      id = R.id.seekbarRadius;
      Slider seekbarRadius = ViewBindings.findChildViewById(rootView, id);
      if (seekbarRadius == null) {
        break missingId;
      }

      id = R.id.tvSeekbarRadius;
      TextView tvSeekbarRadius = ViewBindings.findChildViewById(rootView, id);
      if (tvSeekbarRadius == null) {
        break missingId;
      }

      id = R.id.linearLayoutPadding;
      LinearLayout linearLayoutPadding = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutPadding == null) {
        break missingId;
      }

      id = R.id.constrantLayoutChangeLayout;
      LinearLayout constrantLayoutChangeLayout = ViewBindings.findChildViewById(rootView, id);
      if (constrantLayoutChangeLayout == null) {
        break missingId;
      }

      id = R.id.tvLeftIntensitySlider;
      TextView tvLeftIntensitySlider = ViewBindings.findChildViewById(rootView, id);
      if (tvLeftIntensitySlider == null) {
        break missingId;
      }

      id = R.id.sliderFilterIntensity;
      Slider sliderFilterIntensity = ViewBindings.findChildViewById(rootView, id);
      if (sliderFilterIntensity == null) {
        break missingId;
      }

      id = R.id.tvRightIntensitySlider;
      TextView tvRightIntensitySlider = ViewBindings.findChildViewById(rootView, id);
      if (tvRightIntensitySlider == null) {
        break missingId;
      }

      id = R.id.btnResetFilter;
      TextView btnResetFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnResetFilter == null) {
        break missingId;
      }

      id = R.id.linearSliderIntensityHolder;
      LinearLayout linearSliderIntensityHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearSliderIntensityHolder == null) {
        break missingId;
      }

      id = R.id.filtersRv;
      RecyclerView filtersRv = ViewBindings.findChildViewById(rootView, id);
      if (filtersRv == null) {
        break missingId;
      }

      id = R.id.linearCollageFilterHolder;
      LinearLayout linearCollageFilterHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearCollageFilterHolder == null) {
        break missingId;
      }

      id = R.id.rcvBgEditMenu;
      RecyclerView rcvBgEditMenu = ViewBindings.findChildViewById(rootView, id);
      if (rcvBgEditMenu == null) {
        break missingId;
      }

      id = R.id.backgroundMenuHolder;
      LinearLayout backgroundMenuHolder = ViewBindings.findChildViewById(rootView, id);
      if (backgroundMenuHolder == null) {
        break missingId;
      }

      id = R.id.sliderBgBlur;
      // Slider lookups like this one need the material Slider class; a SeekBar under the ID would
      // fail this cast.
      Slider sliderBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (sliderBgBlur == null) {
        break missingId;
      }

      id = R.id.seekBarBgBlurHolder;
      LinearLayout seekBarBgBlurHolder = ViewBindings.findChildViewById(rootView, id);
      if (seekBarBgBlurHolder == null) {
        break missingId;
      }

      id = R.id.btnBackgroundImage;
      TextView btnBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (btnBackgroundImage == null) {
        break missingId;
      }

      id = R.id.rcvBackgroundImage;
      RecyclerView rcvBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (rcvBackgroundImage == null) {
        break missingId;
      }

      id = R.id.linearImagesHolder;
      LinearLayout linearImagesHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearImagesHolder == null) {
        break missingId;
      }

      id = R.id.rcvPattern;
      RecyclerView rcvPattern = ViewBindings.findChildViewById(rootView, id);
      if (rcvPattern == null) {
        break missingId;
      }

      id = R.id.patternHolder;
      LinearLayout patternHolder = ViewBindings.findChildViewById(rootView, id);
      if (patternHolder == null) {
        break missingId;
      }

      id = R.id.btnBackgroundColor;
      TextView btnBackgroundColor = ViewBindings.findChildViewById(rootView, id);
      if (btnBackgroundColor == null) {
        break missingId;
      }

      id = R.id.ivBackgroundBgColorPicker;
      RoundedImageView ivBackgroundBgColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundBgColorPicker == null) {
        break missingId;
      }

      id = R.id.rcvBackgroudColor;
      RecyclerView rcvBackgroudColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvBackgroudColor == null) {
        break missingId;
      }

      id = R.id.llBackgroundColorHolder;
      LinearLayout llBackgroundColorHolder = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundColorHolder == null) {
        break missingId;
      }

      id = R.id.sliderColorOpacity;
      Slider sliderColorOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sliderColorOpacity == null) {
        break missingId;
      }

      id = R.id.bgColorOpacityHolder;
      LinearLayout bgColorOpacityHolder = ViewBindings.findChildViewById(rootView, id);
      if (bgColorOpacityHolder == null) {
        break missingId;
      }

      id = R.id.btnGradient;
      TextView btnGradient = ViewBindings.findChildViewById(rootView, id);
      if (btnGradient == null) {
        break missingId;
      }

      id = R.id.rcvGradient;
      RecyclerView rcvGradient = ViewBindings.findChildViewById(rootView, id);
      if (rcvGradient == null) {
        break missingId;
      }

      id = R.id.llBackgroundGradientColorHolder;
      LinearLayout llBackgroundGradientColorHolder = ViewBindings.findChildViewById(rootView, id);
      if (llBackgroundGradientColorHolder == null) {
        break missingId;
      }

      id = R.id.sliderGradientColorHue;
      Slider sliderGradientColorHue = ViewBindings.findChildViewById(rootView, id);
      if (sliderGradientColorHue == null) {
        break missingId;
      }

      id = R.id.bgGradientColorHueHolder;
      LinearLayout bgGradientColorHueHolder = ViewBindings.findChildViewById(rootView, id);
      if (bgGradientColorHueHolder == null) {
        break missingId;
      }

      id = R.id.linearBG;
      // Searches follow the field list, not the view tree, so whether a parent is searched before
      // or after its children makes no difference to the result.
      LinearLayout linearBG = ViewBindings.findChildViewById(rootView, id);
      if (linearBG == null) {
        break missingId;
      }

      id = R.id.recyclerTextOptions;
      RecyclerView recyclerTextOptions = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTextOptions == null) {
        break missingId;
      }

      id = R.id.linearTextLayout;
      LinearLayout linearTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearTextLayout == null) {
        break missingId;
      }

      id = R.id.rcvTextFontList;
      RecyclerView rcvTextFontList = ViewBindings.findChildViewById(rootView, id);
      if (rcvTextFontList == null) {
        break missingId;
      }

      id = R.id.frmTextFontListHolder;
      FrameLayout frmTextFontListHolder = ViewBindings.findChildViewById(rootView, id);
      if (frmTextFontListHolder == null) {
        break missingId;
      }

      id = R.id.btnTextColor;
      TextView btnTextColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextColor == null) {
        break missingId;
      }

      id = R.id.ivTextStickerBgColorPicker;
      RoundedImageView ivTextStickerBgColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivTextStickerBgColorPicker == null) {
        break missingId;
      }

      id = R.id.rcvTextColor;
      RecyclerView rcvTextColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvTextColor == null) {
        break missingId;
      }

      id = R.id.linearTextStickerColorPicker;
      LinearLayout linearTextStickerColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (linearTextStickerColorPicker == null) {
        break missingId;
      }

      id = R.id.sliderTextStickerColorOpacity;
      Slider sliderTextStickerColorOpacity = ViewBindings.findChildViewById(rootView, id);
      if (sliderTextStickerColorOpacity == null) {
        break missingId;
      }

      id = R.id.textStickerColorOpacityHolder;
      LinearLayout textStickerColorOpacityHolder = ViewBindings.findChildViewById(rootView, id);
      if (textStickerColorOpacityHolder == null) {
        break missingId;
      }

      id = R.id.btnTextStrokeColor;
      TextView btnTextStrokeColor = ViewBindings.findChildViewById(rootView, id);
      if (btnTextStrokeColor == null) {
        break missingId;
      }

      id = R.id.ivTextStrokeBgColorPicker;
      RoundedImageView ivTextStrokeBgColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (ivTextStrokeBgColorPicker == null) {
        break missingId;
      }

      id = R.id.rcvTextStrokeColor;
      RecyclerView rcvTextStrokeColor = ViewBindings.findChildViewById(rootView, id);
      if (rcvTextStrokeColor == null) {
        break missingId;
      }

      id = R.id.sliderTextStrokeWidth;
      Slider sliderTextStrokeWidth = ViewBindings.findChildViewById(rootView, id);
      if (sliderTextStrokeWidth == null) {
        break missingId;
      }

      id = R.id.linearTextStrokeColorPicker;
      LinearLayout linearTextStrokeColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (linearTextStrokeColorPicker == null) {
        break missingId;
      }

      id = R.id.btnAlignLeft;
      TextView btnAlignLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignLeft == null) {
        break missingId;
      }

      id = R.id.btnAlignCenter;
      // If btnAlignCenter is missing, btnAlignLeft was already found, but it is dropped along with
      // every other local when the throw runs.
      TextView btnAlignCenter = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignCenter == null) {
        break missingId;
      }

      id = R.id.btnAlignRight;
      TextView btnAlignRight = ViewBindings.findChildViewById(rootView, id);
      if (btnAlignRight == null) {
        break missingId;
      }

      id = R.id.linearTextAlignmentLayout;
      LinearLayout linearTextAlignmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearTextAlignmentLayout == null) {
        break missingId;
      }

      id = R.id.sliderTextLetterSpace;
      Slider sliderTextLetterSpace = ViewBindings.findChildViewById(rootView, id);
      if (sliderTextLetterSpace == null) {
        break missingId;
      }

      id = R.id.sliderTextLineSpace;
      Slider sliderTextLineSpace = ViewBindings.findChildViewById(rootView, id);
      if (sliderTextLineSpace == null) {
        break missingId;
      }

      id = R.id.llTextSpacing;
      LinearLayout llTextSpacing = ViewBindings.findChildViewById(rootView, id);
      if (llTextSpacing == null) {
        break missingId;
      }

      id = R.id.linearStickerInfoContainer;
      FrameLayout linearStickerInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearStickerInfoContainer == null) {
        break missingId;
      }

      id = R.id.relativeLayoutLoading;
      // The last search; when it succeeds, all 75 locals are non-null and control falls through to
      // the return.
      RelativeLayout relativeLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutLoading == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every search has succeeded, so a
      // root of another class throws ClassCastException rather than the missing-view exception.
      // The argument order must match the constructor's parameter list one for one.
      return new ActivityCollageEditorBinding((ConstraintLayout) rootView, btnBack, btnDone, btnSave, progressSave, backgroundView, collageView, stickerContainer, constraintLayoutWrapperCollageView, mainLayHolder, linAdContainer, recyclerViewTools, recyclerViewToolsCollage, linearRcvToolsCollageHolder, recyclerViewCollage, recyclerViewRatio, sliderPaddingCollage, tvSeekbarCollage, seekbarBorder, seekbarPadding, seekbarRadius, tvSeekbarRadius, linearLayoutPadding, constrantLayoutChangeLayout, tvLeftIntensitySlider, sliderFilterIntensity, tvRightIntensitySlider, btnResetFilter, linearSliderIntensityHolder, filtersRv, linearCollageFilterHolder, rcvBgEditMenu, backgroundMenuHolder, sliderBgBlur, seekBarBgBlurHolder, btnBackgroundImage, rcvBackgroundImage, linearImagesHolder, rcvPattern, patternHolder, btnBackgroundColor, ivBackgroundBgColorPicker, rcvBackgroudColor, llBackgroundColorHolder, sliderColorOpacity, bgColorOpacityHolder, btnGradient, rcvGradient, llBackgroundGradientColorHolder, sliderGradientColorHue, bgGradientColorHueHolder, linearBG, recyclerTextOptions, linearTextLayout, rcvTextFontList, frmTextFontListHolder, btnTextColor, ivTextStickerBgColorPicker, rcvTextColor, linearTextStickerColorPicker, sliderTextStickerColorOpacity, textStickerColorOpacityHolder, btnTextStrokeColor, ivTextStrokeBgColorPicker, rcvTextStrokeColor, sliderTextStrokeWidth, linearTextStrokeColorPicker, btnAlignLeft, btnAlignCenter, btnAlignRight, linearTextAlignmentLayout, sliderTextLetterSpace, sliderTextLineSpace, llTextSpacing, linearStickerInfoContainer, relativeLayoutLoading);
    }
    // Reached only through a break. getResourceName turns the numeric id into a string of the form
    // package:type/entry, for example one ending in id/btnSave when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: callers get either a full binding or this exception, whose message
    // ends with the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
