/*
 * Writes a converted copy of the old store's record to the new store when the new store is absent,
 * then deletes the old file.
 */
package account

abstract class AccountMigration<A, B> {

    abstract fun convert(value: A): B

    fun migrate(old: JsonFileStore<A>, new: JsonFileStore<B>) {
        if (!new.exists()) {
            old.read()?.let {
                new.write(convert(it))
            }
        }
        old.delete()
    }
}
