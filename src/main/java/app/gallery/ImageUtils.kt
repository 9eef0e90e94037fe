/*
 * Groups stateless helpers for a photo app: bitmap decoding, resizing, cropping and drawing,
 * fragment transactions, share and store intents, color lists, and environment checks. The main
 * image path goes from a Uri to loadScaledBitmap or loadBitmapWithRotation, which decode the
 * pixels and then ask readExifRotation, via exifOrientationToDegrees, for the angle applied
 * through a Matrix. The only state kept on the object is one image-load callback for the native
 * filter library, returned by getImageLoadCallback. The fragment helpers work by tag:
 * showImagePicker looks up its fragment by tag before reusing or creating it, and
 * addOrShowFragment either shows an added fragment or adds a new one under that tag.
 */
package app.gallery

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.webkit.MimeTypeMap
import android.widget.FrameLayout
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import app.picker.PickerFragment

import analytics.AnalyticsTracker
import listener.DeleteCallback
import log.Logger
import rating.RateUsDialog
import rating.RatingCallback
import rating.RatingListener

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.evrenex.instasquare.R
import com.evrenex.ninecut.ui.activity.MainActivity
import com.evrenex.ninecut.ui.activity.MainApplication

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream

import kotlin.math.max
import kotlin.math.min

import org.wysaid.nativePort.CGENativeLibrary

object ImageUtils {

@JvmStatic
fun nextGradientOrientation(oldOri: GradientDrawable.Orientation): GradientDrawable.Orientation {
    // Steps the gradient start point one 45° position around the shape: top-right, top, top-left,
    // left, bottom-left, bottom, bottom-right, right, then back to top-right. Eight calls
    // therefore return the original orientation, and any value outside the cycle comes back
    // unchanged.
    val newOri = when (oldOri) {
        GradientDrawable.Orientation.TR_BL -> GradientDrawable.Orientation.TOP_BOTTOM
        GradientDrawable.Orientation.TOP_BOTTOM -> GradientDrawable.Orientation.TL_BR
        GradientDrawable.Orientation.TL_BR -> GradientDrawable.Orientation.LEFT_RIGHT
        GradientDrawable.Orientation.LEFT_RIGHT -> GradientDrawable.Orientation.BL_TR
        GradientDrawable.Orientation.BL_TR -> GradientDrawable.Orientation.BOTTOM_TOP
        GradientDrawable.Orientation.BOTTOM_TOP -> GradientDrawable.Orientation.BR_TL
        GradientDrawable.Orientation.BR_TL -> GradientDrawable.Orientation.RIGHT_LEFT
        GradientDrawable.Orientation.RIGHT_LEFT -> GradientDrawable.Orientation.TR_BL
        else -> oldOri
    }
    Logger.log("Orientation Old : $oldOri")
    Logger.log("Orientation New : $newOri")
    return newOri
}

@JvmStatic
fun popVisibleFragment(supportFragmentManager: FragmentManager, tags: ArrayList<String>): Boolean {
    // Tags are checked in list order, and only the first one whose fragment is still added gets
    // removed. A second visible fragment needs another call.
    for (tag in tags) {
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        if (fragment != null && fragment.isAdded) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(R.anim.exit_anim, R.anim.left_to_right)
            // commit() only schedules the removal, so the fragment is still in the manager until
            // pending transactions run. The true result means a removal was queued.
            transaction.remove(fragment).commit()
            return true
        }
    }
    return false
}

@JvmStatic
fun loadScaledBitmap(context: Context, uri: Uri, width: Int): Bitmap? {
    var myBitmap: Bitmap? = null
    try {
        val myStream: InputStream?
        if (uri.scheme == "content") {
            // This stream is opened first but read last. The bounds pass below opens a second
            // stream of its own, because a stream that has been decoded once cannot be rewound for
            // the full decode.
            myStream = context.contentResolver?.openInputStream(uri)

            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            context.contentResolver?.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
            // Integer division gives the subsample factor. For example, a 4000 px wide source and
            // a width of 1000 give 4, so the decode is about 1000 px wide. A 3000 px source gives
            // 3, which the decoder rounds down to a power of two (2), giving 1500 px. Values of 1
            // or less decode at full size.
            val sampleSize = (options.outWidth / width)
            options.inJustDecodeBounds = false
            options.inSampleSize = sampleSize
            myBitmap = myStream?.use { BitmapFactory.decodeStream(it, null, options) }
        } else {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(uri.path, options)
            // This is the same bounds-then-subsample pass as the content branch, read straight
            // from the Uri's file path.
            val sampleSize = (options.outWidth / width)
            options.inJustDecodeBounds = false
            options.inSampleSize = sampleSize
            myBitmap = BitmapFactory.decodeFile(uri.path, options)
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
    }

    if (myBitmap != null) {

        val bitmapWidth = myBitmap.width
        val bitmapHeight = myBitmap.height
        // The subsampled decode only gets close to the target, so this exact factor finishes the
        // job. In the 1500 px case it is 1000/1500 ≈ 0.667.
        val scale = width.toFloat() / bitmapWidth
        val orientationInDegrees = readExifRotation(context, uri)
        val matrix = Matrix()
        matrix.postScale(scale, scale)
        if (orientationInDegrees != 0) {
            // preRotate runs the rotation before the scale. The scale comes from the unrotated
            // width, so for 90° or 270° the requested width becomes the height of the result.
            matrix.preRotate(orientationInDegrees.toFloat())
        }
        myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, bitmapWidth, bitmapHeight, matrix, true)

    }
    return myBitmap
}

/*Scale bitmap to cover the crop rectangle and draw it centered*/
@JvmStatic
fun centerCropBitmap(bitmap: Bitmap, cropRectHeight: Int, cropRectWidth: Int): Bitmap {
    // The result has the exact crop size and keeps the source's pixel config. Note that the height
    // is passed before the width.
    val resultBitmap = Bitmap.createBitmap(cropRectWidth, cropRectHeight, bitmap.config!!)

    // Calculate the scaling factor and scaled dimensions
    val widthScale = cropRectWidth.toFloat() / bitmap.width
    val heightScale = cropRectHeight.toFloat() / bitmap.height
    // Taking the larger factor makes the image cover the whole rectangle, and the excess is
    // clipped. For example, a 200x100 bitmap into a 100x100 crop gives factors 0.5 and 1.0, so the
    // scale is 1.0.
    val scaleFactor = max(widthScale, heightScale)

    val scaledWidth = bitmap.width * scaleFactor
    val scaledHeight = bitmap.height * scaleFactor

    // Calculate the starting point for the crop
    val left = (cropRectWidth - scaledWidth) / 2
    // When the image overflows, left and top go negative and it is centred. In the 200x100
    // example, left = (100 - 200) / 2 = -50 and top = 0, so 50 px are cut from each side.
    val top = (cropRectHeight - scaledHeight) / 2

    // Draw the scaled bitmap onto the canvas
    Canvas(resultBitmap).drawBitmap(
        bitmap,
        null,
        RectF(left, top, left + scaledWidth, top + scaledHeight),
        null
    )

    return resultBitmap
}

/**
 * Scale bitmap to fit provided dimension (width x height)
 *
 * @param bitmap Source / original bitmap for resize
 * @param newWidth New Width to which the bitmap want to resize
 * @param newHeight New Height to which the bitmap want to resize
 */
@JvmStatic
fun resizeBitmap(
    bitmap: Bitmap,
    newWidth: Int,
    newHeight: Int
): Bitmap {
    val width = bitmap.width
    val height = bitmap.height
    val scaleWidth = newWidth.toFloat() / width
    // The two axes are scaled on their own, so the aspect ratio is not kept. For example, 400x200
    // into 100x100 uses 0.25 horizontally and 0.5 vertically.
    val scaleHeight = newHeight.toFloat() / height
    val matrix = Matrix()
    matrix.postScale(scaleWidth, scaleHeight)
    return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
}

@JvmStatic
fun loadAssetBitmap(context: Context, path: String): Bitmap? {
    var bitmap: Bitmap?
    try {
        // The path is relative to the app's assets folder. An IOException while opening turns into
        // a null result, and decodeStream can also return null when the data is not a decodable
        // image.
        val inputStream: InputStream = context.assets.open(path)

        bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
    } catch (e: IOException) {
        bitmap = null
    }

    return bitmap
}

@JvmStatic
fun readExifRotation(context: Context, imageUri: Uri?): Int {
    var inputStream: InputStream? = null
    try {
        val contentResolver: ContentResolver = context.contentResolver
        // A null imageUri throws from the !! before any stream is opened, and that exception is
        // not caught here. ContentResolver.openInputStream accepts file Uris as well as content
        // Uris.
        inputStream = contentResolver.openInputStream(imageUri!!)

        val exif: ExifInterface = ExifInterface(inputStream!!)
        // Images without an orientation tag count as ORIENTATION_NORMAL, which maps to 0 degrees.
        val orientation: Int = exif.getAttributeInt(
            ExifInterface.TAG_ORIENTATION,
            ExifInterface.ORIENTATION_NORMAL
        )

        return exifOrientationToDegrees(orientation)
    } catch (e: IOException) {
        // An unreadable stream or EXIF block is treated as unrotated, and the method falls through
        // to return 0.
        e.printStackTrace()
    } finally {
        if (inputStream != null) {
            inputStream.close()
        }
    }
    return 0
}


@JvmStatic
fun exifOrientationToDegrees(exifOrientation: Int): Int {
    // Only the three pure rotations are mapped. The flip, transpose, transverse and undefined
    // orientations all give 0, so any mirroring stored in EXIF is not applied by the loaders.
    return when (exifOrientation) {
        ExifInterface.ORIENTATION_ROTATE_90 -> 90
        ExifInterface.ORIENTATION_ROTATE_180 -> 180
        ExifInterface.ORIENTATION_ROTATE_270 -> 270
        else -> 0
    }
}

/**
 * Map value from the old range [oldMin, oldMax] to the new range [newMin, newMax].
 *
 * @param oldMin Minimum value from old range
 * @param oldMax Maximum value from old range
 * @param newMin Minimum value from new range
 * @param newMax Maximum value from new range
 */
@JvmStatic
fun mapValueRange(
    value: Float,
    oldMin: Float,
    oldMax: Float,
    newMin: Float,
    newMax: Float
): Float {
    Logger.log(
        "FILTER>>>> getValueBetweenMinMax " +
            "oldMax : $oldMax" +
            " , oldMin : $oldMin" +
            " , newMax : $newMax" +
            " , newMin : $newMin "
    )
    // This is linear interpolation. For example, value 5 in [0, 10] mapped to [0, 100] gives 50.
    // Values outside the old range map past the new range instead of being clamped. Equal oldMin
    // and oldMax make the float division give infinity or NaN instead of throwing.
    return (value - oldMin) * (newMax - newMin) / (oldMax - oldMin) + newMin
}

@JvmStatic
fun isNetworkAvailable(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // On API 23 and above, a network counts only when its capabilities report Wi-Fi or
        // cellular transport. A network that offers other transports only returns false.
        val network = connectivityManager.activeNetwork ?: return false

        val statusNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false

        when {
            statusNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            statusNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            else -> false
        }
    } else {
        val networkInfo = connectivityManager.activeNetworkInfo
        // Older releases fall back to the connected flag of the active network info, and no active
        // network gives false.
        networkInfo?.isConnected == true
    }
}

@JvmStatic
fun isPackageInstalled(packageName: String?, context: Context): Boolean {
    return try {
        // API 33 and above need the PackageInfoFlags overload. Both branches ask for the same
        // GET_META_DATA flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.packageManager.getPackageInfo(
                packageName!!,
                PackageManager.PackageInfoFlags.of(PackageManager.GET_META_DATA.toLong())
            )
        } else {
            context.packageManager.getPackageInfo(
                packageName!!,
                PackageManager.GET_META_DATA
            )
        }
        // Reaching this line means getPackageInfo found the package. Only NameNotFoundException is
        // turned into false, so a null packageName throws from the !! instead.
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

@JvmStatic
fun isContextAlive(context: Context?): Boolean {
    if (context == null) {
        return false
    }
    // Only Activities can be finishing or destroyed. Any other non-null Context, such as the
    // application, is always reported as alive.
    if (context is Activity) {
        if (context.isDestroyed || context.isFinishing) {
            return false
        }
    }
    return true
}

@JvmStatic
fun launchWithTransition(activity: Activity, launcher: ActivityResultLauncher<Intent>, intent: Intent) {

    launcher.launch(intent)
    // The transition override has to follow the launch immediately, because it applies to the
    // activity start that was just requested.
    activity.overridePendingTransition(R.anim.right_to_left, R.anim.exit_anim)
}

@JvmStatic
fun getImageLoadCallback(): CGENativeLibrary.LoadImageCallback {
    // The same instance is handed out on every call, so every native load shares these two
    // callbacks.
    return imageLoadCallback
}

private val imageLoadCallback: CGENativeLibrary.LoadImageCallback = object : CGENativeLibrary.LoadImageCallback {
    /**
     * 加载图片的回调
     * Parameters:
     * name 需要加载的文件名
     * arg  一般为null
     * returns: 加载的bitmap
     */
    override fun loadImage(name: String?, arg: Any?): Bitmap? {
        Logger.log("Loading file: $name")

        // Images for the filter engine are always read from the application's asset folder,
        // whatever context the caller has.
        val assets = MainApplication.getInstance().assets
        val stream: InputStream
        try {
            stream = assets.open(name ?: "")
        } catch (e: IOException) {
            Logger.log("Can not open file $name")
            return null
        }
        return stream.use { BitmapFactory.decodeStream(it) }
    }

    /**
     * 通知加载结果的回调
     * Parameters:
     * bmp     加载的Bitmap
     * arg     和loadImage arg一致
     */
    override fun loadImageOK(bmp: Bitmap?, arg: Any?) {
        Logger.log("Loading bitmap over, you can choose to recycle or cache")
        // The bitmap is recycled as soon as the native side reports it has finished. Anything that
        // kept a reference to the bitmap from loadImage must not draw it after this.
        bmp?.recycle()
    }
}

@JvmStatic
fun launchIntentUrl(context: Context?, uri: String?) {
    // A null context skips the launch silently. When no app can view the Uri, a long toast is
    // shown instead of throwing.
    context?.let {
        val newIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        try {
            it.startActivity(newIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, "No application can handle this request.", Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }
}

@JvmStatic
fun launchIntentApk(context: Context?, packageName: String) {
    context?.let {
        try {
            // It first tries the store app through the market scheme. If no app handles that, it
            // opens the store's web page. An ActivityNotFoundException from that second launch
            // reaches the caller.
            it.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=$packageName")
                )
            )
        } catch (ignored: ActivityNotFoundException) {
            it.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }
}

@JvmStatic
fun buildRateDialog(context: Context, showNever: Boolean): RateUsDialog {
    // Mode 0 opens a private preferences file named after the package. It is passed to the dialog
    // so the dialog can keep its own rating state there.
    val sharedPrefs: SharedPreferences = context.getSharedPreferences(context.packageName, 0)
    val dialog = RateUsDialog(context)
    val dialogBuilder = dialog.setSharedPrefs(sharedPrefs)
        .setSupportEmail(context.getString(R.string.support_email))
        .setDialogTitle(context.getString(R.string.rate_us))
        .setDescription(context.getString(R.string.rate_popup))
        .setOpenStoreEnabled(false)
        .setLaunchCount(ContextCompat.getColor(context, R.color.app_color))
        .setStoreRatingThreshold(5)
        .setRatingListener(context as RatingListener)
        .setRatingCallback(context as RatingCallback)
        .setShowNeverButton(showNever)
    return dialogBuilder
}

/*
 * Opens a chooser to share the app's link as text
 * */
@JvmStatic
fun shareApp(context: Context) {
    AnalyticsTracker.logEvent("Share", context)
    val shareIntent = Intent(Intent.ACTION_SEND)
    shareIntent.type = "text/plain"
    // NEW_TASK lets the chooser start even when the context is not an Activity, such as the
    // application context.
    shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Make Your Instagram Post Better")
    shareIntent.putExtra(
        Intent.EXTRA_TEXT,
        context.resources.getString(R.string.share_string) + context.packageName
    )
    context.startActivity(Intent.createChooser(shareIntent, "Share using"))
}

/*
 * This function to share image via package directly
 * */
@JvmStatic
fun shareImageToPackage(appPackage: String, uri: Uri?, context: Context) {
    if (uri != null) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        // Sending to one package skips the chooser. If that package is missing or cannot take the
        // intent, a toast is shown instead of crashing.
        shareIntent.setPackage(appPackage)
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            context.resources.getString(R.string.share_string) + context.packageName
        )
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // This replaces the "text/plain" type set above, so the intent goes out as an image share
        // that also carries text.
        shareIntent.type = "image/*"
        try {
            context.startActivity(shareIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                context.applicationContext,
                "App not installed",
                Toast.LENGTH_SHORT
            ).show()
        }
    } else {
        Toast.makeText(context.applicationContext, "Image not found", Toast.LENGTH_SHORT).show()
    }
}

/*
 * Share the media at uri with the given mime type
 * */
@JvmStatic
fun shareMedia(context: Context, uri: Uri?, mimeType: String) {
    if (uri != null) {
        val shareIntent = Intent(Intent.ACTION_SEND).setType(mimeType)
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            context.resources.getString(R.string.share_string) + context.packageName
        )
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // No chooser and no catch are used here, so when no app accepts the MIME type the
        // ActivityNotFoundException reaches the caller.
        context.startActivity(shareIntent)
    } else {
        Toast.makeText(context.applicationContext, "Image not found", Toast.LENGTH_SHORT).show()
    }
}

@JvmStatic
fun addOrShowFragment(
    fragment: Fragment,
    supportFragmentManager: FragmentManager,
    container: Int,
    fragmentTag: String
) {
    val transaction = supportFragmentManager.beginTransaction()
    transaction.setCustomAnimations(R.anim.right_to_left, R.anim.exit_anim)
    // An already added fragment, including a hidden one, is only shown again, so its state and
    // listeners survive. Otherwise it is added to the container under the tag that later lookups
    // use.
    if (fragment.isAdded) transaction.show(fragment) else transaction.add(
        container,
        fragment,
        fragmentTag
    )
    transaction.commit()
}

@JvmStatic
fun openMainActivityWithAd(context: Context) {
    val intent: Intent = Intent(context, MainActivity::class.java).putExtra("isShowAd", true)
    // CLEAR_TOP makes an existing MainActivity instance in the task come forward and finishes the
    // activities above it. The boolean extra goes with the intent either way.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    context.startActivity(intent)
}

/*
 * This function is used to build color list with WHITE PRIMARY COLOR
 * */
@JvmStatic
fun buildColorListWhiteFirst(context: Context, colors: ArrayList<Int>): ArrayList<Int> {
    // The order is white, the caller's colors, black, then the 44 default palette entries. Passing
    // [c1, c2] gives 48 entries, with white at index 0 and black at index 3.
    val data: ArrayList<Int> = ArrayList<Int>()
    data.add(ContextCompat.getColor(context, R.color.white))
    data.addAll(colors)
    data.add(ContextCompat.getColor(context, R.color.black))
    data.addAll(defaultColorPalette(context))
    return data
}

/*
 * This function is used to build color list with BLACK PRIMARY COLOR
 * */
@JvmStatic
fun buildColorListBlackFirst(context: Context, colors: ArrayList<Int>): ArrayList<Int> {
    // This mirrors the white-first list with black and white swapped: black, the caller's colors,
    // white, then the palette.
    val data: ArrayList<Int> = ArrayList<Int>()
    data.add(ContextCompat.getColor(context, R.color.black))
    data.addAll(colors)
    data.add(ContextCompat.getColor(context, R.color.white))
    data.addAll(defaultColorPalette(context))
    return data
}

@JvmStatic
fun showFragment(supportFragmentManager: FragmentManager, fragment: Fragment) {
    val ft = supportFragmentManager.beginTransaction()
    // show() only undoes an earlier hide(). The fragment must already belong to this manager for
    // this to have any effect.
    ft.show(fragment)
    ft.commit()
}

/**
 * Show the image picker fragment, creating it when it isn't in the fragment manager yet.
 */
@JvmStatic
fun showImagePicker(
    supportFragmentManager: FragmentManager,
    maxSelectedImage: Int,
    minSelectedImage: Int,
    fragmentContainer: Int,
    onBackPress: () -> Unit,
    listenerOnDone: (ArrayList<String>) -> Unit
) {
    // The tag lookup reuses an existing picker. In that case the min and max counts and the two
    // listeners passed to this call are not applied, and the ones set when it was created stay in
    // force.
    var pickerFragment =
        supportFragmentManager.findFragmentByTag("image_picker_fragment")
    if (pickerFragment == null) {
        pickerFragment = PickerFragment.companion.create()
        pickerFragment.setMinSelection(minSelectedImage)
        pickerFragment.setMaxSelection(maxSelectedImage)
        pickerFragment.setOnBackPressListener(onBackPress)

        pickerFragment.setOnDoneListener(listenerOnDone)
    }
    // The same tag is passed on, so the next call finds this fragment through findFragmentByTag.
    addOrShowFragment(
        pickerFragment,
        supportFragmentManager,
        fragmentContainer,
        "image_picker_fragment"
    )
}

@JvmStatic
fun buildBitmapFromDrawable(drawable: Drawable, width: Int, height: Int): Bitmap {
    val bitmap: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas: Canvas = Canvas(bitmap)
    // The drawable is stretched to the requested size whatever its intrinsic dimensions. Its
    // bounds stay changed after the call.
    drawable.setBounds(0, 0, width, height)
    drawable.draw(canvas)
    return bitmap
}

@JvmStatic
fun defaultColorPalette(context: Context): ArrayList<Int> {
    // These are the fixed 44 colors appended after the primaries by both color-list builders.
    // Their order here is the order they appear in the list.
    val list = ArrayList<Int>()
    list.add(ContextCompat.getColor(context, R.color.color2))
    list.add(ContextCompat.getColor(context, R.color.color3))
    list.add(ContextCompat.getColor(context, R.color.color4))
    list.add(ContextCompat.getColor(context, R.color.color5))
    list.add(ContextCompat.getColor(context, R.color.color7))
    list.add(ContextCompat.getColor(context, R.color.color8))
    list.add(ContextCompat.getColor(context, R.color.color9))
    list.add(ContextCompat.getColor(context, R.color.color10))
    list.add(ContextCompat.getColor(context, R.color.color11))
    list.add(ContextCompat.getColor(context, R.color.color12))
    list.add(ContextCompat.getColor(context, R.color.color13))
    list.add(ContextCompat.getColor(context, R.color.color14))
    list.add(ContextCompat.getColor(context, R.color.color15))
    list.add(ContextCompat.getColor(context, R.color.color16))
    list.add(ContextCompat.getColor(context, R.color.color17))
    list.add(ContextCompat.getColor(context, R.color.color18))
    list.add(ContextCompat.getColor(context, R.color.color19))
    list.add(ContextCompat.getColor(context, R.color.color20))
    list.add(ContextCompat.getColor(context, R.color.color21))
    list.add(ContextCompat.getColor(context, R.color.color22))
    list.add(ContextCompat.getColor(context, R.color.color23))
    list.add(ContextCompat.getColor(context, R.color.color24))
    list.add(ContextCompat.getColor(context, R.color.color25))
    list.add(ContextCompat.getColor(context, R.color.color26))
    list.add(ContextCompat.getColor(context, R.color.color27))
    list.add(ContextCompat.getColor(context, R.color.color28))
    list.add(ContextCompat.getColor(context, R.color.color29))
    list.add(ContextCompat.getColor(context, R.color.color30))
    list.add(ContextCompat.getColor(context, R.color.color31))
    list.add(ContextCompat.getColor(context, R.color.color32))
    list.add(ContextCompat.getColor(context, R.color.color33))
    list.add(ContextCompat.getColor(context, R.color.color34))
    list.add(ContextCompat.getColor(context, R.color.color35))
    list.add(ContextCompat.getColor(context, R.color.color36))
    list.add(ContextCompat.getColor(context, R.color.color37))
    list.add(ContextCompat.getColor(context, R.color.color38))
    list.add(ContextCompat.getColor(context, R.color.color39))
    list.add(ContextCompat.getColor(context, R.color.color40))
    list.add(ContextCompat.getColor(context, R.color.redColor))
    list.add(ContextCompat.getColor(context, R.color.limeColor))
    list.add(ContextCompat.getColor(context, R.color.blueColor))
    list.add(ContextCompat.getColor(context, R.color.yellowColor))
    list.add(ContextCompat.getColor(context, R.color.cyanColor))
    list.add(ContextCompat.getColor(context, R.color.magentaColor))
    return list
}

@JvmStatic
fun showDeleteConfirmDialog(uri: Uri, activity: Activity, listener: DeleteCallback?) {
    // Nothing is deleted unless the positive button is pressed. Cancel only dismisses the dialog,
    // and the listener is not called.
    MaterialAlertDialogBuilder(activity)
        .setTitle("Delete")
        .setIcon(R.drawable.ic_remove)
        .setMessage("Are you sure, want to delete this image?")
        .setNegativeButton("Cancel") { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        .setPositiveButton("Delete") { dialogInterface, _ ->
            // Request code 100 identifies the delete request result
            MediaStorage.Companion.deleteImages(activity, listOf(uri), 100, listener)
            dialogInterface.dismiss()
        }
        .show()
}

@JvmStatic
fun setSnackBarMargins(snackBar: Snackbar, sideMargin: Int, bottomMargin: Int) {
    Logger.log("SNACKBAR bottomMargin : $bottomMargin , sideMargin : $sideMargin")
    val snackBarView = snackBar.getView()
    // The cast requires the snackbar view to sit in a FrameLayout. Other parent layouts throw
    // ClassCastException here.
    val params: FrameLayout.LayoutParams = snackBarView.layoutParams as FrameLayout.LayoutParams
    // The margins are added to the current values rather than replacing them, so calling this
    // twice on the same snackbar doubles the offsets.
    params.setMargins(
        params.leftMargin + sideMargin,
        params.topMargin,
        params.rightMargin + sideMargin,
        params.bottomMargin + bottomMargin
    )
    snackBarView.layoutParams = params
    snackBar.show()
}

@JvmStatic
fun drawableToBitmap(drawable: Drawable): Bitmap {
    if (drawable is BitmapDrawable) {
        if (drawable.bitmap != null) {
            // This returns the drawable's own bitmap, not a copy, so changes to the result also
            // change what the drawable draws.
            return drawable.bitmap
        }
    }
    val bitmap: Bitmap
    if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
        // Drawables with no intrinsic size, such as a plain color, report 0 or -1. They are drawn
        // into one pixel, which holds their color.
        bitmap =
            createBitmap(1, 1, Bitmap.Config.ARGB_8888) // Single color bitmap will be created of 1x1 pixel
    } else {
        bitmap = createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
    }
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, canvas.width, canvas.height)
    drawable.draw(canvas)
    return bitmap
}


@JvmStatic
fun maxX(points: FloatArray): Float {
    // The array is read as four x,y pairs: even indices 0–6 are x, odd indices 1–7 are y. It needs
    // at least eight elements. These four helpers together give the bounding box of the four
    // points.
    return max(
        max(max(points[0], points[2]), points[4]),
        points[6]
    )
}

@JvmStatic
fun minX(points: FloatArray): Float {
    return min(
        min(min(points[0], points[2]), points[4]),
        points[6]
    )
}

@JvmStatic
fun maxY(points: FloatArray): Float {
    return max(
        max(max(points[1], points[3]), points[5]),
        points[7]

    )
}

@JvmStatic
fun minY(points: FloatArray): Float {
    return min(
        min(min(points[1], points[3]), points[5]),
        points[7]
    )
}

@JvmStatic
fun decodeBitmapFromUri(context: Context, uri: Uri?): Bitmap? {

    try {
        // A null uri makes the !! throw a NullPointerException. The general catch below takes it,
        // so a null Uri returns null. No EXIF rotation is applied to this decode.
        return context.contentResolver.openInputStream(uri!!)?.use { BitmapFactory.decodeStream(it) }
    } catch (ex: FileNotFoundException) {
        ex.printStackTrace()
    } catch (ex: Exception) {
        ex.printStackTrace()
    }
    return null
}

@JvmStatic
fun loadBitmapWithRotation(context: Context, uri: Uri): Bitmap? {
    // Unlike loadScaledBitmap, this decodes at full resolution with no subsampling and only
    // corrects the rotation.
    var bm: Bitmap? = null

    try {
        if (uri.scheme == "content") {
            val stream = context.contentResolver.openInputStream(uri)
            bm = stream?.use { BitmapFactory.decodeStream(it) }
        } else {
            //from file
            val path = uri.path
            val imageFile = if (path != null) File(path) else null
            val options = BitmapFactory.Options()
            // ARGB_8888 is requested only for file paths. Content Uris decode with the decoder's
            // default config.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888

            bm = FileInputStream(imageFile).use { BitmapFactory.decodeStream(it, null, options) }
        }
    } catch (e: FileNotFoundException) {
        e.printStackTrace()
        FirebaseCrashlytics.getInstance().recordException(e)
    }
    if (bm != null) {
        val bitmapWidth = bm.width
        val bitmapHeight = bm.height

        val orientationInDegrees = readExifRotation(context, uri)

        val matrix = Matrix()
        if (orientationInDegrees != 0) {
            // With only a rotation in the matrix, a 90° or 270° angle swaps the width and height
            // of the result. For example, 4000x3000 becomes 3000x4000.
            matrix.preRotate(orientationInDegrees.toFloat())
        }
        bm = Bitmap.createBitmap(bm, 0, 0, bitmapWidth, bitmapHeight, matrix, true)
    }

    return bm
}

@JvmStatic
fun captureViewBitmap(view: View): Bitmap {
    // The view must already be laid out. A width or height of 0 makes createBitmap throw
    // IllegalArgumentException.
    val returnedBitmap: Bitmap =
        Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(returnedBitmap)
    view.draw(canvas)
    return returnedBitmap
}

@JvmStatic
fun getFileExtension(context: Context, uri: Uri): String {
    val mimeType: String?
    var extension: String
    if (uri.scheme == ContentResolver.SCHEME_CONTENT) {
        // Above Android 10, the extension comes from the resolver's MIME type, for example
        // "image/png" gives "png". An unknown type falls back to "jpeg".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            val mimeTypeMap = MimeTypeMap.getSingleton()
            mimeType = context.contentResolver.getType(uri)
            Logger.log("MIMETYPE>>> type : $mimeType , mime : $mimeTypeMap")
            Logger.log("MIMETYPE>>> uri : $uri")
            extension = mimeTypeMap.getExtensionFromMimeType(mimeType) ?: "jpeg"
        } else {
            val projection = arrayOf(MediaStore.Files.FileColumns.DATA, MediaStore.Files.FileColumns.DISPLAY_NAME)
            var cursor: Cursor? = null
            extension = "jpeg"
            try {
                cursor = context.contentResolver.query(uri, projection, null, null, null)
                if (cursor != null && cursor.moveToFirst()) {
                    // Only DISPLAY_NAME is read, even though DATA is also in the projection.
                    val columnIndex = cursor.getColumnIndex(projection[1]) // Use DISPLAY_NAME for extension
                    val displayName = cursor.getString(columnIndex)

                    // Extract file extension from DISPLAY_NAME
                    extension = (displayName ?: "").replace("^.*\\.".toRegex(), "")
                }
            } catch (e: Exception) {
                Logger.log("Failed to get mimetype")
            } finally {
                cursor?.close()
            }
        }

    } else {
        // For non-content Uris, the extension is read from the file path as a URL string. For
        // example, a path ending in "a.png" gives "png".
        extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(uri.path)).toString()) ?: "jpeg"
    }

    return extension
}

@JvmStatic
fun listAssetImages(context: Context, folder: String): ArrayList<String> {
    val files: ArrayList<String> = ArrayList()
    files.clear()
    try {

        Logger.log("pattern" + context.assets.list(folder).toString())
        val fileList: Array<String> = context.assets.list(folder)!!
        for (fileName in fileList) {
            val path = "file:///android_asset/$folder/$fileName"
            files.add(path)
            Logger.log("pattern $path")
        }
    } catch (e: Exception) {
        // Any failure, including a null listing caught by the !!, is only printed. The list
        // returned holds whatever was added before the failure and may be empty.
        e.printStackTrace()
    }
    Logger.log("pattern arraylist assert get folder data:%s", files)
    return files
}
}
