package app.company.contacts

import android.os.Handler
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemCardBinding

class AutoScrollTask(val owner: CompanyHomeFragment, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
            }
            else -> {
                // subRoomId is advanced before use. The task posted after 5000 ms has the same kind,
                // so scrolling continues.
                val position = ++owner.subRoomId
                ((owner.binding as ItemCardBinding).cardTwo as RecyclerView).smoothScrollToPosition(position)
                (owner.host as Handler?)?.postDelayed(AutoScrollTask(owner, kind), 5000)
            }
        }
    }
}
