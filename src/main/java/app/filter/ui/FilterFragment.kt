/*
 * Edits a bitmap in a GPU-rendered preview: the user picks a preset filter from a horizontal list,
 * sets its intensity, and tunes brightness, contrast, hue, saturation and sharpen with sliders,
 * then gets the rendered result back through FilterCallback. The host supplies the bitmap, the
 * starting FilterModel and the callback through setters, and onStart waits for the GL surface
 * before loading the bitmap, rendering the full filter config and aligning every slider with the
 * model. After that, each slider change goes through onValueChange to applyFilterValue, which
 * converts the slider position to filter units, writes it into currentFilter and, while
 * applyEnabled is true, updates only the matching step of the rendered chain. Preset clicks and
 * the adjust-menu reset rebuild the whole chain through applyFilterConfig instead. startSave reads
 * the rendered bitmap and hands it to the listener together with currentFilter.
 */
package app.filter.ui

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.slider.Slider
import com.evrenex.instasquare.R
import app.dialog2.FragmentImageFilterBinding
import app.colors.FilterAdapter
import app.colors.SubMenuAdapter
import app.gallery.ImageUtils
import app.gallery.SpacingDecoration
import app.model.FilterModel
import app.model.MenuItem2
import presets.FilterPresets
import presets.MenuPresets
import listener.FilterCallback
import listener.MenuItemListener
import listener.OnFilterClickListener
import log.Logger as Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.wysaid.view.ImageGLSurfaceView

/**
 * The fragment is its own click and slider listener, so the tab buttons, reset icons and all six
 * sliders are dispatched by view id in onClick and onSliderChange.
 */
class FilterFragment : Fragment(), View.OnClickListener, Slider.OnChangeListener {

    /**
     * Assigned in onCreateView; any method that touches binding before then, including
     * syncFilterFromSliders, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentImageFilterBinding

    private lateinit var mFilterAdapter: FilterAdapter
    /**
     * Stays null until setListener is called; every use goes through ?. so back, save-start and
     * result callbacks are skipped silently without it.
     */
    private var listener: FilterCallback? = null
    private lateinit var mMenuAdapter: SubMenuAdapter

    /**
     * Handed to the GL view only inside the surface-created callback, so setBitmap has to be
     * called before the surface is created in onStart.
     */
    private var bitmap : Bitmap? = null


    /**
     * The one shared model: slider changes write into it, applyFilterConfig and the onStart config
     * read it, and startSave returns it; it starts as the default preset until setCurrentFilter
     * replaces it.
     */
    private var currentFilter = FilterPresets.defaultFilter()


    companion object {
        // Only builds the instance; setBitmap, setCurrentFilter and setListener must follow before
        // the fragment starts.
        fun create(): FilterFragment {
            return FilterFragment()
        }
    }

    /**
     * Every coroutine here runs on Dispatchers.Main under this job, so cancelling it in onDestroy
     * drops any pending UI work, including a save result that arrives after that point.
     */
    private val job = Job()
    private val scope = CoroutineScope(job + Dispatchers.Main)

    // When false, slider changes only update the filter model without re-rendering the image
    private var applyEnabled = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.log("FRAGMENT>>> onCreateView filterModelNone : " + FilterPresets.defaultFilter())


        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        binding = FragmentImageFilterBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroy() {
        Log.log("FRAGMENT>>> onDestroy")
        job.cancel()
        super.onDestroy()
    }

    override fun onPause() {
        Log.log("FRAGMENT>>> onPause")

        super.onPause()
    }

    override fun onResume() {
        Log.log("FRAGMENT>>> onResume")

        super.onResume()
    }

    override fun onStart() {

        super.onStart()
        Log.log("FRAGMENT>>> onStart")
        // Stays visible until the surface-created callback has loaded the bitmap and rendered the
        // first config.
        binding.progressBar.visibility = View.VISIBLE
        // Listeners are registered before the callback assigns slider values, so those assignments
        // reach applyFilterValue and rewrite the model from the slider positions.
        addSliderListeners()
        binding.imageGLSurfaceView.setSurfaceCreatedCallback {
            // On API levels above Q the GL surface is placed above the window before the bitmap is
            // loaded.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                binding.imageGLSurfaceView.setZOrderOnTop(true)
            }

            binding.imageGLSurfaceView.setImageBitmap(bitmap)
            // View changes below are launched on Dispatchers.Main rather than run directly in the
            // surface callback.
            scope.launch() {


                binding.progressBar.visibility = View.GONE
                // The adjust steps are appended after the preset's own filter in a fixed order
                // (brightness, contrast, hue, saturation, sharpen); applyFilterValue addresses
                // them as noOfFilters + 0 to + 4, so this order must match applyFilterConfig and
                // those offsets.
                binding.imageGLSurfaceView.setFilterWithConfig("${currentFilter.filter} " +
                        "@adjust brightness ${currentFilter.brightness} " +
                        "@adjust contrast ${currentFilter.contrast} " +
                        "@adjust hue ${currentFilter.hue} " +
                        "@adjust saturation ${currentFilter.saturation} " +
                        "@adjust sharpen ${currentFilter.sharpen}")


                // A preset named "None" has no intensity to tune, so its slider row is hidden and
                // intensity is not applied.
                if(currentFilter.filterName != "None"){
                    binding.linearSliderIntensityHolder.visibility = View.VISIBLE

                val intensityVal = mapToSliderValue("Intensity", currentFilter.intensity).toFloat()
                Log.log("INTENSITY  onStart intensity : " + intensityVal)

                // Applied explicitly while applyEnabled is still true because the config string
                // carries no intensity, and assigning the slider a value it already holds does not
                // fire the listener.
                applyFilterValue("Intensity", intensityVal)

                    // The slider is then moved with rendering off, so the listener only records
                    // the model value and refreshes the label.
                    applyEnabled = false
                    binding.sliderFilterIntensity.value = intensityVal
                    applyEnabled = true

                }else{
                    binding.linearSliderIntensityHolder.visibility = View.GONE
                }

                Log.log("MCURRENTFILTER >>> onStart :  " + currentFilter)
                // The config above already rendered the adjust values, so these assignments only
                // move the sliders; each one that changes a slider still fires onValueChange,
                // which rewrites that model field from the truncated integer position.
                applyEnabled = false

                binding.sliderBrightnessAdjust.value = mapToSliderValue("Brightness", currentFilter.brightness).toFloat()

                binding.sliderContrastAdjust.value = mapToSliderValue("Contrast", currentFilter.contrast).toFloat()

                binding.sliderHueAdjust.value =  mapToSliderValue("Hue", currentFilter.hue).toFloat()

                binding.sliderSaturationAdjust.value =  mapToSliderValue("Saturation", currentFilter.saturation).toFloat()

                binding.sliderSharpenAdjust.value =  mapToSliderValue("Sharpen", currentFilter.sharpen).toFloat()
                // Re-enabled last so later user drags render again.
                applyEnabled = true

            }
        }


        // Clicks are rebound on every onStart; setOnClickListener replaces the previous one, so
        // this does not stack.
        binding.buttonDone.setOnClickListener {
            startSave()
        }

        // Back is only forwarded; this fragment does not pop or finish anything itself.
        binding.ivBack.setOnClickListener {
            listener?.onBackClick()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        Log.log("FRAGMENT>>> onViewCreated")
        Log.log("FRAGMENT>>> mBitmap = $bitmap listener : $listener")
        Log.log("FRAGMENT>>> Slider value : ${binding.sliderFilterIntensity.value} ," +
                "${binding.sliderBrightnessAdjust.value} ,${binding.sliderContrastAdjust.value} , ${binding.sliderHueAdjust.value} ," +
                "${binding.sliderSaturationAdjust.value},${binding.sliderSharpenAdjust.value} ")


        // Both lists scroll horizontally; the filter list is built from currentFilter, so
        // setCurrentFilter must already have been called.
        binding.filtersRv.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.rcvAdjustMenu.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        setupFilterList()
        setupMenu()

        // Display mode is set from a main-dispatched coroutine like the other GL view calls in
        // this class.
        scope.launch {

            binding.imageGLSurfaceView.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT)
        }

        // All six reset icons and both tabs share onClick, which tells them apart by view id.
        binding.llBtnAdjust.setOnClickListener(this)
        binding.llBtnFilter.setOnClickListener(this)

        binding.ivBrightnessReset.setOnClickListener(this)
        binding.ivContrastReset.setOnClickListener(this)
        binding.ivHueReset.setOnClickListener(this)
        binding.ivSaturationReset.setOnClickListener(this)
        binding.ivSharpenReset.setOnClickListener(this)
        binding.ivIntensityReset.setOnClickListener(this)


    }

    /**
     * sliderValue is the slider position; newValue is the same value in filter units. The model is
     * always updated, while rendering depends on applyEnabled.
     */
    private fun applyFilterValue(key: String, sliderValue: Float) {

        // The slider position is converted to filter units first; the model always receives the
        // converted value, never the raw position.
        val newValue = mapFromSlider(key, sliderValue)
        // An unknown key changes no model field and renders nothing; updateValueLabel then also
        // finds no labels.
        when (key) {
            "Intensity" -> {
                Log.log("ONCLICKINTENSITY ->>>> newValue : $newValue")

                // Intensity applies to the preset filter as a whole, so it uses setFilterIntensity
                // rather than an indexed adjust step.
                currentFilter.intensity = newValue
                if (applyEnabled) {
                   Log.log("ONCLICKINTENSITY ->>>> APPLY INTENSITY")
                    binding.imageGLSurfaceView.setFilterIntensity(newValue)
                }
            }

            "Brightness" -> {

                currentFilter.brightness = newValue
                if (applyEnabled) {
                    // Each adjust value is sent to its own step in the chain, indexed past the
                    // preset's steps; for example, with noOfFilters = 2 brightness is step 2,
                    // contrast 3, hue 4, saturation 5 and sharpen 6.
                    binding.imageGLSurfaceView.setFilterIntensityForIndex(
                        newValue,
                        currentFilter.noOfFilters,
                        true
                    )
                }
            }

            "Contrast" -> {

                currentFilter.contrast = newValue
                if (applyEnabled) {
                    binding.imageGLSurfaceView.setFilterIntensityForIndex(
                        newValue,
                        currentFilter.noOfFilters + 1,
                        true
                    )
                }
            }

            "Hue" -> {
                currentFilter.hue = newValue
                if (applyEnabled) {
                    binding.imageGLSurfaceView.setFilterIntensityForIndex(
                        newValue,
                        currentFilter.noOfFilters + 2,
                        true
                    )
                    Log.log("FILTER>>> HUE value : $newValue , old value : $sliderValue ,index : ${currentFilter.noOfFilters + 2}")
                }
            }

            "Saturation" -> {
                currentFilter.saturation = newValue
                if (applyEnabled) {

                    binding.imageGLSurfaceView.setFilterIntensityForIndex(
                        newValue,
                        currentFilter.noOfFilters + 3,
                        true
                    )
                }
            }
            "Sharpen" -> {
                currentFilter.sharpen = newValue
                if (applyEnabled) {
                    binding.imageGLSurfaceView.setFilterIntensityForIndex(
                        newValue,
                        currentFilter.noOfFilters + 4,
                        true
                    )
                }
            }
        }

        // The label shows the slider position truncated to an integer, not the filter-unit value
        // stored in the model.
        updateValueLabel(key, sliderValue.toInt())
    }

    /**
     * Picks the left and right labels for the key and shows the signed value on one side with "0"
     * on the other: 30 gives left "0" and right "30", -30 gives left "-30" and right "0", and 0
     * gives "0" on both.
     */
    private fun updateValueLabel(key: String, value: Int) {
        when (key) {
            "Intensity" -> {
                binding.tvLeftIntensitySlider to binding.tvRightIntensitySlider
            }

            "Brightness" -> {
                binding.tvLeftBrightnessSlider to binding.tvRightBrightnessSlider
            }

            "Contrast" -> {
                binding.tvLeftContrastSlider to binding.tvRightContrastSlider
            }

            "Hue" -> {
                binding.tvLeftHueSlider to binding.tvRightHueSlider
            }

            "Saturation" -> {
                binding.tvLeftSaturationSlider to binding.tvRightSaturationSlider

            }

            "Sharpen" -> {
                binding.tvLeftSharpenSlider to binding.tvRightSharpenSlider
            }

            else -> null to null
        }.let { (left, right) ->
            if (value > 0) {
                left?.text = "0"; right?.text = value.toString()
            } else if (value < 0) {
                right?.text = "0"; left?.text = value.toString()
            } else {
                left?.text = value.toString(); right?.text = value.toString()
            }
        }
    }

    /**
     * Converts a slider position from that slider's valueFrom..valueTo into the filter range:
     * intensity 0..1, brightness -1..1, contrast -1..3, hue -5..5, saturation -1..3, sharpen
     * -10..10; unknown keys give 0f. These ranges must stay identical to mapToSliderValue.
     */
    private fun mapFromSlider(key: String, value: Float): Float {
        return when (key) {
            "Intensity" -> {
                ImageUtils.mapValueRange(
                    value,
                    binding.sliderFilterIntensity.valueFrom,
                    binding.sliderFilterIntensity.valueTo,
                    0f,
                    1f
                )
            }

            "Brightness" -> {
                ImageUtils.mapValueRange(
                    value,
                    binding.sliderBrightnessAdjust.valueFrom,
                    binding.sliderBrightnessAdjust.valueTo,
                    -1f,
                    1f
                )
            }

            "Contrast" -> {
                ImageUtils.mapValueRange(
                    value,
                    binding.sliderContrastAdjust.valueFrom,
                    binding.sliderContrastAdjust.valueTo,
                    -1f,
                    3f
                )
            }

            "Hue" -> {
                Log.log("MMMHUDEEEEE => -5.0 - 5.0")

                ImageUtils.mapValueRange(
                    value,
                    binding.sliderHueAdjust.valueFrom,
                    binding.sliderHueAdjust.valueTo,
                    -5f,
                    5f
                )
            }

            "Saturation" -> {
                ImageUtils.mapValueRange(
                    value,
                    binding.sliderSaturationAdjust.valueFrom,
                    binding.sliderSaturationAdjust.valueTo,
                    -1f,
                    3f
                )
            }

            "Sharpen" -> {
                ImageUtils.mapValueRange(
                    value,
                    binding.sliderSharpenAdjust.valueFrom,
                    binding.sliderSharpenAdjust.valueTo,
                    -10f,
                    10f
                )
            }

            else -> 0f
        }
    }

    /**
     * Inverse of mapFromSlider, going from filter units to a slider position; toInt truncates
     * toward zero, so -12.7 becomes -12, and a value read back from the slider can differ slightly
     * from the one put in.
     */
    private fun mapToSliderValue(key: String, value: Float): Int {
        return when (key) {
            "Intensity" -> {
                ImageUtils.mapValueRange(
                    value,
                    0f,
                    1f,
                    binding.sliderFilterIntensity.valueFrom,
                    binding.sliderFilterIntensity.valueTo
                ).toInt()
            }

            "Brightness" -> {
                ImageUtils.mapValueRange(
                    value,
                    -1f,
                    1f,
                    binding.sliderBrightnessAdjust.valueFrom,
                    binding.sliderBrightnessAdjust.valueTo
                ).toInt()
            }

            "Contrast" -> {
                ImageUtils.mapValueRange(
                    value,
                    -1f,
                    3f,
                    binding.sliderContrastAdjust.valueFrom,
                    binding.sliderContrastAdjust.valueTo
                ).toInt()
            }

            "Hue" -> {
                ImageUtils.mapValueRange(
                    value,
                    -5f,
                    5f,
                    binding.sliderHueAdjust.valueFrom,
                    binding.sliderHueAdjust.valueTo
                ).toInt()
            }

            "Saturation" -> {
                ImageUtils.mapValueRange(
                    value,
                    -1f,
                    3f,
                    binding.sliderSaturationAdjust.valueFrom,
                    binding.sliderSaturationAdjust.valueTo
                ).toInt()
            }

            "Sharpen" -> {
                ImageUtils.mapValueRange(
                    value,
                    -10f,
                    10f,
                    binding.sliderSharpenAdjust.valueFrom,
                    binding.sliderSharpenAdjust.valueTo
                ).toInt()
            }

            else -> 0
        }
    }


    /**
     * Registers this fragment as the change listener on all six sliders; it is called from
     * onStart, so it runs on every start.
     */
    private fun addSliderListeners() {
        binding.sliderBrightnessAdjust.addOnChangeListener(this)
        binding.sliderContrastAdjust.addOnChangeListener(this)
        binding.sliderSaturationAdjust.addOnChangeListener(this)
        binding.sliderSharpenAdjust.addOnChangeListener(this)
        binding.sliderHueAdjust.addOnChangeListener(this)
        binding.sliderFilterIntensity.addOnChangeListener(this)
    }

    /**
     * Hides the done button and shows the progress indicator until the rendered bitmap arrives, so
     * a second save cannot start from the button in between.
     */
    fun startSave() {


        binding.buttonDone.visibility = View.INVISIBLE
        binding.piCrop.visibility = View.VISIBLE
        listener?.onSaveStart()
        // The result callback's view updates and listener call are moved to Dispatchers.Main
        // through scope; if the job was cancelled first, the result is never delivered.
        binding.imageGLSurfaceView.getResultBitmap { bitmap ->
            scope.launch {

                binding.piCrop.visibility = View.GONE
                binding.buttonDone.visibility = View.VISIBLE
                // currentFilter is passed as held, so the receiver shares the object this fragment
                // keeps mutating.
                listener?.onBitmapSaved(bitmap, currentFilter)
            }
        }
    }

    /**
     * Each adjust-menu item shows only its own slider row; menu_reset restores all five adjust
     * values at once.
     */
    private fun setupMenu() {

        val menuListener = object : MenuItemListener {
            override fun onMenuItemClick(menuItem: MenuItem2) {
                // Hidden first so at most one adjust slider row is visible after any click.
                hideAdjustViews()

                when (menuItem.itemId) {

                    "menu_saturation" -> {
                        binding.linearSliderSaturationHolder.visibility = View.VISIBLE
                    }

                    "menu_sharpen" -> {
                        binding.linearSliderSharpenHolder.visibility = View.VISIBLE
                    }

                    "menu_contrast" -> {
                        binding.linearSliderContrastHolder.visibility = View.VISIBLE
                    }

                    "menu_brightness" -> {
                        binding.linearSliderBrightnessHolder.visibility = View.VISIBLE
                    }

                    "menu_hue" -> {
                        binding.linearSliderHueHolder.visibility = View.VISIBLE
                    }

                    "menu_reset" -> {

                        // When all five sliders already sit at 0, the reset does nothing but log.
                        if (binding.sliderBrightnessAdjust.value == 0f && binding.sliderContrastAdjust.value == 0f && binding.sliderSaturationAdjust.value == 0f && binding.sliderSharpenAdjust.value == 0f && binding.sliderHueAdjust.value == 0f) {

                            Log.log("FILTERR>>>> Slider all ready reset")
                        } else {

                            // Rendering is switched off while the sliders move so five separate
                            // step updates are not drawn; the model values written by the listener
                            // are then overwritten just below.
                            applyEnabled = false

                            binding.sliderBrightnessAdjust.value = 0f
                            binding.sliderContrastAdjust.value = 0f
                            binding.sliderSaturationAdjust.value = 0f
                            binding.sliderSharpenAdjust.value = 0f
                            binding.sliderHueAdjust.value = 0f

                            applyEnabled = true

                            // The sliders rest at 0, but the model gets contrast and saturation 1
                            // and the others 0. These are the same neutral values resetSlider maps
                            // back onto the sliders. applyFilterConfig then renders them in one
                            // pass, and the preset's intensity is applied to the new config.
                            currentFilter.brightness = 0f
                            currentFilter.contrast = 1f
                            currentFilter.hue = 0f
                            currentFilter.saturation = 1f
                            currentFilter.sharpen = 0f

                            applyFilterConfig()
                            binding.imageGLSurfaceView.setFilterIntensity(currentFilter.intensity)
                        }

                        Log.log("FILTERR>>>> Slider value BRIGHTNESS : ${binding.sliderBrightnessAdjust.value}" + " , Contrast : ${binding.sliderContrastAdjust.value}" + " , Hue : ${binding.sliderHueAdjust.value}" + " , Satuation : ${binding.sliderSaturationAdjust.value}" + " , Sharpen : ${binding.sliderSharpenAdjust.value}" + " ,")
                    }

                }


            }


        }

        // Items come from MenuPresets.getAdjustItems(); the itemId values must match the strings
        // handled in onMenuItemClick.
        mMenuAdapter = SubMenuAdapter(
            MenuPresets.getAdjustItems(),
            menuListener,
            requireContext(),
            false
        )

        binding.rcvAdjustMenu.adapter = mMenuAdapter
        binding.rcvAdjustMenu.addItemDecoration(SpacingDecoration(requireContext(), 0.4f))
    }

    /**
     * Only the five adjust rows are hidden; the intensity row is controlled separately by the
     * chosen preset.
     */
    private fun hideAdjustViews() {
        binding.linearSliderBrightnessHolder.visibility = View.GONE
        binding.linearSliderContrastHolder.visibility = View.GONE
        binding.linearSliderSaturationHolder.visibility = View.GONE
        binding.linearSliderSharpenHolder.visibility = View.GONE
        binding.linearSliderHueHolder.visibility = View.GONE

    }


    /**
     * Marks the preset whose filter string equals currentFilter.filter as selected and clears the
     * flag on the rest; with no match nothing is selected and the list starts at index 0.
     */
    private fun setupFilterList() {

        val filtersList = FilterPresets.filters()


        var position = 0
        for (index in filtersList.indices) {
            if (filtersList[index].filter == currentFilter.filter) {
                filtersList[index].isSelected = true
                position = index
            } else {
                filtersList[index].isSelected = false
            }
        }

        val filterListener = object : OnFilterClickListener {
            override fun onFilterClick(filter: FilterModel) {
                // The clicked preset takes over the current adjust slider positions and becomes
                // currentFilter, so switching presets keeps the user's adjustments.
                syncFilterFromSliders(filter)
                applyFilterConfig()

                if(filter.filterName != "None") {
                    binding.linearSliderIntensityHolder.visibility = View.VISIBLE
                    val intensityVal = mapToSliderValue("Intensity", currentFilter.intensity).toFloat()
                    Log.log("ONCLICKINTENSITY ->>>> value filter click : $intensityVal")
                    // Rendering is on here, so if the value differs from the slider's current one
                    // the listener applies the preset's intensity to the new chain; an equal value
                    // fires nothing.
                    binding.sliderFilterIntensity.value = intensityVal
                }else{
                    // Choosing "None" only hides the row; the intensity stored in the model is
                    // left unchanged.
                    binding.linearSliderIntensityHolder.visibility = View.GONE
                }

            }
        }

        mFilterAdapter = FilterAdapter(requireContext(), filtersList, filterListener)
        binding.filtersRv.adapter = mFilterAdapter
        // Leaves up to two items visible before the selected one: index 5 scrolls to 3, while
        // index 2 or lower scrolls to that index itself.
        binding.filtersRv.scrollToPosition(position - if (position > 2) 2 else 0)
    }

    /**
     * Rebuilds the whole chain from currentFilter in the same step order as onStart, so the
     * indexed adjust updates in applyFilterValue stay aligned afterwards.
     */
    private fun applyFilterConfig() {
        val config = "${currentFilter.filter} " +
                "@adjust brightness ${currentFilter.brightness} " +
                "@adjust contrast ${currentFilter.contrast} " +
                "@adjust hue ${currentFilter.hue} " +
                "@adjust saturation ${currentFilter.saturation} " +
                "@adjust sharpen ${currentFilter.sharpen}"

        Log.log("FILTERRRRR --> onFilterClick filter String : $config")
        binding.imageGLSurfaceView.setFilterWithConfig(config)
    }


    /**
     * The two tabs are mutually exclusive: each restyles both tabs and swaps which menu holder is
     * visible.
     */
    override fun onClick(view: View?) {
        when (view?.id) {

            binding.llBtnFilter.id -> {
                styleTab(requireContext(), binding.tvAdjust, binding.ivAdjust, binding.llBtnAdjust, false)
                styleTab(requireContext(), binding.tvFilter, binding.ivFilter, binding.llBtnFilter, true)

                binding.linearFilterMenuHolder.visibility = View.VISIBLE
                // The hidden holder is INVISIBLE rather than GONE, so it keeps its layout space
                // and the screen does not shift when tabs change.
                binding.linearAdjustMenuHolder.visibility = View.INVISIBLE
            }

            binding.llBtnAdjust.id -> {
                styleTab(requireContext(), binding.tvAdjust, binding.ivAdjust, binding.llBtnAdjust, true)
                styleTab(requireContext(), binding.tvFilter, binding.ivFilter, binding.llBtnFilter, false)

                binding.linearAdjustMenuHolder.visibility = View.VISIBLE
                binding.linearFilterMenuHolder.visibility = View.INVISIBLE
            }

            // Each reset icon moves only its own slider; the resulting change event renders it
            // through applyFilterValue.
            binding.ivBrightnessReset.id -> resetSlider("Brightness")
            binding.ivContrastReset.id -> resetSlider("Contrast")
            binding.ivHueReset.id -> resetSlider("Hue")
            binding.ivSaturationReset.id -> resetSlider("Saturation")
            binding.ivSharpenReset.id -> resetSlider("Sharpen")
            binding.ivIntensityReset.id -> resetSlider("Intensity")
        }
    }

    /**
     * Moves one slider back to the position for its neutral filter value: 1 for intensity,
     * contrast and saturation, and 0 for brightness, hue and sharpen; applyEnabled stays true, so
     * the change renders.
     */
    private fun resetSlider(key : String) {

       when (key) {
            "Intensity" -> {
                val value = mapToSliderValue("Intensity", 1f).toFloat()
               Log.log("FILTERR>>>> INTENSITY reset value : $value")
                // Returns early when the slider already holds that position, because assigning an
                // equal value fires no change event anyway.
                if (binding.sliderFilterIntensity.value == value) return else binding.sliderFilterIntensity.value =
                    value
            }

            "Brightness" -> {
                val value = mapToSliderValue("Brightness", 0f).toFloat()
                Log.log("FILTERR>>>> BRIGHTNESS reset value : $value")
                if (binding.sliderBrightnessAdjust.value == value) return else binding.sliderBrightnessAdjust.value =
                    value
            }

            "Sharpen" -> {
                val value = mapToSliderValue("Sharpen", 0f).toFloat()
                Log.log("FILTERR>>>> SHARPEN reset value : $value")
                if (binding.sliderSharpenAdjust.value == value) return else binding.sliderSharpenAdjust.value =
                    value
            }
            "Contrast" -> {
                val value = mapToSliderValue("Contrast", 1f).toFloat()
                Log.log("FILTERR>>>> CONTRAST reset value : $value")
                if (binding.sliderContrastAdjust.value == value) return else binding.sliderContrastAdjust.value =
                    value
            }

            "Hue" -> {
                val value = mapToSliderValue("Hue", 0f).toFloat()
                Log.log("FILTERR>>>> CONTRAST reset value : $value")

                if (binding.sliderHueAdjust.value == value) return else binding.sliderHueAdjust.value =
                    value
            }

            "Saturation" -> {
                val value = mapToSliderValue("Saturation", 1f).toFloat()
                Log.log("FILTERR>>>> SATURATION reset value : $value")

                if (binding.sliderSaturationAdjust.value == value) return else binding.sliderSaturationAdjust.value =
                    value
            }
        }
    }


    /**
     * Selected tabs get the selected background with white text and icon; unselected ones get the
     * plain background with black.
     */
    private fun styleTab(
        context: Context, label: TextView,
        icon: ImageView, tab: ViewGroup, isSelected: Boolean
    ) {
        if (isSelected) {
            tab.background =
                ContextCompat.getDrawable(context, R.drawable.button_shape_selected)
            label.setTextColor(ContextCompat.getColor(context, R.color.white))
            icon.setColorFilter(ContextCompat.getColor(context, R.color.white))
        } else {
            icon.setColorFilter(ContextCompat.getColor(context, R.color.black))
            tab.background = ContextCompat.getDrawable(context, R.drawable.button_shape)
            label.setTextColor(ContextCompat.getColor(context, R.color.black))
        }
    }

    /**
     * Only stores the reference; it has effect only if called before the GL surface is created in
     * onStart.
     */
    fun setBitmap(bitmap: Bitmap) {
        this.bitmap = bitmap
    }

    fun setCurrentFilter(filterModel : FilterModel){
        Log.log("SETCURRENT FILTER => $filterModel")
        // Stores the result of deepCopy rather than the passed object, so later slider edits do
        // not write into the caller's model.
        this.currentFilter = filterModel.deepCopy()
        Log.log("FILTER>>> OBJ setCurrentFilter $filterModel")

    }

    /**
     * Replaces any earlier listener; only one receiver is kept.
     */
    fun setListener(listener: FilterCallback){
        this.listener = listener
    }

    /**
     * Writes the current slider positions, converted to filter units, into the given model and
     * makes it currentFilter; it reads binding, so it is valid only after onCreateView.
     */
    fun syncFilterFromSliders(filter: FilterModel) {
        Log.log("SETCURRENT FILTER => $filter")
        filter.brightness = mapFromSlider("Brightness", binding.sliderBrightnessAdjust.value)
        filter.contrast = mapFromSlider("Contrast", binding.sliderContrastAdjust.value)
        filter.hue = mapFromSlider("Hue", binding.sliderHueAdjust.value)
        filter.saturation = mapFromSlider("Saturation", binding.sliderSaturationAdjust.value)
        filter.sharpen = mapFromSlider("Sharpen", binding.sliderSharpenAdjust.value)
        // Plain reference assignment, unlike setCurrentFilter, so later slider changes also mutate
        // the object that was passed in.
        currentFilter = filter

        Log.log("FILTER>>> OBJ setCurrentFilter $filter")

    }

    /**
     * fromUser is passed along but never checked, so programmatic slider assignments are processed
     * exactly like user drags, and applyEnabled is the only thing that stops rendering.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        onSliderChange(slider, value, fromUser)
    }

    /**
     * Maps the slider's id to its key for applyFilterValue; a slider with any other id is ignored.
     */
    fun onSliderChange(slider: Slider, value: Float, fromUser: Boolean) {
        when (slider.id) {

            binding.sliderBrightnessAdjust.id -> {
                applyFilterValue("Brightness", value)
            }

            binding.sliderContrastAdjust.id -> {
                applyFilterValue("Contrast", value)
            }

            binding.sliderHueAdjust.id -> {
                applyFilterValue("Hue", value)
            }

            binding.sliderSaturationAdjust.id -> {
                applyFilterValue("Saturation", value)
            }

            binding.sliderSharpenAdjust.id -> {
                applyFilterValue("Sharpen", value)
            }

            binding.sliderFilterIntensity.id -> {
                Log.log("INTENSITY id : $value")
                applyFilterValue("Intensity", value)
            }
        }
    }

}
