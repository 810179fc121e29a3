package app.mp4

import android.content.ContextWrapper
import app.util.AppContext

/**
 * The context whose databases hold the video cache index (StandaloneDatabaseProvider opens its
 * database through it).
 */
class CacheDatabaseContext : ContextWrapper(AppContext.app)
