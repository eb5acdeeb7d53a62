/*
 * Adds nothing to java.lang.Readable; it only gives that type this name.
 */
package unnamed;

public interface ReadableSource extends Readable {
}
