/*
 * Builds agenda components around hand-written JSON and checks that ComponentInfoModelMapper reads
 * the default_agenda flag and the session ratings from it, and rejects a rating type it does not
 * know.
 */
package com.quaderel.domain.component.info

import com.quaderel.domain.component.model.CalviTiaModel
import com.quaderel.domain.component.model.ComponentIconDomainModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import rating.RatingAnswer
import rating.RatingType

/** The agenda info that decides which agendas the side menu lists, read from a component's JSON. */
class ComponentInfoModelMapperTest {

    /**
     * Every field but the JSON passed as additionalInfo is fixed, so each test varies only that
     * string.
     */
    private fun agenda(additionalInfo: String) = CalviTiaModel(
        7, 1, "Agenda", "AgendaComponent", 0, true, true, "uuid", ComponentIconDomainModel(1, "icon.png"), additionalInfo
    )

    @Test
    fun readsTheDefaultFlagAndTheSessionRatingsOfAnAgenda() {
        val info = ComponentInfoModelMapper.getAgendaComponentInfo(
            agenda(
                """{"default_agenda": true, "ratings_session": [{"id": 3, "agenda_component_id": 7,
                "rating_type": "closed", "order": 1, "title": "Was it useful?", "agenda_session_rating_answers":
                [{"id": 9, "agenda_session_rating_id": 3, "text": "Yes", "order": 1}]}]}"""
            )
        )

        assertEquals(true, info.isDefault)
        val rating = info.ratingConfiguration.single()
        assertEquals(RatingType.Closed, rating.type)
        assertEquals("Was it useful?", rating.title)
        // The nested answer maps field by field onto RatingAnswer: id 9, rating 3, its text and
        // order 1.
        assertEquals(listOf(RatingAnswer(9, 3, "Yes", 1)), rating.answers)
        // An explicit false flag with an empty rating list still parses; only isDefault is
        // checked.
        assertFalse(ComponentInfoModelMapper.getAgendaComponentInfo(agenda("""{"default_agenda": false, "ratings_session": []}""")).isDefault)
    }

    @Test(expected = IllegalStateException::class)
    fun refusesAnUnknownRatingType() {
        // The type smileys is not one the mapper recognizes, so the call must throw
        // IllegalStateException.
        ComponentInfoModelMapper.getAgendaComponentInfo(
            agenda("""{"default_agenda": true, "ratings_session": [{"id": 3, "agenda_component_id": 7, "rating_type": "smileys", "order": 1, "title": "?"}]}""")
        )
    }
}
