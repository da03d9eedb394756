// Stand-in for the Pusher client's Channel under its obfuscated name (see no.a_2).
package no;

public interface f_2 extends app.pusher.channel.EventChannel {
}
