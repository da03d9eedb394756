package result;

import java.util.List;

import app.audiovisual.JalveTecCategoryDomainModel;
import app.jalvetec.JalveTecViewModel;

/**
 * Hands a loaded result to its owner; the kind says which: 8 gives the audio-visuals' categories,
 * read back from the database, to JalveTecViewModel (SingleSubscribeAction).
 */
public final class ResultConsumer implements io.reactivex.functions.Consumer<Object> {
    public final Object owner;
    public final int kind;

    public ResultConsumer(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object result) {
        if (kind == 8) {
            ((JalveTecViewModel) owner).getCategories().setValue((List<JalveTecCategoryDomainModel>) result);
        }
    }
}
