package launch

import app.services.ServiceLocator

/**
 * The flags the next launch reads: whether the splash still shows the new-user guide picture.
 */
object LaunchFlags {

    fun update(needGuide: Boolean) {
        ServiceLocator.store.put("need_guide", needGuide)
    }
}
