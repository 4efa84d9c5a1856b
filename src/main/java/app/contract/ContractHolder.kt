/*
 * Pairs one activity-result contract with the callback for its result, keeping both as read-only
 * properties with erased types.
 */
package app.contract

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract

class ContractHolder(contract: ActivityResultContract<*, *>, callback: ActivityResultCallback<*>) {
    val callback: ActivityResultCallback<*> = callback
    val contract: ActivityResultContract<*, *> = contract
}
