/*
 * Requests runtime permissions by name. The names are packed into a request Intent under a fixed
 * action and extra. Before launching, every name is checked against the context, so a request that
 * is already fully granted can be answered at once. On return, the parallel name and grant-code
 * arrays are read back from the result Intent and joined into a map from each name to whether its
 * code equals PERMISSION_GRANTED.
 */
package app.activity.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import compat.ContextPermissions

class PermissionRequestContract : ActivityResultContract<Array<String>, Map<String, Boolean>>() {
    override fun createIntent(context: Context, input: Array<String>): Intent {
        return Intent(ACTION_REQUEST_PERMISSIONS)
            .putExtra(EXTRA_PERMISSIONS, input)
    }

    override fun getSynchronousResult(
        context: Context,
        input: Array<String>
    ): SynchronousResult<Map<String, Boolean>>? {
        // An empty request is answered at once with an empty map, so no Intent has to be built for
        // it.
        if (input.isEmpty()) return SynchronousResult(emptyMap())

        // The first name that is not granted returns null, the same as the base default, rather
        // than a partial map.
        for (value in input) {
            val result = ContextPermissions.checkSelfPermission(context, value)
            if (result != PackageManager.PERMISSION_GRANTED) {
                return null
            }
        }
        // Reached only when all names are granted, so each maps to true; a repeated name collapses
        // into one key.
        val resultValue: Map<String, Boolean> = input.associateWith { true }
        return SynchronousResult(resultValue)
    }

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Map<String, Boolean> {
        // A non-OK result code, a missing Intent or either missing array all yield an empty map
        // rather than all-false entries.
        if (resultCode != Activity.RESULT_OK) return emptyMap()
        if (intent == null) return emptyMap()
        val permissions: Array<String>? = intent.getStringArrayExtra(EXTRA_PERMISSIONS)
        val grantResults: IntArray? = intent.getIntArrayExtra(EXTRA_PERMISSION_GRANT_RESULTS)
        if (grantResults == null || permissions == null) return emptyMap()
        val resultSize = grantResults.size
        // zip pairs by index and stops at the shorter side, so 3 names with 2 grant codes give 2
        // entries, and a repeated name keeps its later value.
        val resultValues: MutableList<Boolean> = ArrayList(resultSize)
        for (i in 0 until resultSize) {
            resultValues.add(grantResults[i] == PackageManager.PERMISSION_GRANTED)
        }
        // Need to go 2x2 arrays -> List<Pair<T, R>> -> Map<T, R>
        return permissions.toList().zip(resultValues).toMap()
    }

    companion object {
        private const val ACTION_REQUEST_PERMISSIONS =
            "androidx.activity.result.contract.action.REQUEST_PERMISSIONS"
        private const val EXTRA_PERMISSIONS =
            "androidx.activity.result.contract.extra.PERMISSIONS"
        private const val EXTRA_PERMISSION_GRANT_RESULTS =
            "androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS"
    }
}
