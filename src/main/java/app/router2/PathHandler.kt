/*
 * Routes a link whose path starts with a fixed path to either a screen or a custom action.
 * canHandle compares segment counts against the id setting in config, then matches each fixed
 * segment, then asks the optional condition. doHandle reads any trailing id segment and checks the
 * shared login gate. It then builds an intent from the query parameters and extras and starts the
 * activity class or runs the action. Setup goes through config, the setters and addExtras, and
 * must be followed by validate, as buildPathHandler does.
 */
package app.router2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import route.ResponseCode
import route.RouteResponse
import route.RouteResponseData
import router.callback.RouteResultCallback
import router.callback.UriRouteHandler
import util.prepare
import java.io.Serializable

class PathHandler(path: String) : UriRouteHandler() {

    private val pathUri = Uri.Builder().path(path).build()
    val config = ConfigState()


    private var condition: (() -> Boolean)? = null
    private var action: ((Context, Intent) -> Unit)? = null
    private var activityClass: Class<out Activity>? = null
    /**
     * Fixed extras added to every intent this handler builds; addExtras limits them to the types
     * validateExtraValue accepts.
     */
    private val extras: HashMap<String, Any> = HashMap()

    /**
     * Specific types are checked before Serializable because Int, String and the other boxed
     * values are also Serializable, so each takes its typed putExtra overload. Any other value
     * throws IllegalArgumentException. A later key overwrites an earlier one in the intent.
     */
    private fun putExtrasToIntent(intent: Intent, map: Map<String, Any>) {
        map.forEach { (key, value) ->
            when (value) {
                is Int -> {
                    intent.putExtra(key, value)
                }
                is Long -> {
                    intent.putExtra(key, value)
                }
                is Float -> {
                    intent.putExtra(key, value)
                }
                is Double -> {
                    intent.putExtra(key, value)
                }
                is Boolean -> {
                    intent.putExtra(key, value)
                }
                is String -> {
                    intent.putExtra(key, value)
                }
                is Parcelable -> {
                    intent.putExtra(key, value)
                }
                is Serializable -> {
                    intent.putExtra(key, value)
                }
                else -> throw IllegalArgumentException("UnHandled type " + value::class.java.simpleName)
            }
        }
    }

    override fun canHandle(uriRequest: RouteResponseData): Boolean {
        /*
      1. path1 length == path2 length + 1  [single]
      2. path1 length == path2 length      [none]

     */
        val requestSegments = uriRequest.uri.pathSegments
        val routeSegments = pathUri.pathSegments

        // Example: route user/detail has 2 segments. Request /user/detail/42 has 3, so it passes
        // when the id is required or unset. Request /user/detail has 2, so it passes when the id
        // is disallowed or unset.
        val size1 = requestSegments.size
        val size2 = routeSegments.size

        if (config.isRequired()) {
            //1
            if (size1 != size2 + 1) {
                return false
            }
        } else if (config.isDisallowed()) {
            //2
            if (size1 != size2) {
                return false
            }
        } else {
            if (size1 != size2 + 1 && size1 != size2) {
                return false
            }
        }

        // The length checks guarantee requestSegments is at least as long as routeSegments; the
        // condition is evaluated only after every segment matches.
        routeSegments.forEachIndexed { index, segment ->
            if (requestSegments[index] != segment) {
                return false
            }
        }

        //may can handle
        return condition?.invoke() ?: true
    }

    override fun doHandle(uriRequest: RouteResponseData, helper: RouteResultCallback) {
        val context = uriRequest.context
        val uri = uriRequest.uri
        val size1 = uri.pathSegments.size
        val size2 = pathUri.pathSegments.size

        // For /user/detail/42 against user/detail, id is 42; with equal counts there is no id.
        val id = if (size1 == size2 + 1) {
            uri.lastPathSegment
        } else {
            null
        }

        // A path that needs a signed-in user hands the request to the login gate, which opens the
        // sign-in screen when nobody is signed in.
        if (config.loginRequired && loginGate?.invoke(context) == false) {
            // When the gate is null the comparison is false, so the screen opens. A blocked
            // request still reports SUCCESS, so no later handler gets the link.
            helper.onResult(RouteResponse(uriRequest, ResponseCode.SUCCESS, this))
            return
        }

        val intent = Intent()
        intent.addFlags(config.intentFlags)

        // The link's query parameters come first, as string extras.
        uri.queryParameterNames.forEach { key -> uri.getQueryParameter(key)?.let { intent.putExtra(key, it) } }
        // Request extras, then this handler's extras, overwrite query values with the same key;
        // unsupported types throw.
        putExtrasToIntent(intent, uriRequest.extras)
        putExtrasToIntent(intent, extras)

        // id and originUrl are written last, so they replace any extra of the same name.
        if (id != null) {
            intent.putExtra("id", id)
        }
        intent.putExtra("originUrl", uri)

        var success = false
        // The activity class is used over the action when both are set.
        if (activityClass != null) {
            intent.prepare().setClass(context, activityClass!!)
            context.startActivity(intent)
            success = true
        } else if (action != null) {
            action?.let { it(context, intent) }
            success = true
        }


        if (success) {
            helper.onResult(RouteResponse(uriRequest, ResponseCode.SUCCESS, this))
        } else {
            // Reached only when neither target is set, which validate rejects for handlers built
            // through buildPathHandler.
            helper.onUnhandled()
        }
    }


    fun setAction(block: (Context, Intent) -> Unit) {
        action = block
    }

    fun setCondition(block: () -> Boolean) {
        condition = block
    }

    fun segmentCount(): Int = pathUri.pathSegments.size

    fun pathSegments(): List<String> = pathUri.pathSegments

    fun condition(): (() -> Boolean)? = condition

    fun activityClass(): Class<out Activity>? = activityClass

    fun extras(): Map<String, Any> = extras

    fun setActivityClass(activity: Class<out Activity>?) {
        activityClass = activity
    }

    /**
     * Throws IllegalArgumentException for a conflicting login setup, an empty path, or a handler
     * with no target.
     */
    fun validate() {
        config.validate()
        val uriString = pathUri.toString()
        if (uriString.isNotEmpty().not()) {
            throw IllegalArgumentException("path mustn't empty")
        }

        if (activityClass == null && action == null) {
            throw IllegalArgumentException("activity and action can't both be null")
        }
    }

    /**
     * Every value is checked before any is stored, so one bad value leaves extras unchanged; for
     * repeated keys the last value wins.
     */
    fun addExtras(vararg pairs: Pair<String, Any>) {
        pairs.map { it.second }.forEach {
            validateExtraValue(it)
        }
        this.extras.putAll(pairs.toMap())
    }

    /**
     * Equality uses the path alone, so two handlers with the same path but different targets or
     * settings are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PathHandler

        if (pathUri != other.pathUri) return false

        return true
    }

    override fun hashCode(): Int {
        return pathUri?.hashCode() ?: 0
    }


    override fun toString(): String {
        // Config is printed under the label id, as required, disallow or undefine.
        return "PathHandler(pathUri=$pathUri, id=$config, extraParam=$extras)"
    }

    companion object {
        /**
         * Set at start: true when someone is signed in; otherwise it opens sign-in and answers
         * false. Without it no path is gated.
         */
        @JvmStatic
        var loginGate: ((Context) -> Boolean)? = null

        /**
         * Accepts exactly the types putExtrasToIntent writes, so values checked here never reach
         * its throwing branch.
         */
        fun validateExtraValue(extraValue: Any) {
            when (extraValue) {
                is Int -> return
                is Long -> return
                is Float -> return
                is Double -> return
                is Boolean -> return
                is String -> return
                is Parcelable -> return
                is Serializable -> return
                else -> throw IllegalArgumentException("Value's type must be of (Int, Long, Float, Double, Boolean, String, Parcelable, Serializable)!")
            }

        }
    }

}
