/*
 * Specializes RgGenericActivity to TrackableItem items, leaving every hook to subclasses.
 */
package com.weltatix.jike.library.mod_scaffold.ui.activity

import com.weltatix.jike.library.data.client.TrackableItem

abstract class RgActivity : RgGenericActivity<TrackableItem>()
