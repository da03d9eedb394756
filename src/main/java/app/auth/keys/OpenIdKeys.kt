/*
 * Provides static helpers for OpenID key handling and small collection utilities, and implements
 * three interfaces whose methods each delegate to another call or build a new map. Key handling
 * runs in steps: fetchPublicKey downloads the keys document and returns the string stored under a
 * key id. publicKeyFromPem turns such a PEM string into an RSA PublicKey, and verify checks a
 * SHA256withRSA signature with that key. fetchPublicKey blocks its calling thread for up to five
 * seconds; the other helpers keep no state.
 */
package app.auth.keys

import android.util.Base64
import com.google.android.gms.internal.measurement.b0_2
import com.google.firebase.messaging.FirebaseMessagingRegistrar
import j7.d
import j7.f_2
import org.json.JSONObject
import q5.p1_2
import sdk.SdkConfig
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec
import java.util.Collections
import java.util.concurrent.ConcurrentSkipListMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

open class OpenIdKeys : f_2<Any>, p1_2<Any>, r8.f_2<Any> {

    override fun zza(): Any = b0_2.s.c.zza().zza()

    override fun b(container: d): Any =
        FirebaseMessagingRegistrar.`_lambda$getComponents$0$FirebaseMessagingRegistrar`(container)

    /**
     * Each call returns a new, empty map; ConcurrentSkipListMap keeps keys sorted, allows
     * concurrent access and rejects null keys and values.
     */
    override fun d(): Any = ConcurrentSkipListMap<Any, Any>()

    companion object {

        @JvmField
        val instance = OpenIdKeys()

        @JvmField
        val secondInstance = OpenIdKeys()

        @JvmStatic
        fun mobileHost(): String = String.format("m.%s", SdkConfig.domain)

        @JvmStatic
        fun graphUrlBase(): String = String.format("https://graph.%s", SdkConfig.graphDomain())

        @JvmStatic
        fun alternateMobileHost(): String = String.format("m.%s", SdkConfig.alternateDomain)

        // Parses a PEM encoded RSA public key
        @JvmStatic
        @Throws(NoSuchAlgorithmException::class, InvalidKeySpecException::class)
        fun publicKeyFromPem(key: String): PublicKey {
            // Only the Base64 body is left after stripping newlines, header and footer; the
            // decoded bytes must form an X.509 SubjectPublicKeyInfo, otherwise generatePublic
            // throws InvalidKeySpecException.
            val pubKeyString = key
                .replace("\n", "")
                .replace("-----BEGIN PUBLIC KEY-----", "")
                .replace("-----END PUBLIC KEY-----", "")
            val bytes = Base64.decode(pubKeyString, Base64.DEFAULT)
            val x509publicKey = X509EncodedKeySpec(bytes)
            val kf = KeyFactory.getInstance("RSA")
            return kf.generatePublic(x509publicKey)
        }

        // Loads the key for the given id in the background and waits up to five seconds for it
        @JvmStatic
        @Throws(InterruptedException::class, MalformedURLException::class)
        fun fetchPublicKey(kid: String): String? {
            // The keys document is read as one JSON object whose members are looked up by key id.
            val url = URL("https", "www." + SdkConfig.domain,
                          "/.well-known/oauth/openid/keys/")

            var result: String? = null
            var done = false

            // The lock guards result and done, which the executor task writes and the calling
            // thread reads; the condition wakes the waiter as soon as a value is set instead of
            // after the full timeout.
            val lock = ReentrantLock()
            val condition = lock.newCondition()

            SdkConfig.executor().execute {
                val connection = url.openConnection() as HttpURLConnection
                try {
                    val response = connection.inputStream.bufferedReader().use { it.readText() }

                    lock.withLock {
                        // optString gives null for an absent kid, so a missing key still sets done
                        // and ends the wait at once with null.
                        result = JSONObject(response).optString(kid, null)
                        done = true
                        condition.signal()
                    }
                } catch (e: Exception) {
                    // The caller gets null once the wait times out
                } finally {
                    connection.disconnect()
                }
            }

            lock.withLock {
                var nanos = TimeUnit.MILLISECONDS.toNanos(5_000)
                // awaitNanos returns the time still left, so spurious wakeups never stretch the
                // total wait past 5 000 ms; a wakeup after 1 200 ms leaves 3 800 ms for the next
                // wait.
                while (!done && nanos > 0) {
                    nanos = condition.awaitNanos(nanos)
                }
            }

            return result
        }

        @JvmStatic
        fun <K, V> singletonMapOf(pair: Pair<K, V>): Map<K, V> =
            Collections.singletonMap(pair.first, pair.second)

        @JvmStatic
        fun <T> setOfElements(vararg elements: T): Set<T> =
            if (elements.size > 0) elements.toSet() else emptySet()

        @JvmStatic
        fun verify(publicKey: PublicKey?, data: String, signature: String): Boolean {
            // Any failure, such as a null key rejected by initVerify or a signature that is not
            // URL-safe Base64, yields false instead of an exception.
            return try {
                val sig = Signature.getInstance("SHA256withRSA")
                sig.initVerify(publicKey)
                sig.update(data.toByteArray(Charsets.UTF_8))
                val decodedSignature = Base64.decode(signature, Base64.URL_SAFE)
                sig.verify(decodedSignature)
            } catch (e: Exception) {
                false
            }
        }

        @JvmStatic
        fun checkToIndex(toIndex: Int, size: Int) {
            // toIndex is an exclusive end, so a value equal to size passes and only a larger one
            // throws.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
        }

        @JvmStatic
        fun <T> hashSetOfElements(vararg elements: T): HashSet<T> {
            // Pre-sizing through mapCapacity lets every element fit under HashSet's default 0.75
            // load factor without a resize.
            val set = HashSet<T>(mapCapacity(elements.size))
            elements.toCollection(set)
            return set
        }

        // Initial capacity that holds the expected number of entries without rehashing
        @JvmStatic
        fun mapCapacity(expectedSize: Int): Int {
            // Worked values: 2 becomes 3; 10 becomes 10 / 0.75 + 1 = 14.33, truncated to 14; from
            // 1073741824 up the result is Int.MAX_VALUE; negative input is returned unchanged.
            var capacity = expectedSize
            if (capacity >= 0) {
                if (capacity < 3) {
                    capacity++
                } else if (capacity < 1073741824) {
                    capacity = (capacity / 0.75f + 1.0f).toInt()
                } else {
                    capacity = Int.MAX_VALUE
                }
            }
            return capacity
        }

        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)

        @JvmStatic
        fun <K, V> toSingletonMap(map: Map<K, V>): Map<K, V> {
            // Only the first entry the iterator yields is kept; an empty map makes next() throw
            // NoSuchElementException.
            val entry = map.entries.iterator().next()
            return Collections.singletonMap(entry.key, entry.value)
        }
    }
}
