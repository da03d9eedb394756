// Stand-in for the Firebase Analytics task that sets one user property (see g5.s1_2); a null value
// removes the property.
package g5;

public class l1_2 implements Runnable {
    private final s1_2 client;
    private final String name;
    private final Object value;

    public l1_2(s1_2 client, String origin, String name, Object value, boolean fromApp) {
        this.client = client;
        this.name = name;
        this.value = value;
    }

    @Override
    public void run() {
        if (value == null) client.userProperties.remove(name);
        else client.userProperties.put(name, value);
    }
}
