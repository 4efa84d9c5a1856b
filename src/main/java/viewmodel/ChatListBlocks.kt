package viewmodel

import androidx.lifecycle.LiveDataScope
import app.loader.CacheRequestLoader
import app.loader.MessageViewModel
import app.loader.PushNotificationLoader
import app.message.MessageSummaryDto
import app.network.Resource
import com.raldarel.melsalia.data.model.user.PushNotificationReq
import kotlin.coroutines.Continuation

/**
 * The chat screen's liveData block that asks the backend to push the sent message to the seller
 * (push-notification). The last argument is the block's continuation slot, always null here.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun PushNotificationBlock(
    viewModel: MessageViewModel,
    authToken: String,
    request: PushNotificationReq,
    continuation: Continuation<*>?
): suspend LiveDataScope<Resource<Any?>>.() -> Unit = {
    PushNotificationLoader(viewModel, authToken, request).load(this)
}

/**
 * The chat screen's liveData block that stores the chat's last message on the backend
 * (update-chat-list).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UpdateChatListBlock(
    viewModel: MessageViewModel,
    authToken: String,
    request: MessageSummaryDto,
    continuation: Continuation<*>?
): suspend LiveDataScope<Resource<Any?>>.() -> Unit = {
    CacheRequestLoader(viewModel, authToken, request).load(this)
}
