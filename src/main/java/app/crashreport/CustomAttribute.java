/*
 * Immutable key/value string pair with equality by content; both key and value must be non-null
 * because equals and hashCode dereference them.
 */
package app.crashreport;

import joiner.TextJoiner;

public final class CustomAttribute extends AttributeBase {
    public final String key;
    public final String value;

    public CustomAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CustomAttribute) {
            CustomAttribute other = (CustomAttribute) o;
            if (key.equals(other.key)) {
                if (value.equals(other.value)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The key is xored with the 1000003 seed and multiplied, then the value is xored in, so
        // equal pairs always produce the same hash.
        return (key.hashCode() ^ 0xf4243) * 1000003 ^ value.hashCode();
    }

    @Override
    public final String toString() {
        return TextJoiner.join(new StringBuilder("CustomAttribute{key=").append(key).append(", value="), value, "}");
    }
}
