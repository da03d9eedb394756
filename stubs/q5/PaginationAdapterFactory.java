// Stand-in for the Google measurement SDK's flag supplier interface under the name the code gives
// it (served by Google's Maven only): zza() gives the flag's value.
package q5;

public interface PaginationAdapterFactory {
    Object zza();
}
