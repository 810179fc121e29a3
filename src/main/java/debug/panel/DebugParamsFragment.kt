/*
 * Builds a debug settings page inside the binding's container: four switches, each registered with
 * a key string, plus one custom item for recommendation info lines. Two switches also run
 * callbacks that push the new state into the network config, the error-view manager and the event
 * bus. The recommend-lines item reads and writes DebugSettings.showRecommendInfoLines. Its value
 * is 0, Int.MAX_VALUE, or a number typed into a separate input dialog whose parsed value returns
 * through a callback.
 */
package debug.panel

import android.text.InputType
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.common.BusManager
import app.debug.DebugSettings
import app.dialog.DialogUtil
import app.errorview.ErrorViewManager
import app.flag.BooleanHolder
import app.http.NetworkClientInit
import app.http.TokenTimeoutOption
import app.setting.addSwitchSetting
import app.theme.dipToPx
import app.theme.getColorCompat
import app.ui.base.BindingFragment
import app.util.StatusBarUtils
import com.weltatix.jike.R
import com.weltatix.jike.databinding.FragmentDebugFeedBinding
import com.weltatix.jike.library.widget.setting.InflateSettingItemView
import app.settings2.SettingsLayoutBuilder
import settings.inflateSetting
import view.updateAllPadding

class DebugParamsFragment : BindingFragment<FragmentDebugFeedBinding>(FragmentDebugFeedBinding::inflate) {

    override fun FragmentDebugFeedBinding.setupView() {
        StatusBarUtils.applyTopMargin(root)
        container.inflateSetting {
            addSwitchSetting(
                "缩短 Token 过期时间(10s)",
                "重新登录或刷新 Token 后生效", "debug_token_short_expires_time"
            ) { checked ->
                NetworkClientInit.setConfig(if (checked) TokenTimeoutOption(10) else TokenTimeoutOption.DEFAULT)
            }
            recommendLinesItem()
            addSwitchSetting(
                "显示 Feed 已读调试信息",
                key = "debug_show_mark_read"
            ) { value ->
                ErrorViewManager.isEnabled = value
                // The manager flag is set before the bus post, so subscribers reacting to the
                // BooleanHolder see the updated flag.
                BusManager.post(BooleanHolder(value))
            }
            // These two switches carry only a key and run no callback here.
            addSwitchSetting(
                "显示圈子详情页调试信息",
                key = "debug_show_topic_detail_info"
            )
            addSwitchSetting(
                "隐身模式",
                "访问个人主页不会有记录",
                "debug_transparent_visit",
            )
        }
    }


    private fun SettingsLayoutBuilder.recommendLinesItem() {
        // Maps stored counts to labels, for example 0 gives the first option's text, 3 gives
        // "展示3行", and a typed negative such as -2 falls to the else branch as "展示-2行".
        fun Int.formatRecommendLines() = when (this) {
            0 -> "不展示"
            Int.MAX_VALUE -> "完全展示"
            else -> "展示${this}行"
        }

        // List positions matter: the click handler maps which 0 to 0, 1 to Int.MAX_VALUE and
        // anything else to the input dialog.
        val options = listOf("不展示", "完全展示", "自定义几行")
        val currentLines = DebugSettings.showRecommendInfoLines
        val recommendLinesView = AppCompatTextView(requireContext()).apply {
            textSize = 12.toFloat()
            setTextColor(requireContext().getColorCompat(R.color.lv_text_secondary))
            // The summary starts from the stored value, so it reflects earlier choices when the
            // page reopens.
            setText(currentLines.formatRecommendLines())
        }

        // Persists the chosen line count and refreshes the summary text
        fun updateLines(lines: Int) {
            DebugSettings.showRecommendInfoLines = lines
            recommendLinesView.setText(lines.formatRecommendLines())
        }

        val setting =
            InflateSettingItemView(requireContext()).apply {
                title = "显示发现页推荐信息"
                setOnClickListener {
                    // The list dialog gets an empty title string; options supply the choices.
                    DialogUtil.showListItems(requireContext(), options, "") { _, which ->
                        when (which) {
                            0 -> updateLines(0)
                            1 -> updateLines(Int.MAX_VALUE)
                            else -> showLinesInputDialog(::updateLines)
                        }
                    }
                }
                addContentView(recommendLinesView)
            }
        addView(setting)
    }

    private fun showLinesInputDialog(callback: (Int) -> Unit) {
        val inputView = AppCompatEditText(requireContext()).apply {
            // The signed flag lets negative numbers be typed; empty or out-of-Int-range text makes
            // toIntOrNull return null, so the dialog closes without calling back.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED
            hint = "输入一个数字"
        }
        // The EditText is wrapped in a padded FrameLayout so it sits inset from the dialog edges.
        val container = FrameLayout(requireContext()).apply { updateAllPadding(context.dipToPx(24)) }
        container.addView(inputView)
        AlertDialog.Builder(requireContext())
            .setTitle("展示几行？")
            .setView(container)
            .setNegativeButton("算了", null)
            .setPositiveButton("确定") { _, _ ->
                inputView.text?.toString()?.toIntOrNull()?.also(callback)
            }
            .show()
    }


    override fun getPageTitle() = "调试测试参数"
}
