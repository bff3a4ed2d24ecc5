/*
 * Binds a mixed list in which String entries are quote types and AdPlaceholder entries are ad
 * slots. getItemViewType marks slots as 1, onCreateViewHolder gives those a bare FrameLayout and
 * inflates item_text for the rest, and onBindViewHolder fills and wires only the String rows.
 */
package app.quotes.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talnolor.inspirationalquotes.R
import model.AdPlaceholder

/** Shows the quote types, and an empty ad slot for each AdPlaceholder in the list. */
class CategoriesAdapter(private val context: Context, private val list: List<Any>, private val listener: OnCategoryClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnCategoryClickListener {
        fun onCategoryClick(category: String)
    }

    override fun getItemCount() = list.size

    /**
     * Type 1 for ad slots and 0 for everything else, including the type names.
     */
    override fun getItemViewType(position: Int) = if (list[position] is AdPlaceholder) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(if (viewType == 1) FrameLayout(context)
            else LayoutInflater.from(context).inflate(R.layout.item_text, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad slots are not Strings, so binding stops here and their FrameLayout stays empty; the
        // item_text root must be a TextView for the cast below.
        val category = list[position] as? String ?: return
        (holder.itemView as TextView).text = category
        holder.itemView.setOnClickListener { listener.onCategoryClick(category) }
    }
}
