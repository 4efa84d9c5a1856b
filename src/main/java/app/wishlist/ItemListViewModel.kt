package app.wishlist

import app.adapters3.MixedItemAdapter

/**
 * What a member row's remove click of the wishlist users dialog reaches (app.signin.ResponseHandler
 * kind 4 as first): [adapter] is the dialog's member list (MixedItemAdapter mode 0), which drops the
 * row before the move request is sent.
 */
class ItemListViewModel(@JvmField var adapter: MixedItemAdapter?)
