/*
 * Turns a VideoUrl into an ExoPlayer MediaSource and passes it to prepareCallback. A local video
 * path is played through a file source, masked first when the MP4 has trak boxes lacking stbl. A
 * URL is matched against extension hints to choose DASH, SmoothStreaming, HLS or progressive
 * loading over OkHttp, with an on-disk cache when a cache directory is set. Each match consumes
 * its hint, so prepareIfSupported can retry a URL with the next candidate type until it reaches
 * the progressive fallback. The companion also precaches the first 2 MiB, reports cache
 * completeness and supplies data sources to Mp4RotationParser, all through one process-wide cache.
 */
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
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSource
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.FileDataSource
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.ContentMetadata
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import okhttp3.Call
import okhttp3.Request
import java.io.File

/**
 * Handles video URL parsing, media type detection,
 * cache management, and media source building.
 */
class VideoSourceLoader(
    private val videoUrl: VideoUrl,
    private val prepareCallback: (MediaSource) -> Unit,
    private val errorCallback: (Exception) -> Unit
) {
    /**
     * Per-instance copy of the extension hints, filled only for URL sources; matchMediaType
     * removes entries, so the list shrinks with each URL prepare.
     */
    private val typeHints = ArrayList<Pair<String, Int>>()
    /**
     * Set by every buildMediaSource call; it starts at 0, the value of TYPE_DASH, so before the
     * first URL prepare, prepareIfSupported treats it as a non-fallback type.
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
        // Example: for a URL ending .m3u8, the first prepare picks HLS and drops the m3u8 hint; a
        // retry finds no hint and builds a progressive source, after which this returns false.
        // Local paths never retry.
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
            // In this branch, exceptions from buildMediaSource propagate to the caller rather than
            // reaching errorCallback.
            prepareCallback(buildMediaSource(videoUrl))
        } else {
            val dataSpec = DataSpec(Uri.parse(videoUrl.videoPath))
            // Local file: trak boxes without stbl are masked before extraction
            val fileDataSource = createMaskedSource(dataSpec.uri.path)
            try {
                // The source is opened and closed again before the factory wraps it. Any failure goes to
                // errorCallback instead of being thrown.
                fileDataSource.open(dataSpec)
                fileDataSource.close()
                // The factory always hands out this same source, which the player opens itself.
                val factory = DataSource.Factory { fileDataSource }
                // Only the MP4 extractor is offered, so local files are parsed as MP4 whatever
                // their extension.
                val extractorsFactory = Mp4Extractor.FACTORY
                val mediaSource = ProgressiveMediaSource.Factory(factory, extractorsFactory)
                    .createMediaSource(MediaItem.Builder().setUri(dataSpec.uri).build())
                prepareCallback(mediaSource)
            } catch (e: Exception) {
                errorCallback(e)
            }
        }
    }

    /**
     * Builds media source based on URL type.
     */
    private fun buildMediaSource(videoUrl: VideoUrl): MediaSource {
        // A new bandwidth meter is built for each call and receives transfer events from the
        // OkHttp source.
        val mediaDataSourceFactory = buildDataSourceFactory(DefaultBandwidthMeter.Builder(AppContext.app).build(), videoUrl.headers, videoUrl.cacheDir)
        val uri = Uri.parse(videoUrl.url)
        // Kept in the field because prepareIfSupported decides on the last matched type.
        mediaType = matchMediaType(uri, typeHints)

        return when (mediaType) {
            TYPE_DASH -> DashMediaSource.Factory(
                DefaultDashChunkSource.Factory(mediaDataSourceFactory),
                mediaDataSourceFactory
            ).createMediaSource(MediaItem.fromUri(uri))
            TYPE_SS -> SsMediaSource.Factory(
                DefaultSsChunkSource.Factory(mediaDataSourceFactory),
                mediaDataSourceFactory
            ).createMediaSource(MediaItem.fromUri(uri))
            TYPE_HLS -> HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            TYPE_OTHER -> {
                ProgressiveMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
            }
            else -> throw IllegalStateException("Unsupported type: $mediaType")
        }
    }

    private fun createMaskedSource(path: String?): DataSource {
        // A null path or an empty offset list leaves the file unmasked, read by a plain
        // FileDataSource.
        val badOffsets = path?.let { Mp4BoxParser.findBadTrakOffsets(it) } ?: emptyList()
        if (badOffsets.isEmpty()) return FileDataSource()
        // Report the masking as a non-fatal error.
        PlayerContextHolder.videoPlayerContext.onError(
            MaskedTrackException(
                "masked ${badOffsets.size} trak(s) without stbl, boxes: ${Mp4BoxParser.describeFile(path)}"
            )
        )
        // The offsets found above go to the masking source, and the report is sent through onError
        // before this source is returned.
        return BadTrakMaskingSource(badOffsets)
    }

    companion object {

        /**
         * Compared only with each other and with mediaType; TYPE_OTHER is the progressive fallback
         * used when no hint matches.
         */
        private const val TYPE_DASH = 0
        private const val TYPE_SS = 1
        private const val TYPE_HLS = 2
        private const val TYPE_OTHER = 4

        /**
         * Shared template copied into each URL loader. Order matters in the path pass of
         * matchMediaType: ism precedes isml, so a path containing isml matches the ism hint first,
         * which maps to the same type.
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
                // Caching runs asynchronously; without a cache directory nothing happens.
                RxUtils.createAsync {
                    // Requests the first 2097152 bytes; with a null key the cache falls back to
                    // the URI string, the same key isFullyCached looks up.
                    val dataSpec = DataSpec.Builder().setUri(Uri.parse(videoUrl.url)).setPosition(0L).setLength(2097152L).setKey(null).build()
                    val bandwidthMeter = DefaultBandwidthMeter.Builder(AppContext.app).build()
                    val dataSource = buildDataSourceFactory(bandwidthMeter, videoUrl.headers, cacheDir).createDataSource()
                    CacheWriter(CacheDataSource(getCache(cacheDir), dataSource), dataSpec, null, null).cache()
                }.subscribe()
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
                val spans = simpleCache.getContentMetadata(url)
                val contentLength = ContentMetadata.getContentLength(spans)
                // A length of -1 means the cache has no recorded total size, so completeness
                // cannot be judged.
                if (contentLength == -1L) return false
                val cachedBytes = simpleCache.getCachedBytes(url, 0L, contentLength)
                // Example: a 10,000,000-byte video with 9,600,000 cached leaves 400,000 missing,
                // within 524,288, so true.
                contentLength - cachedBytes <= 524288L
            } catch (e: Exception) {
                false
            }
        }

        /**
         * Used by Mp4RotationParser for range reads; with no cache directory it returns null, so
         * rotation is read only for videos that have one.
         */
        fun createDataSource(videoUrl: VideoUrl): DataSource? {
            val cacheDir = videoUrl.cacheDir ?: return null
            val bandwidthMeter = DefaultBandwidthMeter.Builder(AppContext.app).build()
            return buildDataSourceFactory(bandwidthMeter, videoUrl.headers, cacheDir).createDataSource()
        }

        private fun buildDataSourceFactory(
            bandwidthMeter: DefaultBandwidthMeter,
            map: Map<String, String>,
            cacheDir: File?
        ): DataSource.Factory {
            val userAgent = map["User-Agent"]
            // A User-Agent in the header map wins; otherwise ExoPlayer's Util builds a default
            // agent string from the app context.
            val resolvedUserAgent = if (TextUtils.isEmpty(userAgent)) {
                Util.getUserAgent(AppContext.app, "SampleApp")
            } else {
                userAgent
            }
            // Every request the OkHttp source makes is rebuilt with the header map and sent on the
            // player context's shared HTTP client.
            val callFactory = Call.Factory { request -> buildHeaderInterceptor(map, request) }
            var factory: DataSource.Factory = OkHttpDataSource.Factory(callFactory).setUserAgent(resolvedUserAgent).setTransferListener(bandwidthMeter)

            // With a cache directory, reads go through the shared cache and use the OkHttp factory
            // upstream on misses.
            if (cacheDir != null) {
                factory = CacheDataSource.Factory()
                    .setCache(getCache(cacheDir))
                    .setUpstreamDataSourceFactory(factory)
            }

            return factory
        }

        private fun buildHeaderInterceptor(headerMap: Map<String, String>, request: Request): Call {
            var headers = request.headers
            // An empty map leaves the request's headers unchanged.
            val extraHeaders = headerMap.takeIf { it.isNotEmpty() }
            if (extraHeaders != null) {
                val builder = headers.newBuilder()
                for ((key, value) in extraHeaders.entries) {
                    // Removing before adding makes the map's value replace any header of the same
                    // name: a request carrying User-Agent A with a map holding User-Agent B is
                    // sent with only B.
                    builder.removeAll(key)
                    builder.add(key, value)
                }
                headers = builder.build()
            }
            return PlayerContextHolder.videoPlayerContext.getHttpClient().newCall(request.newBuilder().headers(headers).build())
        }

        /**
         * Created by the first getCache call and kept for the process; once it exists, later
         * cacheDir arguments are ignored.
         */
        private var sharedCache: Cache? = null

        @Synchronized
        private fun getCache(cacheDir: File): Cache {
            // SimpleCache allows one instance per directory, so a single instance is reused; it
            // evicts least recently used content above 100 MiB.
            val cache = sharedCache ?: SimpleCache(cacheDir, LeastRecentlyUsedCacheEvictor(100L * 1024 * 1024), StandaloneDatabaseProvider(CacheDatabaseContext())).also {
                sharedCache = it
            }
            return cache
        }

        /**
         * Determines media type from URI extension and removes the matched hint.
         */
        private fun matchMediaType(videoUri: Uri, typeHints: MutableList<Pair<String, Int>>): Int {
            // First pass: the whole URI string, query included, must end with the dotted
            // extension, so x.m3u8?token=1 misses here.
            var currentHint: Pair<String, Int>? = null
            for (typeHint in typeHints) {
                if (videoUri.toString().endsWith(String.format(".%s", typeHint.first))) {
                    currentHint = typeHint
                    break
                }
            }

            // Second pass: the path alone only has to contain the extension, so /x.m3u8 from that
            // URI matches HLS.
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
                // Removing the hint from the caller's list is what makes the next prepare try a
                // different type.
                typeHints.remove(currentHint)
                currentHint.second
            } else {
                null
            }
            return result ?: TYPE_OTHER
        }
    }
}
