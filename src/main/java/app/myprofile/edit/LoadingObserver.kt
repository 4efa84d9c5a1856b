package app.myprofile.edit

import androidx.lifecycle.Observer

/**
 * Reloads the school profile of [owner]: codes 0-5 watch boolean flags and reload on
 * every change, any other code watches an int and reloads when it is 1.
 */
class LoadingObserver(private val owner: SchoolProfileFragment, private val code: Int) : Observer<Any?> {
    /**
     * Codes 0-5 reload on every change, whether the flag is true, false or null.
     */
    override fun onChanged(t: Any?) {
        when (code) {
            0 -> {
                val loading = t as Boolean?
                owner.fetchSchoolProfile(false)
            }

            1 -> {
                val loading = t as Boolean?
                owner.fetchSchoolProfile(false)
            }

            2 -> {
                val loading = t as Boolean?
                owner.fetchSchoolProfile(false)
            }

            3 -> {
                val loading = t as Boolean?
                owner.fetchSchoolProfile(false)
            }

            4 -> {
                val loading = t as Boolean?
                owner.fetchSchoolProfile(false)
            }

            5 -> {
                val loading = t as Boolean?
                owner.fetchSchoolProfile(false)
            }

            else -> {
                // A value that is not an Int throws ClassCastException. Only 1 triggers a reload,
                // so 0 or null is ignored.
                val loading = t as Int?
                if (loading == 1) {
                    owner.fetchSchoolProfile(false)
                }
            }
        }
    }
}
