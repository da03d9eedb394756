// Stands in for Google Maps' UiSettings delegate under its obfuscated name m5.d: the gesture and
// control toggles that the taxi summary turns off; with no map drawn they change nothing.
package m5;

public final class d {
    public void w() { }
    public void G() { }
    public void a0() { }
    public void R() { }
    public void h0() { }
    public void E() { }
    public void F() { }
    public void v0() { }
    public void R0() { }
}
