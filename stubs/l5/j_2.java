// Stands in for Google Maps' my-location button listener under its obfuscated name l5.j_2.
package l5;

public interface j_2 {
    void a();
}
