/*
 * Holds a fixed list of three hex strings, built through CollectionsUtil.asList.
 */
package app.functions

import app.map.listener.CollectionsUtil

object HashConstants {
    val HASHES: List<String> = CollectionsUtil.asList("bd1329cb4220d7d05e19bcd5d6d6029edae878", "8c247111e0c697f428f985e4d2d2e920719cb1", "9e4d956152e0045446bac1ba447534ad8b3a90")
}
