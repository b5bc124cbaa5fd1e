/*
 * Single-method predicate that decides whether an arbitrary item passes.
 */
package predicates;

public interface ItemFilter {
    boolean test(Object item);
}
