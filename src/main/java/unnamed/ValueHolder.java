/*
 * Wraps a possibly null value in a non-null object; the field is final, so a holder never changes.
 */
package unnamed;

/**
 * Carries one value that may be null through a stream that does not take nulls.
 */
public class ValueHolder<T> {
    public final T value;

    public ValueHolder(T value) {
        this.value = value;
    }
}
