/*
 * A row in the compose screen that states who may comment and reports the chosen CommentGroup
 * through groupListener. When an extra group is available, tapping the row opens a bottom sheet
 * with two toggles (following and sponsor). Confirming the sheet feeds the edited group back into
 * updateGroup, which refreshes the row and notifies the listener again. Without the extra group,
 * the row always shows the everyone-may-comment state, opens the sponsor detail page on tap and
 * reports null.
 */
package com.weltatix.jike.bu.personalupdate.create.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.WindowManager
import app.homepage.sheet.showBottomSheet
import app.limit.AppConfig
import app.shape.ShapeBackgrounds
import app.theme.getColor
import app.util.ViewBinder
import com.weltatix.jike.R
import com.weltatix.jike.library.data.server.meta.type.message.CommentGroup
import com.weltatix.jike.library.widget.gradual.GradualRelativeLayout
import route.Navigator
import ui.binding.CommentGroupBinding
import ui.binding.ImageTextBinding8

class CommentGroupLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GradualRelativeLayout(context, attrs, defStyleAttr) {

    private val binding = ImageTextBinding8.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the data from the latest updateGroup call and starts as the default instance.
     */
    private var group: CommentGroup = CommentGroup.defaultInstance()
    /**
     * No-op by default. Install it before calling updateGroup, because each call reports to it
     * immediately.
     */
    private var groupListener: (group: CommentGroup?) -> Unit = {}

    init {
        ShapeBackgrounds.fillBuilderWithColor(R.color.jikeDarkLessGray)
            .withMaxShadowRadius()
            .applyTo(binding.root)
    }

    fun setGroupListener(action: (group: CommentGroup?) -> Unit) {
        this.groupListener = action
    }

    fun updateGroup(data: CommentGroup, hasExtraGroup: Boolean) {
        this.group = data

        // isDefault selects the label, the colours and the icon for the row.
        if (hasExtraGroup) {
            binding.run {
                label.text = if (data.isDefault()) "所有人可评论" else "部分用户可评论"
                label.setTextColor(
                    getColor(
                        context,
                        if (data.isDefault()) R.color.jikePrimaryText
                        else R.color.jikeMainText
                    )
                )

                icon.setImageResource(
                    if (data.isDefault()) R.drawable.ic_comment
                    else R.drawable.ic_sponsor_message
                )

                icon.drawable.setTint(
                    getColor(
                        context,
                        if (data.isDefault()) R.color.jikeAccent
                        else R.color.jikeMainText
                    )
                )

                // The picker is seeded with this call's data. A confirmed choice re-enters
                // updateGroup, which rebinds this listener with the new group so the next tap
                // starts from it.
                setOnClickListener {
                    showGroupPicker(context, data) { group ->
                        updateGroup(group, true)
                    }
                }
                // Runs on every update, including the first bind and each confirmed selection.
                groupListener(data)
            }
        } else {
            binding.run {
                label.text = "所有人可评论"
                label.setTextColor(getColor(context, R.color.jikePrimaryText))

                icon.setImageResource(R.drawable.ic_sponsor_verify)
                icon.drawable.setTint(getColor(context, R.color.jikeAccent))

                setOnClickListener {
                    Navigator.openUrl(context, AppConfig.current().base.pageUrls.sponsorDetail)
                }
                // A null value tells the listener that no comment group applies.
                groupListener(null)
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Half the height fully rounds both ends, so a 40px tall row gets a 20px mask radius.
        maskRadius = h / 2F
    }

    private fun showGroupPicker(context: Context, group: CommentGroup, onSelect: (group: CommentGroup) -> Unit) {
        context.showBottomSheet { dialog ->
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

            ViewBinder.inflate(CommentGroupBinding::class.java, context).run {
                // A working copy that the toggles edit. The row itself changes only when
                // secondText confirms.
                var current = group
                val onSelfGroupChanged = { data: CommentGroup ->
                    applyGroup(this, data)
                    current = data
                }

                ShapeBackgrounds.fillBuilderWithColor(R.color.colorBlockBackground)
                    .withCornerMask(3)
                    .withShadowRadius(8F)
                    .applyTo(root)

                // Closes the sheet and discards any edits to current.
                firstText.setOnClickListener {
                    dialog.dismiss()
                }

                // Confirms the sheet: sends the edited group back and then closes it.
                secondText.setOnClickListener {
                    onSelect(current)
                    dialog.dismiss()
                }

                // Each toggle copies current with one flag changed, so flipping both rows leaves
                // both flags set. applyGroup then re-syncs the summary text and the checkboxes.
                firstItem.bind(R.drawable.ic_follow_icon, "你关注的人") {
                    onSelfGroupChanged(current.copy(following = it))
                }

                secondItem.bind(R.drawable.ic_sponsor_verify, context.getString(R.string.jike_sponsor_name)) {
                    onSelfGroupChanged(current.copy(sponsor = it))
                }

                // Shows the incoming group's state before any toggle is pressed.
                applyGroup(this, group)
                // Last expression of run, so root is the value the sheet lambda returns.
                root
            }
        }
    }

    /**
     * Sets the summary line from isDefault and mirrors each flag onto its toggle row.
     */
    private fun applyGroup(binding: CommentGroupBinding, group: CommentGroup) {
        binding.thirdText.text = if (group.isDefault()) "当前：所有人可回复（默认）" else "当前：部分人可回复"
        binding.firstItem.setChecked(group.following)
        binding.secondItem.setChecked(group.sponsor)
    }
}
