package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.listeners3.PasswordFormBinding

/**
 * A room row of the school sourcing form's rooms list (app.ui.adapter.MultiTypeAdapter kind 1).
 * Its binding is the eight-view PasswordFormBinding: mobile the row, otp and password the minus and
 * plus buttons, newPassword the drop-down layout, binding the drop-down text, bindingGlobal the
 * quantity, mActivity the room name, paint the selected-count badge.
 */
class RoomEditViewHolder(@JvmField val binding: PasswordFormBinding) : RecyclerView.ViewHolder(binding.mobile as View)
