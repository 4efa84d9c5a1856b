package app.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.raldarel.melsalia.R
import com.raldarel.melsalia.data.model.newsignup.OnBoardingResponse.OnBoardingData

/**
 * One onboarding page: the page model comes in the arguments under "model" (its index under
 * "position"), and the page shows its picture, title and description.
 */
class OnBoardingFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_on_boarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        @Suppress("DEPRECATION")
        val page = arguments?.getParcelable<OnBoardingData>("model") ?: return
        view.findViewById<TextView>(R.id.onbPageTitle).text = page.title
        view.findViewById<TextView>(R.id.onbPageDescription).text = page.description
        Glide.with(this).load(page.image).into(view.findViewById<ImageView>(R.id.onbPageImage))
    }
}
