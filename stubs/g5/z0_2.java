// Stand-in for the Firebase Analytics task that resets the analytics data (see g5.s1_2): the user
// properties are cleared.
package g5;

public class z0_2 implements Runnable {
    private final s1_2 client;

    public z0_2(s1_2 client, Object unused, int flags) {
        this.client = client;
    }

    @Override
    public void run() {
        client.userProperties.clear();
        client.resets++;
    }
}
