/*
 * Binds a list mixing Quote entries and AdPlaceholder slots into cards. Slots get an empty
 * FrameLayout. Each Quote row inflates item_quote, shows its text and the picture chosen through
 * ShareHelper, and colours the favourite button. Every button press goes to OnQuoteActionListener
 * together with the view or text that action needs.
 */
package app.quotes.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quotes.model.Quote
import app.reminder.ShareHelper
import com.google.android.material.button.MaterialButton
import com.talnolor.inspirationalquotes.R
import model.AdPlaceholder

/** Shows quote cards, and an empty ad slot for each AdPlaceholder in the list. */
class QuotesAdapter(private val context: Context, private val list: List<Any>, private val listener: OnQuoteActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnQuoteActionListener {
        fun onShare(view: View, anchor: View, contentToShare: String)
        fun onFavorite(quote: Quote, button: MaterialButton)
        fun onEditQuote(quoteId: Int)
        fun onSave(view: View)
        fun onCopy(contentToShare: String)
        fun onIconClick(imageView: ImageView)
    }

    override fun getItemCount() = list.size

    override fun getItemViewType(position: Int) = if (list[position] is AdPlaceholder) 1 else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(if (viewType == 1) FrameLayout(context)
            else LayoutInflater.from(context).inflate(R.layout.item_quote, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad slots are not Quotes, so they bind nothing. Listeners are set again on every bind
        // because a recycled holder still carries the previous row's listeners.
        val quote = list[position] as? Quote ?: return
        val view = holder.itemView
        val area = view.findViewById<View>(R.id.quoteArea)
        val image = view.findViewById<ImageView>(R.id.quoteImage)
        val favorite = view.findViewById<MaterialButton>(R.id.btnFavorite)
        view.findViewById<TextView>(R.id.quoteText).text = quote.content
        // The index is shared and static, so every card bound at the same moment shows the same
        // picture.
        image.setImageResource(ShareHelper.imageList[ShareHelper.imageIndex])
        // A favorite of 0 gives black and any other value red, so a stored 1 shows red.
        favorite.setIconTintResource(if (quote.favorite == 0) R.color.favBlack else R.color.favRed)
        // The button goes along so the listener can recolour it after toggling.
        favorite.setOnClickListener { listener.onFavorite(quote, favorite) }
        // Share gets the pressed button and quoteArea, the same region that save receives.
        view.findViewById<View>(R.id.btnShare).setOnClickListener { listener.onShare(it, area, quote.content) }
        view.findViewById<View>(R.id.btnSave).setOnClickListener { listener.onSave(area) }
        view.findViewById<View>(R.id.btnCopy).setOnClickListener { listener.onCopy(quote.content) }
        view.findViewById<View>(R.id.btnImage).setOnClickListener { listener.onIconClick(image) }
        // Returning true consumes the long press, so no ordinary click follows it.
        area.setOnLongClickListener { listener.onEditQuote(quote.id); true }
    }
}
