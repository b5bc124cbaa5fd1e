/*
 * Class wrapping one read-only name string, without data-class equality.
 */
package strings

class TaggedName(val name: String)
