/*
 * Keeps a raw ArrayList whose lookups and removals by object only consider Symbol arguments.
 */
package types;

public final
class TypeList
  extends java.util.ArrayList
  implements SymbolList
{
  public TypeList(int initialCapacity) {
    super(initialCapacity);
  }

  /**
   * A non-Symbol argument, including null, gives false without searching. So a null or non-Symbol
   * element that was added still reports false.
   */
  @Override
  public final boolean contains(Object obj) {
    if (obj instanceof Symbol) {
      return containsElement((Symbol)obj);
    } else {
      return false;
    }
  }

  public boolean containsElement(Symbol obj) {
    return super.contains(obj);
  }

  /**
   * A non-Symbol argument gives -1 without searching, as lastIndexOf below does.
   */
  @Override
  public final int indexOf(Object obj) {
    if (obj instanceof Symbol) {
      return indexOfElement((Symbol)obj);
    } else {
      return -1;
    }
  }

  public int sizeOfList() {
    return super.size();
  }

  public int indexOfElement(Symbol obj) {
    return super.indexOf(obj);
  }

  public int lastIndexOfElement(Symbol obj) {
    return super.lastIndexOf(obj);
  }

  @Override
  public final int lastIndexOf(Object obj) {
    if (obj instanceof Symbol) {
      return lastIndexOfElement((Symbol)obj);
    } else {
      return -1;
    }
  }

  public boolean removeElement(Symbol obj) {
    return super.remove(obj);
  }

  /**
   * A non-Symbol argument gives false and leaves the list unchanged. The positional remove(int) is
   * not overridden.
   */
  @Override
  public final boolean remove(Object obj) {
    if (obj instanceof Symbol) {
      return removeElement((Symbol)obj);
    } else {
      return false;
    }
  }

  /**
   * Goes through sizeOfList, which reads ArrayList's own size, so overriding one of these two
   * leaves the other unaffected.
   */
  @Override
  public final int size() {
    return sizeOfList();
  }
}
