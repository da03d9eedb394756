// Stands in for io.reactivex.FlowableTransformer under the renamed name
// reactive.ObservableToSingleTransformer.
package reactive;

public interface ObservableToSingleTransformer<Upstream, Downstream> extends io.reactivex.FlowableTransformer<Upstream, Downstream> {
}
