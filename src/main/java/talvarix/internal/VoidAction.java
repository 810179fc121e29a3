/*
 * Declares a parameterless action with no result, invoked through run.
 */
package talvarix.internal;

/**
 * 一个接口定义，无任何入参出参
 */
public interface VoidAction {
    void run();
}
