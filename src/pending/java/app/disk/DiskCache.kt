/*
 * Adapts DiskLruCore to DiskCacheApi. Keys are hashed before use, and core edit and snapshot
 * entries are wrapped in small Editor and Snapshot classes that expose each entry's two files as
 * paths. An editor can commit into a snapshot, and a snapshot can open a new editor on the same
 * entry.
 */
package app.disk

import kotlinx.coroutines.CoroutineDispatcher
import okio.ByteString.Companion.encodeUtf8
import okio.FileSystem
import okio.Path

class DiskCache(
    val maxSize: Long,
    val directory: Path,
    override val fileSystem: FileSystem,
    dispatcher: CoroutineDispatcher
) : DiskCacheApi {
    private val cache = DiskLruCore(
        fileSystem = fileSystem,
        directory = directory,
        dispatcher = dispatcher,
        maxSize = maxSize,
        appVersion = ENTRY_VERSION,
        valueCount = ENTRY_COUNT
    )

    private fun keyOf(key: String): String {
        // Hashing gives any key a fixed 32-character hex name, so keys of any length or character
        // set map to uniform entry names.
        return key.encodeUtf8().md5().hex()
    }

    override fun edit(key: String): DiskCacheApi.Editor? {
        return cache.edit(keyOf(key))?.let(::Editor)
    }

    override fun get(key: String): DiskCacheApi.Snapshot? {
        return cache.get(keyOf(key))?.let(::Snapshot)
    }

    private class Editor(private val entry: DiskLruCore.EditEntry) : DiskCacheApi.Editor {

        override fun abort() {
            entry.abort()
        }

        override fun commit(): DiskCacheApi.Snapshot? {
            // Commit yields the core snapshot wrapped for the API, or null when the core returns
            // none.
            return entry.snapshot()?.let(::Snapshot)
        }

        override val metadata: Path
            get() = entry.newSource(METADATA_INDEX)

        override val data: Path
            get() = entry.newSource(DATA_INDEX)

    }

    private class Snapshot(private val entry: DiskLruCore.SnapshotEntry) :
        DiskCacheApi.Snapshot {

        override fun edit(): DiskCacheApi.Editor? {
            return entry.edit()?.let(::Editor)
        }

        override fun close() {
            entry.close()
        }

        override val metadata: Path
            get() = entry.file(METADATA_INDEX)

        override val data: Path
            get() = entry.file(DATA_INDEX)

    }


    companion object {
        private const val ENTRY_VERSION = 1

        // Each entry holds two files: metadata at index 0 and data at index 1.
        private const val METADATA_INDEX = 0
        private const val DATA_INDEX = 1
        /**
         * Must match the two file indices above, since the core is created with this many values
         * per entry.
         */
        private const val ENTRY_COUNT = 2
    }
}
