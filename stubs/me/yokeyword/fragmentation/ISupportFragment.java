/* Stand-in for Fragmentation 1.x (me.yokeyword.fragmentation): small own replacement written from this project's callers, not the original library. */
package me.yokeyword.fragmentation;

/**
 * 可入栈的Fragment（启动模式与结果码）
 */
public interface ISupportFragment {
    /**
     * Constants only, unlike the library interface.
     */
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;
    int RESULT_CANCELED = 0;
    int RESULT_OK = -1;
}
