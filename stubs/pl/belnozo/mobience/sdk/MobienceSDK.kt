// Stand-in for the maker's SDK (not served here): get() and sdkUniqueIdentifier, one random UUID per process.
package pl.belnozo.mobience.sdk

import java.util.UUID

class MobienceSDK private constructor() {

    val sdkUniqueIdentifier: String = UUID.randomUUID().toString()

    companion object {

        private val instance = MobienceSDK()

        fun get(): MobienceSDK = instance
    }
}
