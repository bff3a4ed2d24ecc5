/*
 * Lists search hits as plain text rows inflated from item_text. The host assigns quotes, the
 * setter redraws everything, and a tap hands that row's Quote to navigateToEdit.
 */
package app.quotes.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quotes.model.Quote
import com.talnolor.inspirationalquotes.R

/** Shows the quotes found by a search; picking one goes to the listener. */
class SearchAdapter(private val context: Context, private val listener: OnQuoteActionListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface OnQuoteActionListener {
        fun navigateToEdit(quote: Quote)
    }

    var quotes: List<Quote> = emptyList()
        set(value) {
            // This refreshes the whole list and computes no item diffs, so any new list rebinds
            // every visible row.
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = quotes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_text, parent, false)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val quote = quotes[position]
        (holder.itemView as TextView).text = quote.content
        // The lambda captures this bind's quote, so a recycled row reports the quote it shows now.
        holder.itemView.setOnClickListener { listener.navigateToEdit(quote) }
    }
}
