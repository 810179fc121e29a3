package app.mp4

import android.net.Uri
import android.text.TextUtils
import android.util.Pair
import app.player.PlayerContextHolder
import app.util.AppContext
import app.util.RxUtils
import app.video2.VideoUrl
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource
import h9.o0_2
import l8.i0_2
import java.io.File

/**
 * Handles video URL parsing, media type detection,
 * cache management, and media source building.
 */
class VideoSourceLoader(
    private val videoUrl: VideoUrl,
    private val prepareCallback: (l8.u_2) -> Unit,
    private val errorCallback: (Exception) -> Unit
) {
    /**
     * Per-instance copy, so removing matched hints leaves knownExtensions untouched.
     */
    private val typeHints = ArrayList<Pair<String, Int>>()
    /**
     * Starts at 0, the same value as TYPE_DASH, until buildMediaSource sets it.
     */
    private var mediaType = 0

    init {
        addKnownExtensions()
    }

    private fun addKnownExtensions() {
        // Without a local video path the media type is matched from the URL
        if (videoUrl.isVideoPathEmpty) {
            typeHints.addAll(knownExtensions)
        }
    }

    /**
     * Prepares the URL source again when its last media type was not the
     * progressive fallback; each match removes the matched type hint.
     * @return true if prepared again
     */
    fun prepareIfSupported(): Boolean {
        // Each URL prepare removes its matched hint, so repeated calls step through the remaining
        // types until TYPE_OTHER is reached and this returns false.
        val shouldPrepareAsync = videoUrl.isVideoPathEmpty && mediaType != TYPE_OTHER

        if (shouldPrepareAsync) {
            prepare()
            return true
        }
        return false
    }

    /**
     * Prepares video source for playback.
     */
    fun prepare() {
        if (videoUrl.isVideoPathEmpty) {
            prepareCallback(buildMediaSource(videoUrl))
        } else {
            val dataSpec = f9.q_2(Uri.parse(videoUrl.videoPath))
            // Local file: trak boxes without stbl are masked before extraction
            val fileDataSource = createMaskedSource(dataSpec.a.path)
            try {
                // The source is opened before the factory wraps it. Any failure goes to
                // errorCallback instead of being thrown.
                fileDataSource.c(dataSpec)
                // The factory always hands out this same already-opened source.
                val factory = f9.m_2.a_2 { fileDataSource }
                val extractorsFactory = v7.k_2.y
                val mediaSource = i0_2.b_2(factory, extractorsFactory)
                    .c(h7.o1_2.c_2().h(fileDataSource.n()).a())
                prepareCallback(mediaSource)
            } catch (e: Exception) {
                errorCallback(e)
            }
        }
    }

    /**
     * Builds media source based on URL type.
     */
    private fun buildMediaSource(videoUrl: VideoUrl): l8.u_2 {
        // The cache layer is added only when videoUrl.cacheDir is non-null.
        val mediaDataSourceFactory = buildDataSourceFactory(f9.t_2.b_2(AppContext.app).a(), videoUrl.headers, videoUrl.cacheDir)
        val uri = Uri.parse(videoUrl.url)
        // Recorded so prepareIfSupported can tell whether the progressive fallback was reached.
        mediaType = matchMediaType(uri, typeHints)

        return when (mediaType) {
            TYPE_DASH -> DashMediaSource.Factory(
                com.google.android.exoplayer2.source.dash.c_2.a_2(mediaDataSourceFactory),
                mediaDataSourceFactory
            ).a(uri)
            TYPE_SS -> SsMediaSource.Factory(
                com.google.android.exoplayer2.source.smoothstreaming.a_2.a_3(mediaDataSourceFactory),
                mediaDataSourceFactory
            ).a(uri)
            TYPE_HLS -> HlsMediaSource.Factory(mediaDataSourceFactory).a(uri)
            TYPE_OTHER -> {
                i0_2.b_2(mediaDataSourceFactory).b(uri)
            }
            else -> throw IllegalStateException("Unsupported type: $mediaType")
        }
    }

    private fun createMaskedSource(path: String?): f9.m_2 {
        val badOffsets = path?.let { Mp4BoxParser.findBadTrakOffsets(it) } ?: emptyList()
        // A null path or no offsets uses a plain source, with nothing masked or reported.
        if (badOffsets.isEmpty()) return f9.b0_2()
        // Report the masking as a non-fatal error.
        PlayerContextHolder.context.onError(
            MaskedTrackException(
                "masked ${badOffsets.size} trak(s) without stbl, boxes: ${Mp4BoxParser.describeFile(path)}"
            )
        )
        return BadTrakMaskingSource(badOffsets)
    }

    companion object {

        private const val TYPE_DASH = 0
        private const val TYPE_SS = 1
        private const val TYPE_HLS = 2
        private const val TYPE_OTHER = 4

        /**
         * For the path-contains fallback, "ism" also matches paths containing "isml", but both map
         * to TYPE_SS.
         */
        private val knownExtensions = java.util.ArrayList<Pair<String, Int>>()

        init {
            knownExtensions.add(Pair("m3u8", TYPE_HLS))
            knownExtensions.add(Pair("mpd", TYPE_DASH))
            knownExtensions.add(Pair("ism", TYPE_SS))
            knownExtensions.add(Pair("isml", TYPE_SS))
        }

        fun precacheVideo(videoUrl: VideoUrl) {
            val cacheDir = videoUrl.cacheDir
            if (cacheDir != null) {
                // The download runs off the caller's thread. Without a cache directory nothing is
                // fetched.
                RxUtils.createAsync {
                    // Fetches only the first 2 MiB (2097152 bytes) starting at position 0.
                    val dataSpec = f9.q_2.b_2().i(Uri.parse(videoUrl.url)).h(0L).g(2097152L).f(null).a()
                    val bandwidthMeter = f9.t_2.b_2(AppContext.app).a()
                    val dataSource = buildDataSourceFactory(bandwidthMeter, videoUrl.headers, cacheDir).a()
                    g9.k_2(g9.c_2(getCache(cacheDir), dataSource), dataSpec, null, null).a()
                }.a()
            }
        }

        /**
         * Returns true if no more than 512 KiB of the video is missing from the cache.
         */
        fun isFullyCached(videoUrl: VideoUrl): Boolean {
            val cacheDir = videoUrl.cacheDir ?: return false
            val url = videoUrl.url
            if (url == null || url.isEmpty()) return false
            return try {
                val simpleCache = getCache(cacheDir)
                val spans = simpleCache.c(url)
                val contentLength = g9.n_2.a(spans)
                // -1 means the cache does not know the content length yet.
                if (contentLength == -1L) return false
                val cachedBytes = simpleCache.d(url, 0L, contentLength)
                // 524288 bytes is 512 KiB. For example, 10 MiB of content with 9.6 MiB cached
                // leaves 0.4 MiB missing, which returns true.
                contentLength - cachedBytes <= 524288L
            } catch (e: Exception) {
                false
            }
        }

        fun createDataSource(videoUrl: VideoUrl): f9.m_2? {
            val cacheDir = videoUrl.cacheDir ?: return null
            val bandwidthMeter = f9.t_2.b_2(AppContext.app).a()
            return buildDataSourceFactory(bandwidthMeter, videoUrl.headers, cacheDir).a()
        }

        private fun buildDataSourceFactory(
            bandwidthMeter: f9.t_2,
            map: Map<String, String>,
            cacheDir: File?
        ): f9.m_2.a_2 {
            val userAgent = map["User-Agent"]
            // An absent or empty User-Agent header falls back to a generated default.
            val userAgent2 = if (TextUtils.isEmpty(userAgent)) {
                o0_2.k0(AppContext.app, "SampleApp")
            } else {
                userAgent
            }
            val callFactory = f10.e_2.a_2 { request -> buildHeaderInterceptor(map, request) }
            var factory: f9.m_2.a_2 = n7.a_2.b_2(callFactory).d(userAgent2).c(bandwidthMeter)

            if (cacheDir != null) {
                factory = g9.c_2.c_3()
                    .d(getCache(cacheDir))
                    .e(factory)
            }

            return factory
        }

        private fun buildHeaderInterceptor(headerMap: Map<String, String>, request: f10.c0_2): f10.e_2 {
            var headers = request.e()
            val extraHeaders = headerMap.takeIf { it.isNotEmpty() }
            if (extraHeaders != null) {
                val builder = headers.i()
                for ((key, value) in extraHeaders.entries) {
                    builder.h(key)
                    builder.b(key, value)
                }
                headers = builder.f()
            }
            return PlayerContextHolder.context.httpClient.a(request.h().h(headers).b())
        }

        private var sharedCache: g9.a_2? = null

        /**
         * The first cacheDir passed creates the cache. Later calls return that same instance
         * whatever directory they pass.
         */
        private fun getCache(cacheDir: File): g9.a_2 {
            val cache = sharedCache ?: g9.u_2(cacheDir, g9.s_2(100L * 1024 * 1024), k7.c_2(CacheDatabaseContext())).also {
                sharedCache = it
            }
            return cache
        }

        /**
         * Determines media type from URI extension and removes the matched hint.
         */
        private fun matchMediaType(videoUri: Uri, typeHints: MutableList<Pair<String, Int>>): Int {
            var currentHint: Pair<String, Int>? = null
            for (typeHint in typeHints) {
                // The full-URI suffix is checked first. "…/live.m3u8?token=x" fails the suffix
                // check but matches below because its path contains "m3u8".
                if (videoUri.toString().endsWith(String.format(".%s", typeHint.first))) {
                    currentHint = typeHint
                    break
                }
            }

            if (currentHint == null) {
                val path = videoUri.path
                if (!path.isNullOrEmpty()) {
                    for (typeHint in typeHints) {
                        if (path.contains(typeHint.first)) {
                            currentHint = typeHint
                            break
                        }
                    }
                }
            }

            val result = if (currentHint != null) {
                // Removing the hint makes the next call with this list skip this type.
                typeHints.remove(currentHint)
                currentHint.second
            } else {
                null
            }
            // No match in either pass falls back to progressive playback.
            return result ?: TYPE_OTHER
        }
    }
}
