package viewmodel

import androidx.lifecycle.ViewModel

/**
 * Common base of the app's view models; subclasses work through ViewModel's own scope.
 */
abstract class BaseViewModel : ViewModel()
