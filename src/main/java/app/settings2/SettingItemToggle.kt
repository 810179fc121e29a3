package app.settings2

import android.widget.CompoundButton
import androidx.core.view.children
import com.weltatix.jike.library.widget.setting.InflateSettingItemView

/**
 * A tap anywhere on the row toggles the switch or radio button added with addContentView, as a tap
 * on the button itself would.
 */
fun InflateSettingItemView.bindContentToggle() {
    setOnClickListener {
        binding.layExtra.children.filterIsInstance<CompoundButton>().firstOrNull()?.toggle()
    }
}
