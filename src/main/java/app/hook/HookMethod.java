/*
 * Pairs each hook constant with the method name string it stands for, which getMethodName returns.
 */
package app.hook;

public enum HookMethod {
    GET_VALUE("getValue"),
    GET_VALUE_JUST_ONCE("getValueJustOnce");

    private final String methodName;

    HookMethod(String methodName) {
        this.methodName = methodName;
    }

    public final String getMethodName() {
        return methodName;
    }
}
