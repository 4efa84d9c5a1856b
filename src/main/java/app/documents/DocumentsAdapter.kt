package app.documents

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.ItemClickHandler
import com.raldarel.melsalia.ui.main.inquiry.model.EnquiryRfqAttachmentModel

/**
 * The files attached to an RFQ or enquiry: one row per file, named by the last part of its URL
 * (or its local path), and a tap goes to clickHandler. mode 1 is the read-only details list.
 */
class DocumentsAdapter(
    private val context: Context,
    private val documents: ArrayList<EnquiryRfqAttachmentModel>?,
    private val clickHandler: ItemClickHandler,
    val mode: Int
) : RecyclerView.Adapter<DocumentsAdapter.DocumentHolder>() {

    class DocumentHolder(view: View) : RecyclerView.ViewHolder(view) {
        val nameText: TextView = view.findViewById(android.R.id.text1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DocumentHolder {
        val view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return DocumentHolder(view)
    }

    override fun onBindViewHolder(holder: DocumentHolder, position: Int) {
        val document = documents!![position]
        val source = document.fileUrl ?: document.fileLocalPath ?: ""
        holder.nameText.text = source.substringAfterLast('/')
        holder.itemView.setOnClickListener {
            clickHandler.onItemClick(context, document, holder.bindingAdapterPosition)
        }
    }

    override fun getItemCount(): Int = documents?.size ?: 0

    /** Redraws every row (the callers' name for notifyDataSetChanged). */
    fun d() {
        notifyDataSetChanged()
    }
}
