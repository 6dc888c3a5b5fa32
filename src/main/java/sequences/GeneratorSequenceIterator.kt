package sequences

import app.themes.contract.ThemeValueMapper

class GeneratorSequenceIterator(val sequence: GeneratorSequence) : Iterator<Any?> {
    var nextItem: Any? = null
    var nextState // -2 before the first item, -1 when the next item is not computed yet, 0 at the end, 1 when an item is ready
            = -2

    /**
     * The first call takes the seed, later calls apply nextFunction to the previous item; a null
     * item ends the sequence, so null is never yielded.
     */
    fun computeNext() {
        var item: Any? = null
        if (nextState == -2) {
            item = (sequence.seedFunction as SeedValue).seed
        } else {
            val nextFunction: ThemeValueMapper = sequence.nextFunction as ThemeValueMapper
            // The non-null assertion holds because state 0 is final and computeNext is only called
            // while the state is negative.
            item = nextFunction.transform(nextItem!!)
        }
        nextItem = item
        nextState = if (nextItem == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (nextState < 0) {
            computeNext()
        }
        return nextState == 1
    }

    /**
     * Calling next without hasNext still works, because the item is computed on demand; past the
     * end it throws NoSuchElementException.
     */
    override fun next(): Any? {
        var result: Any? = null
        if (nextState < 0) {
            computeNext()
        }
        result = if (nextState == 0) throw NoSuchElementException() else nextItem!!
        // nextItem is kept: computeNext derives the following item from it
        nextState = -1 // marks the item as consumed
        return result
    }

}
