/*
 * Holds the view binding of one notification row for the adapter to fill in onBindViewHolder.
 */
package app.notifications.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.WishListGroupBinding

class NotificationViewHolder(val binding: WishListGroupBinding, productBasedonCatNew: ArrayList<*>, adapter: NotificationsAdapter) :
    RecyclerView.ViewHolder(binding.root)
