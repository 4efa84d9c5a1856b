package app.common

import app.models.ProductGroup

/**
 * The wishlist's product groups (folders) as the groups screen last loaded them. The move-to-folder
 * dialogs offer these without loading them again.
 */
object FolderRepository {
    private var groups: ArrayList<ProductGroup> = ArrayList()

    @JvmStatic
    fun saveGroups(list: ArrayList<ProductGroup>) {
        groups = list
    }

    @JvmStatic
    fun getFolders(): ArrayList<ProductGroup> = groups

    @JvmStatic
    fun getGroupList(): ArrayList<ProductGroup> = groups
}
