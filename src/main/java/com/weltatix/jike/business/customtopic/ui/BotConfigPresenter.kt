package com.weltatix.jike.business.customtopic.ui

/**
 * The steps of the bot config screen: 0 a template is chosen (the chooser folds and the template shows), 1 its
 * button is pressed (the prompt to assemble a bot shows), 2 a bot is assembled (its card shows), 3 the screen
 * opened with a bot (the chooser stays folded). The chooser opens as a full grid.
 */
class BotConfigPresenter(private val view: BotConfigView) {

    var isShowChooser = true
        private set

    fun switchState(vararg states: Int) {
        for (state in states) {
            when (state) {
                0 -> {
                    hideChooser()
                    view.setTemplatePicLoading(true)
                    view.setDetailVisible(false)
                    view.setChosenViewsVisible(true)
                    view.refreshList()
                }
                1 -> view.setChosenViewsVisible(false)
                2 -> view.setDetailVisible(true)
                3 -> hideChooser()
            }
        }
    }

    fun hideChooser() {
        if (!isShowChooser) return
        isShowChooser = false
        view.setChooserExpanded(0)
    }
}
