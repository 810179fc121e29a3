package picture

/**
 * Implemented by the media picker's picture detail page; it declares no members.
 */
interface PickSelectionListener
