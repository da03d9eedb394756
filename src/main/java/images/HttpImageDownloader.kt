package images

import com.squareup.picasso.Downloader
import com.squareup.picasso.OkHttp3Downloader
import okhttp3.OkHttpClient

/**
 * Picasso's downloader: loads images through the given OkHttp client (and so its cache).
 */
class HttpImageDownloader(client: OkHttpClient) : Downloader by OkHttp3Downloader(client)
