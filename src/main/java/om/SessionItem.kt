package om

/** A quiz or survey of a component, under the name that QuizAnswerRepository gives its list. */
typealias SessionItem = domain.quiz.QuizDomainModel
