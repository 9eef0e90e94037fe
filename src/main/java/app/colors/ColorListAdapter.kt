/*
 * Shows a deduplicated list of color swatches in a RecyclerView and tracks one selected swatch.
 * Tapping a row reports its color to the ColorPickListener, stores that row as selected, and
 * rebinds every row so only the matching row shows its background highlight. Callers can read or
 * change the selection through the getter, the setter and clearSelection.
 */
package app.colors

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.dialog2.ListItemColorBinding
import listener.ColorPickListener
import log.Logger

class ColorListAdapter(

    data: ArrayList<Int>,

    private val onColorClick: ColorPickListener

) : RecyclerView.Adapter<ColorListAdapter.ColorViewHolder>() {

    /**
     * Replaced in init by the deduplicated copy, so getColors and every position refer to that
     * list, not to the caller's data.
     */
    private var colors: ArrayList<Int> = data

    /**
     * Starts at 0, so the first swatch is highlighted before any tap; -1 matches no row, so no
     * highlight shows.
     */
    private var selectedPosition = 0

    init {

        Logger.log("ColorListAdapter Before color list : ${data.size}")

        // Drop duplicate colors, keeping first-seen order
        colors = ArrayList(colors.toSet().toList())

        Logger.log("ColorListAdapter color list : $colors")

        Logger.log("ColorListAdapter After color list : ${colors.size}")

    }

    fun getColors(): ArrayList<Int> = this.colors

    fun getSelectedPosition() : Int {
        return selectedPosition
    }

    fun setSelectedPosition(selectedPosition: Int = -1) {
        this.selectedPosition = selectedPosition
        notifyDataSetChanged()
    }

    fun clearSelection() = setSelectedPosition(-1)

    class ColorViewHolder(val binding: ListItemColorBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ColorViewHolder {

        val listItemColorBinding =
            ListItemColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ColorViewHolder(listItemColorBinding)
    }

    override fun getItemCount(): Int {
        return colors.size
    }

    override fun onBindViewHolder(holder: ColorViewHolder, position: Int) {

        val colorImageView = holder.binding.colorImage

        colorImageView.setColorFilter(colors[position])

        holder.binding.root.setOnClickListener {
            onColorClick.onColorPicked(colors[position])
            // Skips the selection update when the holder is no longer tied to an adapter position.
            if (holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                selectedPosition = holder.bindingAdapterPosition
                // A full rebind lets the previously selected row hide its background.
                notifyDataSetChanged()
            }
        }

        val bgImageView = holder.binding.backgroundImage

        if (selectedPosition == holder.bindingAdapterPosition) {
            bgImageView.visibility = View.VISIBLE
            Logger.log("color adapter bg visible")
        } else {
            bgImageView.visibility = View.GONE
        }
    }

}
