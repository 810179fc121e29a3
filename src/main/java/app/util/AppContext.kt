package app.util

import android.app.Application

/**
 * use this instance to get global context
 * similar to application context
 */
lateinit var app: Application
