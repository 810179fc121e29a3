/*
 * Models a load state: idle, success flagged empty or not, or an error carrying its throwable.
 */
package app.letter.widget

public sealed interface Result2 {
  public object Idle : Result2

  public data class Success(val empty: Boolean) : Result2

  public data class Error(val throwable: Throwable) : Result2
}
