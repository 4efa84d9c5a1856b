package category

import app.callbacks.SubCategorySelectListener

/**
 * A sub-categories sheet as seen by the rows it lists: a row picked in it
 * (NotificationParams.onSelected, through the sheet's DialogHolder) goes to [selectionListener].
 */
class SubCategoryDialog(@JvmField val selectionListener: SubCategorySelectListener)
