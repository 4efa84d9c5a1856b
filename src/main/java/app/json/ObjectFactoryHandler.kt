/*
 * A single handler object plays three roles, and each role reads target as the type it needs. It
 * is a Gson ObjectConstructor, a question-selection listener for the RFQ form, and a database
 * value listener for a chat seller profile. As a constructor, kind 2 always throws JsonIOException
 * with target as the message. Any other kind invokes target as a no-argument Constructor and wraps
 * reflection failures in RuntimeException. The listener methods ignore kind, so the creator must
 * pass a matching target.
 */
package app.json

import com.google.gson.JsonIOException
import app.message.CompanyUser
import com.google.firebase.database.DataSnapshot
import app.ui.binding.ChatProfileBinding
import app.rfq3.PostRfqStep2Fragment
import app.regex.StringUtils
import android.util.Log
import com.google.firebase.database.DatabaseError
import database.ValueListener
import app.questions.QuestionListener as ItemSelectListener
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.reflect.ReflectionHelper
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException

class ObjectFactoryHandler(
    val target: Any?,
    val kind: Int,
) : ValueListener, ItemSelectListener, ObjectConstructor<Any?> {

    override fun construct(): Any? {
        return when (kind) {
            2 -> {
                val exceptionMessage = target as String?
                throw JsonIOException(exceptionMessage)
            }

            else -> {
                val c = target as Constructor<*>
                try {
                    c.newInstance()
                } catch (e: InstantiationException) {
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(c) + "' with no args", e
                    )
                } catch (e: InvocationTargetException) {
                    // The exception is unwrapped, so the reported cause is what the constructor
                    // itself threw.
                    throw RuntimeException(
                        "Failed to invoke constructor '" + ReflectionHelper.constructorToString(c) + "' with no args", e.cause
                    )
                } catch (e: IllegalAccessException) {
                    throw RuntimeException(
                        "Unexpected IllegalAccessException occurred (Gson " + "2.10.1" + "). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                        e
                    )
                }
            }
        }
    }

    override fun onItemSelected(position: Int) {
        val postRfqFragment = target as PostRfqStep2Fragment
        // position must be a valid index into itemList, and the list and question must be
        // non-null, or the !! throws.
        val selectedQuestion = postRfqFragment.itemList!![position].question

        val currentDescription = postRfqFragment.binding.etDetails.text.toString()
        // A question already in the text is skipped. For example, choosing "Size?" on empty text
        // gives "Size?", and then choosing "Color?" gives "Size?\nColor?".
        if (!StringUtils.contains(currentDescription, selectedQuestion!!)) {
            val updatedDescription = buildString {
                append(currentDescription)
                if (currentDescription.isNotEmpty()) {
                    append("\n")
                }
                append(postRfqFragment.itemList!![position].question)
            }
            postRfqFragment.binding.etDetails.setText(updatedDescription)
            // Moves the cursor to the end of the new text before focus is requested.
            postRfqFragment.binding.etDetails.setSelection(updatedDescription.length)
            postRfqFragment.binding.etDetails.requestFocus()
        }
    }

    /**
     * A read failure is handled like a missing profile, so the seller profile is saved.
     */
    override fun onFailure(error: DatabaseError) {
        ChatProfileBinding.saveSellerProfile(target as ChatProfileBinding)
    }

    override fun onResponse(snapshot: DataSnapshot) {
        if (snapshot.getValue() != null) {
            // An existing value only logs, and one that does not map to CompanyUser does nothing.
            if (snapshot.getValue(CompanyUser::class.java) != null) {
                Log.d("SendInquiryToChat_App$123", "Seller Details Existed")
            }
        } else {
            ChatProfileBinding.saveSellerProfile(target as ChatProfileBinding)
        }
    }

}
