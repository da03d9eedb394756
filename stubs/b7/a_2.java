// Stand-in for Play Core's InstallStateUpdatedListener (StateUpdatedListener): a(state) gets each
// install state.
package b7;

public interface a_2<StateT> {
    void a(StateT state);
}
