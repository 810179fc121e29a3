/*
 * Sets the data type of RgGenericActivity to BaseDataItem for activities that need no other type.
 */
package com.weltatix.jike.ui.activity

import com.weltatix.jike.data.base.BaseDataItem

abstract class RgActivity : RgGenericActivity<BaseDataItem>()
