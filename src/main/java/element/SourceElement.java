package element;

/**
 * An element that something shown was built from; CardHolder is one. It names no members of its own.
 */
public interface SourceElement {
}
