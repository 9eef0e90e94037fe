/*
 * Shows an exit confirmation dialog that holds an ad slot. The slot shows an AdMob native ad, or
 * else a card for one app chosen at random from the remote config entry "more_apps". onCreate
 * sizes the window, wires the exit and cancel buttons, and calls loadNativeAd only when ads are
 * enabled and the network is up. loadNativeAd runs a shimmer while it waits. A successful load
 * swaps the shimmer for the native ad. A failed load hides the ad frame and calls loadMoreAppData,
 * which parses the list and fills the card through bindMoreAppItem.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ads.AdStyles
import androidx.appcompat.app.AppCompatDialog
import app.dialog2.ExitDialogBinding
import app.gallery.AppPrefs
import app.gallery.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evrenex.instasquare.R
import com.evrenex.ninecut.ui.activity.MainActivity
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import config.RemoteConfig
import log.Logger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class MoreAppsDialog(mContext: Context) : AppCompatDialog(mContext, R.style.CustomAlertDialog_TransparentBg) {

    private val context: Context = mContext
    private lateinit var binding: ExitDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ExitDialogBinding.inflate(LayoutInflater.from(getContext()))
        setContentView(binding.root)

        val displayMetrics = getContext().resources.displayMetrics
        val width = displayMetrics.widthPixels
        // This is 95% of the screen width, e.g. 1080 px gives 1026 px.
        val adjustedWidth = (width * 0.95).toInt()

        getWindow()?.setLayout(adjustedWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
        setCancelable(true)

        // The exit button casts the constructor context to MainActivity, so the dialog must be
        // created with that activity or the cast throws.
        binding.linearExit.setOnClickListener {
            (context as MainActivity).finish()
        }

        binding.linearCancel.setOnClickListener {
            dismiss()
        }

        // When getInstance returns null, the safe call yields null, and null != false is true, so
        // a missing prefs object hides the ad frame just like disabled ads.
        if (AppPrefs.getInstance(context)?.isAdsDisabled != false || !ImageUtils.isNetworkAvailable(context)) {
            binding.frmNativeAdContainer.setVisibility(View.GONE)
        } else {
            loadNativeAd()
        }
    }


    /**
     * Fills the custom card with the chosen app's name, description and icon, and makes the
     * install button open or install that app. The card becomes visible only after all its fields
     * are set.
     */
    private fun bindMoreAppItem(
        adTitle: String,
        adDescription: String,
        iconPath: String,
        packageName: String,
        bannerPath: String
    ) {
        binding.customAd.tvAppName.setText(adTitle)
        binding.customAd.tvAppDesc.setText(adDescription)

        Glide.with(context)
            .load(iconPath)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(binding.customAd.ivAppIcon)

        binding.customAd.btnInstall.setOnClickListener {

            // An installed app is launched. getLaunchIntentForPackage returns null for a package
            // with no launcher activity, and then nothing starts. Otherwise launchIntentApk is
            // called. The dialog closes in both cases.
            if (ImageUtils.isPackageInstalled(packageName, context)) {
                val intentForPackage = context.packageManager.getLaunchIntentForPackage(
                    packageName
                )
                if (intentForPackage != null) {
                    context.startActivity(intentForPackage)
                }
            } else {
                ImageUtils.launchIntentApk(context, packageName)
            }

            dismiss()

        }

        binding.customAd.getRoot().setVisibility(View.VISIBLE)
    }

    /**
     * Requests one native ad using the ad unit id from string resources. The result comes back
     * asynchronously through either the forNativeAd callback or onAdFailedToLoad.
     */
    private fun loadNativeAd() {

        binding.shimmerViewContainer.startShimmer()
        AdLoader.Builder(context, context.resources.getString(R.string.native_ads_admob_id))
            .forNativeAd { nativeAd ->
                // Show the native ad only while ads are enabled
                if (AppPrefs.getInstance(context)?.isAdsDisabled == false) {

                    // The styles come from a builder with no options set, so the native view uses
                    // AdStyles defaults.
                    val styles = AdStyles.Builder()
                        .build()
                    binding.nativeAdContainer.setStyles(styles)
                    binding.nativeAdContainer.setNativeAd(nativeAd)
                    binding.nativeAdContainer.setVisibility(View.VISIBLE)

                    binding.shimmerViewContainer.stopShimmer()
                    binding.shimmerViewContainer.setVisibility(View.GONE)

                    // Hides the custom card so only the native ad shows in the slot.
                    binding.customAd.getRoot().setVisibility(View.GONE)
                }
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    // If native ad fails to load, show custom ad
                    binding.shimmerViewContainer.stopShimmer()
                    binding.shimmerViewContainer.setVisibility(View.GONE)
                    binding.frmNativeAdContainer.setVisibility(View.GONE)

                    // The more-apps card is used only on this failure path, never alongside a
                    // loaded native ad.
                    loadMoreAppData()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    private fun loadMoreAppData() {


        // Expects a JSON array of objects, each with the string keys appName, appDesc, appIcon,
        // package and mediaImage.
        val moreData = RemoteConfig.getInstance().getString("more_apps")
        Logger.log("SPECIALAD >>> moreAppData : " + moreData)

        try {
            if (!TextUtils.isEmpty(moreData)) {
                val apps = JSONArray(moreData)
                // An empty list has no app to pick, so the card stays hidden as for no data.
                if (apps.length() == 0) {
                    binding.customAd.getRoot().setVisibility(View.GONE)
                    return
                }
                // Pick a random app from the remote list
                val randomPosition = kotlin.random.Random.nextInt(apps.length())
                val app: JSONObject = apps.getJSONObject(randomPosition)
                // getString throws JSONException for a missing key. The catch below only prints
                // it, so the card keeps the visibility it already had.
                val appname = app.getString("appName")
                val appdesc = app.getString("appDesc")
                val appIcon = app.getString("appIcon")
                val pkgName = app.getString("package")
                val mediaImg = app.getString("mediaImage")
                Logger.log("ADS_DATA : $appname - $appdesc - $pkgName - $appIcon - $pkgName - $mediaImg")
                Logger.log("SPECIALAD >>> pos : " + randomPosition)

                // Binding is skipped when the context is no longer alive, because the Glide load
                // and view updates would target a finished screen.
                if (ImageUtils.isContextAlive(context)) {
                    bindMoreAppItem(appname, appdesc, appIcon, pkgName, mediaImg)
                }
            } else {
                binding.customAd.getRoot().setVisibility(View.GONE)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

}
