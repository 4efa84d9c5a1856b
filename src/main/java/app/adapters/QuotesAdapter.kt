package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.inquiry.model.QuotationSummary

/**
 * The suppliers' quotations on an RFQ's details screen: one row per quote, the supplier's name
 * over the quoted price and unit.
 */
class QuotesAdapter(
    private val context: Context,
    private val quotes: List<QuotationSummary>
) : RecyclerView.Adapter<QuotesAdapter.QuoteHolder>() {

    class QuoteHolder(view: View) : RecyclerView.ViewHolder(view) {
        val companyText: TextView = view.findViewById(android.R.id.text1)
        val priceText: TextView = view.findViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteHolder {
        val view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false)
        return QuoteHolder(view)
    }

    override fun onBindViewHolder(holder: QuoteHolder, position: Int) {
        val quote = quotes[position]
        holder.companyText.text = quote.companyName ?: ""
        val unit = quote.unit
        holder.priceText.text = (quote.price ?: "") + if (unit.isNullOrEmpty()) "" else " / $unit"
    }

    override fun getItemCount(): Int = quotes.size

    /** Redraws every row (the callers' name for notifyDataSetChanged). */
    fun d() {
        notifyDataSetChanged()
    }
}
