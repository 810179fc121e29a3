/*
 * Lets the user search for a school or type a major, and returns the chosen text to the caller.
 * The "is_only_search" intent extra picks the mode. The mode changes the hint, the end icon, the
 * toolbar title and action, and which search API is called. Typing is debounced and fed into
 * search, which cancels any in-flight request through searchDisposable before starting another and
 * then updates the progress, empty, error and list views from the result. Picking a row, or using
 * the toolbar action in major mode, ends the activity with RESULT_OK and the text under "data".
 */
package com.weltatix.jike.bu.personal.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import app.api.AccountApi
import app.theme.getColor
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.user.SchoolMajor
import com.weltatix.jike.library.mod_scaffold.ui.activity.RgActivity
import com.weltatix.jike.library.mod_scaffold.widget.status.EmptyStatusView
import com.weltatix.jike.library.mod_scaffold.widget.status.ErrorStatusView
import com.weltatix.jike.util.createErrorStatusView
import com.weltatix.jike.util.showError
import databinding.ActivitySchoolSelectBinding
import app.delegate.lazyValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.rxlifecycle.bindObservable
import io.belvinor.android.sdk.ktx.view.visibleIf
import app.util.ViewBinder
import app.util.StatusBarUtils

class SchoolSelectActivity : RgActivity() {
    // Binds the first child of the content view
    private val binding: ActivitySchoolSelectBinding by lazyValue {
        val content = findViewById<View>(android.R.id.content)
        ViewBinder.bind(ActivitySchoolSelectBinding::class.java, (content as? ViewGroup)?.getChildAt(0)!!)
    }
    private lateinit var emptyView: EmptyStatusView
    private lateinit var errorView: ErrorStatusView

    /**
     * Defaults to school search; isValidIntent overwrites it from the intent.
     */
    private var isOnlySearch = true
    override fun getLayoutResId(): Int = R.layout.activity_school_select
    private val adapter = SchoolMajorAdapter()

    override fun initViews() {
        super.initViews()
        StatusBarUtils.applyTopMargin(binding.layContainer)
        emptyView = EmptyStatusView(this)
        emptyView.setMessage("抱歉没有匹配到任何结果")
        emptyView.visibility = View.GONE
        binding.layContainer.addView(emptyView)

        errorView = createErrorStatusView(this) {
            // Retry reruns the search with the current text and does nothing while the field is
            // empty.
            if (binding.etInput.text.toString().isNotEmpty()) {
                search(binding.etInput.text.toString())
            }
        }
        errorView.visibility = View.GONE
        binding.layContainer.addView(errorView)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener {
            finishWithResult(it)
        }
        if (isOnlySearch) {
            binding.iconEnd.visibility = View.VISIBLE
            binding.etInput.hint = "搜索你的学校"
        } else {
            binding.iconEnd.visibility = View.GONE
            binding.etInput.hint = "输入你的专业"
        }
        binding.etInput.textChanges()
                .debounce(300, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .doOnNext {
                    if (it.isNullOrEmpty()) {
                        // Clearing the field cancels any pending request, so a late result cannot
                        // refill the list after it was emptied.
                        searchDisposable?.dispose()
                        adapter.clearMajors()
                        binding.ivClearQuery.visibility = View.GONE
                        binding.progressBar.visibility = View.GONE
                        emptyView.visibility = View.GONE
                        errorView.visibility = View.GONE
                    } else {
                        search(it.toString())
                    }
                }
                .bindObservable(activity)
                .subscribe()

        // Setting empty text goes through the same debounced path, which then resets all the
        // views.
        binding.ivClearQuery.clicks().bindObservable(activity).subscribe { binding.etInput.setText("") }
    }

    private fun search(input: String) {
        // Disposing the previous subscription stops an older, slower response from overwriting
        // results for newer input.
        searchDisposable?.dispose()
        binding.progressBar.visibility = View.VISIBLE
        // The clear button stays hidden while loading and comes back in doOnTerminate, which runs
        // on both success and error.
        binding.ivClearQuery.visibility = View.GONE

        val obs = if (isOnlySearch) {
            AccountApi.searchSchool(input).map { it.data }
        } else {
            // Each major name is wrapped in a SchoolMajor. toSet().toList() then drops entries
            // that SchoolMajor's equals treats as equal and keeps first-seen order.
            AccountApi.searchMajor(input).map { it.data.map { SchoolMajor().apply { name = it } }.toSet().toList() }
        }
        searchDisposable = obs
                .doOnTerminate {
                    binding.progressBar.visibility = View.GONE
                    binding.ivClearQuery.visibility = View.VISIBLE
                }
                .doOnNext { list ->
                    emptyView.visibleIf { list.isEmpty() }
                    adapter.setMajors(list)
                    errorView.visibility = View.GONE
                }
                .doOnError {
                    errorView.visibility = View.VISIBLE
                    errorView.showError(it)
                }
                .bindObservable(activity)
                .subscribe({}, {})
    }

    private fun finishWithResult(data: String) {
        val intent = Intent()
        intent.putExtra("data", data)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }


    override fun isValidIntent(intent: Intent): Boolean {
        isOnlySearch = intent.getBooleanExtra("is_only_search", true)
        return super.isValidIntent(intent)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        super.setupToolbar(toolbar)
        if (!isOnlySearch) {
            // In major mode the typed text itself is the result, so this action submits it without
            // a pick from the list.
            binding.toolbar.tvToolbarAction.text = "完成"
            binding.toolbar.tvToolbarAction.setTextColor(getColor(this, R.color.text_normal))
            binding.toolbar.tvToolbarAction.clicks().bindObservable(activity).subscribe {
                finishWithResult(binding.etInput.text.toString())
            }
        } else {
            binding.toolbar.tvToolbarAction.visibility = View.GONE
        }
        toolbar.title = if (isOnlySearch) "选择学校" else "填写专业"
    }

    /**
     * Holds the current search request; it is null until the first search starts.
     */
    private var searchDisposable: Disposable? = null
}
