package app.notifications.list

import androidx.lifecycle.LiveDataScope
import app.network.Resource
import app.notification.NotificationListResponse
import kotlin.coroutines.Continuation

/**
 * The liveData block of the notifications page request: loads one page of the buyer's
 * notification history (keys buyer_id, search, sort, filter, limit, skip) through
 * loadUserStateSecondJob. The last argument is the block's continuation slot, always null here.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun NotificationsListRequest(
    viewModel: NotificationsViewModel,
    accessKey: String,
    params: HashMap<String, String>,
    continuation: Continuation<*>?
): suspend LiveDataScope<Resource<NotificationListResponse>>.() -> Unit = {
    @Suppress("UNCHECKED_CAST")
    loadUserStateSecondJob(viewModel, accessKey, params as HashMap<String, Any?>)
}
