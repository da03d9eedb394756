/*
 * Inflates the main and authorize graphs in a bare FragmentActivity. It then picks, by name, every
 * action id that R declares. Each of these must resolve, from some graph itself or one of its
 * direct children, to a node that the same graph finds.
 */
package com.quaderel.app.navigation

import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.fragment.DialogFragmentNavigator
import androidx.navigation.fragment.FragmentNavigator
import com.quaderel.numeractive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Both graphs inflate, and every action id that R holds (the code compiles only against ids the
 * graphs declare) leads, from the destination that owns it or from the graph, to a destination
 * of that graph.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavigationGraphsTest {

    private fun inflate(graphId: Int): NavGraph {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val navController = NavController(activity)
        // Fragment and dialog destinations need their navigators registered first, or inflating a
        // graph that uses them fails.
        navController.navigatorProvider.addNavigator(
            FragmentNavigator(activity, activity.supportFragmentManager, android.R.id.content)
        )
        navController.navigatorProvider.addNavigator(DialogFragmentNavigator(activity, activity.supportFragmentManager))
        return navController.navInflater.inflate(graphId)
    }

    @Test
    fun everyActionOfTheCodeLeadsToADestinationOfItsGraph() {
        val main = inflate(R.navigation.navigation_main)
        val authorize = inflate(R.navigation.navigation_authorize)
        assertEquals(R.id.dashboardFragment, main.startDestination)
        assertEquals(R.id.loginFragment, authorize.startDestination)
        assertNotNull(authorize.findNode(R.id.registerFragment))

        // Reads R.id's static fields by reflection and keeps only the names shaped like navigation
        // actions.
        val actionIds = R.id::class.java.fields.filter { Regex("action_global_.+|action_.+_to_.+|relaunch_.+").matches(it.name) }
        // Guards against the filter matching nothing, which would let the loop pass without
        // checking anything.
        assertTrue(actionIds.size > 80)
        for (field in actionIds) {
            val id = field.getInt(null)
            // An action may live on the graph itself (a global one) or on one of its destinations;
            // graph.toList() yields only the graph's direct children.
            val found = listOf(main, authorize).any { graph ->
                (listOf(graph) + graph.toList()).any { node ->
                    val action = node.getAction(id)
                    // Finding the action is not enough: its destination id must also be a node
                    // that the same graph finds.
                    action != null && graph.findNode(action.destinationId) != null
                }
            }
            assertTrue("no destination for ${field.name}", found)
        }
    }
}
