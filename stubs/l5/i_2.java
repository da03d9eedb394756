// Stands in for Google Maps' camera idle listener under its obfuscated name l5.i_2.
package l5;

public interface i_2 {
    void a();
}
