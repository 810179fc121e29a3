/*
 * Lazily flattens every descendant of a ViewGroup, excluding the root, using a stack of child
 * sequences. Each iterator() call starts a fresh traversal. next() relies on hasNext() to move to
 * the next pending level before reading.
 */
package view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

internal class RecursiveChildSequence(private val root: ViewGroup) : Sequence<View> {
    override fun iterator(): Iterator<View> = RecursiveChildIterator(root)

    private class RecursiveChildIterator(root: ViewGroup) : Iterator<View> {
        private val stack = ArrayList<Sequence<View>>().apply { add(root.children) }
        private var current: Iterator<View> = if (stack.isEmpty()) {
            throw NoSuchElementException()
        } else {
            stack.removeAt(stack.size - 1).iterator()
        }

        override fun hasNext(): Boolean {
            // When the current level runs out, the most recently pushed level becomes current;
            // only non-empty groups are pushed, so one pop normally finds an element.
            val ret = current.hasNext() || stack.isEmpty().not() && run {
                current = if (stack.isEmpty()) {
                    throw NoSuchElementException()
                } else {
                    stack.removeAt(stack.size - 1)
                }.iterator()
                current.hasNext()
            }
            return ret
        }

        override fun next(): View {
            // Besides checking, this call switches current to a new level when needed, so it must
            // run before current.next().
            if (hasNext().not()) {
                throw NoSuchElementException()
            }

            val next = current.next()
            // A group's children wait on the stack until the current level's remaining siblings
            // are done, and the last pushed is visited first: root children A(a1, a2) and B(b1)
            // come out as A, B, b1, a1, a2.
            if (next is ViewGroup && next.childCount > 0) {
                stack.add(next.children)
            }
            return next
        }
    }
}
