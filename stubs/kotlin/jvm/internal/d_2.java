// Stand-in for the Kotlin runtime's class reference (outside library, not served here).
package kotlin.jvm.internal;

// Uses java.* only: Robolectric loads kotlin.* outside its sandbox.
public class d_2 {
    public final Class<?> jClass;

    public d_2(Class<?> jClass) {
        this.jClass = jClass;
    }

    public Object cast(Object value) {
        if (value == null || jClass.isInstance(value)) {
            return value;
        }
        throw new ClassCastException("Value cannot be cast to " + jClass.getName());
    }
}
