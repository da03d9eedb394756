package images

import android.content.Context
import com.squareup.picasso.Cache
import com.squareup.picasso.LruCache

/**
 * Picasso's memory cache of decoded images, sized from the device's memory class.
 */
class ImageCache(context: Context) : Cache by LruCache(context)
