/*
 * Maps a quiz result response list into a quiz result through RestModelMapper.mapQuizResult, using
 * the quiz id and completion flag fixed at construction. An input that is not a List fails at the
 * cast.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;

import java.util.List;

import uq.Function;

import zr.Intrinsics;

public final class QuizResultMapper implements Function {
    public final int quizId;
    public final boolean completed;

    public QuizResultMapper(int quizId, boolean completed) {
        this.quizId = quizId;
        this.completed = completed;
    }

    @Override
    public final Object apply(Object obj) {
        int quizId = this.quizId;
        boolean completed = this.completed;
        List list = (List) obj;
        Intrinsics.e(list, "quizResultResponse");
        return RestModelMapper.INSTANCE.mapQuizResult(list, quizId, completed);
    }
}
