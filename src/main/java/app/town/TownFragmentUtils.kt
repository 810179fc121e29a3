package app.town

import androidx.fragment.app.Fragment

/**
 * 用在 Town 页面的子 Fragment 中，
 * 从自身向上找到实现 TownRouter 的 Fragment
 */
fun Fragment.findTownHost(): TownRouter {
    // Walks up the parents; requireParentFragment throws if no ancestor implements TownRouter.
    return if (this is TownRouter) this
    else requireParentFragment().findTownHost()
}
