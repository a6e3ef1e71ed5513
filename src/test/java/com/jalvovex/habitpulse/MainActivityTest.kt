/*
 * Drives the main screen through a Compose test rule under Robolectric, checking the seeded
 * habits, adding a habit from the text field, and ticking one on and off.
 */
package com.jalvovex.habitpulse

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertTextContains
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A screen tall enough for the whole list, as the LazyColumn composes only the rows it shows.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h640dp")
class MainActivityTest {
    /**
     * The rule launches MainActivity for each test and finds composable nodes by text or
     * semantics.
     */
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsHeaderAndSeededHabits() {
        rule.onNodeWithText("HabitPulse").assertExists()
        rule.onNodeWithText("Small steps, every day").assertExists()
        // The name and streak text sit in one node, whose toggle state shows whether the habit is
        // done.
        rule.onNodeWithText("Drink water").assertTextContains("4-day streak").assertIsOff()
        rule.onNodeWithText("Walk 20 min").assertTextContains("2-day streak").assertIsOn()
        rule.onNodeWithText("Read 10 pages").assertTextContains("7-day streak").assertIsOff()
    }

    @Test
    fun addTrimsNameAndIgnoresBlankInput() {
        // The editable text field is found by its set-text action, and onNode fails if more than
        // one node matches.
        val field = rule.onNode(hasSetTextAction())
        field.performTextInput("  Stretch ")
        rule.onNodeWithText("Add").performClick()
        rule.onNodeWithText("Stretch").assertTextContains("0-day streak").assertIsOff()
        field.assert(hasText(""))
        field.performTextInput("   ")
        rule.onNodeWithText("Add").performClick()
        // Four streak rows means three seeded habits plus Stretch, so blank input added nothing.
        rule.onAllNodes(hasText("-day streak", substring = true)).assertCountEquals(4)
    }

    @Test
    fun tickMarksDoneAndUntickRestoresStreak() {
        // Ticking raises the streak from 4 to 5, and unticking brings it back to 4.
        rule.onNodeWithText("Drink water").performClick()
            .assertIsOn().assertTextContains("5-day streak")
        rule.onNodeWithText("Drink water").performClick()
            .assertIsOff().assertTextContains("4-day streak")
    }
}
