// Stand-in for androidx.lifecycle's observable value holder (outside library, not served here).
package androidx.lifecycle;

public class B_2 {
    private volatile Object value;

    public B_2() {
    }

    // Stores at once, with no looper hop.
    public void i(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
