/*
 * Stores the seed and next functions untyped, and each iterator call hands the work to a new
 * GeneratorSequenceIterator.
 */
package sequences

/** A sequence that starts at a seed and gives each next item from the previous one (generateSequence). */
class GeneratorSequence(val seedFunction: Any, val nextFunction: Any) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = GeneratorSequenceIterator(this)
}

/** The first item of a GeneratorSequence. */
class SeedValue(val seed: Any?)
