package app.productdetails.callbacks2

import android.content.SharedPreferences
import android.graphics.Typeface
import android.os.Trace
import android.util.Log
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.binding2.ViewBindingHolder
import app.listeners2.ListenerRunnable
import app.listeners2.ScheduledListener
import app.listeners4.FragmentClickListener
import app.ui.binding.GridItemBinding
import com.raldarel.melsalia.ui.main.activities.blogs.BlogDetailsActivity
import com.google.android.material.carousel.CarouselLayoutManager
import emoji.FontMetadataLoader
import fonts.TypefaceFactory
import java.nio.MappedByteBuffer
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import keys.PendingKeysWrite
import keyvalues.KeyValueMap
import keyvalues.KeyValueWriter
import keywriter.KeysWriteRequest
import metadata.MetadataReader
import tasks.TaskQueue

/**
 * The type decides how target is cast, so a target of another class throws ClassCastException.
 */
class DetailsTask(val target: Any, val type: Int):Runnable {

    override fun run() {

        when(type){
            0 -> {
                val owner = target as ProductOverviewFragment

                val currentPosition = owner.scrollPosition
                val recyclerView = owner.binding.recyclerList as RecyclerView
                val adapter = recyclerView.adapter

                // The position advances while it is below a() - 1, and otherwise wraps to 0. With
                // no adapter the bound is 0, so it always wraps. For example, with a() = 5
                // positions 0..3 advance and 4 returns to 0.
                if (currentPosition < (if (adapter != null) adapter.itemCount - 1 else 0)) {
                    owner.scrollPosition++
                    if (owner.scrollPosition >= 0) {
                        recyclerView.smoothScrollToPosition(owner.scrollPosition)

                        if (owner.mediaAdapter != null) {
                            owner.productsLayoutManager.O0()
                            owner.mediaAdapter!!.notifyDataSetChanged()
                        }
                    }
                } else {
                    owner.scrollPosition = 0
                    recyclerView.smoothScrollToPosition(owner.scrollPosition)

                    if (owner.mediaAdapter != null) {
                        owner.productsLayoutManager.O0()
                        owner.mediaAdapter!!.notifyDataSetChanged()

                    }
                }
            }
            1 -> {
                val holder = target as ViewBindingHolder
                // Locking the queue keeps it from changing while it is serialized.
                synchronized(holder.queue as ArrayDeque<*>) {
                    val editor = (holder.preferences as SharedPreferences).edit()
                    val key = holder.key as String
                    val builder = StringBuilder()
                    // Every item is followed by the separator, so ["a","b"] with "," is stored as
                    // "a,b,". An empty queue is stored as "".
                    for (item in holder.queue as ArrayDeque<String>) {
                        builder.append(item)
                        builder.append(holder.separator as String)
                    }
                    // commit() writes synchronously on the thread running this task.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            2 ->{
                val request = target as FragmentClickListener
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + request.intent.action + " finishing.")
                // The pending result is finished with null so waiters are released after the
                // timeout.
                request.resultSource.trySetResult(null)
            }
            3 -> fetchEmojiTypeface()
            4 -> {
                val activity = target as BlogDetailsActivity
                // View height is 0 until layout has run, so the value depends on when this runs.
                activity.headerOffset = activity.binding.headerView.height
            }
            5 -> {
                val todo = target as PendingKeysWrite
                (todo.pendingTask as AtomicReference<Any?>).set(null)
                var map: Map<String, Any>? = null
                synchronized(todo) {
                    val todoAtomicMarkableReference = todo.mapReference as AtomicMarkableReference<KeyValueMap>
                    // A snapshot is taken only when the mark is set. It is copied under the map's
                    // own lock and then the mark is cleared, so the same changes are not written
                    // twice.
                    if (todoAtomicMarkableReference.isMarked) {
                        val completedTodo = todoAtomicMarkableReference.reference
                        synchronized(completedTodo) { map = Collections.unmodifiableMap(HashMap(completedTodo.entries)) }
                        val reference = todoAtomicMarkableReference.reference
                        todoAtomicMarkableReference[reference] = false
                    }
                    Unit
                }
                // The write runs outside both locks, using the copied map.
                if (map != null) {
                    val writeRequest = todo.writeRequest as KeysWriteRequest
                    (writeRequest.writer as KeyValueWriter).writeKeys(writeRequest.identifier as String, map, todo.isInternal)
                }
            }
            6 -> {
                val view = target as ImageView
                view.isEnabled = true
            }
            7-> {
                val carouselLayoutManager = target as CarouselLayoutManager
                carouselLayoutManager.r0()
            }
            else ->{
                val listener = target as ScheduledListener
                (listener.taskQueue as TaskQueue).enqueue(ListenerRunnable(listener, 2))
            }
        }
    }

    private fun fetchEmojiTypeface(){

        val loader = target as FontMetadataLoader
        synchronized(loader.lock) {
            // With no callback there is nobody to notify, so loading is skipped.
            if (loader.callback == null) {
                return
            }
        }
        try {
            val result = loader.fetchFont()
            val statusCode = result.resultCode
            if (statusCode == 2) {
                synchronized(loader.lock) {
                }
            }
            // Any non-zero status becomes a failure that the catch reports through onFailed.
            if (statusCode != 0) {
                throw RuntimeException("fetchFonts result is not OK. ($statusCode)")
            }
            val metadataRepo: GridItemBinding
            try {
                // Each Trace section is closed in a finally block, so sections stay balanced even
                // when loading throws. The inner section ends first.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                val typeface: Typeface? = TypefaceFactory.impl.createTypeface(
                    loader.context,
                    arrayOf(result), 0)
                val buffer: MappedByteBuffer? = com.bumptech.glide.d_2.s(loader.context, result.uri)
                // Both the typeface and the mapped buffer are needed to build the metadata.
                if (buffer == null || typeface == null) {
                    throw RuntimeException("Unable to open file.")
                }

                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    metadataRepo = GridItemBinding(typeface, MetadataReader.read(buffer))
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }
            // The callback is read again under the lock, so it is notified only if it is still set
            // after loading.
            synchronized(loader.lock) {
                val helper = loader.callback
                if (helper != null) {
                    helper.onLoaded(metadataRepo)
                }
            }
            // cleanUp runs on both the success path and the failure path.
            loader.cleanUp()
        }
        catch (t: Throwable) {
            synchronized(loader.lock) {
                val helper = loader.callback
                if (helper != null) {
                    helper.onFailed(t)
                }
            }
            loader.cleanUp()
        }

    }



}
