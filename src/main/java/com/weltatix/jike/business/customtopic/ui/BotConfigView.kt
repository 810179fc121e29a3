package com.weltatix.jike.business.customtopic.ui

/**
 * The bot config screen as [BotConfigPresenter] drives it.
 */
interface BotConfigView {

    /** The chooser bar takes [chooserHeight] and the chooser's header moves by [headerOffset]. */
    fun onChooserOffsetChanged(chooserHeight: Int, headerOffset: Int)

    /** 1 opens the template chooser as a full grid, 0 folds it into a row at the bottom. */
    fun setChooserExpanded(expand: Int)

    fun setTemplatePicLoading(isLoading: Boolean)

    /** The chosen template's description and its button, or else the prompt to assemble a bot. */
    fun setChosenViewsVisible(visible: Boolean)

    fun refreshList()

    /** The assembled bot's card. */
    fun setDetailVisible(visible: Boolean)
}
