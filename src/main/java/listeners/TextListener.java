/*
 * A single callback that receives the changed text as a String.
 */
package listeners;

public interface TextListener {
    void onTextChanged(String str);
}
