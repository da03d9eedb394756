// Stand-in for the Pusher client's connect task under its obfuscated name: connects the real client.
package qo;

public class b_2 implements Runnable {
    private final lo.a_2.Connection connection;

    public b_2(lo.a_2.Connection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.pusher.connect();
    }
}
