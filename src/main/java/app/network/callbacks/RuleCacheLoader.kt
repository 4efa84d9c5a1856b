/*
 * Serves two roles. As a tab strategy, it labels each tab from list's entry at that index, read
 * per type as a SubRoom, a school Category or a home Category. As a RuleLoader, it parses a
 * weights file into named MTensors, renames keys via RuleSet.keyMapping and builds a RuleSet. It
 * then passes each RuleEntry in list to a RuleFileHandler, downloading that entry's file first if
 * needed.
 */
package app.network.callbacks

import app.diagnostics.RuleLoader
import app.home.model.Category
import app.rules.RuleCache
import app.rules.RuleEntry
import app.rules.RuleSet
import app.tasks.RuleFileHandler
import com.raldarel.melsalia.data.model.home.Category as SchoolCategory
import com.raldarel.melsalia.data.model.home.SubRoom
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.facebook.appevents.internal.FileDownloadTask
import com.facebook.appevents.ml.MTensor
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import org.json.JSONObject

class RuleCacheLoader(val type: Int, val list: ArrayList<*>) : TabLayoutMediator.TabConfigurationStrategy, RuleLoader {

    /**
     * position indexes list directly, so list needs an entry for every tab and each label must be
     * non-null, or the cast or !! throws.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (type) {
            0 -> {
                val subRoom = (list[position] as SubRoom).sub_room
                tab.setText(subRoom!!)
            }
            1 -> {
                val categoryName = (list[position] as SchoolCategory).category_name
                tab.setText(categoryName!!.toString())
            }
            else -> {
                val catName = (list[position] as Category).catName
                tab.setText(catName!!)
            }
        }
    }

    override fun onFileReady(file: File) {
        // Layout: 4-byte little-endian JSON length, JSON of tensor shapes, then the float data in key order
        val weights: HashMap<String, MTensor>? = if (!CrashShieldHandler.isObjectCrashing(RuleCache::class.java)) {
            try {
                run parse@{
                    val stream: InputStream = FileInputStream(file)
                    // available() is taken as the file length, and every later bound is checked
                    // against this count rather than against the stream.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    if (available < 4) {
                        return@parse null
                    }
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    val jsonLength = header.int
                    // jsonLength is read from the file itself, so it is bounded first; for
                    // example, a 100-byte file claiming 120 bytes of JSON is rejected.
                    if (jsonLength < 0 || jsonLength > available - 4) {
                        return@parse null
                    }
                    var offset = jsonLength + 4
                    if (available < offset) {
                        return@parse null
                    }
                    val json = JSONObject(String(bytes, 4, jsonLength, Charsets.UTF_8))
                    val names = json.names()
                    val count = names.length()
                    val keys = arrayOfNulls<String>(count)
                    for (i in 0 until count) {
                        keys[i] = names.getString(i)
                    }
                    // Tensor blocks are consumed in sorted key order, so the file must store them
                    // in that order.
                    if (count > 1) {
                        Arrays.sort(keys)
                    }
                    val parsed = HashMap<String, MTensor>()
                    for (key in keys) {
                        if (key == null) {
                            continue
                        }
                        val shapeArray = json.getJSONArray(key)
                        val dimensions = shapeArray.length()
                        val shape = IntArray(dimensions)
                        // total is a Long checked after each dimension, so a huge shape fails the
                        // byte check instead of overflowing; for example, shape [2, 3] gives 6
                        // floats or 24 bytes, and the next key starts 24 bytes later.
                        var total = 1L
                        for (j in 0 until dimensions) {
                            shape[j] = shapeArray.getInt(j)
                            if (shape[j] < 0) {
                                return@parse null
                            }
                            total *= shape[j]
                            if (total * 4 > (available - offset).toLong()) {
                                return@parse null
                            }
                        }
                        val size = total.toInt()
                        val byteCount = size * 4
                        val end = offset + byteCount
                        if (end > available) {
                            return@parse null
                        }
                        val data = ByteBuffer.wrap(bytes, offset, byteCount)
                        data.order(ByteOrder.LITTLE_ENDIAN)
                        val tensor = MTensor(shape)
                        data.asFloatBuffer().get(tensor.data, 0, size)
                        parsed[key] = tensor
                        offset = end
                    }
                    parsed
                }
            } catch (e: Exception) {
                // unreadable file: no weights
                null
            } catch (e: Throwable) {
                // Errors that are not Exceptions are also reported to CrashShieldHandler.
                CrashShieldHandler.handleThrowable(e, RuleCache::class.java)
                null
            }
        } else {
            null
        }

        val mappedWeights: HashMap<String, MTensor>? = if (weights != null) {
            val mapped = HashMap<String, MTensor>()
            // keyMapping is null if RuleSet is flagged as crashing or reading it throws; keys then
            // stay unchanged.
            val keyMapping: Map<String, String>? = if (!CrashShieldHandler.isObjectCrashing(RuleSet::class.java)) {
                try {
                    RuleSet.keyMapping
                } catch (e: Throwable) {
                    CrashShieldHandler.handleThrowable(e, RuleSet::class.java)
                    null
                }
            } else {
                null
            }
            run mapping@{
                for ((key, value) in weights) {
                    var finalKey = key
                    if (keyMapping != null && keyMapping.containsKey(key)) {
                        // A key mapped to null discards the whole map, so no RuleSet is built and
                        // nothing loads.
                        finalKey = keyMapping[key] ?: return@mapping null
                    }
                    // If two keys map to the same name, only the one iterated later in HashMap
                    // order survives.
                    mapped[finalKey] = value
                }
                mapped
            }
        } else {
            null
        }

        val ruleSet: RuleSet? = if (mappedWeights != null) {
            try {
                RuleSet(mappedWeights)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }
        if (ruleSet != null) {
            for (item in list) {
                val rule = item as RuleEntry
                // The cache name joins name and version, so each version gets its own file; for
                // example, name a and version 2 give a_2_rule.
                val fileName = "${rule.name}_${rule.version}_rule"
                val handler = RuleFileHandler(5, rule, ruleSet)
                val ruleFile = File(RuleCache.rulesDir(), fileName)
                val url = rule.url
                // Only a rule with a url and no cached file is downloaded; every other rule goes
                // straight to the handler with its file, whether or not that file exists.
                if (url != null && !ruleFile.exists()) {
                    FileDownloadTask(url, ruleFile, handler).execute()
                    continue
                }
                handler.onFileReady(ruleFile)
            }
        }
    }
}
