package app.wishlist

import android.view.View
import app.logging.ErrorLogger
import app.ui.binding.CompanyRowBinding
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.mywishlist.FavCompanyListData
import recycler.BaseViewHolder

/**
 * A supplier row of a wishlist folder. The tick shows only in selection mode (the adapter's
 * isProcessing), filled for a checked row; the card opens the company, the heart takes it off the
 * folder and the button asks for an enquiry.
 */
class CompanyViewHolder(val adapter: WishListAdapter, val binding: CompanyRowBinding) : BaseViewHolder(binding.root) {

    fun bindData(model: FavCompanyListData) {
        try {
            binding.name.text = model.sellerCompanyName
            binding.businessType.text = model.sellerBusinessType
            binding.experience.text = model.experience
            Glide.with(adapter.activity).load(model.companyNameLogo).placeholder(R.drawable.default_product).into(binding.logo)
            if (model.isChecked && adapter.isProcessing) {
                binding.ivCheck.setImageResource(R.drawable.tick_icon)
            } else {
                binding.ivCheck.setImageResource(R.drawable.empty_circle)
            }
            binding.ivCheck.visibility = if (adapter.isProcessing) View.VISIBLE else View.GONE
            binding.card.setOnClickListener(CompanyClickListener(adapter, model, this))
            binding.ivCheck.setOnClickListener(CheckBoxClickListener(adapter, this))
            binding.ivFavourite.setOnClickListener(FavouriteClickListener(adapter, this, model))
            binding.btnEnquiry.setOnClickListener(EnquiryClickListener(adapter, this))
        } catch (e: Exception) {
            ErrorLogger.logException(e, "MyWishLstProdAdpt_Mvk\$123", "CompanyViewHolder")
        }
    }
}
