/*
 * Hands the launching intent's data URI, when present, to the app router as a string, then
 * finishes at once without showing anything itself.
 */
package com.weltatix.jike.core.route

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.weltatix.jike.core.AppCore
import com.weltatix.jike.core.arch.Routable

class AppLinkActivity : AppCompatActivity(), Routable {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent.data?.let {
            AppCore.router().route(this, it.toString())
        }

        finish()
    }
}
