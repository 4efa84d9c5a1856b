/*
 * View holder around a SectionItem binding: the binding's root view goes to the base holder, and
 * the binding and owning MixedItemAdapter are kept alongside it.
 */
package app.adapters3;

import recycler.BaseViewHolder;
import app.ui.binding.SectionItem;

public final class CompanySectionItem extends BaseViewHolder {
    public final MixedItemAdapter company;
    public final SectionItem item;

    public CompanySectionItem(MixedItemAdapter company, SectionItem slickCategoryItem) {
        super(slickCategoryItem.root);
        this.company = company;
        this.item = slickCategoryItem;
    }
}
