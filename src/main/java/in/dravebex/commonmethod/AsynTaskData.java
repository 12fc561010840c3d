/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package in.dravebex.commonmethod;

public class AsynTaskData {

}
