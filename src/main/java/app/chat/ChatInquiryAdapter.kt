/*
 * Turns chat messages of three model types into one bubble row each. It first copies their shared
 * fields into locals so the rest of the bind treats them alike. The bubble's side depends on the
 * mode: a non-null senderType means the one-to-one chat, and otherwise senderId from the secondary
 * constructor decides. Image messages load through Glide and get a tap listener that differs by
 * mode, while other messages show their text. The two open methods start quotation screens with
 * the context captured in onCreateViewHolder.
 */
package app.chat

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.callbacks.ChatSelectClickListener
import app.chat.callbacks.MessageLongClickListener
import app.message.MessageDraft
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.supportchat.SupportChatMessage
import com.raldarel.melsalia.data.model.supportchat.SupportChatMessageInfo
import com.raldarel.melsalia.ui.main.activities.inquiry.QuotationDetailsActivity
import com.raldarel.melsalia.ui.main.activities.rfq.RfqListActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * The message list of both chat screens. The one-to-one chat gives it its list and the sender
 * type of the other side ("Seller"): a message whose from node starts with it is the other side's.
 * The support chat gives it the buyer's own chat id: a message from that id is the buyer's own.
 */
class ChatInquiryAdapter() : RecyclerView.Adapter<ChatInquiryAdapter.MessageHolder>() {

    /** The screen the list is shown in; set when the first row is made. */
    @JvmField var context: Context? = null
    /**
     * The list holds MessageDraft, SupportChatMessageInfo or SupportChatMessage items; an item of
     * any other type binds with empty strings and time 0.
     */
    @JvmField var frmBuyerSellerChatActivityList: ArrayList<*> = ArrayList<Any?>()
    @JvmField var senderType: String? = null
    @JvmField var senderId: String? = null

    /**
     * In the support chat senderType stays null, so a message counts as the buyer's own when its
     * from equals senderId.
     */
    constructor(senderId: String, messages: ArrayList<*>) : this() {
        this.senderId = senderId
        this.frmBuyerSellerChatActivityList = messages
    }

    fun getContext(): Context? = context

    class MessageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val dateText: TextView = itemView.findViewById(R.id.chat_item_date)
        val bubble: LinearLayout = itemView.findViewById(R.id.chat_item_bubble)
        val image: ImageView = itemView.findViewById(R.id.chat_item_image)
        val messageText: TextView = itemView.findViewById(R.id.chat_item_text)
        val timeText: TextView = itemView.findViewById(R.id.chat_item_time)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageHolder {
        // openQuotationDetails and openRfqQuotationDetails use context!!, so they throw if called
        // before any row has been created.
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chat_message, parent, false)
        return MessageHolder(view)
    }

    override fun getItemCount(): Int = frmBuyerSellerChatActivityList.size

    override fun onBindViewHolder(holder: MessageHolder, position: Int) {
        val item = frmBuyerSellerChatActivityList[position]
        var from = ""
        var text = ""
        var type = ""
        var filePath = ""
        var time = 0L
        // SupportChatMessage has no addTime, so its rows never show the day header.
        var addTime = false
        when (item) {
            is MessageDraft -> {
                from = item.from; text = item.message; type = item.type; filePath = item.filePath
                time = item.time; addTime = item.addTime
            }
            is SupportChatMessageInfo -> {
                from = item.from; text = item.message; type = item.type; filePath = item.filePath
                time = item.time; addTime = item.addTime
            }
            is SupportChatMessage -> {
                from = item.from; text = item.message; type = item.type; filePath = item.filePath
                time = item.time
            }
        }
        // In one-to-one mode with senderType "Seller", from "Seller_12" is the other side and sits
        // at START, while any other from sits at END. In support mode, from equal to senderId sits
        // at END.
        val own = if (senderType != null) !from.startsWith(senderType!!) else from == senderId
        // Both gravities are set: the layout gravity places the bubble inside its parent, and the
        // bubble's own gravity aligns its content.
        holder.bubble.gravity = if (own) Gravity.END else Gravity.START
        (holder.bubble.layoutParams as LinearLayout.LayoutParams).gravity = if (own) Gravity.END else Gravity.START
        // The day header shows only on the first message of each day (addTime).
        holder.dateText.visibility = if (addTime) View.VISIBLE else View.GONE
        // The date and the time format the same millisecond value in the device's locale and time
        // zone, and hh gives a 12-hour clock.
        holder.dateText.text = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(time))
        holder.timeText.text = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(Date(time))
        if (type == "image") {
            holder.messageText.visibility = View.GONE
            holder.image.visibility = View.VISIBLE
            Glide.with(holder.image).load(filePath).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_image).into(holder.image)
            // One-to-one mode passes the path wrapped in a Ref.ObjectRef to
            // ChatSelectClickListener, while support mode passes it directly to
            // ChatFileClickListener.
            if (senderType != null) {
                val path = Ref.ObjectRef<String>()
                path.element = filePath
                holder.image.setOnClickListener(ChatSelectClickListener(this, path, 0))
            } else {
                holder.image.setOnClickListener(ChatFileClickListener(this, filePath, 0))
            }
        } else {
            holder.image.visibility = View.GONE
            holder.messageText.visibility = View.VISIBLE
            holder.messageText.text = text
        }
        // Only the buyer's own messages in the one-to-one chat can be deleted.
        if (item is MessageDraft && own) {
            holder.bubble.setOnLongClickListener(MessageLongClickListener(this, item))
        } else {
            // Holders are recycled, so this clears a long-click listener left over from an earlier
            // row.
            holder.bubble.setOnLongClickListener(null)
        }
    }

    /**
     * Starts QuotationDetailsActivity with the id in the quotation_id extra.
     */
    fun openQuotationDetails(quotationId: String) {
        val intent = Intent(context, QuotationDetailsActivity::class.java)
        intent.putExtra("quotation_id", quotationId)
        context!!.startActivity(intent)
    }

    /**
     * Starts RfqListActivity with displayFragment set to rfq_quote_details and the id in the
     * quote_id extra.
     */
    fun openRfqQuotationDetails(quotationId: String) {
        val intent = Intent(context, RfqListActivity::class.java)
        intent.putExtra("displayFragment", "rfq_quote_details")
        intent.putExtra("quote_id", quotationId)
        context!!.startActivity(intent)
    }
}
