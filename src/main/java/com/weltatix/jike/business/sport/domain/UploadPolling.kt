package com.weltatix.jike.business.sport.domain

import app.account2.AccountService
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.sport.mock.SportController
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.sport2.SportChannels
import app.sport.SportRepository

/**
 * Polls uploads only between the owner's onStart and onStop, and only between start() and stop().
 */
class UploadPolling(
    private val lifecycleOwner: LifecycleOwner,
    private val sportRepository: SportRepository,
    private val sportController: SportController,
    private val accountService: AccountService,
    private val intervalMillis: Long,
) : DefaultLifecycleObserver {

    private val scope = MainScope()
    /**
     * Non-null only while a polling loop is launched, so repeated onStart or onStop calls do
     * nothing.
     */
    private var job: Job? = null
    var started = false
        private set

    fun start() {
        if (started) return
        started = true
        SportChannels.channel.log { "add observer" }
        // If the owner is already started, the lifecycle sends onStart during this call, so
        // polling can begin right away.
        lifecycleOwner.lifecycle.addObserver(this)
    }

    fun stop() {
        if (!started) return
        started = false
        SportChannels.channel.log { "remove observer" }
        lifecycleOwner.lifecycle.removeObserver(this)
        // Removing the observer does not deliver onStop, so polling is ended here directly.
        onStop(lifecycleOwner)
    }

    /**
     * Any exception other than cancellation counts as a failed check, so uploading is disabled instead of retried.
     */
    private suspend fun check(): Boolean {
        return try {
            accountService.isSameUser("sport-data") && sportController.checkAuthorized()
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the job mid-check is not logged as a failure.
            throw e
        } catch (e: Throwable) {
            SportChannels.channel.error(e) { "check fail" }
            false
        }
    }

    /**
     * Upload errors are logged and swallowed so one failure does not end the loop, and the next
     * try follows the delay.
     */
    private suspend fun poll() {
        SportChannels.channel.log { "uploading" }
        try {
            sportRepository.upload()
        } catch (e: Throwable) {
            SportChannels.channel.error(e) { "upload fail" }
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        if (job != null) return
        SportChannels.channel.log { "start polling" }
        job = scope.launch {
            if (!check()) {
                SportChannels.channel.log { "disable upload, stop polling" }
                // stop() cancels this job, which ends the loop below
                stop()
            }
            // Uploads first, then waits, so with intervalMillis 60000 the first upload runs at
            // once and the next about 60 s after it finishes.
            while (isActive) {
                poll()
                // Cancelling the job while it waits here ends the loop.
                delay(intervalMillis)
            }
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        if (job == null) return
        SportChannels.channel.log { "stop polling" }
        job?.cancel()
        job = null
    }
}
