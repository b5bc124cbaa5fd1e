package channel;

/**
 * A method call: a method name plus arguments of any type.
 */
public class Call {
    public final String method;
    public final Object arguments;

    public Call(String method, Object arguments) { this.method = method; this.arguments = arguments; }
}
