package com.weltatix.jike.business.sso.share

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The older share helper's link tagging: utm_source added once, replaced in place, none for an unknown way. */
@RunWith(RobolectricTestRunner::class)
class ShareHelperLinksTest {
    @Test
    fun utmSourceIsAddedOnceAndReplacedInPlace() {
        val tagged = ShareHelper.addUtmSource("https://m.example/topics/7?username=a", "QQ")
        assertEquals("https://m.example/topics/7?username=a&utm_source=qq", tagged)
        assertEquals("https://m.example/topics/7?username=a&utm_source=wechat_session",
            ShareHelper.addUtmSource(tagged, "WeChatSession"))
        assertEquals(tagged, ShareHelper.addUtmSource(tagged, "Other"))
    }
}
